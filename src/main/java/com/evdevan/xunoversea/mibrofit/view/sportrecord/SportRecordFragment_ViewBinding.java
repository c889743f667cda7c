/*
 * Connects the sport record fragment to its inflated layout. The constructor finds each view by id
 * under source and stores it in the fragment's field. Ten of those views also get a click listener
 * that forwards to the fragment's single onClick method. Because all of this happens in the
 * constructor, the layout must already be inflated and contain every id; a missing view, or one of
 * the wrong class, makes ButterKnife's Utils throw IllegalStateException, with the quoted text
 * naming the field. unbind undoes this once: it nulls the fragment's fields, then detaches the
 * listeners through the binding's own references to the clickable views.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView2;

public class SportRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null at the start of unbind, which is how a repeated unbind
   * is detected.
   */
  private SportRecordFragment target;

  /**
   * The binding keeps its own reference to each clickable view. unbind clears the fragment's
   * fields before it removes the listeners, so at that point it cannot reach the views through
   * target.
   */
  private View tvTypeAllView;

  private View tvType1View;

  private View tvType2View;

  private View tvType3View;

  private View ivLastView;

  private View ivNextView;

  private View viewWeightView;

  private View viewSportGoalView;

  private View viewKcalGoalView;

  private View viewSportTimeGoalView;

  /**
   * source is the root of the fragment's inflated layout, and every lookup below searches under it
   * by id.
   */
  public SportRecordFragment_ViewBinding(final SportRecordFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    // One local is reused for every clickable view: it is found as a plain View, cast to the
    // field's type, kept in the binding's field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll' and method 'onClick'");
    target.tvTypeAll = Utils.castView(view, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
    tvTypeAllView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread has run its re-enable post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same method and pass the clicked view, which is what lets
        // the fragment tell the sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tvType1' and method 'onClick'");
    target.tvType1 = Utils.castView(view, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tvType2' and method 'onClick'");
    target.tvType2 = Utils.castView(view, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_3, "field 'tvType3' and method 'onClick'");
    target.tvType3 = Utils.castView(view, R.id.tv_type_3, "field 'tvType3'", TextView.class);
    tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four line views are bound as plain View with no listener and no cast, so any view class
    // in the layout is accepted for them.
    target.lineTypeAll = Utils.findRequiredView(source, R.id.line_type_all, "field 'lineTypeAll'");
    target.lineType1 = Utils.findRequiredView(source, R.id.line_type_1, "field 'lineType1'");
    target.lineType2 = Utils.findRequiredView(source, R.id.line_type_2, "field 'lineType2'");
    target.lineType3 = Utils.findRequiredView(source, R.id.line_type_3, "field 'lineType3'");
    // findRequiredViewAsType also checks the class, so the view with id ll_menu must be a
    // TimeSelectView2 or binding fails.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", TimeSelectView2.class);
    target.tvSummeryTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_summery_time_title, "field 'tvSummeryTimeTitle'", TextView.class);
    target.tvSummeryTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_summery_time_value, "field 'tvSummeryTimeValue'", TextView.class);
    target.tvSummeryTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_summery_time_unit, "field 'tvSummeryTimeUnit'", TextView.class);
    target.tvSummeryDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_summery_distance_value, "field 'tvSummeryDistanceValue'", TextView.class);
    target.tvSummeryDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_summery_distance_unit, "field 'tvSummeryDistanceUnit'", TextView.class);
    target.tvSummeryKcalValue = Utils.findRequiredViewAsType(source, R.id.tv_summery_kcal_value, "field 'tvSummeryKcalValue'", TextView.class);
    target.tvSummeryKcalUnit = Utils.findRequiredViewAsType(source, R.id.tv_summery_kcal_unit, "field 'tvSummeryKcalUnit'", TextView.class);
    target.tvSummeryStepValue = Utils.findRequiredViewAsType(source, R.id.tv_summery_step_value, "field 'tvSummeryStepValue'", TextView.class);
    target.tvSummeryStepUnit = Utils.findRequiredViewAsType(source, R.id.tv_summery_step_unit, "field 'tvSummeryStepUnit'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    // ivLast and ivNext also forward clicks to onClick; unlike the type tabs, they are cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.tvSportGoal = Utils.findRequiredViewAsType(source, R.id.tv_sport_goal, "field 'tvSportGoal'", TextView.class);
    // The four FunctionSettingView entries are clickable too, and castView requires each to be
    // that custom view class.
    view = Utils.findRequiredView(source, R.id.view_weight, "field 'viewWeight' and method 'onClick'");
    target.viewWeight = Utils.castView(view, R.id.view_weight, "field 'viewWeight'", FunctionSettingView.class);
    viewWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sport_goal, "field 'viewSportGoal' and method 'onClick'");
    target.viewSportGoal = Utils.castView(view, R.id.view_sport_goal, "field 'viewSportGoal'", FunctionSettingView.class);
    viewSportGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_kcal_goal, "field 'viewKcalGoal' and method 'onClick'");
    target.viewKcalGoal = Utils.castView(view, R.id.view_kcal_goal, "field 'viewKcalGoal'", FunctionSettingView.class);
    viewKcalGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sport_time_goal, "field 'viewSportTimeGoal' and method 'onClick'");
    target.viewSportTimeGoal = Utils.castView(view, R.id.view_sport_time_goal, "field 'viewSportTimeGoal'", FunctionSettingView.class);
    viewSportTimeGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind may run only once per binding. target is read into a local and nulled before anything
   * else, so a second call throws at the null check instead of touching the views again.
   */
  @Override
  public void unbind() {
    SportRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.statusBar = null;
    target.tvTitle = null;
    target.tvAllTime = null;
    target.tvTypeAll = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.lineTypeAll = null;
    target.lineType1 = null;
    target.lineType2 = null;
    target.lineType3 = null;
    target.llMenu = null;
    target.tvSummeryTimeTitle = null;
    target.tvSummeryTimeValue = null;
    target.tvSummeryTimeUnit = null;
    target.tvSummeryDistanceValue = null;
    target.tvSummeryDistanceUnit = null;
    target.tvSummeryKcalValue = null;
    target.tvSummeryKcalUnit = null;
    target.tvSummeryStepValue = null;
    target.tvSummeryStepUnit = null;
    target.tvCurrentTime = null;
    target.ivLast = null;
    target.ivNext = null;
    target.mListView = null;
    target.tvSportGoal = null;
    target.viewWeight = null;
    target.viewSportGoal = null;
    target.viewKcalGoal = null;
    target.viewSportTimeGoal = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable. Each binding reference is used to detach its listener and
    // then dropped.
    tvTypeAllView.setOnClickListener(null);
    tvTypeAllView = null;
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    viewWeightView.setOnClickListener(null);
    viewWeightView = null;
    viewSportGoalView.setOnClickListener(null);
    viewSportGoalView = null;
    viewKcalGoalView.setOnClickListener(null);
    viewKcalGoalView = null;
    viewSportTimeGoalView.setOnClickListener(null);
    viewSportTimeGoalView = null;
  }
}
