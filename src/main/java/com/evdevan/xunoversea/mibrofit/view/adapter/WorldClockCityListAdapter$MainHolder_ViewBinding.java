/*
 * Binds the city text, time text and row container of a WorldClockCityListAdapter.MainHolder to
 * views under the given root, and nulls them on unbind. Every lookup is required, so a missing id
 * throws during construction. The container field llMain is taken from the layout_main id, not
 * from an ll_main id. A second unbind throws IllegalStateException because target is cleared
 * first.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class WorldClockCityListAdapter$MainHolder_ViewBinding implements Unbinder {
  private WorldClockCityListAdapter.MainHolder target;

  public WorldClockCityListAdapter$MainHolder_ViewBinding(WorldClockCityListAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMain = Utils.findRequiredView(source, R.id.layout_main, "field 'llMain'");
  }

  @Override
  public void unbind() {
    WorldClockCityListAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvTime = null;
    target.llMain = null;
  }
}
