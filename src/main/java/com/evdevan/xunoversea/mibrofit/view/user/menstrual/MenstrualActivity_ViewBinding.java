/*
 * Binds thirty-one views of MenstrualActivity's layout to its fields through Butter Knife helpers
 * and attaches no click listeners, so all interaction must be wired in the activity itself. The
 * one-argument constructor searches the window's decor view and delegates to the two-argument one,
 * which performs every lookup in turn. unbind reverses this by nulling each of the same thirty-one
 * fields, and a second call throws instead of repeating the work.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.youth.banner.Banner;

public class MenstrualActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as a one-shot guard.
   */
  private MenstrualActivity target;

  public MenstrualActivity_ViewBinding(MenstrualActivity target) {
    // The content view must already be inflated, because every lookup runs against the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MenstrualActivity_ViewBinding(MenstrualActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so a single absent view fails the whole binding
    // instead of leaving one field null.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // The view found under this id is cast to GridView, so the layout element must be a GridView
    // or a subclass, or the typed lookup throws.
    target.rcvMenstrualCalendar = Utils.findRequiredViewAsType(source, R.id.rcv_menstrual_calendar, "field 'rcvMenstrualCalendar'", GridView.class);
    target.ivLastMonth = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'ivLastMonth'", ImageView.class);
    target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvFlagMenstrual = Utils.findRequiredViewAsType(source, R.id.tv_flag_menstrual, "field 'tvFlagMenstrual'", TextView.class);
    target.tvFlagMenstrualForever = Utils.findRequiredViewAsType(source, R.id.tv_flag_menstrual_forever, "field 'tvFlagMenstrualForever'", TextView.class);
    target.tvFlagMenstrualPregnant = Utils.findRequiredViewAsType(source, R.id.tv_flag_menstrual_pregnant, "field 'tvFlagMenstrualPregnant'", TextView.class);
    target.tvHasRecordTitle = Utils.findRequiredViewAsType(source, R.id.tvHasRecordTitle, "field 'tvHasRecordTitle'", TextView.class);
    // A ConstraintLayout Group controls the visibility of all views it references, so the activity
    // can show or hide that block of views with one call on this field.
    target.groupMenstrualInfo = Utils.findRequiredViewAsType(source, R.id.group_menstrual_info, "field 'groupMenstrualInfo'", Group.class);
    target.tvDaySinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_since_title, "field 'tvDaySinceTitle'", TextView.class);
    target.tvDayCycleTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_cycle_title, "field 'tvDayCycleTitle'", TextView.class);
    target.tvDaySinceValue = Utils.findRequiredViewAsType(source, R.id.tv_day_since_value, "field 'tvDaySinceValue'", TextView.class);
    target.tvDayCycleValue = Utils.findRequiredViewAsType(source, R.id.tv_day_cycle_value, "field 'tvDayCycleValue'", TextView.class);
    target.tvMenstrualDesc = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_desc, "field 'tvMenstrualDesc'", TextView.class);
    // The field name and the id differ here: fsvMenstrualStart is filled from
    // view_menstrual_start, so a search by field name will not find the id.
    target.fsvMenstrualStart = Utils.findRequiredViewAsType(source, R.id.view_menstrual_start, "field 'fsvMenstrualStart'", FunctionSettingView.class);
    target.tvMenstrualModifyTip = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_modify_tip, "field 'tvMenstrualModifyTip'", TextView.class);
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'tvHealthTitle'", TextView.class);
    // mBanner is bound from the id named banner and typed as the Banner widget of the
    // com.youth.banner library.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvMenstrualModifyTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_menstrual_modify_tip_two, "field 'tvMenstrualModifyTipTwo'", TextView.class);
    // Both layout fields and rlLeft are cast to ConstraintLayout, so changing those layout
    // elements to another container type makes binding throw.
    target.layoutMenstrualModifyTip = Utils.findRequiredViewAsType(source, R.id.layout_menstrual_modify_tip, "field 'layoutMenstrualModifyTip'", ConstraintLayout.class);
    target.layoutMenstrualRecord = Utils.findRequiredViewAsType(source, R.id.layoutMenstrualRecord, "field 'layoutMenstrualRecord'", ConstraintLayout.class);
    target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.ivIconOne, "field 'ivIconOne'", ImageView.class);
    target.ivIconTwo = Utils.findRequiredViewAsType(source, R.id.ivIconTwo, "field 'ivIconTwo'", ImageView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tvPlus, "field 'tvPlus'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", ConstraintLayout.class);
    target.tvDaySinceLeftUnit = Utils.findRequiredViewAsType(source, R.id.tvDaySinceLeftUnit, "field 'tvDaySinceLeftUnit'", TextView.class);
    target.tvDaySinceRightUnit = Utils.findRequiredViewAsType(source, R.id.tvDaySinceRightUnit, "field 'tvDaySinceRightUnit'", TextView.class);
    target.tvCycleLeftUnit = Utils.findRequiredViewAsType(source, R.id.tvCycleLeftUnit, "field 'tvCycleLeftUnit'", TextView.class);
    target.tvCycleRightUnit = Utils.findRequiredViewAsType(source, R.id.tvCycleRightUnit, "field 'tvCycleRightUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MenstrualActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so clearing the fields is all unbind has to undo; any field
    // added to the constructor needs a matching line here.
    target.statusBar = null;
    target.mTopBar = null;
    target.rcvMenstrualCalendar = null;
    target.ivLastMonth = null;
    target.ivNextMonth = null;
    target.tvCurrentMonth = null;
    target.tvFlagMenstrual = null;
    target.tvFlagMenstrualForever = null;
    target.tvFlagMenstrualPregnant = null;
    target.tvHasRecordTitle = null;
    target.groupMenstrualInfo = null;
    target.tvDaySinceTitle = null;
    target.tvDayCycleTitle = null;
    target.tvDaySinceValue = null;
    target.tvDayCycleValue = null;
    target.tvMenstrualDesc = null;
    target.fsvMenstrualStart = null;
    target.tvMenstrualModifyTip = null;
    target.tvHealthTitle = null;
    target.mBanner = null;
    target.tvMenstrualModifyTipTwo = null;
    target.layoutMenstrualModifyTip = null;
    target.layoutMenstrualRecord = null;
    target.ivIconOne = null;
    target.ivIconTwo = null;
    target.tvPlus = null;
    target.rlLeft = null;
    target.tvDaySinceLeftUnit = null;
    target.tvDaySinceRightUnit = null;
    target.tvCycleLeftUnit = null;
    target.tvCycleRightUnit = null;
  }
}
