/*
 * Binds ValidActivity's view fields by id and clears them again on unbind. The single-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. unbind nulls every field and throws if it is called a second time.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class ValidActivity_ViewBinding implements Unbinder {
  private ValidActivity target;

  /**
   * Uses the whole window as the search root, so ids from any part of the activity layout are
   * found.
   */
  public ValidActivity_ViewBinding(ValidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidActivity_ViewBinding(ValidActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // Bound as a plain View with no cast, since only its background and size are changed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
    target.tvValidCount = Utils.findRequiredViewAsType(source, R.id.tv_validCount, "field 'tvValidCount'", TextView.class);
    target.tvAvgMETmin = Utils.findRequiredViewAsType(source, R.id.tv_avgMETmin, "field 'tvAvgMETmin'", TextView.class);
    // The ll_menu id is bound to timeSelectView, so that layout element must be a TimeSelectView.
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
  }

  @Override
  public void unbind() {
    ValidActivity target = this.target;
    // Read into a local and nulled at once, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvAims = null;
    target.tvParams = null;
    target.tvValidCount = null;
    target.tvAvgMETmin = null;
    target.timeSelectView = null;
  }
}
