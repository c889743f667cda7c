/*
 * Wires a BloodPressureNormalFragment to its inflated layout with ButterKnife. The constructor
 * looks up each view in source by id and stores it in the fragment's fields, and routes clicks on
 * the iv_last and iv_right arrows to the fragment's onClick. unbind undoes this: it nulls every
 * field, then detaches both listeners, and may run only once per binding. The fields are usable
 * only between the constructor and unbind, and a missing id or a view of the wrong type makes the
 * constructor throw.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodPressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

public class BloodPressureNormalFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a second unbind is detected.
   */
  private BloodPressureNormalFragment target;

  /**
   * The iv_last view is kept apart from target.ivLast so unbind can still reach it, after the
   * fragment's fields are cleared, to remove its listener.
   */
  private View ivLastView;

  private View ivRightView;

  public BloodPressureNormalFragment_ViewBinding(final BloodPressureNormalFragment target, View source) {
    this.target = target;

    View view;
    // tv1 to tv20 are looked up by id and checked to be TextViews. The quoted text names the field
    // in the IllegalStateException raised when source lacks that id.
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
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    // The view is found as a plain View first, so the same object can take the click listener and
    // be kept for unbind; only then is it cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // The debouncing listener drops a repeat click that comes before the first is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both arrows call the same onClick, which gets the clicked view so it can tell back from
        // forward.
        target.onClick(clickedView);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // The dot chart's field type must match the layout's view, or the cast here throws.
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
    target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
    target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureNormalFragment target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment even if a later step
    // fails.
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
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
    target.tv20 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mNormalDotView = null;
    target.tvAvgSystolicEntry = null;
    target.tvAvgDiastoliEntry = null;

    // Listeners are removed last. Each one's closure holds the fragment, so leaving them would
    // keep it reachable from these views.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
