/*
 * Fills the ten view fields of a FamilyMessageAdapter.MainHolder from one inflated row and clears
 * all of them on unbind. Every field is fetched by resource id and cast to its declared class: a
 * LinearLayout, a CircleImageView, two ImageViews and a set of TextViews. The holder field iv_icon
 * is named as it stands in the holder.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class FamilyMessageAdapter$MainHolder_ViewBinding implements Unbinder {
  private FamilyMessageAdapter.MainHolder target;

  /**
   * Each of the ten lookups throws if its id is missing from source or the view has a different
   * class. A layout change to item_familymessage therefore has to keep all ten ids and their
   * types.
   */
  public FamilyMessageAdapter$MainHolder_ViewBinding(FamilyMessageAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyMessageAdapter.MainHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must stay in step when a
    // view is added or removed.
    target.llMain = null;
    target.ivAvatar = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvTime = null;
    target.iv_icon = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.ivCancel = null;
    target.ivSubmit = null;
  }
}
