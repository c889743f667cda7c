/*
 * Links CommonTipDialog's ten view fields to its layout by id. Each lookup throws an
 * IllegalStateException naming the field if the id is missing or has the wrong type. unbind nulls
 * every field and can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    // The decor view holds the content placed by setContentView, so this constructor requires that
    // call to have happened first.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTipDialog_ViewBinding(CommonTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The field name differs from the id: ivStateResId is bound to iv_state.
    target.ivStateResId = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivStateResId'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", ViewGroup.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The spacers and llContent are plain Views, so no type check applies.
    target.viewSeatNoTitle1 = Utils.findRequiredView(source, R.id.view_seat_no_title1, "field 'viewSeatNoTitle1'");
    target.viewSeatNoTitle2 = Utils.findRequiredView(source, R.id.view_seat_no_title2, "field 'viewSeatNoTitle2'");
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
  }

  @Override
  public void unbind() {
    CommonTipDialog target = this.target;
    // A repeat unbind throws, because target was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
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
