/*
 * Fills DayRepeatActivity's fields from its layout: a status bar view, a title bar, and for each
 * day from Monday to Sunday a label TextView paired with a CheckBox. No listeners are attached
 * here, so any reaction to the check boxes is outside this binding. unbind nulls every field and
 * is allowed only once.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class DayRepeatActivity_ViewBinding implements Unbinder {
  private DayRepeatActivity target;

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target, View source) {
    this.target = target;

    // statusBar is taken as a plain View and only has to exist.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // Each typed lookup throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong class. The first failure stops the binding, so later days
    // stay unset.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", XunTitleView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.cbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'cbMon'", CheckBox.class);
    target.tvTue = Utils.findRequiredViewAsType(source, R.id.tv_tue, "field 'tvTue'", TextView.class);
    target.cbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'cbTue'", CheckBox.class);
    target.tvWed = Utils.findRequiredViewAsType(source, R.id.tv_wed, "field 'tvWed'", TextView.class);
    target.cbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'cbWed'", CheckBox.class);
    target.tvThu = Utils.findRequiredViewAsType(source, R.id.tv_thu, "field 'tvThu'", TextView.class);
    target.cbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'cbThu'", CheckBox.class);
    target.tvFri = Utils.findRequiredViewAsType(source, R.id.tv_fri, "field 'tvFri'", TextView.class);
    target.cbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'cbFri'", CheckBox.class);
    target.tvSat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tvSat'", TextView.class);
    target.cbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'cbSat'", CheckBox.class);
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tvSun'", TextView.class);
    target.cbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'cbSun'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DayRepeatActivity target = this.target;
    // Guards against a double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fields to null so the activity stops pointing at views of the old layout. Code that
    // reads them afterwards sees null.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvMon = null;
    target.cbMon = null;
    target.tvTue = null;
    target.cbTue = null;
    target.tvWed = null;
    target.cbWed = null;
    target.tvThu = null;
    target.cbThu = null;
    target.tvFri = null;
    target.cbFri = null;
    target.tvSat = null;
    target.cbSat = null;
    target.tvSun = null;
    target.cbSun = null;
  }
}
