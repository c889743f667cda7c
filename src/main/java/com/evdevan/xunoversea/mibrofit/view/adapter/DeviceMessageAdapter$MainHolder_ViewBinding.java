/*
 * Binds the four views of a device-message list row into a DeviceMessageAdapter.MainHolder and
 * clears them again. The constructor finds each view by id under the row's root and casts it to
 * the field's type. ButterKnife.bind in MainHolder's constructor builds this binding. unbind nulls
 * the same fields.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DeviceMessageAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMessageAdapter.MainHolder target;

  public DeviceMessageAdapter$MainHolder_ViewBinding(DeviceMessageAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DeviceMessageAdapter.MainHolder target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind finds null
    // and throws; each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
    target.mSwitch = null;
  }
}
