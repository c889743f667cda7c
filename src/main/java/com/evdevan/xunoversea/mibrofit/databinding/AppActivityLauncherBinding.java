/*
 * Binds the app_activity_launcher layout, a RelativeLayout root holding one ImageView, ivBg.
 * inflate inflates the layout and hands the root to bind, which finds iv_bg beneath the root or
 * throws NullPointerException carrying that ID's resource name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private AppActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLauncherBinding bind(@NonNull View rootView) {
    int id = R.id.iv_bg;
    ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
    if (ivBg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a RelativeLayout, even after iv_bg has been
    // found.
    return new AppActivityLauncherBinding((RelativeLayout) rootView, ivBg);
  }
}
