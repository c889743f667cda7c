/*
 * Fills a device row holder's view fields from its row view by id and clears them again on unbind.
 * Every lookup requires the view to exist, the typed lookups also require an ImageView or
 * TextView, and the four layout fields are taken as plain views.
 */
package com.evdevan.module.bind.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.bind.R;

public class MineDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private MineDeviceAdapter.MainHolder target;

  public MineDeviceAdapter$MainHolder_ViewBinding(MineDeviceAdapter.MainHolder target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'");
    target.btnConnectSelect = Utils.findRequiredViewAsType(source, R.id.btnConnectSelect, "field 'btnConnectSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.layoutBind = Utils.findRequiredView(source, R.id.layoutBind, "field 'layoutBind'");
    target.ivImageBind = Utils.findRequiredViewAsType(source, R.id.ivImageBind, "field 'ivImageBind'", ImageView.class);
    target.tvNameBind = Utils.findRequiredViewAsType(source, R.id.tvNameBind, "field 'tvNameBind'", TextView.class);
    target.layoutTitle = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutUser = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser'");
  }

  @Override
  public void unbind() {
    MineDeviceAdapter.MainHolder target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the holder is null, so holder code running later must not use
    // them.
    target.layoutMain = null;
    target.btnConnectSelect = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvMac = null;
    target.tvStatus = null;
    target.layoutBind = null;
    target.ivImageBind = null;
    target.tvNameBind = null;
    target.layoutTitle = null;
    target.tvTitle = null;
    target.layoutUser = null;
  }
}
