/*
 * Fills the five view fields of an IMContactAdapter.MainHolder by looking up IDs in the item root,
 * and sets them back to null on unbind. ll_main, tv_header_title, iv_avatar and tv_name are
 * type-checked as LinearLayout, TextView, CircularHornImageView and TextView; line is taken as a
 * plain View. The constructor fails, naming the field, if an ID is absent. A second unbind throws
 * IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircularHornImageView;

public class IMContactAdapter$MainHolder_ViewBinding implements Unbinder {
  private IMContactAdapter.MainHolder target;

  public IMContactAdapter$MainHolder_ViewBinding(IMContactAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircularHornImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    IMContactAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvHeaderTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.line = null;
  }
}
