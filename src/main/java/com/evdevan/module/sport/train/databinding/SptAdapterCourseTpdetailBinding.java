/*
 * Wraps one inflated spt_adapter_course_tpdetail view tree, whose root is a ConstraintLayout, in
 * an object that exposes its children as typed final fields. Both inflate overloads end in bind,
 * which looks up each required child by id. It either builds the binding or throws an exception
 * naming the first id it could not find. The object holds no other state, and its references stay
 * fixed once bind returns.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.train.R;

public final class SptAdapterCourseTpdetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the one getRoot returns, because bind assigns the root view here
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clCourseRoot;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ShapeableImageView ivType;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  private SptAdapterCourseTpdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseRoot, @NonNull Guideline glCenter,
      @NonNull ShapeableImageView ivBg, @NonNull ImageView ivStatus,
      @NonNull ShapeableImageView ivType, @NonNull TextView tvDetails, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clCourseRoot = clCourseRoot;
    this.glCenter = glCenter;
    this.ivBg = ivBg;
    this.ivStatus = ivStatus;
    this.ivType = ivType;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptAdapterCourseTpdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptAdapterCourseTpdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // addView below does the attaching. A caller that passes attachToParent as true must also pass
    // a non-null parent.
    View root = inflater.inflate(R.layout.spt_adapter_course_tpdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptAdapterCourseTpdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-id message.
      ConstraintLayout clCourseRoot = (ConstraintLayout) rootView;

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivType;
      ShapeableImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SptAdapterCourseTpdetailBinding((ConstraintLayout) rootView, clCourseRoot, glCenter,
          ivBg, ivStatus, ivType, tvDetails, tvName);
    }
    // id still holds the last id tried. For example, if glCenter and ivBg are found but ivStatus
    // is not, id is R.id.ivStatus here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
