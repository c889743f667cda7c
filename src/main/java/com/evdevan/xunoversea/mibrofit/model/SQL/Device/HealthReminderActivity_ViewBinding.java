/*
 * Fills HealthReminderActivity's view fields from its layout and clears them on unbind. Besides
 * the status bar placeholder and the top bar, it binds eight HealthReminderView rows, from sit to
 * travel, each found by its ll_reminder_ id. The constructor and unbind list the same fields. A
 * field added to or removed from the activity has to change in both places.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;

import leo.work.support.Widget.TopBar;

public class HealthReminderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a repeated call.
   */
  private HealthReminderActivity target;

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    // Uses the decor view of the activity's window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    // All eight rows use the typed lookup. An id that is missing, or that resolves to a view other
    // than a HealthReminderView, fails here with an IllegalStateException.
    target.layoutSitReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_sit, "field 'layoutSitReminder'", HealthReminderView.class);
    target.layoutDrinkReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_drink, "field 'layoutDrinkReminder'", HealthReminderView.class);
    target.layoutHeartRateReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_heart_rate, "field 'layoutHeartRateReminder'", HealthReminderView.class);
    target.layoutSportReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_sport, "field 'layoutSportReminder'", HealthReminderView.class);
    target.layoutReadReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_read, "field 'layoutReadReminder'", HealthReminderView.class);
    target.layoutOverlookReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_overlook, "field 'layoutOverlookReminder'", HealthReminderView.class);
    target.layoutTakeMedicineReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_take_medicine, "field 'layoutTakeMedicineReminder'", HealthReminderView.class);
    target.layoutTravelReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_travel, "field 'layoutTravelReminder'", HealthReminderView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutSitReminder = null;
    target.layoutDrinkReminder = null;
    target.layoutHeartRateReminder = null;
    target.layoutSportReminder = null;
    target.layoutReadReminder = null;
    target.layoutOverlookReminder = null;
    target.layoutTakeMedicineReminder = null;
    target.layoutTravelReminder = null;
  }
}
