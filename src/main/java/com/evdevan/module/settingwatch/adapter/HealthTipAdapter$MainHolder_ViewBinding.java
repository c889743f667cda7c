/*
 * Connects one health-tip row holder to its dot image and two text views through ButterKnife.
 * unbind releases all three.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.google.android.material.imageview.ShapeableImageView;

public class HealthTipAdapter$MainHolder_ViewBinding implements Unbinder {
  private HealthTipAdapter.MainHolder target;

  public HealthTipAdapter$MainHolder_ViewBinding(HealthTipAdapter.MainHolder target, View source) {
    this.target = target;

    // sivDot is cast to the Material ShapeableImageView, so a plain ImageView under that id fails
    // the type check and throws.
    target.sivDot = Utils.findRequiredViewAsType(source, R.id.siv_dot, "field 'sivDot'", ShapeableImageView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.tvTipValue = Utils.findRequiredViewAsType(source, R.id.tv_tip_value, "field 'tvTipValue'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthTipAdapter.MainHolder target = this.target;
    // Throws when unbind has already run once for this holder, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivDot = null;
    target.tvTipContent = null;
    target.tvTipValue = null;
  }
}
