/*
 * Connects each view field of a MineDeviceAdapter.MainHolder to the child view with the matching
 * id inside one row view, and later clears those fields. The constructor does all the lookups at
 * once, so the holder is fully populated before any binding code touches it. unbind must be called
 * at most once per instance, because it empties the stored target and a second call finds nothing
 * to clear.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MineDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private MineDeviceAdapter.MainHolder target;

  @UiThread
  public MineDeviceAdapter$MainHolder_ViewBinding(MineDeviceAdapter.MainHolder target, View source) {
    this.target = target;

    // The three container views are looked up as plain View, while the rest are cast to ImageView
    // or TextView; a missing id or a wrong view type fails here, and the quoted field name appears
    // in the error.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutBind = Utils.findRequiredView(source, R.id.layout_bind, "field 'layoutBind'");
    target.layoutUser = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.ivImageBind = Utils.findRequiredViewAsType(source, R.id.iv_image_bind, "field 'ivImageBind'", ImageView.class);
    target.tvNameBind = Utils.findRequiredViewAsType(source, R.id.tv_name_bind, "field 'tvNameBind'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnConnectSelect = Utils.findRequiredViewAsType(source, R.id.btn_connect_select, "field 'btnConnectSelect'", ImageView.class);
    target.ivDelDevice = Utils.findRequiredViewAsType(source, R.id.iv_del_device, "field 'ivDelDevice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDeviceAdapter.MainHolder target = this.target;
    // Throws rather than silently returning, so a double unbind shows up at once instead of going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.layoutMain = null;
    target.layoutBind = null;
    target.layoutUser = null;
    target.ivImageBind = null;
    target.tvNameBind = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvMac = null;
    target.tvStatus = null;
    target.btnConnectSelect = null;
    target.ivDelDevice = null;
  }
}
