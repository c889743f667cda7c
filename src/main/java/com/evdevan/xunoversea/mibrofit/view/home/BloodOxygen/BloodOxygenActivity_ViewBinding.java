/*
 * Attaches the blood-oxygen screen's fourteen views to its fields, searched under the window's
 * decor view or a given root. No listeners are set here, so unbind only nulls the fields. A second
 * unbind throws before changing anything.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;
import leo.work.support.Widget.TopBar;

/**
 * ButterKnife binding of BloodOxygenActivity: finds its views by id.
 */
public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    // Binding from the decor view needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target, View source) {
    this.target = target;

    // Only the status bar is bound as a plain View, so its type is not checked.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    // The field name differs from its id: the view with id ll_menu must be a TimeSelectView, or
    // the cast fails with an error naming timeSelectView.
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
    // tv1 to tv3 are matched only by id, and each must be a TextView under this root.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenActivity target = this.target;
    // Reading the target before clearing it makes a second unbind throw while the fields are still
    // as unbind left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the screen drop its view references after unbinding.
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.llValue = null;
    target.tvValue = null;
    target.tvTip = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.tvAvg = null;
    target.timeSelectView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
