/*
 * Exposes the views of the location-setting screen, three text views and a guide image, through
 * typed fields over a ConstraintLayout root. inflate builds the layout and delegates to bind. bind
 * checks each id under the root in turn and throws a NullPointerException with the missing id's
 * resource name if one is absent.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;

public final class BindActivityLocationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnJump;

  @NonNull
  public final TextView btnManagePermission;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvDesc;

  private BindActivityLocationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnJump, @NonNull TextView btnManagePermission, @NonNull ImageView ivGuide,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnManagePermission = btnManagePermission;
    this.ivGuide = ivGuide;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the new root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; attaching, when requested, is
    // done with addView afterwards.
    View root = inflater.inflate(R.layout.bind_activity_location_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityLocationSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id always holds the identifier of the lookup in progress, so the throw after this block can
    // name it. With only tvDesc missing, the three earlier lookups succeed and the message names
    // tvDesc.
    missingId: {
      id = R.id.btnJump;
      TextView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnManagePermission;
      TextView btnManagePermission = ViewBindings.findChildViewById(rootView, id);
      if (btnManagePermission == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup has succeeded.
      return new BindActivityLocationSettingBinding((ConstraintLayout) rootView, btnJump,
          btnManagePermission, ivGuide, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
