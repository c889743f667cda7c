/*
 * Connects ValidNormalFragment to its layout with ButterKnife. The constructor looks up each
 * required view by id and assigns it to the matching fragment field. It routes clicks on iv_right
 * and iv_last to the fragment's onClick through debouncing listeners, and keeps both clickable
 * views so unbind can detach them.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

public class ValidNormalFragment_ViewBinding implements Unbinder {
  private ValidNormalFragment target;

  /**
   * Kept only so unbind can remove the iv_right listener.
   */
  private View view7f090176;

  /**
   * Kept only so unbind can remove the iv_last listener.
   */
  private View view7f09015b;

  public ValidNormalFragment_ViewBinding(final ValidNormalFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_right is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMetmin = Utils.findRequiredViewAsType(source, R.id.tv_metmin, "field 'tvMetmin'", TextView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    // iv_last is only a click source and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidNormalFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvDay = null;
    target.tvTime = null;
    target.ivRight = null;
    target.tvMetmin = null;
    target.mNormalBarChart = null;
    target.tvAll = null;
    target.tvAvg = null;

    // Clearing the listeners stops clicks from reaching the fragment after its fields have been
    // cleared.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
  }
}
