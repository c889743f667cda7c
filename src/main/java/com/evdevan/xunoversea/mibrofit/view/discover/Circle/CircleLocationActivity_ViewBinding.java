/*
 * ButterKnife binder for CircleLocationActivity that looks up the status bar view and the top bar.
 * It clears them on a single unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class CircleLocationActivity_ViewBinding implements Unbinder {
  private CircleLocationActivity target;

  public CircleLocationActivity_ViewBinding(CircleLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleLocationActivity_ViewBinding(CircleLocationActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    CircleLocationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
  }
}
