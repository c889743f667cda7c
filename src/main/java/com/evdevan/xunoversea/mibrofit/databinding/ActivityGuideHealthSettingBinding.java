/*
 * Binds the activity_guide_health_setting layout to a ConstraintLayout root and fourteen typed
 * child fields. Callers either go through one of the two inflate overloads, which both end in
 * bind, or call bind on a view that already holds this layout. bind checks every child in field
 * order. It returns a binding only when all are present and otherwise throws naming the first
 * missing ID, so fields are never null after construction. Seven of the fields use the project's
 * FunctionSettingView type, so the layout must declare those IDs with that class or a subclass.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

public final class ActivityGuideHealthSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind only casts the root; it searches for the children beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FunctionSettingView layoutActivityTimes;

  @NonNull
  public final FunctionSettingView layoutKcalGoal;

  @NonNull
  public final FunctionSettingView layoutSleepEnd;

  /**
   * layoutSleepInterval, layoutSportGoal and layoutStatusbar are ConstraintLayout containers
   * rather than FunctionSettingView. Changing their class in the layout means changing the type
   * here and in bind.
   */
  @NonNull
  public final ConstraintLayout layoutSleepInterval;

  @NonNull
  public final FunctionSettingView layoutSleepStart;

  @NonNull
  public final ConstraintLayout layoutSportGoal;

  @NonNull
  public final FunctionSettingView layoutSportTime;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final FunctionSettingView layoutStepGoal;

  @NonNull
  public final TextView tvSleepIntervalTitle;

  @NonNull
  public final TextView tvSportGoalTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * Private, so instances come only from bind after all fourteen lookups succeed. The argument
   * order must match the call in bind, because several parameters share a type and a swapped pair
   * would still compile.
   */
  private ActivityGuideHealthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull FunctionSettingView layoutActivityTimes,
      @NonNull FunctionSettingView layoutKcalGoal, @NonNull FunctionSettingView layoutSleepEnd,
      @NonNull ConstraintLayout layoutSleepInterval,
      @NonNull FunctionSettingView layoutSleepStart, @NonNull ConstraintLayout layoutSportGoal,
      @NonNull FunctionSettingView layoutSportTime, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull FunctionSettingView layoutStepGoal, @NonNull TextView tvSleepIntervalTitle,
      @NonNull TextView tvSportGoalTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutActivityTimes = layoutActivityTimes;
    this.layoutKcalGoal = layoutKcalGoal;
    this.layoutSleepEnd = layoutSleepEnd;
    this.layoutSleepInterval = layoutSleepInterval;
    this.layoutSleepStart = layoutSleepStart;
    this.layoutSportGoal = layoutSportGoal;
    this.layoutSportTime = layoutSportTime;
    this.layoutStatusbar = layoutStatusbar;
    this.layoutStepGoal = layoutStepGoal;
    this.tvSleepIntervalTitle = tvSleepIntervalTitle;
    this.tvSportGoalTitle = tvSportGoalTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params; the caller attaches the returned root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root rather than the parent, and
    // bind can cast it. The explicit addView then does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide_health_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideHealthSettingBinding bind(@NonNull View rootView) {
    // Keeps the ID being tried, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.layout_sleep_end;
      FunctionSettingView layoutSleepEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepEnd == null) {
        break missingId;
      }

      id = R.id.layout_sleep_interval;
      // The result is cast to the variable's type here, so a view with this ID but a different
      // class throws ClassCastException instead of reaching the exception at the end.
      ConstraintLayout layoutSleepInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepInterval == null) {
        break missingId;
      }

      id = R.id.layout_sleep_start;
      FunctionSettingView layoutSleepStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepStart == null) {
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

      id = R.id.tv_sleep_interval_title;
      TextView tvSleepIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_goal_title;
      TextView tvSportGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // All fourteen children were found. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ActivityGuideHealthSettingBinding((ConstraintLayout) rootView, btnNext,
          layoutActivityTimes, layoutKcalGoal, layoutSleepEnd, layoutSleepInterval,
          layoutSleepStart, layoutSportGoal, layoutSportTime, layoutStatusbar, layoutStepGoal,
          tvSleepIntervalTitle, tvSportGoalTitle, tvTitle, tvTitleDesc);
    }
    // Example: if layout_sport_time is missing, the seven earlier lookups pass and id is
    // R.id.layout_sport_time. The message reports that name even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
