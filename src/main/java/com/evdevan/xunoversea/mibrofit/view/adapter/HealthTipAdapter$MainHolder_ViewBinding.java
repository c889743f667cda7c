/*
 * Finds the dot image and the two text views of a tip row in the item view, stores them in the
 * holder, and nulls them on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public class HealthTipAdapter$MainHolder_ViewBinding implements Unbinder {
  private HealthTipAdapter.MainHolder target;

  public HealthTipAdapter$MainHolder_ViewBinding(HealthTipAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.sivDot = Utils.findRequiredViewAsType(source, R.id.siv_dot, "field 'sivDot'", ShapeableImageView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.tvTipValue = Utils.findRequiredViewAsType(source, R.id.tv_tip_value, "field 'tvTipValue'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthTipAdapter.MainHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivDot = null;
    target.tvTipContent = null;
    target.tvTipValue = null;
  }
}
