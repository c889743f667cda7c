/*
 * Connects ClassicMacGuideActivity's fields to views in its layout. The constructors look up each
 * view by id and assign it, throwing if a required view is missing or has another type. unbind
 * nulls every field so the activity no longer holds the views.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class ClassicMacGuideActivity_ViewBinding implements Unbinder {
  private ClassicMacGuideActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ClassicMacGuideActivity_ViewBinding(ClassicMacGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassicMacGuideActivity_ViewBinding(ClassicMacGuideActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", TextView.class);
    target.ivBtGuide = Utils.findRequiredViewAsType(source, R.id.iv_bt_guide, "field 'ivBtGuide'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", Button.class);
  }

  @Override
  public void unbind() {
    ClassicMacGuideActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvGuideTitle = null;
    target.tvGuideDesc = null;
    target.ivBtGuide = null;
    target.tvFinish = null;
    target.btnSetting = null;
  }
}
