/*
 * Binds the activity_device_info layout to typed references for five child views and its
 * ConstraintLayout root. Either inflate overload inflates the layout and delegates to bind, which
 * resolves each child by id and then builds the instance through the private constructor. The
 * first child not found aborts with a NullPointerException carrying its resource name. All fields
 * are final, so the references never change after bind returns.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final FunctionSettingView viewDeviceMac;

  @NonNull
  public final FunctionSettingView viewDeviceName;

  @NonNull
  public final FunctionSettingView viewDeviceSn;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
      @NonNull FunctionSettingView viewDeviceMac, @NonNull FunctionSettingView viewDeviceName,
      @NonNull FunctionSettingView viewDeviceSn) {
    this.rootView = rootView;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.viewDeviceMac = viewDeviceMac;
    this.viewDeviceName = viewDeviceName;
    this.viewDeviceSn = viewDeviceSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the root's layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.view_device_mac;
      FunctionSettingView viewDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceMac == null) {
        break missingId;
      }

      id = R.id.view_device_name;
      FunctionSettingView viewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceName == null) {
        break missingId;
      }

      id = R.id.view_device_sn;
      FunctionSettingView viewDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSn == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, layoutStatusbar, mTopBar,
          viewDeviceMac, viewDeviceName, viewDeviceSn);
    }
    // id still holds the lookup that failed; if view_device_mac and view_device_sn are both
    // absent, only view_device_mac is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
