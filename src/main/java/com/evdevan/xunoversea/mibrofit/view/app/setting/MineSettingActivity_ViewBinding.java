/*
 * Wires a settings screen's view fields to views found by id in a layout, and clears them again.
 * Construction fills each field on the target. unbind() nulls the same fields and works once per
 * instance, because a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, and the typed lookups also throw if the
   * view is not of the given class. The quoted text names the field in that error.
   */
  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.viewSafe = Utils.findRequiredViewAsType(source, R.id.view_safe, "field 'viewSafe'", FunctionSettingView.class);
    target.viewPrivacy = Utils.findRequiredViewAsType(source, R.id.view_privacy, "field 'viewPrivacy'", FunctionSettingView.class);
    target.viewUnit = Utils.findRequiredViewAsType(source, R.id.view_unit, "field 'viewUnit'", FunctionSettingView.class);
    target.viewClean = Utils.findRequiredViewAsType(source, R.id.view_clean, "field 'viewClean'", FunctionSettingView.class);
    target.viewDevelopTest = Utils.findRequiredViewAsType(source, R.id.view_develop_test, "field 'viewDevelopTest'", FunctionSettingView.class);
    target.viewPermissionSet = Utils.findRequiredViewAsType(source, R.id.view_permissionSet, "field 'viewPermissionSet'", FunctionSettingView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    // Clearing this.target before the fields makes a repeated call fail here instead of silently
    // running twice. The local copy still lets the fields below be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.viewSafe = null;
    target.viewPrivacy = null;
    target.viewUnit = null;
    target.viewClean = null;
    target.viewDevelopTest = null;
    target.viewPermissionSet = null;
    target.btnLogout = null;
  }
}
