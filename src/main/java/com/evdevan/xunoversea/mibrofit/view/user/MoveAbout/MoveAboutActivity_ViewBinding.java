/*
 * ButterKnife binding for MoveAboutActivity. It looks up the status bar view, top bar, tab strip
 * and pager in the given root, throwing with the field name if any is missing or of the wrong
 * type. Unbind nulls all four fields and works only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.MoveAbout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class MoveAboutActivity_ViewBinding implements Unbinder {
  private MoveAboutActivity target;

  @UiThread
  public MoveAboutActivity_ViewBinding(MoveAboutActivity target) {
    // The decor view is the lookup root, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveAboutActivity_ViewBinding(MoveAboutActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveAboutActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
