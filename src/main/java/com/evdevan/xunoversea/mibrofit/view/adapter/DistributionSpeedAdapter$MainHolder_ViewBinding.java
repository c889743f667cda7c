/*
 * Binds and releases the view fields of a DistributionSpeedAdapter.MainHolder row, implementing
 * ButterKnife's Unbinder. The constructor looks up each field by resource id in the row view and
 * assigns it to the holder. unbind() later sets the same fields back to null. The two calls must
 * run in that order, and unbind() can succeed only once per binding instance.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

public class DistributionSpeedAdapter$MainHolder_ViewBinding implements Unbinder{
  private DistributionSpeedAdapter.MainHolder target;

  public DistributionSpeedAdapter$MainHolder_ViewBinding(DistributionSpeedAdapter.MainHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field if the id is not
    // present in the source view, so a layout without any of these ids fails at bind time.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutSpeed = Utils.findRequiredView(source, R.id.layout_speed, "field 'layoutSpeed'");
    // The AsType variants also cast the found view to the given class, so a view of the wrong type
    // in the layout fails here too.
    target.tvSectionDistance = Utils.findRequiredViewAsType(source, R.id.tv_section_distance, "field 'tvSectionDistance'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivSpeedFastestIndicate = Utils.findRequiredViewAsType(source, R.id.iv_speed_fastest_indicate, "field 'ivSpeedFastestIndicate'", ImageView.class);
    target.pgSpeed = Utils.findRequiredViewAsType(source, R.id.pg_speed, "field 'pgSpeed'", HomeFeatureProgress.class);
    target.tvSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_speed_desc, "field 'tvSpeedDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionSpeedAdapter.MainHolder target = this.target;
    // A second unbind() call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are nulled, so this instance no
    // longer holds the holder.
    this.target = null;

    target.layoutMain = null;
    target.layoutSpeed = null;
    target.tvSectionDistance = null;
    target.tvSpeed = null;
    target.ivSpeedFastestIndicate = null;
    target.pgSpeed = null;
    target.tvSpeedDesc = null;
  }
}
