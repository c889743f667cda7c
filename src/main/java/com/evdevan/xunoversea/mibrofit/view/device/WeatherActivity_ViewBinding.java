/*
 * Fills the seven @BindView fields of WeatherActivity from a view tree and clears them again.
 * ButterKnife.bind(this) in WeatherActivity.initData creates it. Each lookup goes by resource id,
 * and the quoted field name is what ButterKnife puts in the error when a required view is missing
 * or has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // statusBar and layoutWeatherUnit are plain Views, so findRequiredView makes no type check for
    // them.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.fsvPushWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.fcv_push_weather_switch, "field 'fsvPushWeatherSwitch'", FunctionSwitchView.class);
    target.layoutWeatherUnit = Utils.findRequiredView(source, R.id.layout_weather_unit, "field 'layoutWeatherUnit'");
    target.tvWeatherUnit = Utils.findRequiredViewAsType(source, R.id.tv_weather_unit, "field 'tvWeatherUnit'", TextView.class);
    target.fcvWeatherUnitC = Utils.findRequiredViewAsType(source, R.id.fcv_weather_unit_c, "field 'fcvWeatherUnitC'", FunctionSwitchView.class);
    target.fcvWeatherUnitF = Utils.findRequiredViewAsType(source, R.id.fcv_weather_unit_f, "field 'fcvWeatherUnitF'", FunctionSwitchView.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.fsvPushWeatherSwitch = null;
    target.layoutWeatherUnit = null;
    target.tvWeatherUnit = null;
    target.fcvWeatherUnitC = null;
    target.fcvWeatherUnitF = null;
  }
}
