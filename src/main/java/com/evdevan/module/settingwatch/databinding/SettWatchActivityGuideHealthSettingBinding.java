/*
 * Binds the views of the sett_watch_activity_guide_health_setting layout to typed fields, covering
 * the next button, the title texts and the goal rows. Both inflate overloads build the tree and
 * hand it to bind, and bind can also wrap an existing tree. bind resolves each required child by
 * id in a fixed order and creates the binding only after every lookup succeeds. A missing view
 * ends the call with a NullPointerException that names its id, and no partial binding is returned.
 */
package com.evdevan.module.settingwatch.databinding;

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

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

public final class SettWatchActivityGuideHealthSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the ConstraintLayout that bind was
   * given.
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
  public final ConstraintLayout layoutSportGoal;

  @NonNull
  public final FunctionSettingView layoutSportTime;

  @NonNull
  public final FunctionSettingView layoutStepGoal;

  @NonNull
  public final TextView tvSportGoalTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private SettWatchActivityGuideHealthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull FunctionSettingView layoutActivityTimes,
      @NonNull FunctionSettingView layoutKcalGoal, @NonNull ConstraintLayout layoutSportGoal,
      @NonNull FunctionSettingView layoutSportTime, @NonNull FunctionSettingView layoutStepGoal,
      @NonNull TextView tvSportGoalTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutActivityTimes = layoutActivityTimes;
    this.layoutKcalGoal = layoutKcalGoal;
    this.layoutSportGoal = layoutSportGoal;
    this.layoutSportTime = layoutSportTime;
    this.layoutStepGoal = layoutStepGoal;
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
  public static SettWatchActivityGuideHealthSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityGuideHealthSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root while attachToRoot
    // stays false, so adding the root depends only on attachToParent.
    View root = inflater.inflate(R.layout.sett_watch_activity_guide_health_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because parent is dereferenced
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityGuideHealthSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field order, so if both btn_next and tv_title are absent, the exception
      // names btn_next.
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

      id = R.id.layout_sport_goal;
      // The generic lookup result is assigned to the declared type, so a view of another class at
      // layout_sport_goal throws ClassCastException here rather than being treated as missing.
      ConstraintLayout layoutSportGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportGoal == null) {
        break missingId;
      }

      id = R.id.layout_sport_time;
      FunctionSettingView layoutSportTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportTime == null) {
        break missingId;
      }

      id = R.id.layout_step_goal;
      FunctionSettingView layoutStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepGoal == null) {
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

      // The root is cast to ConstraintLayout; a layout with a different top-level view type fails
      // here.
      return new SettWatchActivityGuideHealthSettingBinding((ConstraintLayout) rootView, btnNext,
          layoutActivityTimes, layoutKcalGoal, layoutSportGoal, layoutSportTime, layoutStepGoal,
          tvSportGoalTitle, tvTitle, tvTitleDesc);
    }
    // Only reached via break; id holds the first missing view's resource id, which getResourceName
    // turns into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
