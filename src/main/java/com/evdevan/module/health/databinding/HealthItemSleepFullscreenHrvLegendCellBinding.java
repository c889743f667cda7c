/*
 * Binds the three children of the hrv legend cell layout, a plain View, a label text and a range
 * text, to fields so a caller can fill one legend row. inflate builds the layout and passes its
 * LinearLayout root to bind. bind looks each child up by id and throws, naming the first one
 * missing; the private constructor runs only once all three are found.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;

public final class HealthItemSleepFullscreenHrvLegendCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View hrvLegendDot;

  @NonNull
  public final TextView hrvLegendLabel;

  @NonNull
  public final TextView hrvLegendRange;

  private HealthItemSleepFullscreenHrvLegendCellBinding(@NonNull LinearLayout rootView,
      @NonNull View hrvLegendDot, @NonNull TextView hrvLegendLabel,
      @NonNull TextView hrvLegendRange) {
    this.rootView = rootView;
    this.hrvLegendDot = hrvLegendDot;
    this.hrvLegendLabel = hrvLegendLabel;
    this.hrvLegendRange = hrvLegendRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthItemSleepFullscreenHrvLegendCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemSleepFullscreenHrvLegendCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens below, and
    // attachToParent true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.health_item_sleep_fullscreen_hrv_legend_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthItemSleepFullscreenHrvLegendCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be named in the exception.
    int id;
    // The order is dot, label, range, so a cell missing both texts reports the label.
    missingId: {
      id = R.id.hrvLegendDot;
      View hrvLegendDot = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendDot == null) {
        break missingId;
      }

      id = R.id.hrvLegendLabel;
      TextView hrvLegendLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendLabel == null) {
        break missingId;
      }

      id = R.id.hrvLegendRange;
      TextView hrvLegendRange = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendRange == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new HealthItemSleepFullscreenHrvLegendCellBinding((LinearLayout) rootView,
          hrvLegendDot, hrvLegendLabel, hrvLegendRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
