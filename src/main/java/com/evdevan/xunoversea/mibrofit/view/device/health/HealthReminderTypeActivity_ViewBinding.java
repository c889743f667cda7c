/*
 * Looks up the six views that HealthReminderTypeActivity declares as fields and assigns them from
 * a root view, then clears them again on unbind; unbind may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthReminderTypeActivity_ViewBinding implements Unbinder {
  private HealthReminderTypeActivity target;

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target) {
    // Uses the activity window's decor view as the search root, so every id must exist somewhere
    // in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // statusBar is fetched without a type check because the field is a plain View; the other
    // lookups also cast to the requested class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.iv_reminder_type, "field 'ivReminderType'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderTypeActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.statusBar = null;
    target.ivReminderType = null;
    target.mRecyclerView = null;
    target.llAdd = null;
    target.tvAdd = null;
  }
}
