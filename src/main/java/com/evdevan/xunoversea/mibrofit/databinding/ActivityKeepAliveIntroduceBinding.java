/*
 * Binds the activity_keep_alive_introduce layout to typed references for fourteen of its child
 * views. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by id and calls the private constructor only when every lookup succeeds, so every public
 * field of a returned object refers to a view that was present at bind time. The fields are final,
 * so an instance keeps the same views for its lifetime, and the tree as a whole is reached through
 * getRoot.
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

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot.
 */
public final class ActivityKeepAliveIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnGoToSet;

  @NonNull
  public final ImageView ivTipOne;

  @NonNull
  public final ImageView ivTipThree;

  @NonNull
  public final ImageView ivTipTwo;

  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final ConstraintLayout llCenterBottom;

  @NonNull
  public final ConstraintLayout llCenterCenter;

  @NonNull
  public final ConstraintLayout llCenterTop;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipThree;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and its null checks ensure that no
   * argument passed here is null.
   */
  private ActivityKeepAliveIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnGoToSet, @NonNull ImageView ivTipOne,
      @NonNull ImageView ivTipThree, @NonNull ImageView ivTipTwo,
      @NonNull ConstraintLayout llCenter, @NonNull ConstraintLayout llCenterBottom,
      @NonNull ConstraintLayout llCenterCenter, @NonNull ConstraintLayout llCenterTop,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvTipOne, @NonNull TextView tvTipThree,
      @NonNull TextView tvTipTwo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnGoToSet = btnGoToSet;
    this.ivTipOne = ivTipOne;
    this.ivTipThree = ivTipThree;
    this.ivTipTwo = ivTipTwo;
    this.llCenter = llCenter;
    this.llCenterBottom = llCenterBottom;
    this.llCenterCenter = llCenterCenter;
    this.llCenterTop = llCenterTop;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTipOne = tvTipOne;
    this.tvTipThree = tvTipThree;
    this.tvTipTwo = tvTipTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeepAliveIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means nothing is attached and no container supplies layout params
    // to the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeepAliveIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, because attaching would make
    // it return the parent instead of the layout root; the parent still supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_keep_alive_introduce, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeepAliveIntroduceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break id still names the view that failed;
      // lookups run in this order and stop at the first missing view, so only that one is
      // reported.
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnGoToSet;
      Button btnGoToSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSet == null) {
        break missingId;
      }

      id = R.id.ivTipOne;
      ImageView ivTipOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTipOne == null) {
        break missingId;
      }

      id = R.id.ivTipThree;
      ImageView ivTipThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTipThree == null) {
        break missingId;
      }

      id = R.id.ivTipTwo;
      ImageView ivTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTipTwo == null) {
        break missingId;
      }

      id = R.id.llCenter;
      ConstraintLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.llCenterBottom;
      ConstraintLayout llCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCenterBottom == null) {
        break missingId;
      }

      id = R.id.llCenterCenter;
      ConstraintLayout llCenterCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenterCenter == null) {
        break missingId;
      }

      id = R.id.llCenterTop;
      ConstraintLayout llCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (llCenterTop == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tvTipThree;
      TextView tvTipThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThree == null) {
        break missingId;
      }

      id = R.id.tvTipTwo;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast needs the given root to be a
      // ConstraintLayout.
      return new ActivityKeepAliveIntroduceBinding((ConstraintLayout) rootView, btnFinish,
          btnGoToSet, ivTipOne, ivTipThree, ivTipTwo, llCenter, llCenterBottom, llCenterCenter,
          llCenterTop, tvSecondTitle, tvTipOne, tvTipThree, tvTipTwo, tvTitle);
    }
    // Example: if btnGoToSet is absent, id still holds R.id.btnGoToSet, getResourceName returns a
    // package:type/entry name ending in id/btnGoToSet, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
