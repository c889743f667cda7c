/*
 * Assigns HomeItemEditDialog's seven view fields from its layout by id and sets them to null on
 * unbind. The one-argument constructor searches from the dialog window's decor view, so the
 * dialog's content view must be set first.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.base.R;

public class HomeItemEditDialog_ViewBinding implements Unbinder {
  private HomeItemEditDialog target;

  public HomeItemEditDialog_ViewBinding(HomeItemEditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeItemEditDialog_ViewBinding(HomeItemEditDialog target, View source) {
    this.target = target;

    // A missing id throws with the field name in the message, and so does a view of another class
    // for the TextView fields, so base_dialog_home_item_edit must supply all seven ids.
    target.dragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'dragHandle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineTitleDivider = Utils.findRequiredView(source, R.id.line_title_divider, "field 'lineTitleDivider'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    target.tvAdjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'tvAdjust'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemEditDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind throws at the check above
    // instead of running twice.
    this.target = null;

    target.dragHandle = null;
    target.tvTitle = null;
    target.lineTitleDivider = null;
    target.tvContent = null;
    target.tvHide = null;
    target.tvAdjust = null;
    target.tvCancel = null;
  }
}
