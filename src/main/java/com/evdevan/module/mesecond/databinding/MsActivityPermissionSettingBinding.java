/*
 * Wraps the inflated ms_activity_permission_setting layout, a LinearLayout root holding one
 * XunTitleView2, four TextViews and thirteen FunctionSettingView rows, in one object whose public
 * final fields point at those views. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind directly on a view tree they already have. bind looks up every
 * required id in a fixed order and then either builds the object through the private constructor
 * or throws on the first id it cannot find. A constructed binding therefore never holds a null
 * field, and since every field is final, none is reassigned afterwards.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot, while the child views below
   * are public for direct access.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvPermissionSystem;

  @NonNull
  public final TextView tvPermissionSystemDesc;

  @NonNull
  public final TextView tvPermissionUse;

  @NonNull
  public final TextView tvPermissionUseDesc;

  /**
   * Thirteen FunctionSettingView fields follow, one per row id in the layout, and bind resolves
   * them in the same order they are declared in.
   */
  @NonNull
  public final FunctionSettingView viewAuto;

  @NonNull
  public final FunctionSettingView viewBackgroundAlive;

  @NonNull
  public final FunctionSettingView viewBleSetting;

  @NonNull
  public final FunctionSettingView viewCallLog;

  @NonNull
  public final FunctionSettingView viewCallState;

  @NonNull
  public final FunctionSettingView viewCamera;

  @NonNull
  public final FunctionSettingView viewContact;

  @NonNull
  public final FunctionSettingView viewControlVolume;

  @NonNull
  public final FunctionSettingView viewLocation;

  @NonNull
  public final FunctionSettingView viewLocationSwitch;

  @NonNull
  public final FunctionSettingView viewMessage;

  @NonNull
  public final FunctionSettingView viewSendSms;

  @NonNull
  public final FunctionSettingView viewStorage;

  /**
   * Only bind calls this, and only after each view has been found; the constructor itself just
   * stores the references and checks nothing.
   */
  private MsActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvPermissionSystem,
      @NonNull TextView tvPermissionSystemDesc, @NonNull TextView tvPermissionUse,
      @NonNull TextView tvPermissionUseDesc, @NonNull FunctionSettingView viewAuto,
      @NonNull FunctionSettingView viewBackgroundAlive,
      @NonNull FunctionSettingView viewBleSetting, @NonNull FunctionSettingView viewCallLog,
      @NonNull FunctionSettingView viewCallState, @NonNull FunctionSettingView viewCamera,
      @NonNull FunctionSettingView viewContact, @NonNull FunctionSettingView viewControlVolume,
      @NonNull FunctionSettingView viewLocation,
      @NonNull FunctionSettingView viewLocationSwitch, @NonNull FunctionSettingView viewMessage,
      @NonNull FunctionSettingView viewSendSms, @NonNull FunctionSettingView viewStorage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvPermissionSystem = tvPermissionSystem;
    this.tvPermissionSystemDesc = tvPermissionSystemDesc;
    this.tvPermissionUse = tvPermissionUse;
    this.tvPermissionUseDesc = tvPermissionUseDesc;
    this.viewAuto = viewAuto;
    this.viewBackgroundAlive = viewBackgroundAlive;
    this.viewBleSetting = viewBleSetting;
    this.viewCallLog = viewCallLog;
    this.viewCallState = viewCallState;
    this.viewCamera = viewCamera;
    this.viewContact = viewContact;
    this.viewControlVolume = viewControlVolume;
    this.viewLocation = viewLocation;
    this.viewLocationSwitch = viewLocationSwitch;
    this.viewMessage = viewMessage;
    this.viewSendSms = viewSendSms;
    this.viewStorage = viewStorage;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayout when the binding
   * was built.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree is inflated detached, and its root gets no
    // layout params generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ms_activity_permission_setting, parent, false);
    // Attaching is done here by hand instead, so a true attachToParent needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind whether the tree was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static MsActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still names the missing view and later ids are not looked up. For example, if view_camera is
    // absent, the first ten lookups succeed, the eleventh breaks out, and the message names
    // view_camera.
    missingId: {
      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_permission_system;
      TextView tvPermissionSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSystem == null) {
        break missingId;
      }

      id = R.id.tv_permission_system_desc;
      TextView tvPermissionSystemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSystemDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_use;
      TextView tvPermissionUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionUse == null) {
        break missingId;
      }

      id = R.id.tv_permission_use_desc;
      TextView tvPermissionUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionUseDesc == null) {
        break missingId;
      }

      id = R.id.view_auto;
      FunctionSettingView viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_background_alive;
      FunctionSettingView viewBackgroundAlive = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundAlive == null) {
        break missingId;
      }

      id = R.id.view_ble_setting;
      FunctionSettingView viewBleSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewBleSetting == null) {
        break missingId;
      }

      id = R.id.view_call_log;
      FunctionSettingView viewCallLog = ViewBindings.findChildViewById(rootView, id);
      if (viewCallLog == null) {
        break missingId;
      }

      id = R.id.view_call_state;
      FunctionSettingView viewCallState = ViewBindings.findChildViewById(rootView, id);
      if (viewCallState == null) {
        break missingId;
      }

      id = R.id.view_camera;
      FunctionSettingView viewCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewCamera == null) {
        break missingId;
      }

      id = R.id.view_contact;
      FunctionSettingView viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.view_control_volume;
      FunctionSettingView viewControlVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewControlVolume == null) {
        break missingId;
      }

      id = R.id.view_location;
      FunctionSettingView viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.view_location_switch;
      FunctionSettingView viewLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationSwitch == null) {
        break missingId;
      }

      id = R.id.view_message;
      FunctionSettingView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.view_send_sms;
      FunctionSettingView viewSendSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSendSms == null) {
        break missingId;
      }

      id = R.id.view_storage;
      FunctionSettingView viewStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewStorage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the root of the tree is
      // a LinearLayout and throws ClassCastException otherwise.
      return new MsActivityPermissionSettingBinding((LinearLayout) rootView, mTopBar,
          tvPermissionSystem, tvPermissionSystemDesc, tvPermissionUse, tvPermissionUseDesc,
          viewAuto, viewBackgroundAlive, viewBleSetting, viewCallLog, viewCallState, viewCamera,
          viewContact, viewControlVolume, viewLocation, viewLocationSwitch, viewMessage, viewSendSms,
          viewStorage);
    }
    // Reached only through a break; getResourceName turns the integer id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
