/*
 * Connects TemperatureUnitActivity's annotated fields to views in its layout. Each field is looked
 * up by resource id under a root view, and unbind clears them again.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class TemperatureUnitActivity_ViewBinding implements Unbinder {
  private TemperatureUnitActivity target;

  public TemperatureUnitActivity_ViewBinding(TemperatureUnitActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureUnitActivity_ViewBinding(TemperatureUnitActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent or has the wrong view type, so a layout
    // missing any of these five views fails here.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvCelsius = Utils.findRequiredViewAsType(source, R.id.tv_celsius, "field 'tvCelsius'", TextView.class);
    target.tvFahrenheit = Utils.findRequiredViewAsType(source, R.id.tv_fahrenheit, "field 'tvFahrenheit'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.ll_temperature, "field 'llTemperature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TemperatureUnitActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvCelsius = null;
    target.tvFahrenheit = null;
    target.mTopBar = null;
    target.llTemperature = null;
  }
}
