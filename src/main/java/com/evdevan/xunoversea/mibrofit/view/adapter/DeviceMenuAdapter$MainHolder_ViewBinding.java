/*
 * Fills the three view fields of a DeviceMenuAdapter.MainHolder from one inflated row, then clears
 * them again. The constructor resolves each field by its resource id inside source. unbind may run
 * at most once after that.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DeviceMenuAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMenuAdapter.MainHolder target;

  /**
   * Every lookup throws if the id is absent from source. The typed lookups also throw when the
   * view found is not the requested class, so a layout lacking rl_main, iv_icon or tv_name fails
   * when the row is bound, not when it is first drawn.
   */
  public DeviceMenuAdapter$MainHolder_ViewBinding(DeviceMenuAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceMenuAdapter.MainHolder target = this.target;
    // The reference is dropped before the fields are nulled, so a second call finds target null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
