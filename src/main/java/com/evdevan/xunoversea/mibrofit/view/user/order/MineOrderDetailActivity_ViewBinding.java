/*
 * Fills the view fields of MineOrderDetailActivity from its layout and clears them again. The
 * constructor looks up each of the fifteen ids once and fails at once if the layout lacks one.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * ButterKnife binding of MineOrderDetailActivity: finds its views by id.
 */
public class MineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear it; null afterwards marks the binding as spent.
   */
  private MineOrderDetailActivity target;

  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
    // Searches the whole window's decor view, so the activity must already have its content view
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view to search, so the same lookups can run against a view other than the
   * window.
   */
  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target, View source) {
    this.target = target;

    // statusBar and layoutOrderInfo are kept as plain View, while the other lookups also check the
    // view's class. A missing id or a wrong class throws, and the message names the quoted field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_oder_img, "field 'ivOrderImg'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_oder_name, "field 'tvOrderName'", TextView.class);
    target.tvToUse = Utils.findRequiredViewAsType(source, R.id.tv_to_use, "field 'tvToUse'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvOrderNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_num_title, "field 'tvOrderNumTitle'", TextView.class);
    target.tvOrderNumValue = Utils.findRequiredViewAsType(source, R.id.tv_order_num_value, "field 'tvOrderNumValue'", TextView.class);
    target.tvOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_price_title, "field 'tvOrderPriceTitle'", TextView.class);
    target.tvOrderPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_order_price_value, "field 'tvOrderPriceValue'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.layoutOrderInfo = Utils.findRequiredView(source, R.id.layout_order_info, "field 'layoutOrderInfo'");
  }

  @Override
  public void unbind() {
    MineOrderDetailActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they can be collected
    // even while the activity object lingers.
    target.statusBar = null;
    target.mTopBar = null;
    target.ivOrderState = null;
    target.tvOrderState = null;
    target.ivOrderImg = null;
    target.tvOrderName = null;
    target.tvToUse = null;
    target.ivArrow = null;
    target.tvOrderNumTitle = null;
    target.tvOrderNumValue = null;
    target.tvOrderPriceTitle = null;
    target.tvOrderPriceValue = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.layoutOrderInfo = null;
  }
}
