/*
 * Binds PermissionSettingActivity's twenty view fields to views in its layout by id, and releases
 * them. The constructors search either the activity's decor view or a given root. Each field is
 * filled by a lookup that throws an exception naming the field when the view is missing or has the
 * wrong type. unbind() nulls the same twenty fields and may succeed only once per instance.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must be set before this
   * constructor runs.
   */
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup failure throws from this constructor, so the target's fields may be left only
   * partly filled.
   */
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // statusBar is a plain View field, so it uses the untyped lookup with no class check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.viewStorage = Utils.findRequiredViewAsType(source, R.id.view_storage, "field 'viewStorage'", FunctionSettingView.class);
    target.viewLocation = Utils.findRequiredViewAsType(source, R.id.view_location, "field 'viewLocation'", FunctionSettingView.class);
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", FunctionSettingView.class);
    target.viewCallLog = Utils.findRequiredViewAsType(source, R.id.view_call_log, "field 'viewCallLog'", FunctionSettingView.class);
    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", FunctionSettingView.class);
    target.viewCallState = Utils.findRequiredViewAsType(source, R.id.view_call_state, "field 'viewCallState'", FunctionSettingView.class);
    target.viewSms = Utils.findRequiredViewAsType(source, R.id.view_sms, "field 'viewSms'", FunctionSettingView.class);
    target.viewSendSms = Utils.findRequiredViewAsType(source, R.id.view_send_sms, "field 'viewSendSms'", FunctionSettingView.class);
    // Bound even on versions where the activity hides this row. A view set to GONE stays in the
    // hierarchy, so the required lookup still finds it.
    target.viewBleSetting = Utils.findRequiredViewAsType(source, R.id.view_ble_setting, "field 'viewBleSetting'", FunctionSettingView.class);
    target.viewControlVolume = Utils.findRequiredViewAsType(source, R.id.view_control_volume, "field 'viewControlVolume'", FunctionSettingView.class);
    target.viewAuto = Utils.findRequiredViewAsType(source, R.id.view_auto, "field 'viewAuto'", FunctionSettingView.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", FunctionSettingView.class);
    target.viewLocationSwitch = Utils.findRequiredViewAsType(source, R.id.view_location_switch, "field 'viewLocationSwitch'", FunctionSettingView.class);
    target.viewBackgroundAlive = Utils.findRequiredViewAsType(source, R.id.view_background_alive, "field 'viewBackgroundAlive'", FunctionSettingView.class);
    target.tvPermissionUse = Utils.findRequiredViewAsType(source, R.id.tv_permission_use, "field 'tvPermissionUse'", TextView.class);
    target.tvPermissionUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_use_desc, "field 'tvPermissionUseDesc'", TextView.class);
    target.tvPermissionSystem = Utils.findRequiredViewAsType(source, R.id.tv_permission_system, "field 'tvPermissionSystem'", TextView.class);
    target.tvPermissionSystemDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_system_desc, "field 'tvPermissionSystemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second call throws IllegalStateException. The local copy taken above lets the fields below
    // still be nulled after this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.statusBar = null;
    target.viewStorage = null;
    target.viewLocation = null;
    target.viewCamera = null;
    target.viewCallLog = null;
    target.viewContact = null;
    target.viewCallState = null;
    target.viewSms = null;
    target.viewSendSms = null;
    target.viewBleSetting = null;
    target.viewControlVolume = null;
    target.viewAuto = null;
    target.viewMessage = null;
    target.viewLocationSwitch = null;
    target.viewBackgroundAlive = null;
    target.tvPermissionUse = null;
    target.tvPermissionUseDesc = null;
    target.tvPermissionSystem = null;
    target.tvPermissionSystemDesc = null;
  }
}
