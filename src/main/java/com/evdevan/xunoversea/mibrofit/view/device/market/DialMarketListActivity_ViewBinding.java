/*
 * Binds DialMarketListActivity's six annotated fields to views in its layout and clears them
 * again. The one-argument constructor searches the whole window's decor view, and each lookup
 * throws if the id is missing or the view has another class. It attaches no listeners, so unbind
 * only nulls the fields.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DialMarketListActivity_ViewBinding implements Unbinder {
  private DialMarketListActivity target;

  public DialMarketListActivity_ViewBinding(DialMarketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialMarketListActivity_ViewBinding(DialMarketListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialMarketListActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be undone
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivOrderState = null;
    target.tvOrderState = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
