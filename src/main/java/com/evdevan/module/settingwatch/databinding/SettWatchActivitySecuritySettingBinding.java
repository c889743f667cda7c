/*
 * View binding for the security settings screen. inflate loads the layout and passes its root to
 * bind, which finds the emergency SOS and location-sharing switches with their description texts
 * and returns one object holding them. Every field is final and non-null, because bind either
 * finds all four views or throws. getRoot returns the top LinearLayout of the layout.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public final class SettWatchActivitySecuritySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvEmergencySos;

  @NonNull
  public final TextView tvEmergencySosDesc;

  @NonNull
  public final FunctionSwitchView fcvLocationSharing;

  @NonNull
  public final TextView tvLocationSharingDesc;

  private SettWatchActivitySecuritySettingBinding(@NonNull LinearLayout rootView, @NonNull FunctionSwitchView fcvEmergencySos, @NonNull TextView tvEmergencySosDesc, @NonNull FunctionSwitchView fcvLocationSharing, @NonNull TextView tvLocationSharingDesc) {
    this.rootView = rootView;
    this.fcvEmergencySos = fcvEmergencySos;
    this.tvEmergencySosDesc = tvEmergencySosDesc;
    this.fcvLocationSharing = fcvLocationSharing;
    this.tvLocationSharingDesc = tvLocationSharingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. The view is
    // added by hand so that root stays the inflated layout rather than becoming the parent.
    View root = inflater.inflate(R.layout.sett_watch_activity_security_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySecuritySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break, id still names the view that
    // was not found.
    missingId: {
      id = R.id.fcvEmergencySos;
      FunctionSwitchView fcvEmergencySos = ViewBindings.findChildViewById(rootView, id);
      if (fcvEmergencySos == null) {
        break missingId;
      }

      id = R.id.tvEmergencySosDesc;
      TextView tvEmergencySosDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencySosDesc == null) {
        break missingId;
      }

      id = R.id.fcvLocationSharing;
      FunctionSwitchView fcvLocationSharing = ViewBindings.findChildViewById(rootView, id);
      if (fcvLocationSharing == null) {
        break missingId;
      }

      id = R.id.tvLocationSharingDesc;
      TextView tvLocationSharingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSharingDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SettWatchActivitySecuritySettingBinding((LinearLayout) rootView, fcvEmergencySos, tvEmergencySosDesc, fcvLocationSharing, tvLocationSharingDesc);
    }
    // getResourceName turns the int id into its full resource name for the message. For example, a
    // missing location-sharing switch gives a name ending in id/fcvLocationSharing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
