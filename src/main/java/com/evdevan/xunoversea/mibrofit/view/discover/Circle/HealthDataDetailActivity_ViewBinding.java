/*
 * Binds HealthDataDetailActivity's status bar and top bar from the window's decor view, failing
 * with an exception if either id is missing or the top bar has the wrong type; unbind nulls both
 * fields.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class HealthDataDetailActivity_ViewBinding implements Unbinder {
  private HealthDataDetailActivity target;

  public HealthDataDetailActivity_ViewBinding(HealthDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataDetailActivity_ViewBinding(HealthDataDetailActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    HealthDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared, so a second unbind throws instead of running
    // twice.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
  }
}
