/*
 * Holds typed references to the views of the mtl_activity_menstrual_main layout. Its root is a
 * ConstraintLayout whose descendants include image, text, linear and constraint layout views, a
 * Guideline, a Group, an NGridView and a FunctionSettingView. The inflate overloads build the tree
 * and pass it to bind, which also accepts an already inflated tree. bind looks up forty-two
 * descendants in a fixed order, throws at the first missing one, and otherwise hands them all to
 * the private constructor. After that the object only keeps the references, and getRoot returns
 * the root ConstraintLayout.
 */
package com.evdevan.module.menstrual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.menstrual.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

import leo.work.support.Widget.NGridView;

public final class MtlActivityMenstrualMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it is absent it is the id reported even when other views are
   * missing too.
   */
  @NonNull
  public final ImageView IvPonit1;

  /**
   * A Guideline is a real View in the hierarchy, so it must carry this id in the layout or bind
   * fails like any other missing view.
   */
  @NonNull
  public final Guideline glCenter;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references, so one call here can show or hide several children at once.
   */
  @NonNull
  public final Group groupMenstrualInfo;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final ImageView ivIconTwo;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivMenstrualModifyTip;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  /**
   * Four ConstraintLayout descendants follow; each is a separate lookup and may be nested at any
   * depth below the root.
   */
  @NonNull
  public final ConstraintLayout layoutMenstrualCalendar;

  @NonNull
  public final ConstraintLayout layoutMenstrualInfo;

  @NonNull
  public final ConstraintLayout layoutMenstrualModifyTip;

  @NonNull
  public final ConstraintLayout layoutMenstrualRecord;

  /**
   * Five LinearLayout fields; they are adjacent in the constructor, so their argument order in
   * bind decides which view each name refers to.
   */
  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llContent3;

  @NonNull
  public final LinearLayout llContent4;

  @NonNull
  public final LinearLayout llPlus;

  /**
   * Typed as NGridView from an outside library; if the view with this id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NGridView rcvMenstrualCalendar;

  /**
   * Declared as ConstraintLayout, so the view with this id must be a ConstraintLayout or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout rlLeft;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvCycleLeftUnit;

  @NonNull
  public final TextView tvCycleRightUnit;

  @NonNull
  public final TextView tvDayCycleTitle;

  @NonNull
  public final TextView tvDayCycleValue;

  @NonNull
  public final TextView tvDaySinceLeftUnit;

  @NonNull
  public final TextView tvDaySinceRightUnit;

  @NonNull
  public final TextView tvDaySinceTitle;

  @NonNull
  public final TextView tvDaySinceValue;

  @NonNull
  public final TextView tvFlagMenstrual;

  @NonNull
  public final TextView tvFlagMenstrualForever;

  @NonNull
  public final TextView tvFlagMenstrualPregnant;

  @NonNull
  public final TextView tvHasRecordTitle;

  @NonNull
  public final TextView tvMenstrualDesc;

  @NonNull
  public final TextView tvMenstrualModifyTip;

  @NonNull
  public final TextView tvMenstrualModifyTipTwo;

  @NonNull
  public final TextView tvPlus;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass of it,
   * whatever kind of view its name suggests.
   */
  @NonNull
  public final TextView viewBg;

  /**
   * The only FunctionSettingView here and the last lookup in bind, so it is checked only after all
   * forty-one other views are found.
   */
  @NonNull
  public final FunctionSettingView viewMenstrualStart;

  /**
   * Only bind calls this. The positional list has long runs of same-typed parameters: nine
   * ImageView after the Group, four ConstraintLayout, five LinearLayout and eighteen TextView. A
   * misordered argument therefore compiles yet wires a field to the wrong view, so the call in
   * bind must keep this order.
   */
  private MtlActivityMenstrualMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView IvPonit1, @NonNull Guideline glCenter,
      @NonNull Group groupMenstrualInfo, @NonNull ImageView ivIconOne,
      @NonNull ImageView ivIconRight, @NonNull ImageView ivIconTwo,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivMenstrualModifyTip,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPoint2, @NonNull ImageView ivPoint3,
      @NonNull ImageView ivPoint4, @NonNull ConstraintLayout layoutMenstrualCalendar,
      @NonNull ConstraintLayout layoutMenstrualInfo,
      @NonNull ConstraintLayout layoutMenstrualModifyTip,
      @NonNull ConstraintLayout layoutMenstrualRecord, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull LinearLayout llContent3,
      @NonNull LinearLayout llContent4, @NonNull LinearLayout llPlus,
      @NonNull NGridView rcvMenstrualCalendar, @NonNull ConstraintLayout rlLeft,
      @NonNull TextView tvCurrentMonth, @NonNull TextView tvCycleLeftUnit,
      @NonNull TextView tvCycleRightUnit, @NonNull TextView tvDayCycleTitle,
      @NonNull TextView tvDayCycleValue, @NonNull TextView tvDaySinceLeftUnit,
      @NonNull TextView tvDaySinceRightUnit, @NonNull TextView tvDaySinceTitle,
      @NonNull TextView tvDaySinceValue, @NonNull TextView tvFlagMenstrual,
      @NonNull TextView tvFlagMenstrualForever, @NonNull TextView tvFlagMenstrualPregnant,
      @NonNull TextView tvHasRecordTitle, @NonNull TextView tvMenstrualDesc,
      @NonNull TextView tvMenstrualModifyTip, @NonNull TextView tvMenstrualModifyTipTwo,
      @NonNull TextView tvPlus, @NonNull TextView viewBg,
      @NonNull FunctionSettingView viewMenstrualStart) {
    // Plain reference assignments with no checks; the non-null guarantee rests entirely on the
    // lookups in bind.
    this.rootView = rootView;
    this.IvPonit1 = IvPonit1;
    this.glCenter = glCenter;
    this.groupMenstrualInfo = groupMenstrualInfo;
    this.ivIconOne = ivIconOne;
    this.ivIconRight = ivIconRight;
    this.ivIconTwo = ivIconTwo;
    this.ivLastMonth = ivLastMonth;
    this.ivMenstrualModifyTip = ivMenstrualModifyTip;
    this.ivNextMonth = ivNextMonth;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.layoutMenstrualCalendar = layoutMenstrualCalendar;
    this.layoutMenstrualInfo = layoutMenstrualInfo;
    this.layoutMenstrualModifyTip = layoutMenstrualModifyTip;
    this.layoutMenstrualRecord = layoutMenstrualRecord;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llContent4 = llContent4;
    this.llPlus = llPlus;
    this.rcvMenstrualCalendar = rcvMenstrualCalendar;
    this.rlLeft = rlLeft;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvCycleLeftUnit = tvCycleLeftUnit;
    this.tvCycleRightUnit = tvCycleRightUnit;
    this.tvDayCycleTitle = tvDayCycleTitle;
    this.tvDayCycleValue = tvDayCycleValue;
    this.tvDaySinceLeftUnit = tvDaySinceLeftUnit;
    this.tvDaySinceRightUnit = tvDaySinceRightUnit;
    this.tvDaySinceTitle = tvDaySinceTitle;
    this.tvDaySinceValue = tvDaySinceValue;
    this.tvFlagMenstrual = tvFlagMenstrual;
    this.tvFlagMenstrualForever = tvFlagMenstrualForever;
    this.tvFlagMenstrualPregnant = tvFlagMenstrualPregnant;
    this.tvHasRecordTitle = tvHasRecordTitle;
    this.tvMenstrualDesc = tvMenstrualDesc;
    this.tvMenstrualModifyTip = tvMenstrualModifyTip;
    this.tvMenstrualModifyTipTwo = tvMenstrualModifyTipTwo;
    this.tvPlus = tvPlus;
    this.viewBg = viewBg;
    this.viewMenstrualStart = viewMenstrualStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlActivityMenstrualMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlActivityMenstrualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root while parent still builds its
    // layout params. addView is called only when asked, and then parent must be non-null or a
    // NullPointerException is thrown.
    View root = inflater.inflate(R.layout.mtl_activity_menstrual_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlActivityMenstrualMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below; id always holds
    // the id of the lookup that ran last, so the message names the failing view.
    missingId: {
      // This order sets which id is reported when several are missing.
      id = R.id.IvPonit1;
      ImageView IvPonit1 = ViewBindings.findChildViewById(rootView, id);
      if (IvPonit1 == null) {
        break missingId;
      }

      // The Guideline and Group lookups work like view lookups: null means the id is absent below
      // the root.
      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.group_menstrual_info;
      Group groupMenstrualInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupMenstrualInfo == null) {
        break missingId;
      }

      // Nine ImageView lookups follow; one with the right id but a class other than ImageView
      // fails with ClassCastException rather than the missing-view message.
      id = R.id.ivIconOne;
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_right;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.ivIconTwo;
      ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTwo == null) {
        break missingId;
      }

      id = R.id.iv_last_month;
      ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_menstrual_modify_tip;
      ImageView ivMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMenstrualModifyTip == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPoint2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.ivPoint3;
      ImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.ivPoint4;
      ImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      // Each direct child of the root is searched with findViewById over its whole subtree, so
      // these ConstraintLayouts are found however deeply they are nested.
      id = R.id.layout_menstrual_calendar;
      ConstraintLayout layoutMenstrualCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenstrualCalendar == null) {
        break missingId;
      }

      id = R.id.layout_menstrual_info;
      ConstraintLayout layoutMenstrualInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenstrualInfo == null) {
        break missingId;
      }

      id = R.id.layout_menstrual_modify_tip;
      ConstraintLayout layoutMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenstrualModifyTip == null) {
        break missingId;
      }

      id = R.id.layoutMenstrualRecord;
      ConstraintLayout layoutMenstrualRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenstrualRecord == null) {
        break missingId;
      }

      // Five LinearLayout lookups; reaching this point means all sixteen earlier views were found.
      id = R.id.llContent1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llContent2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.llContent3;
      LinearLayout llContent3 = ViewBindings.findChildViewById(rootView, id);
      if (llContent3 == null) {
        break missingId;
      }

      id = R.id.llContent4;
      LinearLayout llContent4 = ViewBindings.findChildViewById(rootView, id);
      if (llContent4 == null) {
        break missingId;
      }

      id = R.id.llPlus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      // NGridView lookup; a plain GridView or another class under this id would throw
      // ClassCastException on assignment.
      id = R.id.rcv_menstrual_calendar;
      NGridView rcvMenstrualCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenstrualCalendar == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      ConstraintLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // The eighteen TextView lookups start here and run through viewBg.
      id = R.id.tv_current_month;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvCycleLeftUnit;
      TextView tvCycleLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleLeftUnit == null) {
        break missingId;
      }

      id = R.id.tvCycleRightUnit;
      TextView tvCycleRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleRightUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_cycle_title;
      TextView tvDayCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCycleTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_cycle_value;
      TextView tvDayCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCycleValue == null) {
        break missingId;
      }

      id = R.id.tvDaySinceLeftUnit;
      TextView tvDaySinceLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySinceLeftUnit == null) {
        break missingId;
      }

      id = R.id.tvDaySinceRightUnit;
      TextView tvDaySinceRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySinceRightUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_since_title;
      TextView tvDaySinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySinceTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_since_value;
      TextView tvDaySinceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySinceValue == null) {
        break missingId;
      }

      id = R.id.tv_flag_menstrual;
      TextView tvFlagMenstrual = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagMenstrual == null) {
        break missingId;
      }

      id = R.id.tv_flag_menstrual_forever;
      TextView tvFlagMenstrualForever = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagMenstrualForever == null) {
        break missingId;
      }

      id = R.id.tv_flag_menstrual_pregnant;
      TextView tvFlagMenstrualPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagMenstrualPregnant == null) {
        break missingId;
      }

      id = R.id.tvHasRecordTitle;
      TextView tvHasRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHasRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_desc;
      TextView tvMenstrualDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualDesc == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_modify_tip;
      TextView tvMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualModifyTip == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_modify_tip_two;
      TextView tvMenstrualModifyTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualModifyTipTwo == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // Typed as TextView like its field, so this id must belong to a TextView or one of its
      // subclasses.
      id = R.id.viewBg;
      TextView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Forty-second and final lookup; passing it means every required view exists.
      id = R.id.view_menstrual_start;
      FunctionSettingView viewMenstrualStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMenstrualStart == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; any other root class throws
      // ClassCastException here after all lookups succeeded.
      return new MtlActivityMenstrualMainBinding((ConstraintLayout) rootView, IvPonit1, glCenter,
          groupMenstrualInfo, ivIconOne, ivIconRight, ivIconTwo, ivLastMonth, ivMenstrualModifyTip,
          ivNextMonth, ivPoint2, ivPoint3, ivPoint4, layoutMenstrualCalendar, layoutMenstrualInfo,
          layoutMenstrualModifyTip, layoutMenstrualRecord, llContent1, llContent2, llContent3,
          llContent4, llPlus, rcvMenstrualCalendar, rlLeft, tvCurrentMonth, tvCycleLeftUnit,
          tvCycleRightUnit, tvDayCycleTitle, tvDayCycleValue, tvDaySinceLeftUnit,
          tvDaySinceRightUnit, tvDaySinceTitle, tvDaySinceValue, tvFlagMenstrual,
          tvFlagMenstrualForever, tvFlagMenstrualPregnant, tvHasRecordTitle, tvMenstrualDesc,
          tvMenstrualModifyTip, tvMenstrualModifyTipTwo, tvPlus, viewBg, viewMenstrualStart);
    }
    // Reached only by a break, with id holding the failing lookup; getResourceName gives the full
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
