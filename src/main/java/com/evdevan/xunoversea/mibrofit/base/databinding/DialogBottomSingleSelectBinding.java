/*
 * Binds the bottom single-select dialog layout, whose root is a LinearLayout, and exposes the
 * cancel and config text views, a top line view, a RecyclerView and a Space. Callers either
 * inflate the layout or bind an existing view tree, and both paths end in bind. bind resolves
 * every child by ID in a fixed order and fails at the first one that is absent, so only one
 * missing view is reported per call.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class DialogBottomSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView config;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Space space;

  private DialogBottomSingleSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView config, @NonNull View lineTopFlag, @NonNull RecyclerView recycleView,
      @NonNull Space space) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.config = config;
    this.lineTopFlag = lineTopFlag;
    this.recycleView = recycleView;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params. Because attachToRoot is false, the
    // inflated root is what gets returned and bound, and any attaching is done separately below.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_bottom_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSingleSelectBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup so the error path knows which view failed.
      // Without that assignment, a miss would report the previously checked ID.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.config;
      TextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all five lookups have passed.
      return new DialogBottomSingleSelectBinding((LinearLayout) rootView, cancel, config,
          lineTopFlag, recycleView, space);
    }
    // For example, if cancel and config are found but line_top_flag is not, id holds
    // R.id.line_top_flag and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
