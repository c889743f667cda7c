/*
 * Wraps the views of one list item layout in typed fields: the root ConstraintLayout, exposed both
 * through getRoot and as layoutMain, and the TextView tvItem inside it. Both inflate overloads
 * lead to bind, the only place child views are resolved, so a layout lacking tvItem fails there
 * with a NullPointerException naming the missing resource.
 */
package com.evdevan.model_chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model_chart.R;

public final class ChartAdapterItemMenstrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView tvItem;

  private ChartAdapterItemMenstrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartAdapterItemMenstrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartAdapterItemMenstrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so root is the layout's own top view rather than the
    // parent; attaching is done by hand afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.chart_adapter_item_menstration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartAdapterItemMenstrationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID, which the code after the block turns into a resource name.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ChartAdapterItemMenstrationBinding((ConstraintLayout) rootView, layoutMain,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
