/*
 * Maps the sport_item_analysis_badge layout to typed fields for an arrow image, a badge icon, name
 * and description texts, and a divider. inflate creates the view tree and then calls bind; bind
 * can also be called directly on a root inflated elsewhere. bind looks up each child by ID, stops
 * at the first one that is missing, and throws with that ID's resource name. Otherwise it builds
 * the binding, whose root is a ConstraintLayout that is also exposed as layoutBadge.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.common.R;

public final class SportItemAnalysisBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBadgeIcon;

  /**
   * Same object as the root returned by getRoot; bind casts the root into this field instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutBadge;

  @NonNull
  public final TextView tvBadgeDesc;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final View viewDivider;

  private SportItemAnalysisBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBadgeIcon,
      @NonNull ConstraintLayout layoutBadge, @NonNull TextView tvBadgeDesc,
      @NonNull TextView tvBadgeName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBadgeIcon = ivBadgeIcon;
    this.layoutBadge = layoutBadge;
    this.tvBadgeDesc = tvBadgeDesc;
    this.tvBadgeName = tvBadgeName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemAnalysisBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemAnalysisBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching, when requested, happens in the next step, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.sport_item_analysis_badge, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemAnalysisBadgeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      // The cast only runs after both image views have been found, so a root that is not a
      // ConstraintLayout only fails with ClassCastException when the earlier lookups succeed.
      ConstraintLayout layoutBadge = (ConstraintLayout) rootView;

      id = R.id.tv_badge_desc;
      TextView tvBadgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDesc == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Root and layoutBadge are the same ConstraintLayout, passed twice under different roles.
      return new SportItemAnalysisBadgeBinding((ConstraintLayout) rootView, ivArrow, ivBadgeIcon,
          layoutBadge, tvBadgeDesc, tvBadgeName, viewDivider);
    }
    // For example, if tv_badge_desc is absent, id is R.id.tv_badge_desc here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
