/*
 * Copies the two views of one reminder grid cell into a MainHolder's fields, each found by id in
 * the cell's view, and clears those fields again on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HealthReminderMainActivity$MainHolder_ViewBinding implements Unbinder {
  private HealthReminderMainActivity.MainHolder target;

  public HealthReminderMainActivity$MainHolder_ViewBinding(HealthReminderMainActivity.MainHolder target,
      View source) {
    this.target = target;

    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.iv_reminder_type, "field 'ivReminderType'", ImageView.class);
    target.tvReminderName = Utils.findRequiredViewAsType(source, R.id.tv_reminder_name, "field 'tvReminderName'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity.MainHolder target = this.target;
    // unbind may run only once: the target reference is cleared just below, so a second call
    // throws here instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReminderType = null;
    target.tvReminderName = null;
  }
}
