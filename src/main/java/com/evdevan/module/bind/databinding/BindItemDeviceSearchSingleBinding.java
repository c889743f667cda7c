/*
 * Binds the bind_item_device_search_single layout: a LinearLayout root with the ImageView ivDial
 * and the TextViews tvProductName and btnConnect, each required when binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.bind.R;

public final class BindItemDeviceSearchSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView btnConnect;

  private BindItemDeviceSearchSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDial, @NonNull TextView tvProductName, @NonNull TextView btnConnect) {
    this.rootView = rootView;
    this.ivDial = ivDial;
    this.tvProductName = tvProductName;
    this.btnConnect = btnConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindItemDeviceSearchSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindItemDeviceSearchSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false lets it make the root's layout params without adding
    // the root; addView below does the adding when requested.
    View root = inflater.inflate(R.layout.bind_item_device_search_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindItemDeviceSearchSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivDial, tvProductName, btnConnect; each sets id before searching, so a break
    // leaves id on the view that was not found.
    missingId: {
      id = R.id.ivDial;
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // Reached only once all three views are found; the root must be a LinearLayout.
      return new BindItemDeviceSearchSingleBinding((LinearLayout) rootView, ivDial, tvProductName, btnConnect);
    }
    // Resolving the id's resource name gives a readable message for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
