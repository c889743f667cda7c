/*
 * Binds the views of a SetHeightActivity layout to that activity's fields and clears them again.
 * The constructor looks up each of the eight views by id under a root view, casting it where the
 * field has a widget type. unbind sets the same fields back to null, and only once per instance.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public class SetHeightActivity_ViewBinding implements Unbinder {
  private SetHeightActivity target;

  public SetHeightActivity_ViewBinding(SetHeightActivity target) {
    // The decor view is used as the root, so the content view must already be set; if any id is
    // missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SetHeightActivity_ViewBinding(SetHeightActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    // statusBar and line need no cast, since only their background, size or visibility are
    // changed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetHeightActivity target = this.target;
    // After unbind, target is null, and that is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the layout's views.
    target.tv1 = null;
    target.tv2 = null;
    target.tvTip = null;
    target.statusBar = null;
    target.mWheelView = null;
    target.btnLast = null;
    target.line = null;
    target.btnNext = null;
  }
}
