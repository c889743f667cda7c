/*
 * Binds the help list row's container and message text from the item view into the holder, and
 * clears them on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HelpListAdapter$MainHolder_ViewBinding implements Unbinder {
  private HelpListAdapter.MainHolder target;

  public HelpListAdapter$MainHolder_ViewBinding(HelpListAdapter.MainHolder target, View source) {
    this.target = target;

    // The container is fetched as a plain View, so its concrete layout type does not matter.
    target.llMain = Utils.findRequiredView(source, R.id.layout_main, "field 'llMain'");
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_Msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpListAdapter.MainHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvMsg = null;
  }
}
