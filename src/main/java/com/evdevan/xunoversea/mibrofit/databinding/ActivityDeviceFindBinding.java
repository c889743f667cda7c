/*
 * Binds the activity_device_find layout to six typed child-view fields plus its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up each required child under the root,
 * casts the root, and passes everything to the private constructor. A missing child ends in a
 * NullPointerException naming its id. Fields are final and set once, so one instance stays tied to
 * one inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDeviceFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFindDevice;

  @NonNull
  public final ImageView ivFindDevice;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvDeviceFindState;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind, which has already rejected null children before
   * calling here.
   */
  private ActivityDeviceFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFindDevice, @NonNull ImageView ivFindDevice,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvDeviceFindState, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnFindDevice = btnFindDevice;
    this.ivFindDevice = ivFindDevice;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvDeviceFindState = tvDeviceFindState;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching is
    // done below by addView, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_find_device;
      Button btnFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnFindDevice == null) {
        break missingId;
      }

      id = R.id.iv_find_device;
      ImageView ivFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivFindDevice == null) {
        break missingId;
      }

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

      id = R.id.tv_device_find_state;
      TextView tvDeviceFindState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFindState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException when the
      // given root is not a ConstraintLayout.
      return new ActivityDeviceFindBinding((ConstraintLayout) rootView, btnFindDevice, ivFindDevice,
          layoutStatusbar, mTopBar, tvDeviceFindState, tvDeviceName);
    }
    // Code after the block runs only via a break, so id is the first missing view in lookup order:
    // with both iv_find_device and tv_device_name absent, the message names iv_find_device, in the
    // package:type/entry form getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
