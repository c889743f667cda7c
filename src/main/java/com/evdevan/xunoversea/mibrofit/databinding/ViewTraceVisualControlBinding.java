/*
 * Binds the view_trace_visual_control layout, holding a TraceVisualControlBar, two ImageViews, a
 * nested ConstraintLayout and four TextViews. inflate builds the tree from the resource and passes
 * its root to bind; bind can also be called on a tree already in place. Each child is looked up by
 * ID in a fixed order, and the first absent one ends construction with a NullPointerException
 * naming it, so an instance that exists has every field non-null. The root has no public field and
 * is reached only through getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.sport.TraceVisualControlBar;

public final class ViewTraceVisualControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TraceVisualControlBar, so the view under bar_trace_control must be that class; any
   * other view type with that ID fails with ClassCastException in bind.
   */
  @NonNull
  public final TraceVisualControlBar barTraceControl;

  @NonNull
  public final ImageView ivFlagMaxMin;

  @NonNull
  public final ImageView ivTraceControl;

  /**
   * A nested container found by ID, distinct from the root ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutCurrentValue;

  @NonNull
  public final TextView tvCurrentDistance;

  @NonNull
  public final TextView tvCurrentDistanceUnit;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvCurrentValueUnit;

  private ViewTraceVisualControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TraceVisualControlBar barTraceControl, @NonNull ImageView ivFlagMaxMin,
      @NonNull ImageView ivTraceControl, @NonNull ConstraintLayout layoutCurrentValue,
      @NonNull TextView tvCurrentDistance, @NonNull TextView tvCurrentDistanceUnit,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvCurrentValueUnit) {
    this.rootView = rootView;
    this.barTraceControl = barTraceControl;
    this.ivFlagMaxMin = ivFlagMaxMin;
    this.ivTraceControl = ivTraceControl;
    this.layoutCurrentValue = layoutCurrentValue;
    this.tvCurrentDistance = tvCurrentDistance;
    this.tvCurrentDistanceUnit = tvCurrentDistanceUnit;
    this.tvCurrentValue = tvCurrentValue;
    this.tvCurrentValueUnit = tvCurrentValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTraceVisualControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTraceVisualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than the parent, which only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.view_trace_visual_control, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the ID is stored in id, so a break leaves id naming the view that was
   * missing. Example: if bar_trace_control and iv_flag_max_min resolve but iv_trace_control does
   * not, the five later lookups are skipped and the message names iv_trace_control.
   */
  @NonNull
  public static ViewTraceVisualControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bar_trace_control;
      TraceVisualControlBar barTraceControl = ViewBindings.findChildViewById(rootView, id);
      if (barTraceControl == null) {
        break missingId;
      }

      id = R.id.iv_flag_max_min;
      ImageView ivFlagMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagMaxMin == null) {
        break missingId;
      }

      id = R.id.iv_trace_control;
      ImageView ivTraceControl = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceControl == null) {
        break missingId;
      }

      id = R.id.layout_current_value;
      ConstraintLayout layoutCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_current_distance;
      TextView tvCurrentDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDistance == null) {
        break missingId;
      }

      id = R.id.tv_current_distance_unit;
      TextView tvCurrentDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_current_value_unit;
      TextView tvCurrentValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups succeed, so a root
      // of another type passes every ID check and then throws ClassCastException.
      return new ViewTraceVisualControlBinding((ConstraintLayout) rootView, barTraceControl,
          ivFlagMaxMin, ivTraceControl, layoutCurrentValue, tvCurrentDistance,
          tvCurrentDistanceUnit, tvCurrentValue, tvCurrentValueUnit);
    }
    // getResourceName turns the failing id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
