/*
 * Butter Knife style binder that finds nine views of BindDeviceActivity by resource id, assigns
 * them to its fields, and clears those fields on unbind.
 */
package com.evdevan.module.bind.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.bind.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where it is set to null.
   */
  private BindDeviceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this binder is created.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is absent; the typed lookups also fail on a view of
   * another class, and the description names the field involved.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
    this.target = target;

    // statusBar is taken as a plain View, so no type check applies to it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
    target.ivBindState = Utils.findRequiredViewAsType(source, R.id.iv_bind_state, "field 'ivBindState'", ImageView.class);
    target.tvBindState = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tvBindState'", TextView.class);
    target.tvBindDesc = Utils.findRequiredViewAsType(source, R.id.tv_bind_desc, "field 'tvBindDesc'", TextView.class);
    target.mBindProgressView = Utils.findRequiredViewAsType(source, R.id.mBindProgressView, "field 'mBindProgressView'", BindProgressView.class);
    target.ivWatchPic = Utils.findRequiredViewAsType(source, R.id.iv_watch_pic, "field 'ivWatchPic'", ImageView.class);
    target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    target.btnBindDevice = Utils.findRequiredViewAsType(source, R.id.btn_bind_device, "field 'btnBindDevice'", Button.class);
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity with no references to views from the old layout.
    target.statusBar = null;
    target.mTopBar = null;
    target.ivBindState = null;
    target.tvBindState = null;
    target.tvBindDesc = null;
    target.mBindProgressView = null;
    target.ivWatchPic = null;
    target.tvBindDevice = null;
    target.btnBindDevice = null;
  }
}
