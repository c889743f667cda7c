/*
 * Binds the app_fragment_mine layout to twenty-nine typed view references plus its
 * ConstraintLayout root. The inflate overloads create the tree and hand its root to bind. bind
 * resolves each required child by ID, in the same order as the fields, and calls the private
 * constructor only after all of them are found. If any lookup returns null, bind stops at that
 * point and throws a NullPointerException carrying the resource name of the missing ID. The
 * resulting fields are final, so one binding always refers to the same views for its whole life.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;

public final class AppFragmentMineBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. bind obtains it by casting rather than by
   * lookup, so it cannot be reported as missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Guideline fields are constraint helpers that belong to a ConstraintLayout, so they only
   * act as anchors when their parent is one.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glCenter7;

  @NonNull
  public final ImageView ivAppMessage;

  /**
   * Declared as ShapeableImageView, not ImageView, so callers can use the Material shape API on it
   * directly.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final LinearLayout llMedal;

  /**
   * Typed ConstraintLayout even though the name begins like the LinearLayout fields around it. The
   * declared type is what bind enforces, so a cast to LinearLayout elsewhere would throw.
   */
  @NonNull
  public final ConstraintLayout llPermission;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final LinearLayout llUserinfo;

  /**
   * Typed as a plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvGradeCount;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionOperate;

  /**
   * First of nine FunctionSettingView fields, viewAbout through viewUpdate. Each must be that
   * exact class or a subclass in the layout, or the lookup's cast fails.
   */
  @NonNull
  public final FunctionSettingView viewAbout;

  @NonNull
  public final FunctionSettingView viewHelp;

  @NonNull
  public final FunctionSettingView viewNightMode;

  @NonNull
  public final FunctionSettingView viewOrder;

  @NonNull
  public final FunctionSettingView viewSetting;

  @NonNull
  public final FunctionSettingView viewSportReport;

  @NonNull
  public final FunctionSettingView viewThirdSync;

  @NonNull
  public final FunctionSettingView viewTraceRoute;

  @NonNull
  public final FunctionSettingView viewUpdate;

  /**
   * Private; bind is the only caller. Many parameters share a type (nine FunctionSettingView, five
   * TextView, four LinearLayout), so swapped arguments would still compile while binding fields to
   * the wrong views.
   */
  private AppFragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glCenter,
      @NonNull Guideline glCenter7, @NonNull ImageView ivAppMessage,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llGrade, @NonNull LinearLayout llHonor, @NonNull LinearLayout llMedal,
      @NonNull ConstraintLayout llPermission, @NonNull ConstraintLayout llTop,
      @NonNull LinearLayout llUserinfo, @NonNull View statusBar, @NonNull TextView tvGradeCount,
      @NonNull TextView tvMedal, @NonNull TextView tvName, @NonNull TextView tvPermission,
      @NonNull TextView tvPermissionOperate, @NonNull FunctionSettingView viewAbout,
      @NonNull FunctionSettingView viewHelp, @NonNull FunctionSettingView viewNightMode,
      @NonNull FunctionSettingView viewOrder, @NonNull FunctionSettingView viewSetting,
      @NonNull FunctionSettingView viewSportReport, @NonNull FunctionSettingView viewThirdSync,
      @NonNull FunctionSettingView viewTraceRoute, @NonNull FunctionSettingView viewUpdate) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.glCenter7 = glCenter7;
    this.ivAppMessage = ivAppMessage;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.layoutUserInfo = layoutUserInfo;
    this.llBottom = llBottom;
    this.llGrade = llGrade;
    this.llHonor = llHonor;
    this.llMedal = llMedal;
    this.llPermission = llPermission;
    this.llTop = llTop;
    this.llUserinfo = llUserinfo;
    this.statusBar = statusBar;
    this.tvGradeCount = tvGradeCount;
    this.tvMedal = tvMedal;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvPermissionOperate = tvPermissionOperate;
    this.viewAbout = viewAbout;
    this.viewHelp = viewHelp;
    this.viewNightMode = viewNightMode;
    this.viewOrder = viewOrder;
    this.viewSetting = viewSetting;
    this.viewSportReport = viewSportReport;
    this.viewThirdSync = viewThirdSync;
    this.viewTraceRoute = viewTraceRoute;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching.
   */
  @NonNull
  public static AppFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the layout root and not the
    // parent. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.app_fragment_mine, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so the code after it can still read the ID that
    // caused the break. The block exits either by returning a binding or by breaking at the first
    // null lookup.
    missingId: {
      id = R.id.glCenter;
      // findChildViewById is generic, so the result is cast to the declared type at assignment. A
      // view with this ID but another class throws a ClassCastException here rather than the
      // missing-ID error below.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.glCenter7;
      Guideline glCenter7 = ViewBindings.findChildViewById(rootView, id);
      if (glCenter7 == null) {
        break missingId;
      }

      id = R.id.iv_app_message;
      ImageView ivAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMessage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_honor;
      LinearLayout llHonor = ViewBindings.findChildViewById(rootView, id);
      if (llHonor == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      ConstraintLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      // Lookups continue in field order; a null at any step skips all later ones.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_gradeCount;
      TextView tvGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeCount == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionOperate;
      TextView tvPermissionOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOperate == null) {
        break missingId;
      }

      id = R.id.view_about;
      FunctionSettingView viewAbout = ViewBindings.findChildViewById(rootView, id);
      if (viewAbout == null) {
        break missingId;
      }

      id = R.id.view_help;
      FunctionSettingView viewHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewHelp == null) {
        break missingId;
      }

      id = R.id.view_night_mode;
      FunctionSettingView viewNightMode = ViewBindings.findChildViewById(rootView, id);
      if (viewNightMode == null) {
        break missingId;
      }

      id = R.id.view_order;
      FunctionSettingView viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.viewSetting;
      FunctionSettingView viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.viewSportReport;
      FunctionSettingView viewSportReport = ViewBindings.findChildViewById(rootView, id);
      if (viewSportReport == null) {
        break missingId;
      }

      id = R.id.view_third_sync;
      FunctionSettingView viewThirdSync = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdSync == null) {
        break missingId;
      }

      id = R.id.view_trace_route;
      FunctionSettingView viewTraceRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewTraceRoute == null) {
        break missingId;
      }

      id = R.id.view_update;
      FunctionSettingView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed. The argument order must match the
      // constructor's parameter order exactly, because same-typed arguments are not checked
      // against each other.
      return new AppFragmentMineBinding((ConstraintLayout) rootView, glCenter, glCenter7,
          ivAppMessage, ivAvatar, ivBg, ivEdit, layoutUserInfo, llBottom, llGrade, llHonor, llMedal,
          llPermission, llTop, llUserinfo, statusBar, tvGradeCount, tvMedal, tvName, tvPermission,
          tvPermissionOperate, viewAbout, viewHelp, viewNightMode, viewOrder, viewSetting,
          viewSportReport, viewThirdSync, viewTraceRoute, viewUpdate);
    }
    // Example: if only view_update is absent, all twenty-eight earlier lookups succeed, id ends as
    // R.id.view_update, and the exception text is the fixed prefix followed by that ID's
    // package:type/entry name. An ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
