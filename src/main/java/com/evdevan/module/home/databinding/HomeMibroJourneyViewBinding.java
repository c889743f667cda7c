/*
 * Inflates the home_mibro_journey_view layout and holds its ConstraintLayout root with five
 * required children: a border ImageView, a RecyclerView, two TextViews and a plain View. The
 * inflate overloads inflate the layout and hand the result to bind. bind resolves each child by
 * id, in a fixed order, and returns a binding only when every lookup succeeds. Otherwise it throws
 * a NullPointerException naming the missing id.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.home.R;

public final class HomeMibroJourneyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to rootView itself, taken from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivInBorder;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private HomeMibroJourneyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivInBorder,
      @NonNull RecyclerView rvTaskList, @NonNull TextView tvNoData, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivInBorder = ivInBorder;
    this.rvTaskList = rvTaskList;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMibroJourneyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMibroJourneyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent still provides layout
    // params. When attachToParent is true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.home_mibro_journey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMibroJourneyViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is updated before each one. If both tvNoData and
    // viewLine were missing, the exception would name tvNoData, because it is checked first.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivInBorder;
      ImageView ivInBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivInBorder == null) {
        break missingId;
      }

      id = R.id.rvTaskList;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The constructor is private, so every instance passes through these null checks, which
      // keeps the @NonNull fields valid.
      return new HomeMibroJourneyViewBinding((ConstraintLayout) rootView, clRoot, ivInBorder,
          rvTaskList, tvNoData, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
