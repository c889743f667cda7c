/*
 * Connects the views of one swim section row to SwimSectionAdapter.MainHolder. They are the
 * section index, main stroke and time, then title and value pairs for count, SWOLF and speed, with
 * speed also having its own unit view. Each view is found by id in source and must be a TextView,
 * or the constructor fails. unbind nulls all ten fields and throws on a second call.
 */
package com.evdevan.module.sport.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;

public class SwimSectionAdapter$MainHolder_ViewBinding implements Unbinder {
  private SwimSectionAdapter.MainHolder target;

  public SwimSectionAdapter$MainHolder_ViewBinding(SwimSectionAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvSectionIndex = Utils.findRequiredViewAsType(source, R.id.tv_section_index, "field 'tvSectionIndex'", TextView.class);
    target.tvMainStroke = Utils.findRequiredViewAsType(source, R.id.tv_main_stroke, "field 'tvMainStroke'", TextView.class);
    target.tvSwimTime = Utils.findRequiredViewAsType(source, R.id.tv_swim_time, "field 'tvSwimTime'", TextView.class);
    // Each metric has separate title and value views, so the holder can set labels and numbers
    // independently.
    target.tvSwimCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_swim_count_title, "field 'tvSwimCountTitle'", TextView.class);
    target.tvSwimCountValue = Utils.findRequiredViewAsType(source, R.id.tv_swim_count_value, "field 'tvSwimCountValue'", TextView.class);
    target.tvSwimSwolfTitle = Utils.findRequiredViewAsType(source, R.id.tv_swim_swolf_title, "field 'tvSwimSwolfTitle'", TextView.class);
    target.tvSwimSwolfValue = Utils.findRequiredViewAsType(source, R.id.tv_swim_swolf_value, "field 'tvSwimSwolfValue'", TextView.class);
    target.tvSwimSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_swim_speed_title, "field 'tvSwimSpeedTitle'", TextView.class);
    target.tvSwimSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_swim_speed_value, "field 'tvSwimSpeedValue'", TextView.class);
    // Speed is the only metric that carries a unit view.
    target.tvSwimSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_swim_speed_unit, "field 'tvSwimSpeedUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SwimSectionAdapter.MainHolder target = this.target;
    // A null target means unbind has already run; clearing it next blocks any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionIndex = null;
    target.tvMainStroke = null;
    target.tvSwimTime = null;
    target.tvSwimCountTitle = null;
    target.tvSwimCountValue = null;
    target.tvSwimSwolfTitle = null;
    target.tvSwimSwolfValue = null;
    target.tvSwimSpeedTitle = null;
    target.tvSwimSpeedValue = null;
    target.tvSwimSpeedUnit = null;
  }
}
