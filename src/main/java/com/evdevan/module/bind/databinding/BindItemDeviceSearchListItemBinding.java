/*
 * Binds the bind_item_device_search_list_item row: a LinearLayout root with the ConstraintLayout
 * layoutMain, the ImageView ivImage, the TextViews tvName and tvMac, and btnConnectSelect, which
 * this layout gives as a TextView. bind requires all five views.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.bind.R;

public final class BindItemDeviceSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMac;

  /**
   * Typed as TextView, so only a TextView at this id binds.
   */
  @NonNull
  public final TextView btnConnectSelect;

  private BindItemDeviceSearchListItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutMain, @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvMac, @NonNull TextView btnConnectSelect) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvMac = tvMac;
    this.btnConnectSelect = btnConnectSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindItemDeviceSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindItemDeviceSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, then added only when attachToParent
    // is true; a null parent with a true flag cannot be added to.
    View root = inflater.inflate(R.layout.bind_item_device_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindItemDeviceSearchListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run layoutMain, ivImage, tvName, tvMac, btnConnectSelect, and the first missing one
    // ends the search; a row lacking both tvMac and btnConnectSelect reports tvMac.
    missingId: {
      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.btnConnectSelect;
      // The found view must be a TextView; another type fails this assignment with a
      // ClassCastException.
      TextView btnConnectSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSelect == null) {
        break missingId;
      }

      return new BindItemDeviceSearchListItemBinding((LinearLayout) rootView, layoutMain, ivImage, tvName, tvMac, btnConnectSelect);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
