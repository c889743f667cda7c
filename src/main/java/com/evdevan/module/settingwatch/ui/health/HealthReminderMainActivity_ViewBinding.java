/*
 * Fills HealthReminderMainActivity's status bar, title bar, type label and RecyclerView fields
 * from its layout. Every lookup is required, and unbind nulls the fields and may run only once.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class HealthReminderMainActivity_ViewBinding implements Unbinder {
  private HealthReminderMainActivity target;

  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The field is mTopBar but the layout id is topBar. The lookup goes by id, so the layout must
    // keep topBar.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", XunTitleView.class);
    target.tvReminderType = Utils.findRequiredViewAsType(source, R.id.tvReminderType, "field 'tvReminderType'", TextView.class);
    // The view at recyclerView must be a RecyclerView or a subclass, or the typed lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity target = this.target;
    // A repeat call throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvReminderType = null;
    target.mRecyclerView = null;
  }
}
