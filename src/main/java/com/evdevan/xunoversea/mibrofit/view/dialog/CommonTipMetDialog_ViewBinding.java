/*
 * Binds CommonTipMetDialog's view fields for ButterKnife. The constructor looks up each id in the
 * source view, which is the window's decor view by default, and stores the result on the target;
 * unbind clears those fields again. findRequiredView and findRequiredViewAsType throw when an id
 * is missing or has the wrong type, and name the field through the description string.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CommonTipMetDialog_ViewBinding implements Unbinder {
  private CommonTipMetDialog target;

  public CommonTipMetDialog_ViewBinding(CommonTipMetDialog target) {
    // The decor view holds the content from setContentView, so the target must set its layout
    // before this runs; CommonTipMetDialog binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTipMetDialog_ViewBinding(CommonTipMetDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.ivStateResId = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivStateResId'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", ViewGroup.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // These three fields are typed as plain View, so no type check is made on them.
    target.viewSeatNoTitle1 = Utils.findRequiredView(source, R.id.view_seat_no_title1, "field 'viewSeatNoTitle1'");
    target.viewSeatNoTitle2 = Utils.findRequiredView(source, R.id.view_seat_no_title2, "field 'viewSeatNoTitle2'");
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
  }

  @Override
  public void unbind() {
    CommonTipMetDialog target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the dialog's null checks in setTvContentGravity and takeOutMargin turn
    // those calls into no-ops.
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvContent = null;
    target.tvContent2 = null;
    target.ivStateResId = null;
    target.ivLoading = null;
    target.layoutImg = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.viewSeatNoTitle1 = null;
    target.viewSeatNoTitle2 = null;
    target.llContent = null;
  }
}
