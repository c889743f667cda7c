/*
 * Connects the eight view fields of HealthMonitorSettingActivity to their layout views by id, and
 * clears them again on unbind. Each lookup goes through ButterKnife's Utils helpers, which fail
 * with the quoted field name if a required view is missing or has the wrong type.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public class HealthMonitorSettingActivity_ViewBinding implements Unbinder {
  private HealthMonitorSettingActivity target;

  public HealthMonitorSettingActivity_ViewBinding(HealthMonitorSettingActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthMonitorSettingActivity_ViewBinding(HealthMonitorSettingActivity target,
      View source) {
    this.target = target;

    target.layoutHealthMonitor = Utils.findRequiredView(source, R.id.layout_health_monitor, "field 'layoutHealthMonitor'");
    target.fcvHealthMonitor = Utils.findRequiredViewAsType(source, R.id.fcv_health_monitor, "field 'fcvHealthMonitor'", FunctionSwitchView.class);
    target.layoutHealthMonitorTip = Utils.findRequiredView(source, R.id.layout_health_monitor_tip, "field 'layoutHealthMonitorTip'");
    target.ivHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.iv_health_monitor_tip, "field 'ivHealthMonitorTip'", ImageView.class);
    target.tvHealthMonitorTip = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip, "field 'tvHealthMonitorTip'", TextView.class);
    target.tvHealthMonitorTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_monitor_tip_title, "field 'tvHealthMonitorTipTitle'", TextView.class);
    target.lineHealthMonitor = Utils.findRequiredView(source, R.id.line_health_monitor, "field 'lineHealthMonitor'");
    target.mRvTipList = Utils.findRequiredViewAsType(source, R.id.rv_tip_list, "field 'mRvTipList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthMonitorSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's views be released after unbind.
    target.layoutHealthMonitor = null;
    target.fcvHealthMonitor = null;
    target.layoutHealthMonitorTip = null;
    target.ivHealthMonitorTip = null;
    target.tvHealthMonitorTip = null;
    target.tvHealthMonitorTipTitle = null;
    target.lineHealthMonitor = null;
    target.mRvTipList = null;
  }
}
