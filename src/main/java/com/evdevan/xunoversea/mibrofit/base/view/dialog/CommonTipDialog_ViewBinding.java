/*
 * Looks up CommonTipDialog's nine bound views by id, assigns them to its fields and clears them on
 * unbind. The dialog's protected fields are assigned the same way as its package-private ones,
 * because this class is in the same package.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.base.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    // Without an explicit view the search starts at the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTipDialog_ViewBinding(CommonTipDialog target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing, and the typed lookups also throw on a view of
    // another class, so base_dialog_common_tip must supply all nine ids with these types.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.dragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'dragHandle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineTitleDivider = Utils.findRequiredView(source, R.id.line_title_divider, "field 'lineTitleDivider'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvClickContent = Utils.findRequiredViewAsType(source, R.id.tv_click_content, "field 'tvClickContent'", TextView.class);
    target.ivRes = Utils.findRequiredViewAsType(source, R.id.iv_res, "field 'ivRes'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTipDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.layoutRoot = null;
    target.dragHandle = null;
    target.tvTitle = null;
    target.lineTitleDivider = null;
    target.tvContent = null;
    target.tvClickContent = null;
    target.ivRes = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
