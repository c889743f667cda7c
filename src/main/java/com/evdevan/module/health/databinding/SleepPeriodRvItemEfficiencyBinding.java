/*
 * Binds the sleep_period_rv_item_efficiency layout to typed fields: an inner container, a title, a
 * score, a trend chart and four legend entries, each made of two TextViews. The two inflate
 * overloads inflate the layout unattached, add it to the parent only on request, and then call
 * bind. bind looks up every view by id in declaration order. It throws at the first one that is
 * missing, so a built binding always holds all twelve child views.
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
import com.evdevan.module.health.widget.SleepV3PeriodEfficiencyTrendLineView;

/**
 * Instances exist only through bind, so every field below refers to a view found under one root.
 */
public final class SleepPeriodRvItemEfficiencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is separate from rootView: it is an inner LinearLayout that bind must find among the
   * root's descendants, so it cannot be the root itself.
   */
  @NonNull
  public final LinearLayout llSleepV3PeriodWeekEfficiency;

  @NonNull
  public final TextView tvPeriodWeekEfficiencyTitle;

  @NonNull
  public final TextView tvPeriodWeekEfficiencyScore;

  /**
   * The lookup is generic and does not check the type, so a different view class under this id
   * fails with a ClassCastException at the assignment in bind, not with the missing-id message.
   */
  @NonNull
  public final SleepV3PeriodEfficiencyTrendLineView chartPeriodWeekEfficiencyTrend;

  /**
   * Each of the four legend grades has a plain TextView and a matching Label TextView, and bind
   * requires both of them.
   */
  @NonNull
  public final TextView tvPeriodWeekEffLegendExcellent;

  @NonNull
  public final TextView tvPeriodWeekEffLegendExcellentLabel;

  @NonNull
  public final TextView tvPeriodWeekEffLegendGood;

  @NonNull
  public final TextView tvPeriodWeekEffLegendGoodLabel;

  @NonNull
  public final TextView tvPeriodWeekEffLegendGeneral;

  @NonNull
  public final TextView tvPeriodWeekEffLegendGeneralLabel;

  @NonNull
  public final TextView tvPeriodWeekEffLegendPoor;

  @NonNull
  public final TextView tvPeriodWeekEffLegendPoorLabel;

  /**
   * The constructor is private and only copies references; all presence checks happen in bind
   * before it runs.
   */
  private SleepPeriodRvItemEfficiencyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSleepV3PeriodWeekEfficiency, @NonNull TextView tvPeriodWeekEfficiencyTitle, @NonNull TextView tvPeriodWeekEfficiencyScore, @NonNull SleepV3PeriodEfficiencyTrendLineView chartPeriodWeekEfficiencyTrend, @NonNull TextView tvPeriodWeekEffLegendExcellent, @NonNull TextView tvPeriodWeekEffLegendExcellentLabel, @NonNull TextView tvPeriodWeekEffLegendGood, @NonNull TextView tvPeriodWeekEffLegendGoodLabel, @NonNull TextView tvPeriodWeekEffLegendGeneral, @NonNull TextView tvPeriodWeekEffLegendGeneralLabel, @NonNull TextView tvPeriodWeekEffLegendPoor, @NonNull TextView tvPeriodWeekEffLegendPoorLabel) {
    this.rootView = rootView;
    this.llSleepV3PeriodWeekEfficiency = llSleepV3PeriodWeekEfficiency;
    this.tvPeriodWeekEfficiencyTitle = tvPeriodWeekEfficiencyTitle;
    this.tvPeriodWeekEfficiencyScore = tvPeriodWeekEfficiencyScore;
    this.chartPeriodWeekEfficiencyTrend = chartPeriodWeekEfficiencyTrend;
    this.tvPeriodWeekEffLegendExcellent = tvPeriodWeekEffLegendExcellent;
    this.tvPeriodWeekEffLegendExcellentLabel = tvPeriodWeekEffLegendExcellentLabel;
    this.tvPeriodWeekEffLegendGood = tvPeriodWeekEffLegendGood;
    this.tvPeriodWeekEffLegendGoodLabel = tvPeriodWeekEffLegendGoodLabel;
    this.tvPeriodWeekEffLegendGeneral = tvPeriodWeekEffLegendGeneral;
    this.tvPeriodWeekEffLegendGeneralLabel = tvPeriodWeekEffLegendGeneralLabel;
    this.tvPeriodWeekEffLegendPoor = tvPeriodWeekEffLegendPoor;
    this.tvPeriodWeekEffLegendPoorLabel = tvPeriodWeekEffLegendPoorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepPeriodRvItemEfficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, for callers that place the view themselves,
    // such as a RecyclerView adapter creating an item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPeriodRvItemEfficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always this layout's own top view,
    // which bind then casts.
    View root = inflater.inflate(R.layout.sleep_period_rv_item_efficiency, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPeriodRvItemEfficiencyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id set to the id that failed; only if all twelve lookups
    // succeed does the block return.
    missingId: {
      id = R.id.llSleepV3PeriodWeekEfficiency;
      LinearLayout llSleepV3PeriodWeekEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3PeriodWeekEfficiency == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEfficiencyTitle;
      TextView tvPeriodWeekEfficiencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEfficiencyTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEfficiencyScore;
      TextView tvPeriodWeekEfficiencyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEfficiencyScore == null) {
        break missingId;
      }

      id = R.id.chartPeriodWeekEfficiencyTrend;
      SleepV3PeriodEfficiencyTrendLineView chartPeriodWeekEfficiencyTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodWeekEfficiencyTrend == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendExcellent;
      TextView tvPeriodWeekEffLegendExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendExcellent == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendExcellentLabel;
      TextView tvPeriodWeekEffLegendExcellentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendExcellentLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendGood;
      TextView tvPeriodWeekEffLegendGood = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendGood == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendGoodLabel;
      TextView tvPeriodWeekEffLegendGoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendGoodLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendGeneral;
      TextView tvPeriodWeekEffLegendGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendGeneral == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendGeneralLabel;
      TextView tvPeriodWeekEffLegendGeneralLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendGeneralLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendPoor;
      TextView tvPeriodWeekEffLegendPoor = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendPoor == null) {
        break missingId;
      }

      id = R.id.tvPeriodWeekEffLegendPoorLabel;
      TextView tvPeriodWeekEffLegendPoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodWeekEffLegendPoorLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new SleepPeriodRvItemEfficiencyBinding((LinearLayout) rootView, llSleepV3PeriodWeekEfficiency, tvPeriodWeekEfficiencyTitle, tvPeriodWeekEfficiencyScore, chartPeriodWeekEfficiencyTrend, tvPeriodWeekEffLegendExcellent, tvPeriodWeekEffLegendExcellentLabel, tvPeriodWeekEffLegendGood, tvPeriodWeekEffLegendGoodLabel, tvPeriodWeekEffLegendGeneral, tvPeriodWeekEffLegendGeneralLabel, tvPeriodWeekEffLegendPoor, tvPeriodWeekEffLegendPoorLabel);
    }
    // The id left over from the failed step is turned into its resource name so that the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
