/*
 * Binds the views of the sleep_period_rv_item_sleep_duration layout to typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout, attach it to a
 * parent if asked, and pass the root to bind. bind looks up each required child by ID in a fixed
 * order and throws on the first one that is absent. The tooltip child is wrapped in its own
 * HealthSleepDurationChartTooltipBinding, so its inner views are reached through that nested
 * object. All fields are final and are set once in the private constructor.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.health.SleepBarNormalChart;
import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.SleepStageBreakdownView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SleepPeriodRvItemSleepDurationBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the view it is given to
   * LinearLayout, so a layout whose root is any other type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChangeDate;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flPeriodSleepDurationChart;

  /**
   * Holds a binding rather than a View. The included tooltip layout is found by ID and then bound
   * separately, and its children are reached through that object's own fields.
   */
  @NonNull
  public final HealthSleepDurationChartTooltipBinding includePeriodSleepDurationTooltip;

  /**
   * Typed as Button. bind looks this view up under the ID iv_last, whose spelling differs from the
   * field name; ivRight is looked up under iv_right in the same way.
   */
  @NonNull
  public final Button ivLast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final Button ivRight;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPeriodSleepDurationTitle;

  @NonNull
  public final FontTextView tvPeriodSleepDurationValue;

  @NonNull
  public final TextView tvSecondDay;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final SleepBarNormalChart vPeriodSleepBarNormalChart;

  @NonNull
  public final SleepStageBreakdownView vPeriodSleepStageBreakdown;

  @NonNull
  public final View viewTime;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * this runs.
   */
  private SleepPeriodRvItemSleepDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clChangeDate, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flPeriodSleepDurationChart,
      @NonNull HealthSleepDurationChartTooltipBinding includePeriodSleepDurationTooltip,
      @NonNull Button ivLast, @NonNull ImageView ivMenu, @NonNull Button ivRight,
      @NonNull TextView tvDay, @NonNull TextView tvPeriodSleepDurationTitle,
      @NonNull FontTextView tvPeriodSleepDurationValue, @NonNull TextView tvSecondDay,
      @NonNull TextView tvWeek, @NonNull SleepBarNormalChart vPeriodSleepBarNormalChart,
      @NonNull SleepStageBreakdownView vPeriodSleepStageBreakdown, @NonNull View viewTime) {
    this.rootView = rootView;
    this.clChangeDate = clChangeDate;
    this.clTop = clTop;
    this.flPeriodSleepDurationChart = flPeriodSleepDurationChart;
    this.includePeriodSleepDurationTooltip = includePeriodSleepDurationTooltip;
    this.ivLast = ivLast;
    this.ivMenu = ivMenu;
    this.ivRight = ivRight;
    this.tvDay = tvDay;
    this.tvPeriodSleepDurationTitle = tvPeriodSleepDurationTitle;
    this.tvPeriodSleepDurationValue = tvPeriodSleepDurationValue;
    this.tvSecondDay = tvSecondDay;
    this.tvWeek = tvWeek;
    this.vPeriodSleepBarNormalChart = vPeriodSleepBarNormalChart;
    this.vPeriodSleepStageBreakdown = vPeriodSleepStageBreakdown;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must place the returned root into a
   * hierarchy itself.
   */
  @NonNull
  public static SleepPeriodRvItemSleepDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPeriodRvItemSleepDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sleep_period_rv_item_sleep_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPeriodRvItemSleepDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single failure exit. Each step sets id before it searches, so a
    // break leaves id holding the first view not found, and every later lookup is skipped.
    missingId: {
      id = R.id.clChangeDate;
      ConstraintLayout clChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (clChangeDate == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flPeriodSleepDurationChart;
      FrameLayout flPeriodSleepDurationChart = ViewBindings.findChildViewById(rootView, id);
      if (flPeriodSleepDurationChart == null) {
        break missingId;
      }

      // The include's root is first found as a plain View, because the nested binding below can
      // only be built once that root exists.
      id = R.id.includePeriodSleepDurationTooltip;
      View includePeriodSleepDurationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (includePeriodSleepDurationTooltip == null) {
        break missingId;
      }
      HealthSleepDurationChartTooltipBinding binding_includePeriodSleepDurationTooltip = HealthSleepDurationChartTooltipBinding.bind(includePeriodSleepDurationTooltip);

      id = R.id.iv_last;
      Button ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_right;
      Button ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvPeriodSleepDurationTitle;
      TextView tvPeriodSleepDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodSleepDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodSleepDurationValue;
      FontTextView tvPeriodSleepDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodSleepDurationValue == null) {
        break missingId;
      }

      id = R.id.tvSecondDay;
      TextView tvSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.vPeriodSleepBarNormalChart;
      SleepBarNormalChart vPeriodSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (vPeriodSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.vPeriodSleepStageBreakdown;
      SleepStageBreakdownView vPeriodSleepStageBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (vPeriodSleepStageBreakdown == null) {
        break missingId;
      }

      id = R.id.viewTime;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new SleepPeriodRvItemSleepDurationBinding((LinearLayout) rootView, clChangeDate, clTop,
          flPeriodSleepDurationChart, binding_includePeriodSleepDurationTooltip, ivLast, ivMenu,
          ivRight, tvDay, tvPeriodSleepDurationTitle, tvPeriodSleepDurationValue, tvSecondDay,
          tvWeek, vPeriodSleepBarNormalChart, vPeriodSleepStageBreakdown, viewTime);
    }
    // For example, if clTop is absent, id still holds R.id.clTop, and the message ends with that
    // ID's full resource name in package:id/clTop form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
