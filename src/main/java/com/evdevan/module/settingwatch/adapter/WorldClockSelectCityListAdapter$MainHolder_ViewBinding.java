/*
 * Binds one city-picker row holder to three labels: city, offset and time. unbind releases all
 * three and may run only once.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class WorldClockSelectCityListAdapter$MainHolder_ViewBinding implements Unbinder {
  private WorldClockSelectCityListAdapter.MainHolder target;

  public WorldClockSelectCityListAdapter$MainHolder_ViewBinding(WorldClockSelectCityListAdapter.MainHolder target, View source) {
    this.target = target;

    // These ids are camelCase (tvCity, tvOffset, tvTime), unlike the snake_case tv_city and
    // tv_time of the city-list row, so the two row layouts cannot stand in for each other.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvOffset = Utils.findRequiredViewAsType(source, R.id.tvOffset, "field 'tvOffset'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WorldClockSelectCityListAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvOffset = null;
    target.tvTime = null;
  }
}
