/*
 * Binds the layout of the sport goal settings screen to typed fields. These are five setting rows,
 * two grouping ConstraintLayouts, the status bar area and the title bar. Both inflate overloads
 * inflate the layout and hand it to bind. bind finds each of the nine children by id in a fixed
 * order, builds the binding only when all of them exist, and otherwise throws with the resource
 * name of the first one missing. getRoot supplies the top-level ConstraintLayout for the host to
 * display.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * Each public view field is guaranteed non-null, because an instance comes only from bind, after
 * all nine lookups have passed.
 */
public final class ActivitySportGoalSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is never null once the binding exists.
   */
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
  public final XunTitleView mTopBar;

  /**
   * The order of the parameters must match the arguments passed in bind. Five of them share the
   * type FunctionSettingView, so swapping two of those would still compile but would store each
   * view in the other's field.
   */
  private ActivitySportGoalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView layoutActivityTimes,
      @NonNull FunctionSettingView layoutKcalGoal, @NonNull FunctionSettingView layoutReminder,
      @NonNull ConstraintLayout layoutSportControl, @NonNull ConstraintLayout layoutSportGoal,
      @NonNull FunctionSettingView layoutSportTime, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull FunctionSettingView layoutStepGoal, @NonNull XunTitleView mTopBar) {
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
  public static ActivitySportGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. The parent, if given, only supplies layout params, and the
    // root is added to it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGoalSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // The nine ids are checked in the order listed. If layout_reminder is absent, bind throws at
    // that point, and the six later lookups never run. Only one missing id is ever reported per
    // call.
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws a ClassCastException. The
      // arguments follow the constructor's parameter order, field for field.
      return new ActivitySportGoalSettingBinding((ConstraintLayout) rootView, layoutActivityTimes,
          layoutKcalGoal, layoutReminder, layoutSportControl, layoutSportGoal, layoutSportTime,
          layoutStatusbar, layoutStepGoal, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
