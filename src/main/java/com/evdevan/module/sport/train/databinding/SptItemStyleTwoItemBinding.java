/*
 * Holds typed references to a FrameLayout root plus a RoundedHeaderCoordinatorLayout and a
 * RecyclerView found beneath it. inflate creates the view tree and delegates to bind. bind returns
 * a binding or throws, naming the first view not found.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.widget.RoundedHeaderCoordinatorLayout;

public final class SptItemStyleTwoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root into both fields rather than
   * looking up a child.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final RoundedHeaderCoordinatorLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private SptItemStyleTwoItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardView, @NonNull RoundedHeaderCoordinatorLayout layoutRoot,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemStyleTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemStyleTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view the inflated root. addView attaches it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.spt_item_style_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemStyleTwoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view message.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.layout_root;
      RoundedHeaderCoordinatorLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SptItemStyleTwoItemBinding((FrameLayout) rootView, cardView, layoutRoot,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
