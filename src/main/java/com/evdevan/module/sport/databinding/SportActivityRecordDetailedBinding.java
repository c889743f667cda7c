package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.evdevan.module.sport.R;

/**
 * Instances come only from bind, so both child fields are non-null once the binding exists.
 */
public final class SportActivityRecordDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final ViewPager2 vpSport;

  private SportActivityRecordDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dtl, @NonNull ViewPager2 vpSport) {
    this.rootView = rootView;
    this.dtl = dtl;
    this.vpSport = vpSport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportActivityRecordDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportActivityRecordDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, happens on the next
    // line. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.sport_activity_record_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportActivityRecordDetailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SportActivityRecordDetailedBinding((ConstraintLayout) rootView, dtl, vpSport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
