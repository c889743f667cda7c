/*
 * Binds the app_activity_launcher_permission layout under a ConstraintLayout root. It holds two
 * Buttons, two ImageViews, two TextViews, a RecyclerView, a ConstraintLayout field named
 * layoutStatus, and a nested BaseStatusbarBinding built from the view with ID include. inflate
 * inflates the layout and passes its root to bind. bind finds each view in field order, stops at
 * the first one missing and throws NullPointerException naming it. A binding object exists only
 * when all nine lookups succeed.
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
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;

public final class AppActivityLauncherPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  /**
   * Holds the binding made from the view with ID include, not that view itself. This class keeps
   * no direct reference to the included root.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTop;

  /**
   * Found by ID beneath the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final RecyclerView rcvPermission;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvProtocolDesc;

  /**
   * Takes its arguments in field order. Several share a type (two Buttons, two ImageViews, two
   * TextViews, and two ConstraintLayouts counting the root), so swapping a pair compiles without
   * warning.
   */
  private AppActivityLauncherPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull BaseStatusbarBinding include,
      @NonNull ImageView ivLine, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout layoutStatus, @NonNull RecyclerView rcvPermission,
      @NonNull TextView tvPermissionTitle, @NonNull TextView tvProtocolDesc) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.include = include;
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
  public static AppActivityLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLauncherPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent. A true
    // attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.app_activity_launcher_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLauncherPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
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

      id = R.id.include;
      // Fetched as a plain View, so no cast happens on this line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Anything thrown by BaseStatusbarBinding.bind propagates straight out of this method before
      // iv_line is looked up, bypassing the missing-ID message below.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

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

      // Reached only when every lookup passed. rootView must be a ConstraintLayout here, or this
      // cast throws ClassCastException.
      return new AppActivityLauncherPermissionBinding((ConstraintLayout) rootView, btnExit, btnNext,
          binding_include, ivLine, ivTop, layoutStatus, rcvPermission, tvPermissionTitle,
          tvProtocolDesc);
    }
    // id still holds the first ID not found, for example a name ending in id/rcv_permission when
    // that is the first missing view. Views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
