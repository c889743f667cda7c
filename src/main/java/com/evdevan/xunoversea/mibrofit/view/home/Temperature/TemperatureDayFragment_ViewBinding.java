/*
 * Wires the views of a TemperatureDayFragment layout into the fragment's own fields: the
 * constructor looks up each id under source, casts it and stores it, and sends clicks on the two
 * arrow images to the fragment's single onClick. The binding keeps the fragment and the two
 * clickable views in fields. unbind later uses them to null every field and detach both listeners.
 * Create the binding once for a fragment's view, then call unbind once; a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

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
 * ButterKnife binding of TemperatureDayFragment: finds its views by id and sends their clicks to its click methods.
 */
public class TemperatureDayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TemperatureDayFragment target;

  /**
   * The iv_last view is kept here as well as in the fragment's field, because unbind nulls that
   * field before it removes this view's listener.
   */
  private View viewiv_last;

  private View viewiv_right;

  /**
   * source is the root view that every id is looked up under; the ButterKnife lookups fail with
   * the quoted field description when an id is absent or has the wrong view type.
   */
  public TemperatureDayFragment_ViewBinding(final TemperatureDayFragment target, View source) {
    this.target = target;

    View view;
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
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    // A single lookup serves both the ivLast field and the click handler, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewiv_last = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so one quick
    // double tap does not step the shown day twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both arrows call the same method, which tells them apart by the id of the view it
        // receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewiv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.mLineChartt = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChartt'", LineChart.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TemperatureDayFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv13 = null;
    target.tv14 = null;
    target.ivLast = null;
    target.ivRight = null;
    target.tvDay = null;
    target.mBaseScaleView = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mLineChartt = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.tvAvg = null;
    target.rlChart = null;

    // Removing the listeners drops the anonymous listeners, and with them the views' reference to
    // the fragment.
    viewiv_last.setOnClickListener(null);
    viewiv_last = null;
    viewiv_right.setOnClickListener(null);
    viewiv_right = null;
  }
}
