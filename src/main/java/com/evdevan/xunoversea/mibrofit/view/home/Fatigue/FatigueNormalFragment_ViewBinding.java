/*
 * Connects a FatigueNormalFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each required view under source and stores it in the fragment's
 * matching field. It also attaches debounced click listeners to ivLast and ivRight, and both
 * listeners call the fragment's onClick. unbind undoes all of this in one pass: it clears every
 * stored field, detaches both listeners and drops its own reference, so it can run only once per
 * binding.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

public class FatigueNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private FatigueNormalFragment target;

  /**
   * Holds the same view as ivLast so that unbind can still remove its click listener after the
   * fragment field has been cleared.
   */
  private View view7f09015b;

  /**
   * Kept for the same reason, for the ivRight view.
   */
  private View view7f090176;

  public FatigueNormalFragment_ViewBinding(final FatigueNormalFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if source has no view with the id or the view has
    // another type, so the layout must contain all eighteen views bound here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // The clickable views are found and then cast in two steps so the raw view can be kept in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    view7f09015b = view;
    // Both listeners forward to the same onClick, so the fragment must tell ivLast and ivRight
    // apart by the view passed in; the debouncing base drops repeated taps that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.mNormalBarView = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarView'", NormalBarView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvAvgTip = Utils.findRequiredViewAsType(source, R.id.tv_avgTip, "field 'tvAvgTip'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    FatigueNormalFragment target = this.target;
    // A second unbind call fails here instead of touching the views again.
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
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mNormalBarView = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvAvgTip = null;
    target.tvLowest = null;

    // Removing the listeners matters because each one captures the fragment, which would otherwise
    // stay reachable from the view.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
  }
}
