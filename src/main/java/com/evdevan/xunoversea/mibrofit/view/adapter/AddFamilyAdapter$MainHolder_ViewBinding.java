/*
 * Connects the four view fields of AddFamilyAdapter.MainHolder to a row view and later releases
 * them. The constructor finds each view by id and casts it to the field's type. unbind nulls the
 * fields and the stored target.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class AddFamilyAdapter$MainHolder_ViewBinding implements Unbinder {
  private AddFamilyAdapter.MainHolder target;

  public AddFamilyAdapter$MainHolder_ViewBinding(AddFamilyAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // The cast requires the iv_avatar view in the row layout to be a CircleImageView or a subclass
    // of it; otherwise the lookup throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyAdapter.MainHolder target = this.target;
    // A second unbind on the same binding throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
  }
}
