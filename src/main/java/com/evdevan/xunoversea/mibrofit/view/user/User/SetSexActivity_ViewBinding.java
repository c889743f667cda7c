/*
 * Binds the SetSexActivity view fields to their layout views by id and clears them again. Each
 * instance serves one activity, and unbind may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  private SetSexActivity target;

  public SetSexActivity_ViewBinding(SetSexActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public SetSexActivity_ViewBinding(SetSexActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong class, throws at once, with the quoted field name in the
    // message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetSexActivity target = this.target;
    // Guards against a repeated unbind: after the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the views be collected and makes any later use fail at once.
    target.tv1 = null;
    target.tv2 = null;
    target.statusBar = null;
    target.mWheelView = null;
    target.btnNext = null;
  }
}
