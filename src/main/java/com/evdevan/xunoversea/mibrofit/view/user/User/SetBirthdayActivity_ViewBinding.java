/*
 * Binds the views of a SetBirthdayActivity layout to that activity's fields and clears them again.
 * The constructor finds each view by id under a root view, casting it where the field has a widget
 * type, and unbind sets all seven fields back to null. Construct once, then unbind once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.evdevan.xunoversea.mibrofit.R;

public class SetBirthdayActivity_ViewBinding implements Unbinder {
  private SetBirthdayActivity target;

  public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target) {
    // The decor view is used as the root, so this must run after the content view is set; a
    // missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // statusBar and line are fetched without a cast because the activity only changes their
    // colour, size or visibility.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.mWheelDatePicker, "field 'mWheelDatePicker'", WheelDatePicker.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetBirthdayActivity target = this.target;
    // A null target means the binding was already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on these views after unbind.
    target.tv1 = null;
    target.tv2 = null;
    target.statusBar = null;
    target.mWheelDatePicker = null;
    target.btnLast = null;
    target.line = null;
    target.btnNext = null;
  }
}
