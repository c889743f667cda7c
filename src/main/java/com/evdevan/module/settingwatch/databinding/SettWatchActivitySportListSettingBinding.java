/*
 * Binds the sport list setting layout, whose only required child is a RecyclerView. Both inflate
 * methods create the layout and pass its root to bind. bind either wraps the list together with
 * the root or throws a NullPointerException naming the missing id.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;

public final class SettWatchActivitySportListSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private SettWatchActivitySportListSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySportListSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySportListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. Attaching, when
    // requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.sett_watch_activity_sport_list_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySportListSettingBinding bind(@NonNull View rootView) {
    // With a single required view there is no need for a labelled block, so the check and the
    // throw sit inline.
    int id = R.id.mRecyclerView;
    RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (mRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new SettWatchActivitySportListSettingBinding((ConstraintLayout) rootView, mRecyclerView);
  }
}
