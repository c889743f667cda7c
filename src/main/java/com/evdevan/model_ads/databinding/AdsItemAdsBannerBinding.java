/*
 * View binding for the ads_item_ads_banner layout. inflate builds the views, and bind finds the
 * single ShapeableImageView child by id. It pairs that child with the root ConstraintLayout for
 * typed access. Attaching happens through addView after inflation and only when attachToParent is
 * true, which then needs a non-null parent. A missing child throws a NullPointerException naming
 * the resource.
 */
package com.evdevan.model_ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.model_ads.R;

public final class AdsItemAdsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAdsPic;

  private AdsItemAdsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAdsPic) {
    this.rootView = rootView;
    this.ivAdsPic = ivAdsPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params. Attach stays
    // false here because addView below handles attaching.
    View root = inflater.inflate(R.layout.ads_item_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemAdsBannerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_ads_pic;
      ShapeableImageView ivAdsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsPic == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new AdsItemAdsBannerBinding((ConstraintLayout) rootView, ivAdsPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
