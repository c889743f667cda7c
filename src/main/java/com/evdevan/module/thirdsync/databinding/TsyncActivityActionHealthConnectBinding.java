/*
 * Wraps the inflated tsync_activity_action_health_connect layout, whose root must be a
 * ConstraintLayout. No child views are looked up, so only the root is exposed. Both inflate
 * overloads end in bind, and a caller holding an already-inflated view can call bind directly.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.thirdsync.R;

public final class TsyncActivityActionHealthConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TsyncActivityActionHealthConnectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivityActionHealthConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivityActionHealthConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind casts; parent still supplies layout params.
    View root = inflater.inflate(R.layout.tsync_activity_action_health_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivityActionHealthConnectBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TsyncActivityActionHealthConnectBinding((ConstraintLayout) rootView);
  }
}
