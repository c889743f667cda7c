/*
 * Connects NFCGuideActivity's @BindView fields to views in its layout and later clears them.
 * ButterKnife.bind(this) finds this class by its name and calls the one-argument constructor,
 * which searches from the window's decor view. The two-argument constructor does the lookups, and
 * unbind() releases them once.
 */
package com.evdevan.xunoversea.mibrofit.view.device.nfc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class NFCGuideActivity_ViewBinding implements Unbinder {
  private NFCGuideActivity target;

  public NFCGuideActivity_ViewBinding(NFCGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCGuideActivity_ViewBinding(NFCGuideActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout and puts the quoted field
    // name in the message; the AsType variants also check and cast to the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvNfcGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_title, "field 'tvNfcGuideTitle'", TextView.class);
    target.tvNfcGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_desc, "field 'tvNfcGuideDesc'", TextView.class);
    target.tvNfcGuideOperateTitle = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate, "field 'tvNfcGuideOperateTitle'", TextView.class);
    target.tvNfcGuideOperateStep1 = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate_step1, "field 'tvNfcGuideOperateStep1'", TextView.class);
    target.tvNfcGuideOperateStep2 = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_operate_step2, "field 'tvNfcGuideOperateStep2'", TextView.class);
    target.tvNfcGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_nfc_guide_tip, "field 'tvNfcGuideTip'", TextView.class);
  }

  @Override
  public void unbind() {
    NFCGuideActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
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
