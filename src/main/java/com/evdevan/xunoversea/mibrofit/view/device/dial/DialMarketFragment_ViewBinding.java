/*
 * Fills DialMarketFragment's list, tab layout and pull-to-refresh layout from the fragment's root
 * view and clears them on unbind. A missing or mistyped view makes the constructor throw.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

public class DialMarketFragment_ViewBinding implements Unbinder {
  private DialMarketFragment target;

  @UiThread
  public DialMarketFragment_ViewBinding(DialMarketFragment target, View source) {
    this.target = target;

    target.mRcvDialList = Utils.findRequiredViewAsType(source, R.id.rcv_dial_list, "field 'mRcvDialList'", RecyclerView.class);
    target.dtl = Utils.findRequiredViewAsType(source, R.id.dtl, "field 'dtl'", DslTabLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialMarketFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind fails at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the fragment object lives on.
    target.mRcvDialList = null;
    target.dtl = null;
    target.mPullToRefreshLayout = null;
  }
}
