/*
 * Binds the camera screen's layout, whose root is a RelativeLayout, to two image buttons, a
 * CameraView and the root again as rlMain. Both inflate methods build the tree and delegate to
 * bind. bind checks the three looked-up children and then builds the instance, so callers can use
 * every field without null checks.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivSwitchCamera;

  @NonNull
  public final CameraView mCameraView;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Only bind calls this; rootView and rlMain arrive as the same object.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivSwitchCamera, @NonNull CameraView mCameraView,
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
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params. When
    // attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Only three IDs are checked. If iv_back is found but iv_switchCamera is not, id is
    // R.id.iv_switchCamera and mCameraView is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switchCamera;
      ImageButton ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.mCameraView;
      CameraView mCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraView == null) {
        break missingId;
      }

      // rlMain is not looked up by ID but taken from the root itself. It is therefore always the
      // same object getRoot returns, and it can never cause the missing-view exception.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ActivityCameraBinding((RelativeLayout) rootView, ivBack, ivSwitchCamera,
          mCameraView, rlMain);
    }
    // Reached only through a break, so id names one of the three looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
