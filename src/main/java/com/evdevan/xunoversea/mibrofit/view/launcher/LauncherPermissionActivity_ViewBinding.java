/*
 * Looks up six views of the launcher permission screen and stores them in the activity's fields,
 * and unbind later sets those fields back to null. Construct it once the layout is in place, and
 * call unbind at most once.
 */
package com.evdevan.xunoversea.mibrofit.view.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of LauncherPermissionActivity: finds its views by id.
 */
public class LauncherPermissionActivity_ViewBinding implements Unbinder {
  private LauncherPermissionActivity target;

  public LauncherPermissionActivity_ViewBinding(LauncherPermissionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public LauncherPermissionActivity_ViewBinding(LauncherPermissionActivity target, View source) {
    this.target = target;

    // A missing id throws with the quoted field name in its message; statusBar is kept as a plain
    // View, while the others are also checked against their widget class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    target.rcvPermission = Utils.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermission'", RecyclerView.class);
    target.tvProtocolDesc = Utils.findRequiredViewAsType(source, R.id.tv_protocol_desc, "field 'tvProtocolDesc'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    LauncherPermissionActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvPermissionTitle = null;
    target.rcvPermission = null;
    target.tvProtocolDesc = null;
    target.btnExit = null;
    target.btnNext = null;
  }
}
