/*
 * Wraps the sport_item_share_bg_prefix layout. inflate builds the tree, and bind collects an icon,
 * a label and the root itself for the private constructor. bind looks up the children by id in
 * order and throws, naming the first absent id, if either child is not found.
 */
package com.evdevan.module.sport.share.databinding;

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

import com.evdevan.module.sport.share.R;

public final class SportItemShareBgPrefixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrefixIcon;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootShareBgPrefix;

  @NonNull
  public final TextView tvPrefixLabel;

  private SportItemShareBgPrefixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrefixIcon, @NonNull ConstraintLayout rootShareBgPrefix,
      @NonNull TextView tvPrefixLabel) {
    this.rootView = rootView;
    this.ivPrefixIcon = ivPrefixIcon;
    this.rootShareBgPrefix = rootShareBgPrefix;
    this.tvPrefixLabel = tvPrefixLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemShareBgPrefixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemShareBgPrefixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root, which bind casts to
    // ConstraintLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_item_share_bg_prefix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemShareBgPrefixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPrefixIcon;
      ImageView ivPrefixIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrefixIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById skips rootView
      // itself. This step sits between the two lookups and cannot cause a break.
      ConstraintLayout rootShareBgPrefix = (ConstraintLayout) rootView;

      id = R.id.tvPrefixLabel;
      TextView tvPrefixLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixLabel == null) {
        break missingId;
      }

      return new SportItemShareBgPrefixBinding((ConstraintLayout) rootView, ivPrefixIcon,
          rootShareBgPrefix, tvPrefixLabel);
    }
    // Example: if the icon is present and the label is absent, id is R.id.tvPrefixLabel here, so
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
