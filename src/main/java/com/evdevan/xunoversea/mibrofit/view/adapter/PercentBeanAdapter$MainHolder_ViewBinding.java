/*
 * Fills the icon, title and value fields of PercentBeanAdapter.MainHolder from an inflated row,
 * finding each view by id and checking its class, and unbind sets them back to null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class PercentBeanAdapter$MainHolder_ViewBinding implements Unbinder {
  private PercentBeanAdapter.MainHolder target;

  public PercentBeanAdapter$MainHolder_ViewBinding(PercentBeanAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.ivPercent = Utils.findRequiredViewAsType(source, R.id.iv_percent, "field 'ivPercent'", ImageView.class);
    target.tvPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_percent_title, "field 'tvPercentTitle'", TextView.class);
    target.tvPercentValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_value, "field 'tvPercentValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PercentBeanAdapter.MainHolder target = this.target;
    // A binding can be unbound once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPercent = null;
    target.tvPercentTitle = null;
    target.tvPercentValue = null;
  }
}
