/*
 * View binding for the ads_dialog_popup layout. inflate builds the views, and bind finds the ad
 * image and close image children by id. It wraps them with the root ConstraintLayout for typed
 * field access. The inflater never attaches the view itself; when attachToParent is true, addView
 * does it afterwards, so parent must be non-null in that case. A missing child view fails at once
 * with a NullPointerException naming its resource.
 */
package com.evdevan.model_ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.model_ads.R;

public final class AdsDialogPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAdImage;

  @NonNull
  public final ImageView ivCloseImage;

  private AdsDialogPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAdImage, @NonNull ImageView ivCloseImage) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivCloseImage = ivCloseImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container.
   */
  @NonNull
  public static AdsDialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build the root's layout params
    // from that parent.
    View root = inflater.inflate(R.layout.ads_dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDialogPopupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAdImage;
      ShapeableImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new AdsDialogPopupBinding((ConstraintLayout) rootView, ivAdImage, ivCloseImage);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
