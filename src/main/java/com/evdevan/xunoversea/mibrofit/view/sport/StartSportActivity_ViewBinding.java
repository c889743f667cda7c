/*
 * Binds the sport session screen: twenty-three views, from the type, map and setting icons through
 * the time, distance, kcal and speed readouts to the pause, start and end controls, are looked up
 * and stored in the activity's fields. Nothing here listens for clicks, and unbind simply nulls
 * every field, so it has to come after the activity's last use of these views.
 */
package com.evdevan.xunoversea.mibrofit.view.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressButton;

/**
 * ButterKnife binding of StartSportActivity: finds its views by id.
 */
public class StartSportActivity_ViewBinding implements Unbinder {
  private StartSportActivity target;

  public StartSportActivity_ViewBinding(StartSportActivity target) {
    // Delegates with the window's decor view as root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public StartSportActivity_ViewBinding(StartSportActivity target, View source) {
    this.target = target;

    // Lookups run in the order written and the first absent id throws, naming its field, which
    // leaves every field after it unassigned.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // gps1 to gps3 are bound as plain Views with no class check, so any widget type under these
    // ids is accepted.
    target.gps1 = Utils.findRequiredView(source, R.id.gps1, "field 'gps1'");
    target.gps2 = Utils.findRequiredView(source, R.id.gps2, "field 'gps2'");
    target.gps3 = Utils.findRequiredView(source, R.id.gps3, "field 'gps3'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    // btnEnd must be the app's CircleProgressButton; a layout with a different class under btn_end
    // fails here rather than at first use.
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", CircleProgressButton.class);
    target.ivRolling1 = Utils.findRequiredViewAsType(source, R.id.iv_rolling1, "field 'ivRolling1'", ImageView.class);
    target.ivRolling2 = Utils.findRequiredViewAsType(source, R.id.iv_rolling2, "field 'ivRolling2'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartSportActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor has its reset here, in the same order.
    target.statusBar = null;
    target.ivType = null;
    target.tvTitle = null;
    target.ivMap = null;
    target.ivSetting = null;
    target.tvTime = null;
    target.tv1 = null;
    target.tvDistance = null;
    target.tvUnit = null;
    target.tv2 = null;
    target.tvKcal = null;
    target.tv3 = null;
    target.tvSpeed = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.llContent = null;
    target.llBottom = null;
    target.ivPause = null;
    target.ivStart = null;
    target.btnEnd = null;
    target.ivRolling1 = null;
    target.ivRolling2 = null;
  }
}
