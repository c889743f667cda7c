/*
 * Binds the help row's clickable container, message text and top view from the item view into the
 * holder, and nulls them on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HelpAdapter$MainHolder_ViewBinding implements Unbinder {
  private HelpAdapter.MainHolder target;

  public HelpAdapter$MainHolder_ViewBinding(HelpAdapter.MainHolder target, View source) {
    this.target = target;

    // The container and top view are fetched as plain views, so any view type with those ids is
    // accepted.
    target.llMain = Utils.findRequiredView(source, R.id.layout_main, "field 'llMain'");
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_Msg, "field 'tvMsg'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    HelpAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvMsg = null;
    target.viewTop = null;
  }
}
