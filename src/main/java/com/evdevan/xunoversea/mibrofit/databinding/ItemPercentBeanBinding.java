/*
 * Inflates the item_percent_bean layout and wraps its root LinearLayout together with one
 * ImageView and two TextViews found beneath it. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. bind then either builds the holder through the private
 * constructor or throws naming the first id it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemPercentBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvPercentTitle;

  @NonNull
  public final TextView tvPercentValue;

  private ItemPercentBeanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPercent,
      @NonNull TextView tvPercentTitle, @NonNull TextView tvPercentValue) {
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
  public static ItemPercentBeanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPercentBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout params; any
    // attaching is done by the explicit addView below. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_percent_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPercentBeanBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemPercentBeanBinding((LinearLayout) rootView, ivPercent, tvPercentTitle,
          tvPercentValue);
    }
    // Reached only through a break, so id holds the last id tried: if ivPercent was found but the
    // title was not, it names tv_percent_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
