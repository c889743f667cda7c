/*
 * Gives typed access to the date and duration texts of the sleep duration chart tooltip layout.
 * Callers get it either from inflate, which inflates the layout and passes the root to bind, or
 * from bind on a view already inflated. bind either returns a binding whose two text fields are
 * non-null or throws, naming the first missing id.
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

public final class HealthSleepDurationChartTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSleepDurationTooltipDate;

  @NonNull
  public final TextView tvSleepDurationTooltipDuration;

  private HealthSleepDurationChartTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSleepDurationTooltipDate,
      @NonNull TextView tvSleepDurationTooltipDuration) {
    this.rootView = rootView;
    this.tvSleepDurationTooltipDate = tvSleepDurationTooltipDate;
    this.tvSleepDurationTooltipDuration = tvSleepDurationTooltipDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSleepDurationChartTooltipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container, so
    // the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSleepDurationChartTooltipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_sleep_duration_chart_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSleepDurationChartTooltipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvSleepDurationTooltipDate;
      // The date is checked before the duration, so if both are absent the exception names
      // tvSleepDurationTooltipDate.
      TextView tvSleepDurationTooltipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDurationTooltipDate == null) {
        break missingId;
      }

      id = R.id.tvSleepDurationTooltipDuration;
      TextView tvSleepDurationTooltipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDurationTooltipDuration == null) {
        break missingId;
      }

      return new HealthSleepDurationChartTooltipBinding((LinearLayout) rootView,
          tvSleepDurationTooltipDate, tvSleepDurationTooltipDuration);
    }
    // Reached only through a break above; id still holds the failed lookup, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
