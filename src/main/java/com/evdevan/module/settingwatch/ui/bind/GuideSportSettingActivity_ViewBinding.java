/*
 * Binds the guide sport-setting screen. It first runs the sport-heart binding's lookups for the
 * inherited fields, then adds the title, description and next-button views of this screen.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.ui.setting.SportHeartSettingActivity_ViewBinding;

public class GuideSportSettingActivity_ViewBinding extends SportHeartSettingActivity_ViewBinding {
  /**
   * This field hides the base binding's own target, and each level clears only its own copy.
   */
  private GuideSportSettingActivity target;

  public GuideSportSettingActivity_ViewBinding(GuideSportSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideSportSettingActivity_ViewBinding(GuideSportSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    GuideSportSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.btnNext = null;

    // This class's fields are cleared before the base unbind runs. A repeated call throws at this
    // class's check before the base is reached.
    super.unbind();
  }
}
