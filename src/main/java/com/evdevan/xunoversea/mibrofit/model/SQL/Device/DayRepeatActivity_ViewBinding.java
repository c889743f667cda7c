/*
 * Connects the views of DayRepeatActivity's layout to its view fields and clears them again.
 * Construction looks up each id under a root view and writes the result straight into the
 * activity's fields. unbind later nulls the same fields. Any change to the activity's @BindView
 * fields or to the layout ids must be mirrored here, in both the constructor and unbind.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DayRepeatActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the binding as already cleared.
   */
  private DayRepeatActivity target;

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be on the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing under
    // source. The typed form also throws when the view is of another class, so a layout mismatch
    // shows up at bind time rather than as a later null pointer.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.tvTue = Utils.findRequiredViewAsType(source, R.id.tv_tue, "field 'tvTue'", TextView.class);
    target.tvWed = Utils.findRequiredViewAsType(source, R.id.tv_wed, "field 'tvWed'", TextView.class);
    target.tvThu = Utils.findRequiredViewAsType(source, R.id.tv_thu, "field 'tvThu'", TextView.class);
    target.tvFri = Utils.findRequiredViewAsType(source, R.id.tv_fri, "field 'tvFri'", TextView.class);
    target.tvSat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tvSat'", TextView.class);
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tvSun'", TextView.class);
    target.cbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'cbMon'", CheckBox.class);
    target.cbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'cbTue'", CheckBox.class);
    target.cbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'cbWed'", CheckBox.class);
    target.cbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'cbThu'", CheckBox.class);
    target.cbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'cbFri'", CheckBox.class);
    target.cbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'cbSat'", CheckBox.class);
    target.cbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'cbSun'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DayRepeatActivity target = this.target;
    // A second unbind is rejected instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity must not touch these views after
    // unbind.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvMon = null;
    target.tvTue = null;
    target.tvWed = null;
    target.tvThu = null;
    target.tvFri = null;
    target.tvSat = null;
    target.tvSun = null;
    target.cbMon = null;
    target.cbTue = null;
    target.cbWed = null;
    target.cbThu = null;
    target.cbFri = null;
    target.cbSat = null;
    target.cbSun = null;
  }
}
