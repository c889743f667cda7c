/*
 * Binds the activity_launcher_permission layout to eight of its child views, among them two
 * Buttons, a RecyclerView and a nested ConstraintLayout. inflate builds the tree and hands its
 * root to bind. bind looks each id up in a fixed order and calls the private constructor only
 * after all have been found, so every field of a returned object is non-null. The root must be a
 * ConstraintLayout, and getRoot returns it as that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Holds no state beyond the final fields, which are set once in the constructor.
 */
public final class ActivityLauncherPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final RecyclerView rcvPermission;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvProtocolDesc;

  /**
   * Private, and called only from bind after every lookup has succeeded.
   */
  private ActivityLauncherPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull ImageView ivLine,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout layoutStatus,
      @NonNull RecyclerView rcvPermission, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvProtocolDesc) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.ivLine = ivLine;
    this.ivTop = ivTop;
    this.layoutStatus = layoutStatus;
    this.rcvPermission = rcvPermission;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvProtocolDesc = tvProtocolDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the call returns the layout root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_launcher_permission, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Example: if btn_exit exists but btn_next does not, the break leaves id at R.id.btn_next,
      // and the six ids after it are never looked up.
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.rcv_permission;
      RecyclerView rcvPermission = ViewBindings.findChildViewById(rootView, id);
      if (rcvPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol_desc;
      TextView tvProtocolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new ActivityLauncherPermissionBinding((ConstraintLayout) rootView, btnExit, btnNext,
          ivLine, ivTop, layoutStatus, rcvPermission, tvPermissionTitle, tvProtocolDesc);
    }
    // Turns the numeric id into its resource name, so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
