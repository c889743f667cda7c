/*
 * Looks up SettingActivity's ten views under a source view and assigns each to the matching
 * activity field. Each required view fails the lookup if its id is missing or, for the typed
 * fields, has the wrong class. unbind marks the binding as used and nulls every field, so a second
 * call throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // statusBar and both divider lines are declared as plain View, so their lookups check presence
    // only, not class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    target.tvDataAdmin = Utils.findRequiredViewAsType(source, R.id.tv_dataAdmin, "field 'tvDataAdmin'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.lineUnitTop = Utils.findRequiredView(source, R.id.line_unitTop, "field 'lineUnitTop'");
    target.lineUnitBottom = Utils.findRequiredView(source, R.id.line_unitBottom, "field 'lineUnitBottom'");
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target field first turns any further unbind into the "Bindings already cleared"
    // exception.
    this.target = null;

    // After this, the activity's view fields are null. Anything still running, such as the refresh
    // event handler calling initViews, would fail if it ran after unbind.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvSafe = null;
    target.tvDataAdmin = null;
    target.tvPrivacy = null;
    target.tvUnit = null;
    target.lineUnitTop = null;
    target.lineUnitBottom = null;
    target.tvProtocol = null;
    target.tvClean = null;
  }
}
