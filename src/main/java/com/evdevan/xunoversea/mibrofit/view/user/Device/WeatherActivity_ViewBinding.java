/*
 * Connects WeatherActivity's nine annotated fields to views in its layout by resource id. The
 * constructor looks each one up under a root view, and unbind nulls them all. unbind works only
 * once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // Uses the decor view as the root, so the lookup covers the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so the layout
    // must contain all nine views.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.itemTemperature = Utils.findRequiredViewAsType(source, R.id.item_temperature, "field 'itemTemperature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Guards against a second unbind, because target is cleared just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from keeping views after unbinding; any later access
    // to them gets null.
    target.tv1 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mSwitch = null;
    target.tvTip = null;
    target.llMenu = null;
    target.tvText = null;
    target.tvTemperature = null;
    target.itemTemperature = null;
  }
}
