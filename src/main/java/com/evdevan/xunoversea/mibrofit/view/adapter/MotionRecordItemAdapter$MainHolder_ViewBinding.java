/*
 * Finds the ten row views of MotionRecordItemAdapter's MainHolder by id in a source view and
 * assigns them to the holder's fields. unbind nulls every field and drops the stored holder, so
 * the holder no longer references the row views. A second call to unbind throws, because the
 * stored target is already null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MotionRecordItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordItemAdapter.MainHolder target;

  public MotionRecordItemAdapter$MainHolder_ViewBinding(MotionRecordItemAdapter.MainHolder target, View source) {
    this.target = target;

    // Every required lookup throws if its id is missing from the layout or the found view is not
    // the requested class, so the row layout must supply all ten ids with matching types.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotionRecordItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so any repeated unbind hits the null
    // check above instead of touching the holder again.
    this.target = null;

    target.llMain = null;
    target.ivType = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.ivDevice = null;
    target.tvDuration = null;
    target.tvKcal = null;
    target.tvTime = null;
    target.ivGo = null;
  }
}
