/*
 * Connects the icon, name, value and unit views of one menu row to
 * SportDetailMenuAdapter.MainHolder. Each view is looked up by id in source and must exist with
 * the stated type. unbind releases them and may run only once.
 */
package com.evdevan.module.sport.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;

public class SportDetailMenuAdapter$MainHolder_ViewBinding implements Unbinder {
  private SportDetailMenuAdapter.MainHolder target;

  public SportDetailMenuAdapter$MainHolder_ViewBinding(SportDetailMenuAdapter.MainHolder target, View source) {
    this.target = target;

    // The field names differ from the ids: iv comes from iv_icon and tvTitle from tv_name, so any
    // layout change must keep these ids.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SportDetailMenuAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
  }
}
