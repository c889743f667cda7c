/*
 * Binds each @BindView field of SafeActivity to its view by id and clears those fields again on
 * unbind. The single-argument constructor searches the activity's decor view. Butter Knife's
 * findRequiredView calls throw when an id is absent, with the field name in the message.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  public SafeActivity_ViewBinding(SafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    // The target is kept only so unbind can clear the same activity's fields later.
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.viewPwd = Utils.findRequiredViewAsType(source, R.id.view_pwd, "field 'viewPwd'", FunctionSettingView.class);
    target.viewCancel = Utils.findRequiredViewAsType(source, R.id.view_cancel, "field 'viewCancel'", FunctionSettingView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind call fails fast here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.viewPwd = null;
    target.viewCancel = null;
    target.btnLogout = null;
  }
}
