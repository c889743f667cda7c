/*
 * Holds typed references to the views of the fragment_mine layout so callers can reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which creates the
 * layout and hands its root to bind, or from bind directly on a view tree already inflated. bind
 * looks up all 27 required child views in a fixed order and only then calls the private
 * constructor, so every public field of a returned instance is non-null. The first view that
 * cannot be found stops the lookups and ends the call with a NullPointerException that names that
 * view's resource id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.CircleImageView;

/**
 * Every field is final and set once in the constructor, and no method here changes which views
 * they point to.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind gets it by casting the view it is
   * given, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivAppMessage;

  /**
   * Its class comes from a support library, and bind's assignment checks the found view against
   * it, so an element of another class under iv_avatar fails in bind with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final RelativeLayout llPermission;

  /**
   * A nested ConstraintLayout, distinct from the root one returned by getRoot; bind finds it by id
   * below the root.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final LinearLayout llUserinfo;

  /**
   * Typed as plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvGradeCount;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvName;

  /**
   * First of ten FunctionSettingView fields; bind looks each one up by its own id, in the order
   * the fields are declared.
   */
  @NonNull
  public final FunctionSettingView viewAbout;

  @NonNull
  public final FunctionSettingView viewHelp;

  @NonNull
  public final FunctionSettingView viewMyDate;

  @NonNull
  public final FunctionSettingView viewOrder;

  @NonNull
  public final FunctionSettingView viewPermission;

  @NonNull
  public final FunctionSettingView viewProtection;

  @NonNull
  public final FunctionSettingView viewSetting;

  @NonNull
  public final FunctionSettingView viewSportReport;

  @NonNull
  public final FunctionSettingView viewSyncData;

  @NonNull
  public final FunctionSettingView viewUpdate;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after it has
   * found every view; the constructor just stores the references it is given.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glCenter,
      @NonNull ImageView ivAppMessage, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llBottom, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llGrade, @NonNull LinearLayout llHonor, @NonNull LinearLayout llMedal,
      @NonNull RelativeLayout llPermission, @NonNull ConstraintLayout llTop,
      @NonNull LinearLayout llUserinfo, @NonNull View statusBar, @NonNull TextView tvData,
      @NonNull TextView tvGradeCount, @NonNull TextView tvMedal, @NonNull TextView tvName,
      @NonNull FunctionSettingView viewAbout, @NonNull FunctionSettingView viewHelp,
      @NonNull FunctionSettingView viewMyDate, @NonNull FunctionSettingView viewOrder,
      @NonNull FunctionSettingView viewPermission, @NonNull FunctionSettingView viewProtection,
      @NonNull FunctionSettingView viewSetting, @NonNull FunctionSettingView viewSportReport,
      @NonNull FunctionSettingView viewSyncData, @NonNull FunctionSettingView viewUpdate) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.ivAppMessage = ivAppMessage;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.llBottom = llBottom;
    this.llEdit = llEdit;
    this.llGrade = llGrade;
    this.llHonor = llHonor;
    this.llMedal = llMedal;
    this.llPermission = llPermission;
    this.llTop = llTop;
    this.llUserinfo = llUserinfo;
    this.statusBar = statusBar;
    this.tvData = tvData;
    this.tvGradeCount = tvGradeCount;
    this.tvMedal = tvMedal;
    this.tvName = tvName;
    this.viewAbout = viewAbout;
    this.viewHelp = viewHelp;
    this.viewMyDate = viewMyDate;
    this.viewOrder = viewOrder;
    this.viewPermission = viewPermission;
    this.viewProtection = viewProtection;
    this.viewSetting = viewSetting;
    this.viewSportReport = viewSportReport;
    this.viewSyncData = viewSyncData;
    this.viewUpdate = viewUpdate;
  }

  /**
   * Returns the view that bind was given, cast to ConstraintLayout; the ViewBinding interface
   * requires this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's LayoutParams; attachToParent true needs a non-null
   * parent, because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root itself; attaching here
    // would make it return parent, and bind would then search the wrong tree. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree: the lookups search below rootView, and the root itself must be a
   * ConstraintLayout because of the cast when the instance is built.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit from the block it still holds the id that was
    // not found.
    int id;
    // A labelled block: each failed lookup breaks out to the throw below, and the full success
    // path returns from inside, so the code after the block runs only when a view is missing. The
    // label and the later String local share a name but live in separate namespaces.
    missingId: {
      id = R.id.glCenter;
      // Lookups stop at the first null, so only one missing id is reported even if several are
      // absent; for example, if ll_grade is missing, the six lookups before it succeed, id holds
      // R.id.ll_grade, and the twenty lookups after it never run.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_app_message;
      ImageView ivAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMessage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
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
      RelativeLayout llPermission = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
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

      id = R.id.viewMyDate;
      FunctionSettingView viewMyDate = ViewBindings.findChildViewById(rootView, id);
      if (viewMyDate == null) {
        break missingId;
      }

      id = R.id.view_order;
      FunctionSettingView viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_permission;
      FunctionSettingView viewPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewPermission == null) {
        break missingId;
      }

      id = R.id.view_protection;
      FunctionSettingView viewProtection = ViewBindings.findChildViewById(rootView, id);
      if (viewProtection == null) {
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

      id = R.id.view_sync_data;
      FunctionSettingView viewSyncData = ViewBindings.findChildViewById(rootView, id);
      if (viewSyncData == null) {
        break missingId;
      }

      id = R.id.view_update;
      FunctionSettingView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the root is cast here, so a root of
      // another class fails with ClassCastException only after the lookups.
      return new FragmentMineBinding((ConstraintLayout) rootView, glCenter, ivAppMessage, ivAvatar,
          ivEdit, llBottom, llEdit, llGrade, llHonor, llMedal, llPermission, llTop, llUserinfo,
          statusBar, tvData, tvGradeCount, tvMedal, tvName, viewAbout, viewHelp, viewMyDate,
          viewOrder, viewPermission, viewProtection, viewSetting, viewSportReport, viewSyncData,
          viewUpdate);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message does not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind and both inflate overloads in line with
    // their @NonNull return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
