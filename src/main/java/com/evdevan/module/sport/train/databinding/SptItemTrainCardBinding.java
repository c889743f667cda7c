/*
 * Binds the spt_item_train_card layout: a ConstraintLayout root holding a rounded image and two
 * text views. inflate creates the views and passes them to bind, which looks up each child by id.
 * bind stops with a NullPointerException naming the first missing id, or else returns a binding
 * whose fields are all non-null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;

public final class SptItemTrainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivTrainImage;

  /**
   * This is the same object as the root, because the layout's top ConstraintLayout carries this
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvTrainContent;

  @NonNull
  public final TextView tvTrainTitle;

  private SptItemTrainCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivTrainImage, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView tvTrainContent, @NonNull TextView tvTrainTitle) {
    this.rootView = rootView;
    this.ivTrainImage = ivTrainImage;
    this.layoutRoot = layoutRoot;
    this.tvTrainContent = tvTrainContent;
    this.tvTrainTitle = tvTrainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent provides layout params while leaving attachment to the next step. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.spt_item_train_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // id holds the most recent lookup's id, so after a break the message names exactly the view
    // that was absent, for example tv_train_content when only that one is missing.
    missingId: {
      id = R.id.iv_train_image;
      RoundedImageView ivTrainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainImage == null) {
        break missingId;
      }

      // The root's own id cannot be found by a child search, so the root is cast directly. This
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_train_content;
      TextView tvTrainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainContent == null) {
        break missingId;
      }

      id = R.id.tv_train_title;
      TextView tvTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTitle == null) {
        break missingId;
      }

      return new SptItemTrainCardBinding((ConstraintLayout) rootView, ivTrainImage, layoutRoot,
          tvTrainContent, tvTrainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
