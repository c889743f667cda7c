/*
 * Binds the activity_sport_weekly_report layout, rooted at a RelativeLayout, to a list, a scroll
 * container and an empty-state group with its image and text. Inflation builds the tree and passes
 * it to bind, which looks up the five children in a fixed order and builds the holder only if all
 * of them exist. Showing the list or the empty-state views is not done here; the class only holds
 * the references.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivitySportWeeklyReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like every field, so a layout that lacks this empty-state group fails in bind rather
   * than leaving the field null.
   */
  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivSearchNoData;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The scroll container and mRecyclerView are each found independently below the root, so how
   * they nest in the layout does not change bind.
   */
  @NonNull
  public final NestedScrollView nestRoot;

  @NonNull
  public final TextView tvNoData;

  private ActivitySportWeeklyReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivSearchNoData,
      @NonNull RecyclerView mRecyclerView, @NonNull NestedScrollView nestRoot,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivSearchNoData = ivSearchNoData;
    this.mRecyclerView = mRecyclerView;
    this.nestRoot = nestRoot;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportWeeklyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportWeeklyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params, and when attaching is
    // requested below, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_sport_weekly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportWeeklyReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order is clNoData, ivSearchNoData, mRecyclerView, nestRoot, tvNoData, so for a tree
    // missing both nestRoot and tvNoData, the error names nestRoot and the three views already
    // found are dropped.
    missingId: {
      id = R.id.clNoData;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.ivSearchNoData;
      ImageView ivSearchNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchNoData == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestRoot;
      NestedScrollView nestRoot = ViewBindings.findChildViewById(rootView, id);
      if (nestRoot == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; otherwise this cast throws ClassCastException
      // after every lookup has passed.
      return new ActivitySportWeeklyReportBinding((RelativeLayout) rootView, clNoData,
          ivSearchNoData, mRecyclerView, nestRoot, tvNoData);
    }
    // The int id is turned into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
