/*
 * Connects each view field of a MineOrderAdapter.MainHolder to the child view with the matching id
 * in an order row, and later clears those fields. Lookups happen once, in the constructor, and
 * unbind may run only once, since it nulls the stored target.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MineOrderAdapter$MainHolder_ViewBinding implements Unbinder {
  private MineOrderAdapter.MainHolder target;

  @UiThread
  public MineOrderAdapter$MainHolder_ViewBinding(MineOrderAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, and the button here is looked up as a
    // TextView; a missing id or a mismatched type fails with the quoted field name in the message.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.ivOrderDial = Utils.findRequiredViewAsType(source, R.id.iv_order_dial, "field 'ivOrderDial'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'tvOrderPriceAll'", TextView.class);
    target.btnOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_order_detail, "field 'btnOrderDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's references to the row's views.
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.ivOrderDial = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.tvOrderPriceAll = null;
    target.btnOrderDetail = null;
  }
}
