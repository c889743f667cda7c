/*
 * Holds typed references to the views of the menstrual settings layout, so callers reach them
 * without repeated ID lookups. A caller either calls inflate, which inflates
 * R.layout.activity_menstrual_setting and passes the root to bind, or calls bind directly on a
 * view it already has. bind finds ten child views by ID and then either builds the binding or
 * throws, naming the first ID it could not find. Every field is fixed for the life of the
 * instance.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMenstrualSettingBinding implements ViewBinding {
  /**
   * The root handed to bind, reachable only through getRoot; typed as ConstraintLayout because
   * bind casts it to that.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenstrualParams;

  @NonNull
  public final ConstraintLayout layoutReminderSetting;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvReminderSetting;

  @NonNull
  public final FunctionSettingView viewMenstrualCycleLength;

  @NonNull
  public final FunctionSettingView viewMenstrualLength;

  @NonNull
  public final FunctionSettingView viewMenstrualReminderEnd;

  @NonNull
  public final FunctionSettingView viewMenstrualReminderStart;

  @NonNull
  public final FunctionSettingView viewMenstrualTime;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityMenstrualSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenstrualParams,
      @NonNull ConstraintLayout layoutReminderSetting, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvReminderSetting,
      @NonNull FunctionSettingView viewMenstrualCycleLength,
      @NonNull FunctionSettingView viewMenstrualLength,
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
  public static ActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays unattached and its layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below, so bind receives the
    // layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_menstrual_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found,
    // which the throw below reports.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping the constructor and
    // reaching the throw. Example: if layout_reminder_setting is absent, the first check passes,
    // the second breaks, and id equals R.id.layout_reminder_setting.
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityMenstrualSettingBinding((ConstraintLayout) rootView,
          layoutMenstrualParams, layoutReminderSetting, layoutStatusBar, mTopBar, tvReminderSetting,
          viewMenstrualCycleLength, viewMenstrualLength, viewMenstrualReminderEnd,
          viewMenstrualReminderStart, viewMenstrualTime);
    }
    // getResourceName gives the package:id/name form, so a missing layout_status_bar yields a
    // message ending in id/layout_status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
