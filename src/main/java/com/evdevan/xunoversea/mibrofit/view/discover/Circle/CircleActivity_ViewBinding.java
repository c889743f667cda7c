/*
 * ButterKnife binder that fills CircleActivity's annotated view fields from a root view and routes
 * both tab layouts' clicks to its onClick. The constructor does all lookups and listener wiring.
 * unbind reverses them and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  /**
   * The two clickable views are kept so unbind can remove the listeners it attached.
   */
  private View llTab1View;
  private View llTab2View;

  public CircleActivity_ViewBinding(CircleActivity target) {
    // For an activity, the window's decor view is used as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onClick'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1View = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap does not run select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onClick'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.ivTab1 = null;
    target.tvTab1 = null;
    target.ivTab2 = null;
    target.tvTab2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener.
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
  }
}
