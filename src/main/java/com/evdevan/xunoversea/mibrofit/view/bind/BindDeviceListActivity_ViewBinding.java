/*
 * Looks up the status bar, title bar, RecyclerView and add button of BindDeviceListActivity by id
 * in a root view and stores them in its package-private fields, then clears them on unbind; a
 * second unbind throws because target is cleared first.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class BindDeviceListActivity_ViewBinding implements Unbinder {
  private BindDeviceListActivity target;

  public BindDeviceListActivity_ViewBinding(BindDeviceListActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before
    // ButterKnife.bind(this) runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceListActivity_ViewBinding(BindDeviceListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here with the quoted field name.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    BindDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.btnAdd = null;
  }
}
