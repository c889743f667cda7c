/*
 * Wraps an inflated spt_item_setting_pop view tree, rooted in a LinearLayout, and exposes a nested
 * LinearLayout and three TextViews as final fields. inflate feeds the new view tree to bind. bind
 * checks the four ids in order and builds the binding only when all are present.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemSettingPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is found by id under the root, so it is a separate LinearLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  private SptItemSettingPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemSettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.spt_item_setting_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemSettingPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvItem1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException at this point.
      return new SptItemSettingPopBinding((LinearLayout) rootView, llContent, tvItem1, tvItem2,
          tvItem3);
    }
    // For example, if llContent and tvItem1 resolve but tvItem2 does not, id is R.id.tvItem2 here,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
