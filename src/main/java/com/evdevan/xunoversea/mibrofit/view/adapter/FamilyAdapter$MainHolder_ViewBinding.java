/*
 * Fills the four view fields of a FamilyAdapter.MainHolder from one inflated row and later clears
 * them. The constructor looks up each id inside source and casts the view to the stated class,
 * including the library's CircleImageView. unbind is meant for a single call after construction.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class FamilyAdapter$MainHolder_ViewBinding implements Unbinder {
  private FamilyAdapter.MainHolder target;

  /**
   * Any missing id, or a view of the wrong class, throws here. For example, a plain ImageView
   * under iv_avatar would fail the CircleImageView check.
   */
  public FamilyAdapter$MainHolder_ViewBinding(FamilyAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyAdapter.MainHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
