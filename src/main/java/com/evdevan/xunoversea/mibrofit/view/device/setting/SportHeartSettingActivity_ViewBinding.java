/*
 * Connects SportHeartSettingActivity's annotated fields to the views in its layout by looking each
 * one up by id, and clears them again on unbind. ButterKnife.bind in the activity finds this class
 * by its name. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root. Every lookup is required, so a layout missing one of
 * these ids fails at bind time with an exception naming the field. unbind nulls the same fifteen
 * fields and rejects a second call.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SportHeartSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null after unbind, which marks the bindings as
   * cleared.
   */
  private SportHeartSettingActivity target;

  public SportHeartSettingActivity_ViewBinding(SportHeartSettingActivity target) {
    // Searches the whole window, so the activity's content must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SportHeartSettingActivity_ViewBinding(SportHeartSettingActivity target, View source) {
    this.target = target;

    // Fields typed as plain View are found without a cast; the rest use the AsType variant, which
    // also checks the view's class and throws if it differs.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvHeartWarning = Utils.findRequiredViewAsType(source, R.id.tv_heart_warning, "field 'tvHeartWarning'", TextView.class);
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
    // Clearing target right after this check is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null and must not be used.
    target.statusBar = null;
    target.mTopBar = null;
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
