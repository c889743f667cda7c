/*
 * Inflates item_sport_group and binds its ConstraintLayout root with an ImageView, a RecyclerView
 * and a TextView beneath it. Callers get a holder either from a fresh inflate or by calling bind
 * on a view that is already inflated. In both cases bind looks up iv_status, rv_sport_type and
 * tv_title in that order and throws on the first that is not found.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemSportGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Only the view reference is held here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView rvSportType;

  @NonNull
  public final TextView tvTitle;

  private ItemSportGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull RecyclerView rvSportType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.rvSportType = rvSportType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sport_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rv_sport_type;
      // A null here stops the search before tv_title, so only rv_sport_type is named even if
      // tv_title is also absent.
      RecyclerView rvSportType = ViewBindings.findChildViewById(rootView, id);
      if (rvSportType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type is noticed.
      return new ItemSportGroupBinding((ConstraintLayout) rootView, ivStatus, rvSportType, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
