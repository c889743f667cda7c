/*
 * Binds the SetWeightActivity view fields, two wheels, two buttons and a divider line among them,
 * to their layout views and clears them on unbind. One instance serves one activity, and unbind
 * works once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public class SetWeightActivity_ViewBinding implements Unbinder {
  private SetWeightActivity target;

  public SetWeightActivity_ViewBinding(SetWeightActivity target) {
    // Looks up views from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetWeightActivity_ViewBinding(SetWeightActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not the expected class, throws with
    // the quoted field name.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    // line and statusBar are plain Views and are not checked for type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetWeightActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields so the activity no longer holds its views after unbind.
    target.tv1 = null;
    target.statusBar = null;
    target.tvTip = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
    target.btnLast = null;
    target.line = null;
    target.btnNext = null;
  }
}
