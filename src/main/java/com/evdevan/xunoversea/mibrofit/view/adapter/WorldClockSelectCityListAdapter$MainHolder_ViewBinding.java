/*
 * Binds the city, offset and time text views of a WorldClockSelectCityListAdapter.MainHolder to
 * views under the given root, and nulls them on unbind. Each lookup is required and type-checked
 * as TextView, so a missing or mistyped view throws during construction. Clearing target before
 * the fields makes a second unbind throw IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class WorldClockSelectCityListAdapter$MainHolder_ViewBinding implements Unbinder {
  private WorldClockSelectCityListAdapter.MainHolder target;

  public WorldClockSelectCityListAdapter$MainHolder_ViewBinding(
      WorldClockSelectCityListAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvOffset = Utils.findRequiredViewAsType(source, R.id.tv_offset, "field 'tvOffset'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
