/*
 * Looks up each view of the bind-device screen by id in a given root view and stores it in the
 * matching package-private field of BindDeviceActivity, then clears those fields again on unbind.
 * The one-argument constructor uses the activity's window decor view as that root, so the layout
 * must already be in place when it runs.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from the source view. The
    // typed lookups also check the view's class, so a layout change that drops or retypes one of
    // these views fails here at once rather than later.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above instead
    // of running twice.
    this.target = null;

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
