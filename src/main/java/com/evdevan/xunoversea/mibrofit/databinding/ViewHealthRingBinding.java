/*
 * Binds the view_health_ring layout, whose ConstraintLayout root holds 13 children found by id.
 * There are three CircleProgressBar2 rings, plus an ImageView and a TextView for each of inner,
 * middle and outer. The rest are a nested ConstraintLayout, a bottom TextView and two plain Views.
 * inflate builds the tree and passes its root to bind, which resolves all 13 children before the
 * private constructor runs, so every field is non-null on any instance. The first missing id stops
 * bind with a NullPointerException.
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
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar2;

public final class ViewHealthRingBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout of the inflated layout; layoutHealthData is a separate
   * ConstraintLayout found by id below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInner;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivOuter;

  @NonNull
  public final ConstraintLayout layoutHealthData;

  /**
   * The three rings use the app's CircleProgressBar2 class. The layout must declare ring_inner,
   * ring_middle and ring_outer with that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleProgressBar2 ringInner;

  @NonNull
  public final CircleProgressBar2 ringMiddle;

  @NonNull
  public final CircleProgressBar2 ringOuter;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvOuter;

  /**
   * The two line fields are plain View, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  private ViewHealthRingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInner,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivOuter,
      @NonNull ConstraintLayout layoutHealthData, @NonNull CircleProgressBar2 ringInner,
      @NonNull CircleProgressBar2 ringMiddle, @NonNull CircleProgressBar2 ringOuter,
      @NonNull TextView tvBottomDesc, @NonNull TextView tvInner, @NonNull TextView tvMiddle,
      @NonNull TextView tvOuter, @NonNull View viewLineLeft, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.ivInner = ivInner;
    this.ivMiddle = ivMiddle;
    this.ivOuter = ivOuter;
    this.layoutHealthData = layoutHealthData;
    this.ringInner = ringInner;
    this.ringMiddle = ringMiddle;
    this.ringOuter = ringOuter;
    this.tvBottomDesc = tvBottomDesc;
    this.tvInner = tvInner;
    this.tvMiddle = tvMiddle;
    this.tvOuter = tvOuter;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthRingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent. Attaching
    // then happens by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_health_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthRingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order and stop at the first null, leaving id on the failing
    // entry. If both iv_middle and ring_outer are absent, only iv_middle is reported.
    missingId: {
      id = R.id.iv_inner;
      ImageView ivInner = ViewBindings.findChildViewById(rootView, id);
      if (ivInner == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_outer;
      ImageView ivOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivOuter == null) {
        break missingId;
      }

      id = R.id.layout_health_data;
      // The nested container is located by id below rootView in the same way as the other
      // children, and must be a ConstraintLayout.
      ConstraintLayout layoutHealthData = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthData == null) {
        break missingId;
      }

      id = R.id.ring_inner;
      CircleProgressBar2 ringInner = ViewBindings.findChildViewById(rootView, id);
      if (ringInner == null) {
        break missingId;
      }

      id = R.id.ring_middle;
      CircleProgressBar2 ringMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ringMiddle == null) {
        break missingId;
      }

      id = R.id.ring_outer;
      CircleProgressBar2 ringOuter = ViewBindings.findChildViewById(rootView, id);
      if (ringOuter == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      TextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.view_line_left;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.view_line_right;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      // Only reached after all 13 lookups succeed; the cast requires the root element itself to be
      // a ConstraintLayout.
      return new ViewHealthRingBinding((ConstraintLayout) rootView, ivInner, ivMiddle, ivOuter,
          layoutHealthData, ringInner, ringMiddle, ringOuter, tvBottomDesc, tvInner, tvMiddle,
          tvOuter, viewLineLeft, viewLineRight);
    }
    // For a missing ring_outer, the message would read "Missing required view with ID:
    // com.evdevan.xunoversea.mibrofit:id/ring_outer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
