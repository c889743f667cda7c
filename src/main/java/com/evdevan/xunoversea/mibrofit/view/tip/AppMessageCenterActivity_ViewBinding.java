/*
 * Sets and clears the three view fields that AppMessageCenterActivity declares with @BindView. The
 * one-argument constructor searches from the window's decor view. unbind nulls the fields and may
 * run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class AppMessageCenterActivity_ViewBinding implements Unbinder {
  private AppMessageCenterActivity target;

  public AppMessageCenterActivity_ViewBinding(AppMessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppMessageCenterActivity_ViewBinding(AppMessageCenterActivity target, View source) {
    this.target = target;

    // A missing id throws, and the quoted field name appears in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.rcvMsgList = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'rcvMsgList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppMessageCenterActivity target = this.target;
    // A second unbind fails loudly here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.rcvMsgList = null;
  }
}
