/*
 * Wraps an inflated spt_item_tpdetail_bottom view tree whose root is a single TextView, with no
 * children to look up, and exposes that TextView both through getRoot and through a field.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.sport.train.R;

public final class SptItemTpdetailBottomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final TextView tvBottom;

  private SptItemTpdetailBottomBinding(@NonNull TextView rootView, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTpdetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTpdetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView attaches the root, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.spt_item_tpdetail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTpdetailBottomBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null argument is rejected here
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails at this cast with ClassCastException. No id lookup is
    // done, because the root itself is the only view.
    TextView tvBottom = (TextView) rootView;

    return new SptItemTpdetailBottomBinding((TextView) rootView, tvBottom);
  }
}
