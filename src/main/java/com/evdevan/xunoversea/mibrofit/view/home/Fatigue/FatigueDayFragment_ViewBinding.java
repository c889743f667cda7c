/*
 * Connects the fatigue day screen's fragment fields to views in its inflated layout, and sends
 * taps on the two arrow images to the fragment's onClick. Every lookup is required, so the layout
 * must contain each id with a view of the expected class, or construction fails at the first
 * missing one. unbind() nulls the fields the constructor set and then removes both arrow
 * listeners, using arrow views kept in this binding's own fields.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * ButterKnife binding of FatigueDayFragment: finds its views by id and sends their clicks to its click methods.
 */
public class FatigueDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() relies on that to reject a second
   * call.
   */
  private FatigueDayFragment target;

  /**
   * Kept so the listener can still be detached after unbind() has nulled target.ivLast.
   */
  private View viewiv_last;

  private View viewiv_right;

  public FatigueDayFragment_ViewBinding(final FatigueDayFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched raw because it is both cast into the field and given the click listener.
    // The description string names both uses, so a failure message says which field and which
    // method needed it.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewiv_last = view;
    // Repeated taps within the debounce window are dropped. Both arrows go to the same onClick,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewiv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the lookups only assign fields, so unbind() only has to null them.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValueTip = Utils.findRequiredViewAsType(source, R.id.tv_valueTip, "field 'tvValueTip'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvMedium = Utils.findRequiredViewAsType(source, R.id.tv_medium, "field 'tvMedium'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvRelaxed = Utils.findRequiredViewAsType(source, R.id.tv_relaxed, "field 'tvRelaxed'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvAvgTip = Utils.findRequiredViewAsType(source, R.id.tv_avgTip, "field 'tvAvgTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FatigueDayFragment target = this.target;
    // A repeated unbind() throws, so the owner has to call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before any field is cleared.
    this.target = null;

    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.mLineChart = null;
    target.rlChart = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.mBaseScaleView = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvValueTip = null;
    target.tvHighest = null;
    target.tvMedium = null;
    target.tvLowest = null;
    target.tvNormal = null;
    target.tvAvg = null;
    target.tvRelaxed = null;
    target.tvHeight = null;
    target.tvAvgTip = null;

    // The anonymous listeners hold target. Clearing them keeps the arrow views from retaining the
    // fragment.
    viewiv_last.setOnClickListener(null);
    viewiv_last = null;
    viewiv_right.setOnClickListener(null);
    viewiv_right = null;
  }
}
