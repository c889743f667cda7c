/*
 * Holds typed references to the sett_watch_activity_guide_wear_setting views. Each side, left and
 * right, has its own container, two images and a select label, and the layout also has a next
 * button and two title texts. Each inflate overload builds the layout and hands the tree to bind,
 * and bind can also be called on an already inflated tree. bind checks every required id in turn
 * and calls the private constructor only after all of them resolve, so callers either get a
 * complete binding or a NullPointerException naming the first absent id.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;

public final class SettWatchActivityGuideWearSettingBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftSelect;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightSelect;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final TextView tvLeftSelect;

  @NonNull
  public final TextView tvRightSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private SettWatchActivityGuideWearSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivLeft, @NonNull ImageView ivLeftSelect,
      @NonNull ImageView ivRight, @NonNull ImageView ivRightSelect,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
      @NonNull TextView tvLeftSelect, @NonNull TextView tvRightSelect, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivLeft = ivLeft;
    this.ivLeftSelect = ivLeftSelect;
    this.ivRight = ivRight;
    this.ivRightSelect = ivRightSelect;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.tvLeftSelect = tvLeftSelect;
    this.tvRightSelect = tvRightSelect;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityGuideWearSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityGuideWearSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for building layout params, and attachToRoot is false so the root
    // is attached solely by the branch below, never twice.
    View root = inflater.inflate(R.layout.sett_watch_activity_guide_wear_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; there is no null check before this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityGuideWearSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message only. For example, if both iv_right and tv_title are absent,
      // the exception names iv_right because it is checked first.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // Each side's plain and select images are separate ids that must both be present; a view
      // hidden at runtime still counts as present as long as it stays in the tree.
      id = R.id.iv_left_select;
      ImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.layout_left;
      // The lookup result is assigned to ConstraintLayout, so a view of another type at this id
      // throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.tv_left_select;
      TextView tvLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSelect == null) {
        break missingId;
      }

      id = R.id.tv_right_select;
      TextView tvRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSelect == null) {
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

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new SettWatchActivityGuideWearSettingBinding((ConstraintLayout) rootView, btnNext,
          ivLeft, ivLeftSelect, ivRight, ivRightSelect, layoutLeft, layoutRight, tvLeftSelect,
          tvRightSelect, tvTitle, tvTitleDesc);
    }
    // Reached only by a break, with id left at the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
