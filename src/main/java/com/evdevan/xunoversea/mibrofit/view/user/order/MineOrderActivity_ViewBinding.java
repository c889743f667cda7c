/*
 * Fills MineOrderActivity's six view fields by id when constructed and clears them again on
 * unbind. ButterKnife.bind on the activity finds this class by its name. The one-argument
 * constructor searches the window's decor view. Each findRequired call throws when its id is
 * missing or the view has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'rcvOrderList'", RecyclerView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  public void unbind() {
    MineOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is cleared first so the
    // binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.rcvOrderList = null;
    target.ivOrderState = null;
    target.tvOrderState = null;
  }
}
