/*
 * Connects the three views of one percent row, an image, a title and a value, to the fields of
 * PercentBeanAdapter.MainHolder. The constructor finds each view by id in source and fails when
 * one is missing or of another type. unbind nulls the same fields and throws if it is called
 * twice.
 */
package com.evdevan.module.sport.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;

public class PercentBeanAdapter$MainHolder_ViewBinding implements Unbinder {
  private PercentBeanAdapter.MainHolder target;

  public PercentBeanAdapter$MainHolder_ViewBinding(PercentBeanAdapter.MainHolder target, View source) {
    this.target = target;

    target.ivPercent = Utils.findRequiredViewAsType(source, R.id.iv_percent, "field 'ivPercent'", ImageView.class);
    target.tvPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_percent_title, "field 'tvPercentTitle'", TextView.class);
    target.tvPercentValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_value, "field 'tvPercentValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PercentBeanAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the holder no longer points at the row's views after unbinding.
    target.ivPercent = null;
    target.tvPercentTitle = null;
    target.tvPercentValue = null;
  }
}
