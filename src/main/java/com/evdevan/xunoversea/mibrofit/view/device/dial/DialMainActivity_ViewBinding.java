/*
 * Fills DialMainActivity's statusBar, mTopBar and stlTab from a view tree and clears them on
 * unbind. The findRequired lookups throw if a view is missing or of the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DialMainActivity_ViewBinding implements Unbinder {
  private DialMainActivity target;

  @UiThread
  public DialMainActivity_ViewBinding(DialMainActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialMainActivity_ViewBinding(DialMainActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stlTab, "field 'stlTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialMainActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.stlTab = null;
  }
}
