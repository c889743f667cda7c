/*
 * Binds the spt_item_train_calendar layout, rooted in a ConstraintLayout, to eighteen typed
 * fields. These cover two arrow images, a calendar RecyclerView, course and rest sections, and
 * several text views. inflate creates the tree and always ends in bind. bind checks the ids one by
 * one in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names it. Only when all are present does bind build the binding, so every public field is
 * non-null for the binding's lifetime.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.train.R;

public final class SptItemTrainCalendarBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot; no child lookup ever returns it,
   * since the search covers only descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnTrainScheduleLast;

  @NonNull
  public final ImageView btnTrainScheduleNext;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so changing
   * this one view shows or hides all of them at once.
   */
  @NonNull
  public final Group groupCourseRest;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivCourseCompleteState;

  @NonNull
  public final ImageView ivCourseRest;

  @NonNull
  public final ShapeableImageView ivType;

  @NonNull
  public final ConstraintLayout layoutCourseHave;

  @NonNull
  public final ConstraintLayout layoutTrainScheduleCourse;

  /**
   * Only the view is found here; callers must give it a layout manager and an adapter before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView rvTrainScheduleCalendar;

  @NonNull
  public final TextView tvCourseRest;

  @NonNull
  public final TextView tvTrainSchedule;

  @NonNull
  public final TextView tvTrainScheduleCourseGoal;

  @NonNull
  public final TextView tvTrainScheduleCourseName;

  @NonNull
  public final TextView tvTrainScheduleCourseRecord;

  @NonNull
  public final TextView tvTrainScheduleInfo;

  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * The constructor is private, so instances come only through bind, which has already checked
   * that every argument is non-null.
   */
  private SptItemTrainCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTrainScheduleLast, @NonNull ImageView btnTrainScheduleNext,
      @NonNull Group groupCourseRest, @NonNull ShapeableImageView ivBg,
      @NonNull ImageView ivCourseCompleteState, @NonNull ImageView ivCourseRest,
      @NonNull ShapeableImageView ivType, @NonNull ConstraintLayout layoutCourseHave,
      @NonNull ConstraintLayout layoutTrainScheduleCourse,
      @NonNull RecyclerView rvTrainScheduleCalendar, @NonNull TextView tvCourseRest,
      @NonNull TextView tvTrainSchedule, @NonNull TextView tvTrainScheduleCourseGoal,
      @NonNull TextView tvTrainScheduleCourseName, @NonNull TextView tvTrainScheduleCourseRecord,
      @NonNull TextView tvTrainScheduleInfo, @NonNull View viewLine,
      @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.btnTrainScheduleLast = btnTrainScheduleLast;
    this.btnTrainScheduleNext = btnTrainScheduleNext;
    this.groupCourseRest = groupCourseRest;
    this.ivBg = ivBg;
    this.ivCourseCompleteState = ivCourseCompleteState;
    this.ivCourseRest = ivCourseRest;
    this.ivType = ivType;
    this.layoutCourseHave = layoutCourseHave;
    this.layoutTrainScheduleCourse = layoutTrainScheduleCourse;
    this.rvTrainScheduleCalendar = rvTrainScheduleCalendar;
    this.tvCourseRest = tvCourseRest;
    this.tvTrainSchedule = tvTrainSchedule;
    this.tvTrainScheduleCourseGoal = tvTrainScheduleCourseGoal;
    this.tvTrainScheduleCourseName = tvTrainScheduleCourseName;
    this.tvTrainScheduleCourseRecord = tvTrainScheduleCourseRecord;
    this.tvTrainScheduleInfo = tvTrainScheduleInfo;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTrainCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTrainCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching happens separately below. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.spt_item_train_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The seventeen lookups run in this order, each first storing its id. A break therefore leaves
    // id on the first absent view; if view_line and view_top are both missing, only view_line is
    // reported.
    missingId: {
      id = R.id.btn_train_schedule_last;
      ImageView btnTrainScheduleLast = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainScheduleLast == null) {
        break missingId;
      }

      id = R.id.btn_train_schedule_next;
      ImageView btnTrainScheduleNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainScheduleNext == null) {
        break missingId;
      }

      id = R.id.group_course_rest;
      // A Group is an ordinary child View of the ConstraintLayout, so the same child search finds
      // it.
      Group groupCourseRest = ViewBindings.findChildViewById(rootView, id);
      if (groupCourseRest == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_course_complete_state;
      ImageView ivCourseCompleteState = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCompleteState == null) {
        break missingId;
      }

      id = R.id.iv_course_rest;
      ImageView ivCourseRest = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseRest == null) {
        break missingId;
      }

      id = R.id.ivType;
      ShapeableImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_course_have;
      ConstraintLayout layoutCourseHave = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseHave == null) {
        break missingId;
      }

      id = R.id.layout_train_schedule_course;
      ConstraintLayout layoutTrainScheduleCourse = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainScheduleCourse == null) {
        break missingId;
      }

      id = R.id.rv_train_schedule_calendar;
      RecyclerView rvTrainScheduleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainScheduleCalendar == null) {
        break missingId;
      }

      id = R.id.tv_course_rest;
      TextView tvCourseRest = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseRest == null) {
        break missingId;
      }

      id = R.id.tv_train_schedule;
      TextView tvTrainSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainSchedule == null) {
        break missingId;
      }

      id = R.id.tv_train_schedule_course_goal;
      TextView tvTrainScheduleCourseGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScheduleCourseGoal == null) {
        break missingId;
      }

      id = R.id.tv_train_schedule_course_name;
      TextView tvTrainScheduleCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScheduleCourseName == null) {
        break missingId;
      }

      id = R.id.tv_train_schedule_course_record;
      TextView tvTrainScheduleCourseRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScheduleCourseRecord == null) {
        break missingId;
      }

      id = R.id.tv_train_schedule_info;
      TextView tvTrainScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainScheduleInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      RelativeLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. If rootView is not a ViewGroup at
      // all, the first lookup already returns null and bind throws the missing-id error instead.
      return new SptItemTrainCalendarBinding((ConstraintLayout) rootView, btnTrainScheduleLast,
          btnTrainScheduleNext, groupCourseRest, ivBg, ivCourseCompleteState, ivCourseRest, ivType,
          layoutCourseHave, layoutTrainScheduleCourse, rvTrainScheduleCalendar, tvCourseRest,
          tvTrainSchedule, tvTrainScheduleCourseGoal, tvTrainScheduleCourseName,
          tvTrainScheduleCourseRecord, tvTrainScheduleInfo, viewLine, viewTop);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry for
    // the message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
