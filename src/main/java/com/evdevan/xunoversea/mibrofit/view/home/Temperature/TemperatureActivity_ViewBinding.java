/*
 * Binds TemperatureActivity's view fields to views found by id, and clears them again on unbind().
 * The one-argument constructor searches the window's decor view, so it has to run after the
 * content view is set; the two-argument form takes any root. A lookup throws an exception naming
 * the field if a view is missing or has the wrong type. unbind() may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

import pl.droidsonroids.gif.GifImageView;

public class TemperatureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null here makes a second unbind() throw.
   */
  private TemperatureActivity target;

  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureActivity_ViewBinding(TemperatureActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // statusBar is taken as a plain View, so no type check is made on it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.mGifImageView, "field 'mGifImageView'", GifImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because no listeners are bound here. The activity sets its own in
    // initListener.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.mGifImageView = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
  }
}
