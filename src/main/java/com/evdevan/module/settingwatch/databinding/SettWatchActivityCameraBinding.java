/*
 * Binds the camera screen layout to typed fields: a back button, a camera-switch button and a
 * CameraView, all inside a RelativeLayout root. Both inflate methods end in bind, which looks up
 * each required child by ID. It stops at the first missing child and throws an error naming that
 * ID's resource. The root view fills both rootView and rlMain, so the two fields hold the same
 * object.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.evdevan.module.settingwatch.R;

public final class SettWatchActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final CameraView mCameraView;

  @NonNull
  public final RelativeLayout rlMain;

  private SettWatchActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwitchCamera, @NonNull CameraView mCameraView,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSwitchCamera = ivSwitchCamera;
    this.mCameraView = mCameraView;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout width and height attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards. This lets a parent supply layout
    // params while the inflated root is still returned; inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.sett_watch_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the missing view; for example, if iv_switchCamera is absent, the
    // message names that resource.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switchCamera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.mCameraView;
      CameraView mCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraView == null) {
        break missingId;
      }

      // rlMain is the root itself, cast rather than searched for. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new SettWatchActivityCameraBinding((RelativeLayout) rootView, ivBack, ivSwitchCamera,
          mCameraView, rlMain);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
