/*
 * Binds one contact row holder to its seven views through ButterKnife. The constructor fills the
 * holder's fields from the row view, and unbind sets them back to null so the holder keeps no
 * views.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class ContactAdapter$MainHolder_ViewBinding implements Unbinder {
  private ContactAdapter.MainHolder target;

  public ContactAdapter$MainHolder_ViewBinding(ContactAdapter.MainHolder target, View source) {
    this.target = target;

    // llContact and llMain are separate ids, both cast to LinearLayout. If either is missing,
    // binding stops with an exception.
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivSos = Utils.findRequiredViewAsType(source, R.id.iv_sos, "field 'ivSos'", ImageView.class);
    target.ivDraggable = Utils.findRequiredViewAsType(source, R.id.iv_draggable, "field 'ivDraggable'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared before
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContact = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivSos = null;
    target.ivDraggable = null;
    target.ivDel = null;
    target.llMain = null;
  }
}
