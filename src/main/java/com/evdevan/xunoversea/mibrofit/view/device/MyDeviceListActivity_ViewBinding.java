/*
 * ButterKnife.bind(this) in MyDeviceListActivity.initData uses this class to fill the status bar,
 * title bar, swipe list and add button from the window's decor view by resource id, and unbind
 * nulls them again. Every lookup is required, so a layout missing one of these ids fails at
 * binding time. Unlike the fragment binding, no click listeners are attached here.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyDeviceListActivity_ViewBinding implements Unbinder {
  private MyDeviceListActivity target;

  public MyDeviceListActivity_ViewBinding(MyDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceListActivity_ViewBinding(MyDeviceListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    MyDeviceListActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.btnAdd = null;
  }
}
