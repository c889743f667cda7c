/*
 * Wraps the settings layout in typed fields: a LinearLayout root holding a logout Button, the
 * title bar and six FunctionSettingView rows. inflate inflates R.layout.activity_mine_setting and
 * passes the root to bind, and bind may also be called on an existing root. bind resolves eight
 * IDs in a fixed order and throws on the first missing one, so a binding either has every field
 * set or is not created.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMineSettingBinding implements ViewBinding {
  /**
   * The root given to bind, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final FunctionSettingView viewClean;

  @NonNull
  public final FunctionSettingView viewDevelopTest;

  @NonNull
  public final FunctionSettingView viewPermissionSet;

  @NonNull
  public final FunctionSettingView viewPrivacy;

  @NonNull
  public final FunctionSettingView viewSafe;

  @NonNull
  public final FunctionSettingView viewUnit;

  /**
   * Private, so only bind can build an instance, and only after all eight views were found.
   */
  private ActivityMineSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull XunTitleView mTopBar, @NonNull FunctionSettingView viewClean,
      @NonNull FunctionSettingView viewDevelopTest, @NonNull FunctionSettingView viewPermissionSet,
      @NonNull FunctionSettingView viewPrivacy, @NonNull FunctionSettingView viewSafe,
      @NonNull FunctionSettingView viewUnit) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.mTopBar = mTopBar;
    this.viewClean = viewClean;
    this.viewDevelopTest = viewDevelopTest;
    this.viewPermissionSet = viewPermissionSet;
    this.viewPrivacy = viewPrivacy;
    this.viewSafe = viewSafe;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root, then adds it to parent
    // only when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block reports whichever lookup failed
    // first.
    int id;
    // Example: if view_safe is missing, btnLogout through viewPrivacy are found, the seventh
    // lookup returns null and breaks, and the message names view_safe. Lookups after it are never
    // run.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.view_clean;
      FunctionSettingView viewClean = ViewBindings.findChildViewById(rootView, id);
      if (viewClean == null) {
        break missingId;
      }

      id = R.id.view_develop_test;
      FunctionSettingView viewDevelopTest = ViewBindings.findChildViewById(rootView, id);
      if (viewDevelopTest == null) {
        break missingId;
      }

      id = R.id.view_permissionSet;
      FunctionSettingView viewPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionSet == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      FunctionSettingView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_safe;
      FunctionSettingView viewSafe = ViewBindings.findChildViewById(rootView, id);
      if (viewSafe == null) {
        break missingId;
      }

      id = R.id.view_unit;
      FunctionSettingView viewUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityMineSettingBinding((LinearLayout) rootView, btnLogout, mTopBar, viewClean,
          viewDevelopTest, viewPermissionSet, viewPrivacy, viewSafe, viewUnit);
    }
    // Builds the package:id/name form of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
