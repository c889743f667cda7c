/*
 * Wraps the device_fragment layout, whose root FrameLayout also serves as the deviceContainer
 * field. inflate builds the layout and passes it to bind, which does no child lookups, so bind
 * fails only on a null root or one that is not a FrameLayout.
 */
package com.evdevan.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.device.R;

public final class DeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout deviceContainer;

  private DeviceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout deviceContainer) {
    this.rootView = rootView;
    this.deviceContainer = deviceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFragmentBinding bind(@NonNull View rootView) {
    // The check is explicit because there are no child lookups here, and nothing else would reject
    // a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // deviceContainer and rootView refer to the same FrameLayout.
    FrameLayout deviceContainer = (FrameLayout) rootView;

    return new DeviceFragmentBinding((FrameLayout) rootView, deviceContainer);
  }
}
