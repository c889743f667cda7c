/*
 * Binds AssistantActivity's annotated view fields to views by id, and clears them again.
 * Constructing an instance performs all lookups at once; unbind nulls the fields and can succeed
 * only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Assistant;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class AssistantActivity_ViewBinding implements Unbinder {
  /**
   * This reference is held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private AssistantActivity target;

  public AssistantActivity_ViewBinding(AssistantActivity target) {
    // Without an explicit source view, the lookups run against the activity window's decor view,
    // so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssistantActivity_ViewBinding(AssistantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view is not of the given class. A layout missing any of these ids therefore stops
    // binding.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    // findRequiredView skips the type check because statusBar, rlLast and rlNext are declared as
    // plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.rlLast = Utils.findRequiredView(source, R.id.rl_last, "field 'rlLast'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlNext = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    target.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the view fields can still be
    // nulled through it.
    AssistantActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the views; any later use of
    // these fields throws NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.rlLast = null;
    target.tvTime = null;
    target.rlNext = null;
    target.mGridView = null;
    target.ivNow = null;
    target.tvNow = null;
    target.tvNext = null;
  }
}
