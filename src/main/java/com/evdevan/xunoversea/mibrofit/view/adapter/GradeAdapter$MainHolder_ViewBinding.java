/*
 * Connects a GradeAdapter.MainHolder's seven view fields to views found by ID in the item root,
 * and clears them again on unbind. llMain is looked up as a plain View with no type check, while
 * the other six are fetched as ImageView or TextView. Any missing ID makes the constructor fail
 * with the field name in the message. unbind throws if the bindings are already cleared.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class GradeAdapter$MainHolder_ViewBinding implements Unbinder {
  private GradeAdapter.MainHolder target;

  public GradeAdapter$MainHolder_ViewBinding(GradeAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.tvTip = null;
    target.tvTime = null;
  }
}
