/*
 * Holds the views of the item_help layout: an arrow image, a message text view and a top view,
 * inside a LinearLayout root that bind also stores as layoutMain. bind looks up the three children
 * by ID and throws NullPointerException naming the first missing one. inflate only inflates and
 * then defers to bind.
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

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The root itself, assigned by bind without a lookup, so layoutMain and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final View viewTop;

  private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutMain, @NonNull TextView tvMsg, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutMain = layoutMain;
    this.tvMsg = tvMsg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by addView only if requested; a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id equal to the lookup that returned null, and the code after the block
    // reports it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast after ivArrow is found, so a root that is not a LinearLayout throws
      // ClassCastException here rather than a missing-ID error.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // tv_Msg mixes case in its ID; the R.id field used here must match that spelling exactly.
      id = R.id.tv_Msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemHelpBinding((LinearLayout) rootView, ivArrow, layoutMain, tvMsg, viewTop);
    }
    // Example: if only viewTop is absent, ivArrow and tvMsg were found, and the message names
    // viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
