/*
 * Wires each @BindView field of ClockActivity to its view. The constructor looks up each id in the
 * source view, using the window's decor view when only the activity is given, and assigns the
 * typed result to the field. unbind clears the same twelve fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  public ClockActivity_ViewBinding(ClockActivity target) {
    // Searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    // A required lookup fails with a message naming the quoted field if its view is absent or of
    // the wrong type. statusBar needs no type check because its field is a plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.slClock = Utils.findRequiredViewAsType(source, R.id.sl_clock, "field 'slClock'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_noClock, "field 'llNoClock'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // A null target marks bindings that are already cleared, which is why a repeat call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.llMain = null;
    target.slClock = null;
    target.mRecyclerView = null;
    target.ivClock = null;
    target.llNoClock = null;
    target.llAdd = null;
    target.ivNext = null;
    target.tvNext = null;
    target.tvTip = null;
    target.tvTip2 = null;
  }
}
