/*
 * Inflates the footer item layout and keeps typed references to its card container and footer text
 * view. The inflate methods build the view tree and pass its root to bind. bind looks up each
 * required child by ID and throws as soon as one is absent.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemTpdetailFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final TextView tvFooterContent;

  private SptItemTpdetailFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCard, @NonNull TextView tvFooterContent) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.tvFooterContent = tvFooterContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTpdetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTpdetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params here and the view is added by the explicit addView before binding.
    View root = inflater.inflate(R.layout.spt_item_tpdetail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTpdetailFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path while id still holds the
    // ID that was not found; reaching the return means both children exist.
    missingId: {
      id = R.id.layout_card;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tv_footer_content;
      TextView tvFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterContent == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind only accepts a view whose root is
      // that type.
      return new SptItemTpdetailFooterBinding((ConstraintLayout) rootView, layoutCard,
          tvFooterContent);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
