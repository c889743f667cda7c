/*
 * Gives typed access to the views of the activity_guide_wear_setting layout, so a screen can reach
 * its button, its left and right image and text pairs and its title texts without looking them up
 * itself. Either inflate overload builds the layout and passes the new root to bind, or a caller
 * passes an already inflated root straight to bind. bind fetches each required child by id in a
 * fixed order. It then either builds the holder with all twelve views or throws, naming the first
 * id it could not find. Every field is final, so the references stay fixed once the holder is
 * built.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityGuideWearSettingBinding implements ViewBinding {
  /**
   * The layout's top view. It is private and reached only through getRoot, which the ViewBinding
   * interface requires.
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
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final TextView tvLeftSelect;

  @NonNull
  public final TextView tvRightSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * Private, so instances come only from bind, which passes a view here only after finding it.
   */
  private ActivityGuideWearSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftSelect, @NonNull ImageView ivRight,
      @NonNull ImageView ivRightSelect, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull ConstraintLayout layoutStatusbar,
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
    this.layoutStatusbar = layoutStatusbar;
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

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityGuideWearSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideWearSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Here the parent only supplies layout
    // parameters, and addView below does the attaching, so root stays the inflated layout rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_guide_wear_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideWearSettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The lookups run in the order below. The first null result breaks out of missingId and
      // skips the rest, so only one missing view is reported even when several are absent.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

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
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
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

      // Reached only when all twelve lookups succeeded. The cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityGuideWearSettingBinding((ConstraintLayout) rootView, btnNext, ivLeft,
          ivLeftSelect, ivRight, ivRightSelect, layoutLeft, layoutRight, layoutStatusbar,
          tvLeftSelect, tvRightSelect, tvTitle, tvTitleDesc);
    }
    // Example: with btn_next present but iv_left absent, the break at the second check leaves id
    // equal to R.id.iv_left. getResourceName turns it into its package:type/name string, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
