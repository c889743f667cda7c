/*
 * Finds the five views of a MoveAboutAdapter row by id and assigns them to the holder, then nulls
 * them again in unbind. Unbind is single-use: it clears its target first and throws
 * IllegalStateException on a second call.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircularHornImageView;

public class MoveAboutAdapter$MainHolder_ViewBinding implements Unbinder {
  private MoveAboutAdapter.MainHolder target;

  public MoveAboutAdapter$MainHolder_ViewBinding(MoveAboutAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing from the row layout or the view
    // has another class. A mismatched layout therefore fails when the row is bound, not on first
    // use of the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CircularHornImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveAboutAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvStatus = null;
  }
}
