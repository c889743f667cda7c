/*
 * Connects each annotated view field of DeviceUpdataUIActivity to its view in the layout and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor performs the lookups on any root view it is given, so a
 * missing or wrongly typed view fails at bind time rather than later.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;

import leo.work.support.Widget.TopBar;

public class DeviceUpdataUIActivity_ViewBinding implements Unbinder {
  private DeviceUpdataUIActivity target;

  public DeviceUpdataUIActivity_ViewBinding(DeviceUpdataUIActivity target) {
    // Uses the whole window as the search root, so it only finds views after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUpdataUIActivity_ViewBinding(DeviceUpdataUIActivity target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws if the id is absent or the view has the wrong
    // type, and the quoted field name appears in that error. The fields are package-private so
    // this class can assign them directly.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleScaleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleScaleProgressBar, "field 'mCircleScaleProgressBar'", CircleScaleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_deviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvFileMessage = Utils.findRequiredViewAsType(source, R.id.tv_fileMessage, "field 'tvFileMessage'", TextView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_newMessage, "field 'tvNewMessage'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.btnUpdata = Utils.findRequiredViewAsType(source, R.id.btn_updata, "field 'btnUpdata'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    DeviceUpdataUIActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity even while the fields are being reset.
    this.target = null;

    // Resets every field assigned in the constructor, so the activity stops referencing its views
    // after unbind.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleScaleProgressBar = null;
    target.tvProgress = null;
    target.tvStatus = null;
    target.llProgress = null;
    target.ivDeviceImage = null;
    target.tvTip = null;
    target.tvValue = null;
    target.llValue = null;
    target.tvNote = null;
    target.tvFileMessage = null;
    target.tvNewMessage = null;
    target.llMessage = null;
    target.btnUpdata = null;
    target.line = null;
  }
}
