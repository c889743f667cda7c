/*
 * Connects the views of one pace-distribution row to the fields of its MainHolder. The constructor
 * looks up each view in source by id and stores it in the holder. Each lookup is required and
 * fails with an exception when the view is missing or of another type. unbind clears the same
 * fields and may run only once.
 */
package com.evdevan.module.sport.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

public class DistributionSpeedAdapter$MainHolder_ViewBinding implements Unbinder {
  private DistributionSpeedAdapter.MainHolder target;

  public DistributionSpeedAdapter$MainHolder_ViewBinding(DistributionSpeedAdapter.MainHolder target, View source) {
    this.target = target;

    // The distance label, fastest-pace marker, progress bar, speed value and its description must
    // all exist with these exact types.
    target.tvSectionDistance = Utils.findRequiredViewAsType(source, R.id.tv_section_distance, "field 'tvSectionDistance'", TextView.class);
    target.ivSpeedFastestIndicate = Utils.findRequiredViewAsType(source, R.id.iv_speed_fastest_indicate, "field 'ivSpeedFastestIndicate'", ImageView.class);
    target.pgSpeed = Utils.findRequiredViewAsType(source, R.id.pg_speed, "field 'pgSpeed'", HomeFeatureProgress.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_speed_desc, "field 'tvSpeedDesc'", TextView.class);
    // layoutSpeed and layoutMain are stored as plain Views, so only their ids are checked.
    target.layoutSpeed = Utils.findRequiredView(source, R.id.layout_speed, "field 'layoutSpeed'");
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
  }

  @Override
  public void unbind() {
    DistributionSpeedAdapter.MainHolder target = this.target;
    // target doubles as the bound flag: clearing it first marks the binding as released, and a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionDistance = null;
    target.ivSpeedFastestIndicate = null;
    target.pgSpeed = null;
    target.tvSpeed = null;
    target.tvSpeedDesc = null;
    target.layoutSpeed = null;
    target.layoutMain = null;
  }
}
