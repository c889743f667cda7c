/*
 * Connects HealthMonitorSettingActivity's annotated view fields to its layout and clears them
 * again. The constructors look up each id under a root view: plain View fields go through
 * Utils.findRequiredView and typed fields through findRequiredViewAsType. Both fail when an id is
 * missing or has the wrong class. unbind nulls the same ten fields and can run only once per
 * instance.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthMonitorSettingActivity_ViewBinding implements Unbinder {
  private HealthMonitorSettingActivity target;

  public HealthMonitorSettingActivity_ViewBinding(HealthMonitorSettingActivity target) {
    // Searches the window's decor view, which ButterKnife.bind(this) in initData relies on, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthMonitorSettingActivity_ViewBinding(HealthMonitorSettingActivity target,
      View source) {
    this.target = target;

    // The quoted description only names the field in the message shown when its lookup fails.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutHealthMonitor = Utils.findRequiredView(source, R.id.layout_health_monitor, "field 'layoutHealthMonitor'");
    target.ivHealthMonitor = Utils.findRequiredViewAsType(source, R.id.iv_health_monitor, "field 'ivHealthMonitor'", ImageView.class);
    target.fcvHealthMonitor = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor, "field 'fcvHealthMonitor'", FunctionSwitchView.class);
    target.ivHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.iv_health_monitor_tip, "field 'ivHealthMonitorTip'", ImageView.class);
    target.tvHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip, "field 'tvHealthMonitorTip'", TextView.class);
    target.tvHealthMonitorTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip_title, "field 'tvHealthMonitorTipTitle'", TextView.class);
    target.lineHealthMonitor = Utils.findRequiredView(source, R.id.line_health_monitor, "field 'lineHealthMonitor'");
    target.mRvTipList = Utils.findRequiredViewAsType(source, R.id.rv_tip_list, "field 'mRvTipList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthMonitorSettingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutHealthMonitor = null;
    target.ivHealthMonitor = null;
    target.fcvHealthMonitor = null;
    target.ivHealthMonitorTip = null;
    target.tvHealthMonitorTip = null;
    target.tvHealthMonitorTipTitle = null;
    target.lineHealthMonitor = null;
    target.mRvTipList = null;
  }
}
