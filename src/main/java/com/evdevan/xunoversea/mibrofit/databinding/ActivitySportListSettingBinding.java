/*
 * Binds the sport list settings screen to three typed children: the status bar area, a
 * RecyclerView and the title bar. Both inflate overloads inflate the layout and call bind. bind
 * resolves the three ids in order and either returns a binding with all of them present or throws
 * with the name of the first missing one. getRoot gives the ConstraintLayout that the host shows.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * Built only through bind, so all three public fields hold found, non-null views.
 */
public final class ActivitySportListSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView mTopBar;

  private ActivitySportListSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.layoutStatusbar = layoutStatusbar;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, and the root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_list_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportListSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Checked in the order layout_statusbar, mRecyclerView, mTopBar. If layout_statusbar is
    // missing, the other two are never looked up.
    missingId: {
      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new ActivitySportListSettingBinding((ConstraintLayout) rootView, layoutStatusbar,
          mRecyclerView, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
