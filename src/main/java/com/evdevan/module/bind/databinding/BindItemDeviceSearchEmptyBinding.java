/*
 * Binds the bind_item_device_search_empty layout: a LinearLayout root holding three TextViews and
 * two RecyclerViews. bind either finds all five views or throws, naming the first one that is
 * missing.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.bind.R;

public final class BindItemDeviceSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final RecyclerView recyclerViewWatch;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final RecyclerView recyclerViewOther;

  private BindItemDeviceSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSecondTitle, @NonNull RecyclerView recyclerViewWatch, @NonNull TextView tvOtherTitle, @NonNull RecyclerView recyclerViewOther) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.recyclerViewWatch = recyclerViewWatch;
    this.tvOtherTitle = tvOtherTitle;
    this.recyclerViewOther = recyclerViewOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindItemDeviceSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindItemDeviceSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bind_item_device_search_empty, parent, false);
    // A true attachToParent requires a non-null parent, since the inflated root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindItemDeviceSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvTitle, tvSecondTitle, recyclerViewWatch, tvOtherTitle, recyclerViewOther, and
    // the first null stops the search; if recyclerViewWatch and tvOtherTitle are both absent, the
    // message names only recyclerViewWatch.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewWatch;
      RecyclerView recyclerViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWatch == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewOther;
      RecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast requires a LinearLayout.
      return new BindItemDeviceSearchEmptyBinding((LinearLayout) rootView, tvTitle, tvSecondTitle, recyclerViewWatch, tvOtherTitle, recyclerViewOther);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
