/*
 * Turns the activity_permission_setting layout into one object that holds direct references to its
 * nineteen required child views: a XunTitleView title bar, four TextViews and fourteen
 * FunctionSettingView rows. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated root to bind, and both routes end in bind. bind looks up
 * every child by id in a fixed order. Only bind calls the private constructor, so a returned
 * binding has every field set, and a layout lacking any listed id makes bind throw instead of
 * returning a partial binding.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * given view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvPermissionSystem;

  @NonNull
  public final TextView tvPermissionSystemDesc;

  @NonNull
  public final TextView tvPermissionUse;

  @NonNull
  public final TextView tvPermissionUseDesc;

  /**
   * The fourteen FunctionSettingView fields from here to viewStorage each hold the view found
   * under the id of the same name in snake case, for example viewBackgroundAlive from
   * view_background_alive.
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
  public final FunctionSettingView viewSms;

  @NonNull
  public final FunctionSettingView viewStorage;

  /**
   * Only bind calls this, after checking each argument for null, so the constructor does no checks
   * of its own and every field can be marked non-null.
   */
  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvPermissionSystem,
      @NonNull TextView tvPermissionSystemDesc, @NonNull TextView tvPermissionUse,
      @NonNull TextView tvPermissionUseDesc, @NonNull FunctionSettingView viewAuto,
      @NonNull FunctionSettingView viewBackgroundAlive,
      @NonNull FunctionSettingView viewBleSetting, @NonNull FunctionSettingView viewCallLog,
      @NonNull FunctionSettingView viewCallState, @NonNull FunctionSettingView viewCamera,
      @NonNull FunctionSettingView viewContact, @NonNull FunctionSettingView viewControlVolume,
      @NonNull FunctionSettingView viewLocation, @NonNull FunctionSettingView viewLocationSwitch,
      @NonNull FunctionSettingView viewMessage, @NonNull FunctionSettingView viewSendSms,
      @NonNull FunctionSettingView viewSms, @NonNull FunctionSettingView viewStorage) {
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
    this.viewSms = viewSms;
    this.viewStorage = viewStorage;
  }

  /**
   * Returns the root with the narrower LinearLayout type, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build the root's layout parameters from
    // parent without attaching it, and leaves the attach step to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing it throws while the root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only when an id is absent. The label and the later local string
    // share a name without clashing, because Java keeps labels in a separate namespace.
    missingId: {
      // Lookups go in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest is reported. If view_camera were the first absent id, the ten
      // lookups before it succeed and id holds R.id.view_camera at the break.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_sms;
      FunctionSettingView viewSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSms == null) {
        break missingId;
      }

      id = R.id.view_storage;
      FunctionSettingView viewStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewStorage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityPermissionSettingBinding((LinearLayout) rootView, mTopBar,
          tvPermissionSystem, tvPermissionSystemDesc, tvPermissionUse, tvPermissionUseDesc, viewAuto,
          viewBackgroundAlive, viewBleSetting, viewCallLog, viewCallState, viewCamera, viewContact,
          viewControlVolume, viewLocation, viewLocationSwitch, viewMessage, viewSendSms, viewSms,
          viewStorage);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
