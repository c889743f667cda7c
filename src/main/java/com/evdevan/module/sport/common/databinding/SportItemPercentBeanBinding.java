/*
 * Binds the sport_item_percent_bean layout, a LinearLayout with an icon plus a title and a value
 * text, to typed fields. inflate creates the layout and calls bind; bind resolves the three
 * children by ID in order. The first child it cannot find ends the lookup with a
 * NullPointerException naming that ID. The root is exposed only through getRoot.
 */
package com.evdevan.module.sport.common.databinding;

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

import com.evdevan.module.sport.common.R;

public final class SportItemPercentBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvPercentTitle;

  @NonNull
  public final TextView tvPercentValue;

  private SportItemPercentBeanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPercent, @NonNull TextView tvPercentTitle,
      @NonNull TextView tvPercentValue) {
    this.rootView = rootView;
    this.ivPercent = ivPercent;
    this.tvPercentTitle = tvPercentTitle;
    this.tvPercentValue = tvPercentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemPercentBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemPercentBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent with false lets the inflater build layout params without attaching the
    // view. Attaching happens below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sport_item_percent_bean, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemPercentBeanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Unlike the ConstraintLayout-rooted bindings, the root is never assigned to a field inside
    // this block; it is cast only at construction.
    missingId: {
      id = R.id.iv_percent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent_title;
      TextView tvPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_percent_value;
      TextView tvPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentValue == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a root of another type fails only
      // once every child has been found.
      return new SportItemPercentBeanBinding((LinearLayout) rootView, ivPercent, tvPercentTitle,
          tvPercentValue);
    }
    // id holds the ID whose lookup failed. For example, a missing tv_percent_value leaves
    // R.id.tv_percent_value here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
