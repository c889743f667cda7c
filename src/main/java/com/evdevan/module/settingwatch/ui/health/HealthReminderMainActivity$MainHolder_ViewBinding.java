/*
 * Fills a list-row holder of HealthReminderMainActivity with its image and name views, found under
 * the row view passed as source. There is no single-argument constructor, so the caller must
 * supply that view. unbind nulls both fields, once only.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class HealthReminderMainActivity$MainHolder_ViewBinding implements Unbinder {
  private HealthReminderMainActivity.MainHolder target;

  public HealthReminderMainActivity$MainHolder_ViewBinding(HealthReminderMainActivity.MainHolder target, View source) {
    this.target = target;

    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.ivReminderType, "field 'ivReminderType'", ImageView.class);
    target.tvReminderName = Utils.findRequiredViewAsType(source, R.id.tvReminderName, "field 'tvReminderName'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity.MainHolder target = this.target;
    // Throws on a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReminderType = null;
    target.tvReminderName = null;
  }
}
