/*
 * Binds one world-clock city row holder to its row view and its city and time labels, and sets
 * them to null on unbind.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class WorldClockCityListAdapter$MainHolder_ViewBinding implements Unbinder {
  private WorldClockCityListAdapter.MainHolder target;

  public WorldClockCityListAdapter$MainHolder_ViewBinding(WorldClockCityListAdapter.MainHolder target, View source) {
    this.target = target;

    // llMain is taken as a plain View, so the row may use any layout class there.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WorldClockCityListAdapter.MainHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise clear a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvCity = null;
    target.tvTime = null;
  }
}
