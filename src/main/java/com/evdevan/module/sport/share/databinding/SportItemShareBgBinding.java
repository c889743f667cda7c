/*
 * Wraps the sport_item_share_bg layout. inflate builds it and passes the root to bind, which finds
 * the single image child by id and exposes the root under two names, or throws if that child is
 * absent.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

public final class SportItemShareBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareBgItem;

  /**
   * The same object as rootView, made public so callers can reach the root as a field as well as
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootShareBgItem;

  private SportItemShareBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareBgItem, @NonNull ConstraintLayout rootShareBgItem) {
    this.rootView = rootView;
    this.ivShareBgItem = ivShareBgItem;
    this.rootShareBgItem = rootShareBgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemShareBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemShareBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sport_item_share_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemShareBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivShareBgItem;
      ImageView ivShareBgItem = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBgItem == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than looked up, because findChildViewById never
      // matches rootView itself.
      ConstraintLayout rootShareBgItem = (ConstraintLayout) rootView;

      return new SportItemShareBgBinding((ConstraintLayout) rootView, ivShareBgItem, rootShareBgItem);
    }
    // Here id can only be R.id.ivShareBgItem, since that is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
