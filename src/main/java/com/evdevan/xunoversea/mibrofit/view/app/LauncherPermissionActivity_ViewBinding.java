/*
 * Binds LauncherPermissionActivity's six views in ButterKnife's way, under a root view that
 * defaults to the window's decor view. It assigns each one to the matching activity field and
 * attaches no click listeners; the activity wires its buttons itself in initListener. unbind nulls
 * every bound field and may be called only once, throwing if the bindings are already cleared.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class LauncherPermissionActivity_ViewBinding implements Unbinder {
  private LauncherPermissionActivity target;

  public LauncherPermissionActivity_ViewBinding(LauncherPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherPermissionActivity_ViewBinding(LauncherPermissionActivity target, View source) {
    this.target = target;

    // The status bar spacer is bound as a plain View, so no type check is needed; every other
    // field is cast to its declared widget type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvProtocolDesc = Utils.findRequiredViewAsType(source, R.id.tv_protocol_desc, "field 'tvProtocolDesc'", TextView.class);
    target.rcvPermission = Utils.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermission'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
  }

  @Override
  public void unbind() {
    LauncherPermissionActivity target = this.target;
    // The target is nulled first, so any second unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvPermissionTitle = null;
    target.tvProtocolDesc = null;
    target.rcvPermission = null;
    target.btnNext = null;
    target.btnExit = null;
  }
}
