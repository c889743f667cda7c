/*
 * Connects the activity's annotated view fields to views in its layout. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id in
 * the given root and writes the result straight into the target's fields, which is why those
 * fields are not private. unbind clears the same fields and the stored target, so a binding can be
 * cleared only once.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DeviceOtherSettingActivity_ViewBinding implements Unbinder {
  private DeviceOtherSettingActivity target;

  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found from
    // it once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field when the id is absent, and the
    // typed variant also checks the view's class, so a layout that drops or retypes any of these
    // views breaks binding at startup.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv25, "field 'tv25'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.llMeasur = Utils.findRequiredView(source, R.id.ll_measur, "field 'llMeasur'");
    target.mSwitchMeasur = Utils.findRequiredViewAsType(source, R.id.mSwitchMeasur, "field 'mSwitchMeasur'", Switch.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.mSwitch12H = Utils.findRequiredViewAsType(source, R.id.mSwitch12H, "field 'mSwitch12H'", Switch.class);
  }

  @Override
  public void unbind() {
    DeviceOtherSettingActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.statusBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv25 = null;
    target.mTopBar = null;
    target.llMeasur = null;
    target.mSwitchMeasur = null;
    target.mSwitch = null;
    target.mSwitch12H = null;
  }
}
