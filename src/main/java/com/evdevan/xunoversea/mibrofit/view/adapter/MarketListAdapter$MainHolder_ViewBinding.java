/*
 * Wires the MarketListAdapter.MainHolder view fields to their views in an inflated item layout and
 * later clears them. The constructor looks up each id under the given root view and assigns the
 * typed result to the matching holder field. unbind drops the holder reference and nulls every
 * field, and it can run only once for each binding object.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.SquareImageView;

public class MarketListAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MarketListAdapter.MainHolder target;

  public MarketListAdapter$MainHolder_ViewBinding(MarketListAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated class; if it does not, the
    // quoted field name appears in the error.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SquareImageView.class);
    target.ivNeedPay = Utils.findRequiredViewAsType(source, R.id.iv_need_pay, "field 'ivNeedPay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInstallState = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tvInstallState'", TextView.class);
    target.viewType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'viewType'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvTypeMore = Utils.findRequiredViewAsType(source, R.id.tv_type_more, "field 'tvTypeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketListAdapter.MainHolder target = this.target;
    // A second call finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.ivNeedPay = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvInstallState = null;
    target.viewType = null;
    target.tvTypeName = null;
    target.tvTypeMore = null;
  }
}
