/*
 * Connects the SetMotionActivity view fields to their layout views by id and later clears them. A
 * binding is made for one activity and is only valid until unbind is called once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public class SetMotionActivity_ViewBinding implements Unbinder {
  private SetMotionActivity target;

  public SetMotionActivity_ViewBinding(SetMotionActivity target) {
    // With no view given, the lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SetMotionActivity_ViewBinding(SetMotionActivity target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of the wrong type fails here, and the field
    // name in the message identifies which one.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // statusBar is kept as a plain View, so no type check is applied to it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetMotionActivity target = this.target;
    // A second unbind fails instead of quietly doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means a view accessed after unbind gives a NullPointerException
    // rather than a stale view.
    target.tv1 = null;
    target.tv2 = null;
    target.statusBar = null;
    target.tvTip = null;
    target.mWheelView = null;
    target.btnNext = null;
  }
}
