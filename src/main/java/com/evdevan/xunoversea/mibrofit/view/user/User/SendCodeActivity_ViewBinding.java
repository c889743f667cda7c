/*
 * Binds the views of a SendCodeActivity layout to that activity's fields and later clears them.
 * The constructor looks up each view by id under a root view and casts it to the field's type, and
 * unbind sets the same fields back to null. One instance serves one bind followed by one unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; if a view is missing under the root, the lookup throws instead of leaving the field
    // null.
    this(target, target.getWindow().getDecorView());
  }

  public SendCodeActivity_ViewBinding(SendCodeActivity target, View source) {
    this.target = target;

    // statusBar is bound as a plain View because no widget type is needed for it; every other
    // field is looked up and cast to its declared type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SendCodeActivity target = this.target;
    // The target field also marks whether the binding is live, so a second unbind throws rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops these view references from the activity once the binding is
    // released.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvTitle = null;
    target.ivTag = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvCode = null;
    target.btnNext = null;
    target.tvTip = null;
  }
}
