/*
 * Connects DeviceAdminAdapter.MainHolder's layout, icon and name fields to a row view and clears
 * them on unbind. Each lookup checks both the id and the view type. The binding can be cleared
 * only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DeviceAdminAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceAdminAdapter.MainHolder target;

  public DeviceAdminAdapter$MainHolder_ViewBinding(DeviceAdminAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if ll_main is absent from the row or is not a LinearLayout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceAdminAdapter.MainHolder target = this.target;
    // Seeing target already null means unbind ran before, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
