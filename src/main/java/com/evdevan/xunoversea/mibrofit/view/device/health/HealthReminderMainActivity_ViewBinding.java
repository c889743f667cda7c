/*
 * Binds the reminder overview screen's status bar placeholder, title bar, heading text and type
 * grid into the activity's fields, looking each one up by id and failing if it is missing or of
 * the wrong type, and nulls them all on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthReminderMainActivity_ViewBinding implements Unbinder {
  private HealthReminderMainActivity target;

  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target) {
    // With no source given, lookups run from the window's decor view, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvReminderType = Utils.findRequiredViewAsType(source, R.id.tv_reminder_type, "field 'tvReminderType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reminder_type, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvReminderType = null;
    target.mRecyclerView = null;
  }
}
