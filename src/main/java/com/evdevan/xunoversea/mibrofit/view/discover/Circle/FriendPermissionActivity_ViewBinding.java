/*
 * Connects FriendPermissionActivity's fields to the views of its layout and later clears them. The
 * constructor looks up each id in a root view and stores the result straight into the activity's
 * fields, which therefore cannot be private. unbind sets all of them back to null and drops the
 * activity, so a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class FriendPermissionActivity_ViewBinding implements Unbinder {
  private FriendPermissionActivity target;

  public FriendPermissionActivity_ViewBinding(FriendPermissionActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendPermissionActivity_ViewBinding(FriendPermissionActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout,
    // instead of leaving the field null.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSwitch1 = Utils.findRequiredViewAsType(source, R.id.mSwitch1, "field 'mSwitch1'", Switch.class);
    target.mSwitch2 = Utils.findRequiredViewAsType(source, R.id.mSwitch2, "field 'mSwitch2'", Switch.class);
    target.mSwitch3 = Utils.findRequiredViewAsType(source, R.id.mSwitch3, "field 'mSwitch3'", Switch.class);
    target.mSwitch4 = Utils.findRequiredViewAsType(source, R.id.mSwitch4, "field 'mSwitch4'", Switch.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mSwitch5 = Utils.findRequiredViewAsType(source, R.id.mSwitch5, "field 'mSwitch5'", Switch.class);
  }

  @Override
  public void unbind() {
    FriendPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mSwitch1 = null;
    target.mSwitch2 = null;
    target.mSwitch3 = null;
    target.mSwitch4 = null;
    target.tvTip = null;
    target.mSwitch5 = null;
  }
}
