/*
 * Connects CommonInputDialog's view fields to the views in its content, looked up by id, and
 * clears them again on unbind. The one-argument constructor searches from the dialog window's
 * decor view, so the content view must already be set.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.base.R;

public class CommonInputDialog_ViewBinding implements Unbinder {
  private CommonInputDialog target;

  public CommonInputDialog_ViewBinding(CommonInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonInputDialog_ViewBinding(CommonInputDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing, naming the field in the message, and the typed
    // lookups also throw when the view has another class, so the layout must supply all five ids
    // with these types.
    target.dragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'dragHandle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonInputDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind call stops at the check above
    // and throws instead of running again.
    this.target = null;

    target.dragHandle = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
