/*
 * Fills the NFC guide activity's view fields by looking up each id in the layout, and empties them
 * again on unbind. The one-argument constructor searches the window's decor view, and the other
 * searches any supplied root. Every lookup is required, so a layout missing one of the ids makes
 * construction throw.
 */
package com.evdevan.module.settingwatch.ui.nfc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class NFCGuideActivity_ViewBinding implements Unbinder {
  private NFCGuideActivity target;

  public NFCGuideActivity_ViewBinding(NFCGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCGuideActivity_ViewBinding(NFCGuideActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
    target.tvNfcGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_title, "field 'tvNfcGuideTitle'", TextView.class);
    target.tvNfcGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_desc, "field 'tvNfcGuideDesc'", TextView.class);
    // The field tvNfcGuideOperateTitle is bound to the id tv_nfc_guide_operate, whose name does
    // not contain "title".
    target.tvNfcGuideOperateTitle = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate, "field 'tvNfcGuideOperateTitle'", TextView.class);
    target.tvNfcGuideOperateStep1 = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate_step1, "field 'tvNfcGuideOperateStep1'", TextView.class);
    target.tvNfcGuideOperateStep2 = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate_step2, "field 'tvNfcGuideOperateStep2'", TextView.class);
    target.tvNfcGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_tip, "field 'tvNfcGuideTip'", TextView.class);
  }

  @Override
  public void unbind() {
    NFCGuideActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvNfcGuideTitle = null;
    target.tvNfcGuideDesc = null;
    target.tvNfcGuideOperateTitle = null;
    target.tvNfcGuideOperateStep1 = null;
    target.tvNfcGuideOperateStep2 = null;
    target.tvNfcGuideTip = null;
  }
}
