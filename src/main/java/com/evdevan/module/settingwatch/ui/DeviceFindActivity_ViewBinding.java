/*
 * ButterKnife binding for the find-device screen. It fills seventeen activity fields: the title
 * bar and status bar view, the find image with its state text and button, the device name, and a
 * headset panel with a left and a right side, each having a layout, an image, a check box and an
 * icon. unbind sets the same fields to null, once.
 */
package com.evdevan.module.settingwatch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class DeviceFindActivity_ViewBinding implements Unbinder {
  private DeviceFindActivity target;

  /**
   * Uses the window's decor view as the search root, so it may run only after the activity has set
   * its content view. Before that, the lookups throw.
   */
  public DeviceFindActivity_ViewBinding(DeviceFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form takes an explicit source view, so the lookups can run against any view tree that
   * contains these ids.
   */
  public DeviceFindActivity_ViewBinding(DeviceFindActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", XunTitleView.class);
    target.ivFindDevice = Utils.findRequiredViewAsType(source, R.id.iv_find_device, "field 'ivFindDevice'", ImageView.class);
    target.tvDeviceFindState = Utils.findRequiredViewAsType(source, R.id.tv_device_find_state, "field 'tvDeviceFindState'", TextView.class);
    target.btnFindDevice = Utils.findRequiredViewAsType(source, R.id.btn_find_device, "field 'btnFindDevice'", Button.class);
    // statusBar is bound as a plain View with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // Every headset view below is required as well, so the layout must contain all of them or
    // binding stops with an exception.
    target.clHeadset = Utils.findRequiredViewAsType(source, R.id.cl_headset, "field 'clHeadset'", ConstraintLayout.class);
    target.tvHeadSetDesc = Utils.findRequiredViewAsType(source, R.id.tv_head_set_desc, "field 'tvHeadSetDesc'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.ivHeadsetLeft = Utils.findRequiredViewAsType(source, R.id.iv_headset_left, "field 'ivHeadsetLeft'", ImageView.class);
    // cbLeft and cbRight are type-checked as CheckBox. A failed lookup names the field, such as
    // field 'cbLeft', in its message.
    target.cbLeft = Utils.findRequiredViewAsType(source, R.id.cb_left, "field 'cbLeft'", CheckBox.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.ivHeadsetRight = Utils.findRequiredViewAsType(source, R.id.iv_headset_right, "field 'ivHeadsetRight'", ImageView.class);
    target.cbRight = Utils.findRequiredViewAsType(source, R.id.cb_right, "field 'cbRight'", CheckBox.class);
    target.ivHeadsetLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headset_left_icon, "field 'ivHeadsetLeftIcon'", ImageView.class);
    target.ivHeadsetRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headset_right_icon, "field 'ivHeadsetRightIcon'", ImageView.class);
    target.tvHeadSetDescBottom = Utils.findRequiredViewAsType(source, R.id.tv_head_set_desc_bottom, "field 'tvHeadSetDescBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceFindActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivFindDevice = null;
    target.tvDeviceFindState = null;
    target.btnFindDevice = null;
    target.statusBar = null;
    target.tvDeviceName = null;
    target.clHeadset = null;
    target.tvHeadSetDesc = null;
    target.llLeft = null;
    target.ivHeadsetLeft = null;
    target.cbLeft = null;
    target.llRight = null;
    target.ivHeadsetRight = null;
    target.cbRight = null;
    target.ivHeadsetLeftIcon = null;
    target.ivHeadsetRightIcon = null;
    target.tvHeadSetDescBottom = null;
  }
}
