/*
 * Holds typed references to the views of the layout_clock_warn_value2 layout: a LinearLayout root
 * with two text views and two WheelView pickers. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and only then calls the
 * private constructor, so an instance exists only when all four children were found. If any child
 * is missing, no instance is created and bind throws an exception that names that child's id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutClockWarnValue2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWarnValueTitle;

  @NonNull
  public final WheelView wvWarnValueMax;

  @NonNull
  public final WheelView wvWarnValueMin;

  private LayoutClockWarnValue2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvUnit,
      @NonNull TextView tvWarnValueTitle, @NonNull WheelView wvWarnValueMax,
      @NonNull WheelView wvWarnValueMin) {
    this.rootView = rootView;
    this.tvUnit = tvUnit;
    this.tvWarnValueTitle = tvWarnValueTitle;
    this.wvWarnValueMax = wvWarnValueMax;
    this.wvWarnValueMin = wvWarnValueMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockWarnValue2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockWarnValue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from that parent without adding the root, so the returned View is the layout root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_clock_warn_value2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockWarnValue2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_warn_value_title;
      TextView tvWarnValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnValueTitle == null) {
        break missingId;
      }

      id = R.id.wv_warn_value_max;
      WheelView wvWarnValueMax = ViewBindings.findChildViewById(rootView, id);
      if (wvWarnValueMax == null) {
        break missingId;
      }

      id = R.id.wv_warn_value_min;
      WheelView wvWarnValueMin = ViewBindings.findChildViewById(rootView, id);
      if (wvWarnValueMin == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutClockWarnValue2Binding((LinearLayout) rootView, tvUnit, tvWarnValueTitle,
          wvWarnValueMax, wvWarnValueMin);
    }
    // Example: if tv_unit is found but tv_warn_value_title is not, id still holds
    // R.id.tv_warn_value_title at the break. getResourceName turns that id into its full resource
    // name for the message, and the wheel views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
