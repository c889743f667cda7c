/*
 * Assigns MarketListActivity's four view fields by id from a root view, which defaults to the
 * window's decor view, and nulls them again in unbind. The findRequired calls throw when an id is
 * missing, naming the field in the message.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class MarketListActivity_ViewBinding implements Unbinder {
  private MarketListActivity target;

  public MarketListActivity_ViewBinding(MarketListActivity target) {
    // Without a given root, views are looked up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MarketListActivity_ViewBinding(MarketListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
