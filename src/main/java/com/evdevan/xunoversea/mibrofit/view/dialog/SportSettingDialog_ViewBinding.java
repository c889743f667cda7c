/*
 * ButterKnife binding for SportSettingDialog that looks up its eleven views in the source view and
 * assigns them to the dialog's fields. It attaches no listeners, because the dialog sets those
 * itself in initListener. unbind nulls every field once.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SportSettingDialog_ViewBinding implements Unbinder {
  private SportSettingDialog target;

  public SportSettingDialog_ViewBinding(SportSettingDialog target) {
    // Uses the window's decor view as the search root, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SportSettingDialog_ViewBinding(SportSettingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.mSwitchByWechat = Utils.findRequiredViewAsType(source, R.id.mSwitchByWechat, "field 'mSwitchByWechat'", Switch.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SportSettingDialog target = this.target;
    // Fails on a second call, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the dialog's fields are cleared; no listeners were set here, so there are none to
    // remove.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mSwitchByWechat = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llItem1 = null;
    target.llItem2 = null;
  }
}
