/*
 * Binds one clock-list row holder to its views through ButterKnife. The constructor looks up five
 * views under the row's view and stores them in the holder's fields, and unbind clears them again.
 * One instance serves one holder, and unbind may run only once.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class ClockAdapter$MainHolder_ViewBinding implements Unbinder {
  private ClockAdapter.MainHolder target;

  public ClockAdapter$MainHolder_ViewBinding(ClockAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view found has another type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.btnSwitch = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvFrequency = null;
  }
}
