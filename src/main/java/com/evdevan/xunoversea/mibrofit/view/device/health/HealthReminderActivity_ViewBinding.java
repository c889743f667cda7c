/*
 * Connects a HealthReminderActivity's layout to its fields through ButterKnife: one status bar
 * view, the title view and six HealthReminderView rows are looked up by resource id under a root
 * view and stored on the activity. The unbind method reverses this by setting the same fields back
 * to null. No click listeners are attached here, so unbind has only references to clear.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthReminderActivity_ViewBinding implements Unbinder {
  /**
   * Only unbind reads this reference; unbind sets it to null, which marks the binding as already
   * cleared.
   */
  private HealthReminderActivity target;

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // (setContentView called) or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the field description, when no
    // view with that id exists under source; the AsType form also throws when the view is not of
    // the requested class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutDrinkReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_drink, "field 'layoutDrinkReminder'", HealthReminderView.class);
    target.layoutSportReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_sport, "field 'layoutSportReminder'", HealthReminderView.class);
    target.layoutReadReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_read, "field 'layoutReadReminder'", HealthReminderView.class);
    target.layoutOverlookReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_overlook, "field 'layoutOverlookReminder'", HealthReminderView.class);
    target.layoutTakeMedicineReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_take_medicine, "field 'layoutTakeMedicineReminder'", HealthReminderView.class);
    target.layoutTravelReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_travel, "field 'layoutTravelReminder'", HealthReminderView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // A second call fails here rather than passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutDrinkReminder = null;
    target.layoutSportReminder = null;
    target.layoutReadReminder = null;
    target.layoutOverlookReminder = null;
    target.layoutTakeMedicineReminder = null;
    target.layoutTravelReminder = null;
  }
}
