/*
 * Binds a dial-colour cell's root view and its DialColorView into a DialColorAdapter.MainHolder,
 * and unbind clears both again. The target is dropped first, so calling unbind twice throws
 * IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.dial.DialColorView;

public class DialColorAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialColorAdapter.MainHolder target;

  public DialColorAdapter$MainHolder_ViewBinding(DialColorAdapter.MainHolder target, View source) {
    this.target = target;

    // The root is kept as a plain View; only the colour view is cast to its own type.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.viewDialColor = Utils.findRequiredViewAsType(source, R.id.view_dial_color, "field 'viewDialColor'", DialColorView.class);
  }

  @Override
  public void unbind() {
    DialColorAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.viewDialColor = null;
  }
}
