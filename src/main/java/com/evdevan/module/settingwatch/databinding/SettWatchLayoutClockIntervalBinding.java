/*
 * View binding for the clock-interval layout, exposing only its LinearLayout root. inflate loads
 * the layout, and bind wraps the root without looking up any child views.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.settingwatch.R;

public final class SettWatchLayoutClockIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettWatchLayoutClockIntervalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchLayoutClockIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchLayoutClockIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sett_watch_layout_clock_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchLayoutClockIntervalBinding bind(@NonNull View rootView) {
    // No child is checked, so bind cannot fail on a missing id. It fails only on the cast when the
    // root is not a LinearLayout.
    return new SettWatchLayoutClockIntervalBinding((LinearLayout) rootView);
  }
}
