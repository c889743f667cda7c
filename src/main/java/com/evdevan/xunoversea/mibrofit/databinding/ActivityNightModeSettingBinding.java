/*
 * Gives typed, final references to the twelve child views of the activity_night_mode_setting
 * layout, whose root is a ConstraintLayout, so callers need not look views up by ID. Either
 * inflate overload builds the tree and hands its root to bind, or bind can be called on a tree
 * inflated elsewhere. bind finds every child and passes all of them with the root to the private
 * constructor, so each field is set once and stays tied to that view tree. If any listed ID is
 * absent, bind throws a NullPointerException naming it instead of returning a partial binding.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityNightModeSettingBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, typed as the layout's
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fsvNightAuto;

  /**
   * The no and yes options each bind a container, a label, a plain image and a separate select
   * image, and all of them are required by bind.
   */
  @NonNull
  public final ImageView ivNightNo;

  @NonNull
  public final ImageView ivNightNoSelect;

  @NonNull
  public final ImageView ivNightYes;

  @NonNull
  public final ImageView ivNightYesSelect;

  @NonNull
  public final ConstraintLayout layoutNightNo;

  @NonNull
  public final ConstraintLayout layoutNightYes;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvNightNo;

  @NonNull
  public final TextView tvNightYes;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * it is null.
   */
  private ActivityNightModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fsvNightAuto, @NonNull ImageView ivNightNo,
      @NonNull ImageView ivNightNoSelect, @NonNull ImageView ivNightYes,
      @NonNull ImageView ivNightYesSelect, @NonNull ConstraintLayout layoutNightNo,
      @NonNull ConstraintLayout layoutNightYes, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvNightNo, @NonNull TextView tvNightYes,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.fsvNightAuto = fsvNightAuto;
    this.ivNightNo = ivNightNo;
    this.ivNightNoSelect = ivNightNoSelect;
    this.ivNightYes = ivNightYes;
    this.ivNightYesSelect = ivNightYesSelect;
    this.layoutNightNo = layoutNightNo;
    this.layoutNightYes = layoutNightYes;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvNightNo = tvNightNo;
    this.tvNightYes = tvNightYes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_night_mode_setting, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.fsv_night_auto;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when the root is not a ViewGroup.
      FunctionSwitchView fsvNightAuto = ViewBindings.findChildViewById(rootView, id);
      if (fsvNightAuto == null) {
        break missingId;
      }

      id = R.id.iv_night_no;
      ImageView ivNightNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNightNo == null) {
        break missingId;
      }

      id = R.id.iv_night_no_select;
      ImageView ivNightNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNightNoSelect == null) {
        break missingId;
      }

      id = R.id.iv_night_yes;
      ImageView ivNightYes = ViewBindings.findChildViewById(rootView, id);
      if (ivNightYes == null) {
        break missingId;
      }

      id = R.id.iv_night_yes_select;
      ImageView ivNightYesSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNightYesSelect == null) {
        break missingId;
      }

      id = R.id.layout_night_no;
      ConstraintLayout layoutNightNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightNo == null) {
        break missingId;
      }

      id = R.id.layout_night_yes;
      ConstraintLayout layoutNightYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightYes == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_night_no;
      TextView tvNightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNightNo == null) {
        break missingId;
      }

      id = R.id.tv_night_yes;
      TextView tvNightYes = ViewBindings.findChildViewById(rootView, id);
      if (tvNightYes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNightModeSettingBinding((ConstraintLayout) rootView, fsvNightAuto,
          ivNightNo, ivNightNoSelect, ivNightYes, ivNightYesSelect, layoutNightNo, layoutNightYes,
          layoutStatusbar, mTopBar, tvNightNo, tvNightYes, viewLine);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tv_night_yes
    // gives a message ending in id/tv_night_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
