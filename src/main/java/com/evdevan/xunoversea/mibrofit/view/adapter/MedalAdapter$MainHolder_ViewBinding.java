/*
 * Connects MedalAdapter.MainHolder's title, grid and divider fields to their views in an item
 * layout. unbind clears them once and throws if it is called again.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NGridView;

public class MedalAdapter$MainHolder_ViewBinding implements Unbinder {
  private MedalAdapter.MainHolder target;

  public MedalAdapter$MainHolder_ViewBinding(MedalAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    // The divider is kept as a plain View, so the lookup only checks that the id exists, with no
    // type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MedalAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mGridView = null;
    target.line = null;
  }
}
