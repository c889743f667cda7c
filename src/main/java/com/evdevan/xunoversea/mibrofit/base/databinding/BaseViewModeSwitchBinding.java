/*
 * Gives typed access to the base_view_mode_switch layout, a ConstraintLayout root holding a
 * Guideline, an ImageView and two plain views. inflate creates the layout and hands it to bind,
 * which resolves the four ids in order and builds the binding only if all four are found. A
 * missing id throws a NullPointerException carrying its resource name.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseViewModeSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline found below the root, so the root must contain a view of this type under
   * R.id.glLine.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivStatus;

  /**
   * viewLeft and viewRight are held as plain View, so their lookups accept any view type.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private; every argument has passed a null check in bind.
   */
  private BaseViewModeSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glLine,
      @NonNull ImageView ivStatus, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.ivStatus = ivStatus;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_mode_switch, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewModeSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first missing id in the order glLine, ivStatus, viewLeft, viewRight is the one
      // reported.
      id = R.id.glLine;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BaseViewModeSwitchBinding((ConstraintLayout) rootView, glLine, ivStatus, viewLeft,
          viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
