/*
 * Fills HealthReminderActivity's fields with a status bar view, a title bar and six
 * HealthReminderView panels, one per reminder kind. Each is looked up by id in the given source
 * view. Nothing gets a listener here; unbind sets the fields back to null and throws if called
 * twice.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;

public class HealthReminderActivity_ViewBinding implements Unbinder {
  private HealthReminderActivity target;

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    // Passes the decor view as the source, so this constructor works only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target, View source) {
    this.target = target;

    // The status bar id here is statusBar, not status_bar. Each layout must carry exactly the id
    // its binding asks for.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // Each panel must be a HealthReminderView. A different class at any of these ids fails the
    // lookup, with the field name in the message.
    target.layoutDrinkReminder = Utils.findRequiredViewAsType(source, R.id.layout_drink_reminder, "field 'layoutDrinkReminder'", HealthReminderView.class);
    target.layoutOverlookReminder = Utils.findRequiredViewAsType(source, R.id.layout_overlook_reminder, "field 'layoutOverlookReminder'", HealthReminderView.class);
    target.layoutSportReminder = Utils.findRequiredViewAsType(source, R.id.layout_sport_reminder, "field 'layoutSportReminder'", HealthReminderView.class);
    target.layoutTakeMedicineReminder = Utils.findRequiredViewAsType(source, R.id.layout_take_medicine_reminder, "field 'layoutTakeMedicineReminder'", HealthReminderView.class);
    target.layoutReadReminder = Utils.findRequiredViewAsType(source, R.id.layout_read_reminder, "field 'layoutReadReminder'", HealthReminderView.class);
    target.layoutTravelReminder = Utils.findRequiredViewAsType(source, R.id.layout_travel_reminder, "field 'layoutTravelReminder'", HealthReminderView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // Only the first call passes this check, because the line below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutDrinkReminder = null;
    target.layoutOverlookReminder = null;
    target.layoutSportReminder = null;
    target.layoutTakeMedicineReminder = null;
    target.layoutReadReminder = null;
    target.layoutTravelReminder = null;
  }
}
