/*
 * Provides typed, non-null references to the nine views of the sport goal setting layout: five
 * FunctionSettingView rows, three ConstraintLayout containers and one XunTitleView2. Instances
 * come from inflate, which inflates the layout and passes its root to bind, or from bind applied
 * to an existing tree. bind resolves IDs one by one and throws as soon as one is missing, so no
 * instance exists with an unset field. References are final and fixed after construction.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivitySportGoalSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSettingView layoutActivityTimes;

  @NonNull
  public final FunctionSettingView layoutKcalGoal;

  @NonNull
  public final FunctionSettingView layoutReminder;

  @NonNull
  public final ConstraintLayout layoutSportControl;

  @NonNull
  public final ConstraintLayout layoutSportGoal;

  @NonNull
  public final FunctionSettingView layoutSportTime;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final FunctionSettingView layoutStepGoal;

  @NonNull
  public final XunTitleView2 mTopBar;

  /**
   * Private, leaving bind as the single place that creates instances and guarantees non-null
   * arguments.
   */
  private SettWatchActivitySportGoalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView layoutActivityTimes,
      @NonNull FunctionSettingView layoutKcalGoal,
      @NonNull FunctionSettingView layoutReminder,
      @NonNull ConstraintLayout layoutSportControl, @NonNull ConstraintLayout layoutSportGoal,
      @NonNull FunctionSettingView layoutSportTime, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull FunctionSettingView layoutStepGoal, @NonNull XunTitleView2 mTopBar) {
    this.rootView = rootView;
    this.layoutActivityTimes = layoutActivityTimes;
    this.layoutKcalGoal = layoutKcalGoal;
    this.layoutReminder = layoutReminder;
    this.layoutSportControl = layoutSportControl;
    this.layoutSportGoal = layoutSportGoal;
    this.layoutSportTime = layoutSportTime;
    this.layoutStatusbar = layoutStatusbar;
    this.layoutStepGoal = layoutStepGoal;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySportGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySportGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root itself, not
    // parent; bind relies on that, and parent only provides layout parameters.
    View root = inflater.inflate(R.layout.sett_watch_activity_sport_goal_setting, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySportGoalSettingBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup fails the block exits with id naming that
    // view.
    int id;
    // Labeled block used as an early exit: any null lookup breaks here, and only full success
    // reaches the return inside.
    missingId: {
      id = R.id.layout_activity_times;
      FunctionSettingView layoutActivityTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityTimes == null) {
        break missingId;
      }

      id = R.id.layout_kcal_goal;
      FunctionSettingView layoutKcalGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutKcalGoal == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      FunctionSettingView layoutReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.layout_sport_control;
      ConstraintLayout layoutSportControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportControl == null) {
        break missingId;
      }

      id = R.id.layout_sport_goal;
      ConstraintLayout layoutSportGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportGoal == null) {
        break missingId;
      }

      id = R.id.layout_sport_time;
      FunctionSettingView layoutSportTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportTime == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.layout_step_goal;
      FunctionSettingView layoutStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepGoal == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Runs after all nine lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SettWatchActivitySportGoalSettingBinding((ConstraintLayout) rootView,
          layoutActivityTimes, layoutKcalGoal, layoutReminder, layoutSportControl, layoutSportGoal,
          layoutSportTime, layoutStatusbar, layoutStepGoal, mTopBar);
    }
    // Example: if layout_activity_times is found but layout_kcal_goal is not, id is left at
    // R.id.layout_kcal_goal and the message ends with a name of the form
    // package:id/layout_kcal_goal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
