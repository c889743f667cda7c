/*
 * Binds the single title TextView of a dial category row to the holder and clears it on unbind. A
 * missing tv_title, or one that is not a TextView, makes the constructor throw, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialTitleAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialTitleAdapter.MainHolder target;

  public DialTitleAdapter$MainHolder_ViewBinding(DialTitleAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DialTitleAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
