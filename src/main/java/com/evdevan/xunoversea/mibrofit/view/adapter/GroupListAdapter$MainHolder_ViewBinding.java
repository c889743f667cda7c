/*
 * Binds the four views of a GroupListAdapter.MainHolder from the item root by ID and nulls them on
 * unbind. ll_main, iv_avatar and tv_name are checked against LinearLayout, CircularHornImageView
 * and TextView, while line is taken as a plain View. A missing ID fails the constructor and names
 * the field. Calling unbind a second time throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircularHornImageView;

public class GroupListAdapter$MainHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.MainHolder target;

  public GroupListAdapter$MainHolder_ViewBinding(GroupListAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircularHornImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    GroupListAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.line = null;
  }
}
