/*
 * Fills the eleven @BindView fields of ClockActivity from a view tree and clears them on unbind.
 * ButterKnife.bind(this) in ClockActivity.initData creates it. Lookups go by resource id, and
 * findRequiredViewAsType also checks the view's class. The quoted field name appears in the error
 * when a view is missing or of the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.device.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  public ClockActivity_ViewBinding(ClockActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    // statusBar is kept as a plain View, so no type check is made for it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.slClock = Utils.findRequiredViewAsType(source, R.id.sl_clock, "field 'slClock'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_noClock, "field 'llNoClock'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the activity keeps no view references after unbinding.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutMain = null;
    target.slClock = null;
    target.mRecyclerView = null;
    target.ivClock = null;
    target.llNoClock = null;
    target.llAdd = null;
    target.tvNext = null;
    target.tvTip = null;
    target.tvTip2 = null;
  }
}
