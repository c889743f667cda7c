/*
 * Inflates or binds the activity_sport_record_detailed layout and keeps its LinearLayout root and
 * two children, a DslTabLayout and a ViewPager2, in final fields; inflate hands its tree to bind,
 * which finds each child by id or throws.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.evdevan.xunoversea.mibrofit.R;

public final class ActivitySportRecordDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final ViewPager2 vpSport;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null.
   */
  private ActivitySportRecordDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout dtl, @NonNull ViewPager2 vpSport) {
    this.rootView = rootView;
    this.dtl = dtl;
    this.vpSport = vpSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, while parent still supplies layout
    // params; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_record_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordDetailedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so if dtl is found but vpSport is not, the message names
    // vpSport.
    missingId: {
      id = R.id.dtl;
      DslTabLayout dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.vpSport;
      ViewPager2 vpSport = ViewBindings.findChildViewById(rootView, id);
      if (vpSport == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySportRecordDetailedBinding((LinearLayout) rootView, dtl, vpSport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
