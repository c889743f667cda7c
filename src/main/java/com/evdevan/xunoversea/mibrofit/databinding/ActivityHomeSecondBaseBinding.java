/*
 * Binds the layout R.layout.activity_home_second_base. inflate builds it, and bind fetches the
 * SegmentTabLayout and the ViewPager2 under a LinearLayout root into final fields. Both views are
 * required: the first one missing makes bind throw a NullPointerException that names it, so a
 * half-filled binding is never returned.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityHomeSecondBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentTabLayout stlTab;

  @NonNull
  public final ViewPager2 vpHomeSecond;

  private ActivityHomeSecondBaseBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentTabLayout stlTab, @NonNull ViewPager2 vpHomeSecond) {
    this.rootView = rootView;
    this.stlTab = stlTab;
    this.vpHomeSecond = vpHomeSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSecondBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSecondBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params to the root and leaves attachment to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_second_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSecondBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both views are missing only stlTab is reported.
      id = R.id.stlTab;
      SegmentTabLayout stlTab = ViewBindings.findChildViewById(rootView, id);
      if (stlTab == null) {
        break missingId;
      }

      id = R.id.vpHomeSecond;
      ViewPager2 vpHomeSecond = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeSecond == null) {
        break missingId;
      }

      return new ActivityHomeSecondBaseBinding((LinearLayout) rootView, stlTab, vpHomeSecond);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/stlTab or
    // id/vpHomeSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
