/*
 * Binds the views of the day-score item layout to typed fields. inflate inflates the layout and
 * hands its root to bind, and bind resolves each child view in turn before building the binding.
 * llTopChart is not looked up but is the root itself. As in the recovery binding, the first child
 * that cannot be found aborts with an exception naming its resource.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.health.R;
import com.evdevan.module.health.utils.SleepV3RadarChart;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/**
 * ViewBinding 类：对应布局文件 `health_item_day_score.xml`。
 */
public final class HealthItemDayScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clShowValue;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llTopChart;

  @NonNull
  public final ShapeableImageView sivDot1;

  @NonNull
  public final ShapeableImageView sivDot2;

  @NonNull
  public final SleepV3RadarChart sleepRadarChart;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvShowUnitLeft;

  /**
   * FontTextView comes from the base widget package. Its class is checked only by the implicit
   * cast when bind assigns the lookup result.
   */
  @NonNull
  public final FontTextView tvSleepScore;

  @NonNull
  public final TextView tvToday;

  private HealthItemDayScoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clShowValue, @NonNull LinearLayout llTopChart,
      @NonNull ShapeableImageView sivDot1, @NonNull ShapeableImageView sivDot2,
      @NonNull SleepV3RadarChart sleepRadarChart, @NonNull TextView tvDays,
      @NonNull TextView tvShowUnitLeft, @NonNull FontTextView tvSleepScore,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.clShowValue = clShowValue;
    this.llTopChart = llTopChart;
    this.sivDot1 = sivDot1;
    this.sivDot2 = sivDot2;
    this.sleepRadarChart = sleepRadarChart;
    this.tvDays = tvDays;
    this.tvShowUnitLeft = tvShowUnitLeft;
    this.tvSleepScore = tvSleepScore;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthItemDayScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemDayScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root that bind expects; attaching, if
    // requested, is done by hand before binding.
    View root = inflater.inflate(R.layout.health_item_day_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthItemDayScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clShowValue;
      LinearLayout clShowValue = ViewBindings.findChildViewById(rootView, id);
      if (clShowValue == null) {
        break missingId;
      }

      // No lookup and no id assignment happen here, so this step cannot fail. If a later lookup
      // misses, id has already been overwritten with that lookup's id.
      LinearLayout llTopChart = (LinearLayout) rootView;

      id = R.id.sivDot1;
      ShapeableImageView sivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot1 == null) {
        break missingId;
      }

      id = R.id.sivDot2;
      ShapeableImageView sivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot2 == null) {
        break missingId;
      }

      id = R.id.sleepRadarChart;
      SleepV3RadarChart sleepRadarChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepRadarChart == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvShowUnitLeft;
      TextView tvShowUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUnitLeft == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      FontTextView tvSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootView and once as llTopChart. Both fields therefore
      // point at the same view.
      return new HealthItemDayScoreBinding((LinearLayout) rootView, clShowValue, llTopChart,
          sivDot1, sivDot2, sleepRadarChart, tvDays, tvShowUnitLeft, tvSleepScore, tvToday);
    }
    // Reached only through a break, with id holding whichever of the eight searched ids was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
