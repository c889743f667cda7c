/*
 * Binds the three guide-only views of GuideSportSettingActivity on top of the parent screen's
 * bindings, and clears them on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportHeartSettingActivity_ViewBinding;

public class GuideSportSettingActivity_ViewBinding extends SportHeartSettingActivity_ViewBinding {
  private GuideSportSettingActivity target;

  public GuideSportSettingActivity_ViewBinding(GuideSportSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideSportSettingActivity_ViewBinding(GuideSportSettingActivity target, View source) {
    // The parent constructor binds the inherited fields first, so the guide layout must also
    // contain every id the parent requires.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    GuideSportSettingActivity target = this.target;
    // A second unbind call throws here before reaching the parent's own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.btnNext = null;

    // Subclass fields are cleared before the parent clears its own bindings.
    super.unbind();
  }
}
