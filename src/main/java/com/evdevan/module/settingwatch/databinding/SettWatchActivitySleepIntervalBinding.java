/*
 * Wraps the sleep interval layout in five typed, non-null view references and its ConstraintLayout
 * root. inflate builds the layout and passes the root to bind, which finds each child by ID and
 * throws on the first absent one instead of returning a partial binding.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivitySleepIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSettingView layoutSleepEnd;

  @NonNull
  public final ConstraintLayout layoutSleepInterval;

  @NonNull
  public final FunctionSettingView layoutSleepStart;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private SettWatchActivitySleepIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView layoutSleepEnd,
      @NonNull ConstraintLayout layoutSleepInterval,
      @NonNull FunctionSettingView layoutSleepStart, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull XunTitleView2 mTopBar) {
    this.rootView = rootView;
    this.layoutSleepEnd = layoutSleepEnd;
    this.layoutSleepInterval = layoutSleepInterval;
    this.layoutSleepStart = layoutSleepStart;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySleepIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the root without a parent for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySleepIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attaching off in the inflater so it returns the inflated root, not parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.sett_watch_activity_sleep_interval, parent, false);
    // Attaching requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySleepIntervalBinding bind(@NonNull View rootView) {
    // Records which ID is being resolved, so the error after the block can name it.
    int id;
    // Any null result jumps out of this block, past the constructor call.
    missingId: {
      id = R.id.layout_sleep_end;
      FunctionSettingView layoutSleepEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepEnd == null) {
        break missingId;
      }

      id = R.id.layout_sleep_interval;
      ConstraintLayout layoutSleepInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepInterval == null) {
        break missingId;
      }

      id = R.id.layout_sleep_start;
      FunctionSettingView layoutSleepStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepStart == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast needs a ConstraintLayout root.
      return new SettWatchActivitySleepIntervalBinding((ConstraintLayout) rootView, layoutSleepEnd,
          layoutSleepInterval, layoutSleepStart, layoutStatusbar, mTopBar);
    }
    // For example, if layout_sleep_start is absent, id still holds R.id.layout_sleep_start and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
