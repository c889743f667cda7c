/*
 * Wires the views of the hs_activity_setting_quick layout into typed, final fields. It follows the
 * same flow as the eq binding: inflate or pass an existing root to bind, find each child by id,
 * and hand them all to a private constructor. Any absent child stops the process with a
 * NullPointerException naming the missing id, so every binding that is returned has all fields
 * non-null.
 */
package com.evdevan.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.headset.R;

/**
 * Many fields come in left/right pairs by name (ivHeadsetLeft and ivHeadsetRight, llLeft and
 * llRight, tvLeft and tvRight). Nothing here links the two sides or sets anything on either.
 */
public final class HsActivitySettingQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout frame;

  /**
   * A Guideline is a ConstraintLayout helper that is still a View in the hierarchy, which is why
   * it can be found by id and held like the other fields.
   */
  @NonNull
  public final Guideline gl50;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadsetLeft;

  @NonNull
  public final ImageView ivHeadsetLeftIcon;

  @NonNull
  public final ImageView ivHeadsetRight;

  @NonNull
  public final ImageView ivHeadsetRightIcon;

  /**
   * Typed as ConstraintLayout despite the ll prefix. The field type must match the layout element,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nest;

  /**
   * One of two separate RecyclerViews. bind sets no adapter or layout manager on either, so each
   * needs both set by the caller before it shows items.
   */
  @NonNull
  public final RecyclerView rvBack;

  @NonNull
  public final RecyclerView rvFront;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind. Parameter order must match the argument order in
   * bind, since several parameters share a type and a swap would compile silently.
   */
  private HsActivitySettingQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout frame, @NonNull Guideline gl50,
      @NonNull ImageView ivBack, @NonNull ImageView ivHeadsetLeft,
      @NonNull ImageView ivHeadsetLeftIcon, @NonNull ImageView ivHeadsetRight,
      @NonNull ImageView ivHeadsetRightIcon, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llRight, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView nest, @NonNull RecyclerView rvBack, @NonNull RecyclerView rvFront,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.frame = frame;
    this.gl50 = gl50;
    this.ivBack = ivBack;
    this.ivHeadsetLeft = ivHeadsetLeft;
    this.ivHeadsetLeftIcon = ivHeadsetLeftIcon;
    this.ivHeadsetRight = ivHeadsetRight;
    this.ivHeadsetRightIcon = ivHeadsetRightIcon;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.nest = nest;
    this.rvBack = rvBack;
    this.rvFront = rvFront;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivitySettingQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly without a
   * check.
   */
  @NonNull
  public static HsActivitySettingQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflated view itself is returned rather than the
    // parent. The parent still supplies layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.hs_activity_setting_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to ConstraintLayout at the end, and every
   * child is looked up beneath it.
   */
  @NonNull
  public static HsActivitySettingQuickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each lookup either falls through to the next or breaks out of this block. Only the return at
    // the end leaves it normally.
    missingId: {
      // id always holds the last id tried. If gl50 is missing, for example, id is R.id.gl50 when
      // the message is built.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gl50;
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeadsetLeft;
      ImageView ivHeadsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadsetLeftIcon;
      ImageView ivHeadsetLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivHeadsetRight;
      ImageView ivHeadsetRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetRight == null) {
        break missingId;
      }

      id = R.id.ivHeadsetRightIcon;
      ImageView ivHeadsetRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetRightIcon == null) {
        break missingId;
      }

      id = R.id.llLeft;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nest;
      NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
        break missingId;
      }

      id = R.id.rvBack;
      RecyclerView rvBack = ViewBindings.findChildViewById(rootView, id);
      if (rvBack == null) {
        break missingId;
      }

      id = R.id.rvFront;
      RecyclerView rvFront = ViewBindings.findChildViewById(rootView, id);
      if (rvFront == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new HsActivitySettingQuickBinding((ConstraintLayout) rootView, clTop, frame, gl50,
          ivBack, ivHeadsetLeft, ivHeadsetLeftIcon, ivHeadsetRight, ivHeadsetRightIcon, llLeft,
          llRight, llTitle, nest, rvBack, rvFront, tvLeft, tvRight, tvSecondTitle, tvTitle,
          viewTop);
    }
    // Resolves the id to its resource name, so the message names the view, such as one ending in
    // id/viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract on bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
