/*
 * Fills LauncherPermissionAdapter.MainHolder's title, description, status icon and line fields
 * from an item view, and clears them in unbind, which may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of LauncherPermissionAdapter.MainHolder: finds its views by id.
 */
public class LauncherPermissionAdapter$MainHolder_ViewBinding implements Unbinder {
  private LauncherPermissionAdapter.MainHolder target;

  public LauncherPermissionAdapter$MainHolder_ViewBinding(LauncherPermissionAdapter.MainHolder target, View source) {
    this.target = target;

    // The field names differ from the ids, for example tvTitle from tv_permission_title and
    // ivStatus from iv_permission_on_off. The quoted text only names the field in the exception
    // thrown when the id is missing or its view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_desc, "field 'tvDesc'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_permission_on_off, "field 'ivStatus'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    LauncherPermissionAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivStatus = null;
    target.ivLine = null;
  }
}
