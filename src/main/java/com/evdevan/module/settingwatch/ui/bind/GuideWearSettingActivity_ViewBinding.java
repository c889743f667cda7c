/*
 * Looks up each bound view by id under a root view and stores it in the matching field of the
 * activity; unbind later clears every one of those fields. The id lookups fail when a required
 * view is missing or has the wrong type, so the layout must contain all eleven ids.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class GuideWearSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private GuideWearSettingActivity target;

  public GuideWearSettingActivity_ViewBinding(GuideWearSettingActivity target) {
    // The window's decor view is used as the root, so every id in the activity's content layout is
    // reachable, which means the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideWearSettingActivity_ViewBinding(GuideWearSettingActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the view is missing or
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    // The two side panels are plain Views, so only their presence is checked, not their type.
    target.layoutLeft = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeftSelect = Utils.findRequiredViewAsType(source, R.id.iv_left_select, "field 'ivLeftSelect'", ImageView.class);
    target.tvLeftSelect = Utils.findRequiredViewAsType(source, R.id.tv_left_select, "field 'tvLeftSelect'", TextView.class);
    target.layoutRight = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRightSelect = Utils.findRequiredViewAsType(source, R.id.iv_right_select, "field 'ivRightSelect'", ImageView.class);
    target.tvRightSelect = Utils.findRequiredViewAsType(source, R.id.tv_right_select, "field 'tvRightSelect'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    GuideWearSettingActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.layoutLeft = null;
    target.ivLeft = null;
    target.ivLeftSelect = null;
    target.tvLeftSelect = null;
    target.layoutRight = null;
    target.ivRight = null;
    target.ivRightSelect = null;
    target.tvRightSelect = null;
    target.btnNext = null;
  }
}
