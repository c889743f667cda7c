/*
 * Holds typed references to the views of the sleep interval screen: two setting rows, their
 * container, the status bar area and the title bar. Both inflate overloads create the view tree
 * and then call bind, and bind can also be called on a view tree that is already inflated. bind
 * looks up every required child once, so later access to a view is a plain field read. getRoot
 * returns the top-level ConstraintLayout, which callers use as the content view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * The constructor is private, so an instance only comes from bind, after every view it stores has
 * been found and is non-null.
 */
public final class ActivitySleepIntervalBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reached only through getRoot.
   */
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
  public final XunTitleView mTopBar;

  private ActivitySleepIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView layoutSleepEnd,
      @NonNull ConstraintLayout layoutSleepInterval,
      @NonNull FunctionSettingView layoutSleepStart,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar) {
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
  public static ActivitySleepIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false inflates the layout without taking layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added to the parent afterwards.
    // The parent is still passed in so the root gets layout params built from it. When
    // attachToParent is true, parent must be non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_sleep_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepIntervalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // The ids are checked in this fixed order, and the first missing one ends the lookup. If both
    // layout_sleep_start and mTopBar are absent, only layout_sleep_start is named in the error.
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other view type throws a
      // ClassCastException here.
      return new ActivitySleepIntervalBinding((ConstraintLayout) rootView, layoutSleepEnd,
          layoutSleepInterval, layoutSleepStart, layoutStatusbar, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
