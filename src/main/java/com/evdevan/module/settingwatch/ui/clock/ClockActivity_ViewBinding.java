/*
 * ButterKnife binding for the clock screen. The constructor fills eleven activity fields: the
 * status bar view, the title bar, a RecyclerView, a ScrollView, the main layout, three text views,
 * the ll_no_clock layout with its image, and an add layout. unbind sets each one back to null and
 * works only once.
 */
package com.evdevan.module.settingwatch.ui.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  /**
   * Searches the decor view, so it works only after the content view is set.
   */
  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom, and the first missing or mistyped view throws, leaving the fields
    // after it unset.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Here the title bar id is mTopBar, while the find-device screen uses top_bar for the same
    // field name.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.slClock = Utils.findRequiredViewAsType(source, R.id.sl_clock, "field 'slClock'", ScrollView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_no_clock, "field 'llNoClock'", LinearLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.slClock = null;
    target.layoutMain = null;
    target.tvNext = null;
    target.tvTip = null;
    target.tvTip2 = null;
    target.llNoClock = null;
    target.ivClock = null;
    target.llAdd = null;
  }
}
