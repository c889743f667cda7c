/*
 * Connects each view field of DeviceUpdateActivity to its layout view by resource id, and clears
 * those fields again on unbind. ButterKnife.bind in the activity creates it, and the constructor
 * must run before any field is read. After unbind the fields are null, and a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.device.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DeviceUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private DeviceUpdateActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public DeviceUpdateActivity_ViewBinding(DeviceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for one id. The quoted field name is used in the error message if
   * the view is missing or has the wrong type.
   */
  public DeviceUpdateActivity_ViewBinding(DeviceUpdateActivity target, View source) {
    this.target = target;

    // The status bar and the line are bound as plain View, without a type cast; the other views
    // are cast to the declared class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mCircleScaleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleScaleProgressBar, "field 'mCircleScaleProgressBar'", CircleScaleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_deviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvCurrentVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_current_version_value, "field 'tvCurrentVersionValue'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvFileMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_fileMessage_title, "field 'tvFileMessageTitle'", TextView.class);
    target.tvNewMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_newMessage_title, "field 'tvNewMessageTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvFileMessage = Utils.findRequiredViewAsType(source, R.id.tv_fileMessage, "field 'tvFileMessage'", TextView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_newMessage, "field 'tvNewMessage'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvOtaFail = Utils.findRequiredViewAsType(source, R.id.tv_ota_fail, "field 'tvOtaFail'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceUpdateActivity target = this.target;
    // Throws IllegalStateException on a second unbind instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null keeps the views from staying referenced through the
    // activity after unbind.
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleScaleProgressBar = null;
    target.tvProgress = null;
    target.tvStatus = null;
    target.llProgress = null;
    target.ivDeviceImage = null;
    target.tvTip = null;
    target.tvValue = null;
    target.tvCurrentVersion = null;
    target.tvCurrentVersionValue = null;
    target.llValue = null;
    target.tvNoteTitle = null;
    target.tvFileMessageTitle = null;
    target.tvNewMessageTitle = null;
    target.tvNote = null;
    target.tvFileMessage = null;
    target.tvNewMessage = null;
    target.llMessage = null;
    target.btnUpdate = null;
    target.line = null;
    target.tvOtaFail = null;
  }
}
