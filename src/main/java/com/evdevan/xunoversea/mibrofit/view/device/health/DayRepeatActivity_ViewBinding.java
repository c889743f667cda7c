/*
 * Connects DayRepeatActivity's annotated view fields to views in its layout and disconnects them
 * again. A constructor looks up each id under a root view and assigns the matching field. The
 * lookup goes through Utils.findRequiredView, or findRequiredViewAsType for typed fields, and
 * fails when an id is absent or has the wrong class. unbind nulls the same fields, and each
 * instance binds one target that can be unbound once.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DayRepeatActivity_ViewBinding implements Unbinder {
  private DayRepeatActivity target;

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target, View source) {
    this.target = target;

    // statusBar is a plain View, so it skips the class check that every other field gets. The
    // quoted description only names the field in the failure message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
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
    // target was cleared by the first call, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
