/*
 * Binds the views of MenstrualInitActivity's layout to its fields, and later clears them. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * finds each view by id and casts it to the field's type where a class is given. unbind then nulls
 * each field, and it works only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MenstrualInitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the binding is cleared, so a second unbind throws.
   */
  private MenstrualInitActivity target;

  @UiThread
  public MenstrualInitActivity_ViewBinding(MenstrualInitActivity target) {
    // The search starts at the decor view, so the activity's content must already be in the window
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenstrualInitActivity_ViewBinding(MenstrualInitActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent, and the quoted field name
    // goes into that error message. statusBar is taken as a plain View, so it needs no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvMenstrualDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_desc1, "field 'tvMenstrualDesc1'", TextView.class);
    target.tvMenstrualDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_desc2, "field 'tvMenstrualDesc2'", TextView.class);
    target.fsvMenstrualTime = Utils.findRequiredViewAsType(source, R.id.view_menstrual_time, "field 'fsvMenstrualTime'", FunctionSettingView.class);
    target.fsvMenstrualCycleLength = Utils.findRequiredViewAsType(source, R.id.view_menstrual_cycle_length, "field 'fsvMenstrualCycleLength'", FunctionSettingView.class);
    target.fsvMenstrualLength = Utils.findRequiredViewAsType(source, R.id.view_menstrual_length, "field 'fsvMenstrualLength'", FunctionSettingView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenstrualInitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared first, which marks the binding as used; the local copy is still used
    // to null the fields below.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvMenstrualDesc1 = null;
    target.tvMenstrualDesc2 = null;
    target.fsvMenstrualTime = null;
    target.fsvMenstrualCycleLength = null;
    target.fsvMenstrualLength = null;
    target.btnSave = null;
  }
}
