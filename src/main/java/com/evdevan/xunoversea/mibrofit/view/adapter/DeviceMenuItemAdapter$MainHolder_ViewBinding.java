/*
 * Fills the five view fields of DeviceMenuItemAdapter.MainHolder from an item view and clears them
 * in unbind. itemLine and rlMain are taken as plain Views, while the icon, red point and name are
 * cast to their types; a missing id or a wrong type makes the constructor throw.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of DeviceMenuItemAdapter.MainHolder: finds its views by id.
 */
public class DeviceMenuItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMenuItemAdapter.MainHolder target;

  public DeviceMenuItemAdapter$MainHolder_ViewBinding(DeviceMenuItemAdapter.MainHolder target, View source) {
    this.target = target;

    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
  }

  @Override
  public void unbind() {
    DeviceMenuItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so any later unbind hits the
    // check above and throws.
    this.target = null;

    target.itemLine = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivRedPoint = null;
    target.rlMain = null;
  }
}
