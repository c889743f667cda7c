/*
 * ButterKnife binding for SportSettingActivity. The constructor looks up eleven views by id under
 * a root view and assigns each to the matching activity field; a missing view fails with a message
 * naming that field. unbind sets every field back to null and drops the activity reference, so it
 * can run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * Holds the activity until unbind; a non-null target means the fields are still bound.
 */
public class SportSettingActivity_ViewBinding implements Unbinder {
  private SportSettingActivity target;

  public SportSettingActivity_ViewBinding(SportSettingActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SportSettingActivity_ViewBinding(SportSettingActivity target, View source) {
    this.target = target;

    // statusBar is the only field looked up as a plain View, since it is declared as View; the
    // rest are checked against their declared classes.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvSportRecognition = Utils.findRequiredViewAsType(source, R.id.tv_sport_recognition, "field 'tvSportRecognition'", TextView.class);
    target.layoutSportRecognition = Utils.findRequiredViewAsType(source, R.id.layout_sport_recognition, "field 'layoutSportRecognition'", FunctionSwitchView.class);
    target.layoutSportRecognitionType = Utils.findRequiredViewAsType(source, R.id.layout_sport_recognition_type, "field 'layoutSportRecognitionType'", FunctionSettingView.class);
    target.layoutSportAutoPause = Utils.findRequiredViewAsType(source, R.id.layout_sport_auto_pause, "field 'layoutSportAutoPause'", FunctionSwitchView.class);
    target.layoutSportEndPrompt = Utils.findRequiredViewAsType(source, R.id.layout_sport_end_prompt, "field 'layoutSportEndPrompt'", FunctionSwitchView.class);
    target.tvSportOther = Utils.findRequiredViewAsType(source, R.id.tv_sport_other, "field 'tvSportOther'", TextView.class);
    target.layoutSportKeyPause = Utils.findRequiredViewAsType(source, R.id.layout_sport_key_pause, "field 'layoutSportKeyPause'", FunctionSwitchView.class);
    target.tvSportHeart = Utils.findRequiredViewAsType(source, R.id.tv_sport_heart, "field 'tvSportHeart'", TextView.class);
    target.layoutSportHeart = Utils.findRequiredViewAsType(source, R.id.layout_sport_heart, "field 'layoutSportHeart'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SportSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before any field is reset.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvSportRecognition = null;
    target.layoutSportRecognition = null;
    target.layoutSportRecognitionType = null;
    target.layoutSportAutoPause = null;
    target.layoutSportEndPrompt = null;
    target.tvSportOther = null;
    target.layoutSportKeyPause = null;
    target.tvSportHeart = null;
    target.layoutSportHeart = null;
  }
}
