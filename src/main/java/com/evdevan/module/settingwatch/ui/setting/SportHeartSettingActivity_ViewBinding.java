/*
 * Connects each annotated field of SportHeartSettingActivity to a view looked up by ID, and unbind
 * clears those fields again. A bad layout makes binding fail fast instead of leaving a null field.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.widget.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public class SportHeartSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to catch a second call.
   */
  private SportHeartSettingActivity target;

  public SportHeartSettingActivity_ViewBinding(SportHeartSettingActivity target) {
    // With no root view given, the whole window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportHeartSettingActivity_ViewBinding(SportHeartSettingActivity target, View source) {
    this.target = target;

    // The quoted field description only serves to name the field in ButterKnife's exception when
    // the ID is missing or the view has the wrong type.
    target.tvHeartWarning = Utils.findRequiredViewAsType(source, R.id.tv_heart_warning, "field 'tvHeartWarning'", TextView.class);
    // Stored as a plain View, so only presence is checked, not type.
    target.layoutHeartWarning = Utils.findRequiredView(source, R.id.layout_heart_warning, "field 'layoutHeartWarning'");
    target.fcvHeartWarningSport = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_sport, "field 'fcvHeartWarningSport'", FunctionSwitchView.class);
    target.fcvHeartWarningSportValue = Utils.findRequiredViewAsType(source, R.id.fcv_heart_warning_sport_value, "field 'fcvHeartWarningSportValue'", FunctionSettingView.class);
    target.tvHeartZonesType = Utils.findRequiredViewAsType(source, R.id.tv_heart_zones_type, "field 'tvHeartZonesType'", TextView.class);
    target.layoutHeartZonesType = Utils.findRequiredView(source, R.id.layout_heart_zones_type, "field 'layoutHeartZonesType'");
    target.fsvHeartZonesTypeMax = Utils.findRequiredViewAsType(source, R.id.fsv_heart_zones_type_max, "field 'fsvHeartZonesTypeMax'", FunctionSwitchView.class);
    target.fsvHeartZonesMax = Utils.findRequiredViewAsType(source, R.id.fsv_heart_zones_max, "field 'fsvHeartZonesMax'", FunctionSettingView.class);
    target.fsvHeartZonesTypeReserve = Utils.findRequiredViewAsType(source, R.id.fsv_heart_zones_type_reserve, "field 'fsvHeartZonesTypeReserve'", FunctionSwitchView.class);
    target.fsvHeartZonesReserveMax = Utils.findRequiredViewAsType(source, R.id.fsv_heart_zones_reserve_max, "field 'fsvHeartZonesReserveMax'", FunctionSettingView.class);
    target.fsvHeartZonesReserveRest = Utils.findRequiredViewAsType(source, R.id.fsv_heart_zones_reserve_rest, "field 'fsvHeartZonesReserveRest'", FunctionSettingView.class);
    target.sportHeartEffectMax = Utils.findRequiredViewAsType(source, R.id.sport_heart_effect_max, "field 'sportHeartEffectMax'", SportHeartZoneEffectView.class);
    target.sportHeartEffectReserve = Utils.findRequiredViewAsType(source, R.id.sport_heart_effect_reserve, "field 'sportHeartEffectReserve'", SportHeartZoneEffectView.class);
  }

  @Override
  public void unbind() {
    SportHeartSettingActivity target = this.target;
    // A second unbind throws here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no link to the activity after unbind.
    this.target = null;

    // Every field set by the constructor is nulled here; a new binding must add its field to both
    // places.
    target.tvHeartWarning = null;
    target.layoutHeartWarning = null;
    target.fcvHeartWarningSport = null;
    target.fcvHeartWarningSportValue = null;
    target.tvHeartZonesType = null;
    target.layoutHeartZonesType = null;
    target.fsvHeartZonesTypeMax = null;
    target.fsvHeartZonesMax = null;
    target.fsvHeartZonesTypeReserve = null;
    target.fsvHeartZonesReserveMax = null;
    target.fsvHeartZonesReserveRest = null;
    target.sportHeartEffectMax = null;
    target.sportHeartEffectReserve = null;
  }
}
