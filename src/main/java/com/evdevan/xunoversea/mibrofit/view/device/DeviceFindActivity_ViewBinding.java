/*
 * Fills DeviceFindActivity's status bar, title bar, device image, name and state texts and find
 * button from views located by resource id under a source view, then nulls them again in unbind.
 * The one-argument constructor uses the activity window's decor view as that source. Each lookup
 * is required, so a layout missing one of these ids fails during binding rather than leaving a
 * null field.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DeviceFindActivity_ViewBinding implements Unbinder {
  private DeviceFindActivity target;

  public DeviceFindActivity_ViewBinding(DeviceFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceFindActivity_ViewBinding(DeviceFindActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivFindDevice = Utils.findRequiredViewAsType(source, R.id.iv_find_device, "field 'ivFindDevice'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceFindState = Utils.findRequiredViewAsType(source, R.id.tv_device_find_state, "field 'tvDeviceFindState'", TextView.class);
    target.btnFindDevice = Utils.findRequiredViewAsType(source, R.id.btn_find_device, "field 'btnFindDevice'", Button.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the first call nulls target, and any later call throws here.
    DeviceFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivFindDevice = null;
    target.tvDeviceName = null;
    target.tvDeviceFindState = null;
    target.btnFindDevice = null;
  }
}
