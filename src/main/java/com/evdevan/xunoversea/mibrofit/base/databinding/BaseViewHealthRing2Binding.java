/*
 * Maps the eleven child views of the base_view_health_ring2 layout onto typed fields under a
 * ConstraintLayout root. Inflating builds the tree, and bind resolves every id in sequence before
 * calling the private constructor. Fields come in image and text pairs named inner, middle and
 * outer, plus a data container, a ring container, a bottom text and two line views. A missing id
 * stops bind at the first failure and throws naming it.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseViewHealthRing2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each snake-case id maps to a camel-case field, for example iv_inner to ivInner and
   * view_line_left to viewLineLeft.
   */
  @NonNull
  public final ImageView ivInner;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivOuter;

  /**
   * A ConstraintLayout nested below the root; getRoot returns the root, not this view.
   */
  @NonNull
  public final ConstraintLayout layoutHealthData;

  /**
   * Typed as FrameLayout, so the view under ring_container must be one or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ringContainer;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvOuter;

  /**
   * viewLineLeft and viewLineRight are held as plain View, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  /**
   * Private; bind passes eleven views here only after none of them is null.
   */
  private BaseViewHealthRing2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInner, @NonNull ImageView ivMiddle, @NonNull ImageView ivOuter,
      @NonNull ConstraintLayout layoutHealthData, @NonNull FrameLayout ringContainer,
      @NonNull TextView tvBottomDesc, @NonNull TextView tvInner, @NonNull TextView tvMiddle,
      @NonNull TextView tvOuter, @NonNull View viewLineLeft, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.ivInner = ivInner;
    this.ivMiddle = ivMiddle;
    this.ivOuter = ivOuter;
    this.layoutHealthData = layoutHealthData;
    this.ringContainer = ringContainer;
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
  public static BaseViewHealthRing2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewHealthRing2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout's root for bind to
    // use.
    View root = inflater.inflate(R.layout.base_view_health_ring2, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewHealthRing2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Eleven checks run in this order; for example, if tv_middle and view_line_right are both
      // missing, the eighth lookup breaks out and only tv_middle is named.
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
      ConstraintLayout layoutHealthData = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthData == null) {
        break missingId;
      }

      id = R.id.ring_container;
      FrameLayout ringContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringContainer == null) {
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

      // The cast needs the root view to be a ConstraintLayout.
      return new BaseViewHealthRing2Binding((ConstraintLayout) rootView, ivInner, ivMiddle, ivOuter,
          layoutHealthData, ringContainer, tvBottomDesc, tvInner, tvMiddle, tvOuter, viewLineLeft,
          viewLineRight);
    }
    // Turns the failed id into a package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
