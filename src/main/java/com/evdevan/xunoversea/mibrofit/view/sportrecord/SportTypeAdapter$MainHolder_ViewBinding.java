/*
 * Fills the holder's tvSport field from the item view passed in and clears it again on unbind; the
 * view must contain a TextView with id tv_sport, and a second unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SportTypeAdapter$MainHolder_ViewBinding implements Unbinder {
  private SportTypeAdapter.MainHolder target;

  public SportTypeAdapter$MainHolder_ViewBinding(SportTypeAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tvSport'", TextView.class);
  }

  @Override
  public void unbind() {
    SportTypeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSport = null;
  }
}
