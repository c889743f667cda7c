/*
 * Holds typed references to the week report screen. The root is a LinearLayout containing a title
 * bar, a scroll view, a title and report-cycle text, and two frame layouts. It also has four
 * included layouts for the status bar, distribution, situation and statistics, each exposed as its
 * own binding. inflate builds the layout and passes it to bind. bind looks up the ten children in
 * a fixed order and creates each include's binding as soon as that include is found. If any child
 * is missing it throws, naming the first absent id. So callers either get every field non-null or
 * no binding at all.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class ActivityWeekReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusbarBinding bar;

  /**
   * Binding of the included distribution layout; its inner views are reached through this object.
   */
  @NonNull
  public final ItemReportDistributionBinding distribution;

  /**
   * Plain FrameLayout containers, kept separate from the situation and statistics bindings.
   */
  @NonNull
  public final FrameLayout flSituation;

  @NonNull
  public final FrameLayout flStatistics;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView reportCycle;

  /**
   * Included layout bound as ItemWeekReportSituationBinding, used through its own fields.
   */
  @NonNull
  public final ItemWeekReportSituationBinding situation;

  /**
   * Included layout bound as ItemReportStatisticsBinding, used through its own fields.
   */
  @NonNull
  public final ItemReportStatisticsBinding statistics;

  @NonNull
  public final FontTextView title;

  private ActivityWeekReportBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusbarBinding bar, @NonNull ItemReportDistributionBinding distribution,
      @NonNull FrameLayout flSituation, @NonNull FrameLayout flStatistics,
      @NonNull XunTitleView mTopBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView reportCycle, @NonNull ItemWeekReportSituationBinding situation,
      @NonNull ItemReportStatisticsBinding statistics, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.distribution = distribution;
    this.flSituation = flSituation;
    this.flStatistics = flStatistics;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.reportCycle = reportCycle;
    this.situation = situation;
    this.statistics = statistics;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a layout reference here; it is needed and must be non-null only when
    // attachToParent is true, because addView then runs on it.
    View root = inflater.inflate(R.layout.activity_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // A missing view inside the status bar include makes this nested bind throw before the later
      // lookups run.
      BaseStatusbarBinding binding_bar = BaseStatusbarBinding.bind(bar);

      id = R.id.distribution;
      View distribution = ViewBindings.findChildViewById(rootView, id);
      if (distribution == null) {
        break missingId;
      }
      // Binding the include here, before the next lookup, means an error inside it is reported
      // ahead of any later missing top-level view.
      ItemReportDistributionBinding binding_distribution =
          ItemReportDistributionBinding.bind(distribution);

      id = R.id.fl_situation;
      FrameLayout flSituation = ViewBindings.findChildViewById(rootView, id);
      if (flSituation == null) {
        break missingId;
      }

      id = R.id.fl_statistics;
      FrameLayout flStatistics = ViewBindings.findChildViewById(rootView, id);
      if (flStatistics == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Lookup order decides the reported id. If both nested_scrollView and title are missing, the
      // exception names nested_scrollView.
      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.report_cycle;
      TextView reportCycle = ViewBindings.findChildViewById(rootView, id);
      if (reportCycle == null) {
        break missingId;
      }

      id = R.id.situation;
      View situation = ViewBindings.findChildViewById(rootView, id);
      if (situation == null) {
        break missingId;
      }
      // Same nested pattern as bar and distribution: find the include's root, then bind its
      // contents.
      ItemWeekReportSituationBinding binding_situation =
          ItemWeekReportSituationBinding.bind(situation);

      id = R.id.statistics;
      View statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }
      ItemReportStatisticsBinding binding_statistics = ItemReportStatisticsBinding.bind(statistics);

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which differs from lookup order only in field
      // names. The cast needs rootView to be the layout's LinearLayout root.
      return new ActivityWeekReportBinding((LinearLayout) rootView, binding_bar,
          binding_distribution, flSituation, flStatistics, mTopBar, nestedScrollView, reportCycle,
          binding_situation, binding_statistics, title);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
