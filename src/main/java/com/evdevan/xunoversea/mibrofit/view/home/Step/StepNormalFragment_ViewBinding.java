/*
 * Connects a StepNormalFragment to the views inside a given root view, and later disconnects them.
 * The constructor looks up each required view by id, casts it and stores it in the fragment's
 * matching field. Two image views, iv_right and iv_last, also get a debounced click listener that
 * forwards to the fragment's onClick. unbind() undoes all of this: it nulls every field it set,
 * removes both listeners and drops its own reference to the fragment. It must be called at most
 * once, because a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

public class StepNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here is how unbind() detects that it
   * has already run.
   */
  private StepNormalFragment target;

  /**
   * Kept only so that unbind() can remove the listener from iv_right. It is the same view that is
   * stored in target.ivRight.
   */
  private View ivRightView;

  /**
   * iv_last has no field in the fragment, so this reference is the only way unbind() can reach its
   * listener.
   */
  private View ivLastView;

  public StepNormalFragment_ViewBinding(final StepNormalFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. A layout change therefore shows up here at bind time rather than as a
    // null later.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    View view;
    // iv_right is found once and used twice: it is cast into the fragment field and given a click
    // handler. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops clicks that arrive before it re-arms, so a quick double tap
    // reaches the fragment only once. Both arrows call the same target.onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAllStep = Utils.findRequiredViewAsType(source, R.id.tv_allStep, "field 'tvAllStep'", TextView.class);
    target.tvAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_avgStep, "field 'tvAvgStep'", TextView.class);
    target.tvMaxStep = Utils.findRequiredViewAsType(source, R.id.tv_maxStep, "field 'tvMaxStep'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_stepTime, "field 'tvStepTime'", TextView.class);
    target.tvMaxKm = Utils.findRequiredViewAsType(source, R.id.tv_maxKm, "field 'tvMaxKm'", TextView.class);
    target.tvKmTime = Utils.findRequiredViewAsType(source, R.id.tv_kmTime, "field 'tvKmTime'", TextView.class);
    target.tvMaxKcal = Utils.findRequiredViewAsType(source, R.id.tv_maxKcal, "field 'tvMaxKcal'", TextView.class);
    target.tvKcalTime = Utils.findRequiredViewAsType(source, R.id.tv_kcalTime, "field 'tvKcalTime'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tv_totalKm, "field 'tvTotalKm'", TextView.class);
    target.tvTotalKcal = Utils.findRequiredViewAsType(source, R.id.tv_totalKcal, "field 'tvTotalKcal'", TextView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.llHonor = Utils.findRequiredViewAsType(source, R.id.ll_honor, "field 'llHonor'", LinearLayout.class);
    target.tvStepTip = Utils.findRequiredViewAsType(source, R.id.tv_StepTip, "field 'tvStepTip'", TextView.class);
    // iv_last is looked up without a cast, because only its click is bound and it has no field.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StepNormalFragment target = this.target;
    // Guards against a second unbind. target is set to null just below, so any repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding its old views once its view hierarchy is
    // gone, while the fragment object itself stays alive.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvStep = null;
    target.tvAllStep = null;
    target.tvAvgStep = null;
    target.tvMaxStep = null;
    target.tvStepTime = null;
    target.tvMaxKm = null;
    target.tvKmTime = null;
    target.tvMaxKcal = null;
    target.tvKcalTime = null;
    target.tvTotalStep = null;
    target.tvTotalKm = null;
    target.tvTotalKcal = null;
    target.mNormalBarChart = null;
    target.llHonor = null;
    target.tvStepTip = null;

    // The listeners are removed as well. Each anonymous listener holds the fragment as target and
    // would otherwise keep it reachable from the views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
  }
}
