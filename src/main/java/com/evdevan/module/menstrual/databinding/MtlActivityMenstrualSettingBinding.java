/*
 * Holds typed references to the views of the mtl_activity_menstrual_setting layout so callers can
 * reach them without their own lookups. Control flows one way: inflate builds the view tree, bind
 * finds the eleven required child views by id, and the private constructor stores them with the
 * root. Because bind throws before constructing when any id is absent, every public field of a
 * returned instance is non-null. An instance holds nothing but these final references.
 */
package com.evdevan.module.menstrual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.menstrual.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MtlActivityMenstrualSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is typed ConstraintLayout because bind casts the root to that
   * type, so a layout with a different root element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenstrualParams;

  @NonNull
  public final ConstraintLayout layoutReminderSetting;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  /**
   * The field is declared as XunTitleView2. If the layout puts a widget of another type under
   * mTopBar, the assignment in bind fails with ClassCastException, because the generic lookup
   * result is cast to the field's type.
   */
  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvReminderSetting;

  /**
   * The six FunctionSettingView fields are looked up in bind in the order they appear here. When
   * several ids are absent, that order decides which one the error message names.
   */
  @NonNull
  public final FunctionSettingView viewMenstrualCycleLength;

  @NonNull
  public final FunctionSettingView viewMenstrualLength;

  @NonNull
  public final FunctionSettingView viewMenstrualReminderCycleStage;

  @NonNull
  public final FunctionSettingView viewMenstrualReminderEnd;

  @NonNull
  public final FunctionSettingView viewMenstrualReminderStart;

  @NonNull
  public final FunctionSettingView viewMenstrualTime;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private MtlActivityMenstrualSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenstrualParams,
      @NonNull ConstraintLayout layoutReminderSetting, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvReminderSetting,
      @NonNull FunctionSettingView viewMenstrualCycleLength,
      @NonNull FunctionSettingView viewMenstrualLength,
      @NonNull FunctionSettingView viewMenstrualReminderCycleStage,
      @NonNull FunctionSettingView viewMenstrualReminderEnd,
      @NonNull FunctionSettingView viewMenstrualReminderStart,
      @NonNull FunctionSettingView viewMenstrualTime) {
    this.rootView = rootView;
    this.layoutMenstrualParams = layoutMenstrualParams;
    this.layoutReminderSetting = layoutReminderSetting;
    this.layoutStatusBar = layoutStatusBar;
    this.mTopBar = mTopBar;
    this.tvReminderSetting = tvReminderSetting;
    this.viewMenstrualCycleLength = viewMenstrualCycleLength;
    this.viewMenstrualLength = viewMenstrualLength;
    this.viewMenstrualReminderCycleStage = viewMenstrualReminderCycleStage;
    this.viewMenstrualReminderEnd = viewMenstrualReminderEnd;
    this.viewMenstrualReminderStart = viewMenstrualReminderStart;
    this.viewMenstrualTime = viewMenstrualTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root is left detached, and its layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand.
    // LayoutInflater returns the parent instead of the layout root when attachToRoot is true, and
    // bind needs the root. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.mtl_activity_menstrual_setting, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlActivityMenstrualSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block can name it. On success the method returns from inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.layout_menstrual_params;
      ConstraintLayout layoutMenstrualParams = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenstrualParams == null) {
        break missingId;
      }

      id = R.id.layout_reminder_setting;
      ConstraintLayout layoutReminderSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderSetting == null) {
        break missingId;
      }

      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_reminder_setting;
      TextView tvReminderSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderSetting == null) {
        break missingId;
      }

      id = R.id.view_menstrual_cycle_length;
      FunctionSettingView viewMenstrualCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualCycleLength == null) {
        break missingId;
      }

      id = R.id.view_menstrual_length;
      FunctionSettingView viewMenstrualLength = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualLength == null) {
        break missingId;
      }

      id = R.id.view_menstrual_reminder_cycle_stage;
      FunctionSettingView viewMenstrualReminderCycleStage = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualReminderCycleStage == null) {
        break missingId;
      }

      id = R.id.view_menstrual_reminder_end;
      FunctionSettingView viewMenstrualReminderEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualReminderEnd == null) {
        break missingId;
      }

      id = R.id.view_menstrual_reminder_start;
      FunctionSettingView viewMenstrualReminderStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualReminderStart == null) {
        break missingId;
      }

      id = R.id.view_menstrual_time;
      FunctionSettingView viewMenstrualTime = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new MtlActivityMenstrualSettingBinding((ConstraintLayout) rootView,
          layoutMenstrualParams, layoutReminderSetting, layoutStatusBar, mTopBar, tvReminderSetting,
          viewMenstrualCycleLength, viewMenstrualLength, viewMenstrualReminderCycleStage,
          viewMenstrualReminderEnd, viewMenstrualReminderStart, viewMenstrualTime);
    }
    // Example: if view_menstrual_length is absent, the first six lookups succeed and id is left at
    // view_menstrual_length. The message then reads "Missing required view with ID: " followed by
    // a name of the form package:id/view_menstrual_length. Later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
