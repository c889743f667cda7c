/*
 * Wraps the root view of one inflated layout so callers reach it through the ViewBinding
 * interface. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * themselves when asked, and pass the view to bind. bind just stores the view, and getRoot returns
 * it.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binding of app_activity_layout_receive_action, the blank page that takes a scheme link: it
 * binds no child view.
 */
public final class AppActivityLayoutReceiveActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppActivityLayoutReceiveActionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityLayoutReceiveActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLayoutReceiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the return value the layout's own root, which
    // is then attached by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.app_activity_layout_receive_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLayoutReceiveActionBinding bind(@NonNull View rootView) {
    return new AppActivityLayoutReceiveActionBinding(rootView);
  }
}
