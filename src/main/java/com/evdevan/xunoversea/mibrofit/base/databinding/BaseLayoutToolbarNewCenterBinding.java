/*
 * Binds base_layout_toolbar_new_center, a LinearLayout root with a ConstraintLayout, an ImageView,
 * a TextView and a plain View beneath it. Apart from the layout resource it inflates, it matches
 * the toolbar-new binding field for field. inflate creates the tree, optionally attaches it and
 * passes it to bind, which fills all four fields or throws naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseLayoutToolbarNewCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances come only from bind, after all four views have been confirmed non-null.
   */
  private BaseLayoutToolbarNewCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
      @NonNull View mStatusBarView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.mStatusBarView = mStatusBarView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutToolbarNewCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutToolbarNewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while still returning the layout root for bind.
    View root = inflater.inflate(R.layout.base_layout_toolbar_new_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutToolbarNewCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: a tree that has iv_message and tv_message but lacks cllTitle breaks out at this
      // first check with id equal to R.id.cllTitle.
      id = R.id.cllTitle;
      ConstraintLayout cllTitle = ViewBindings.findChildViewById(rootView, id);
      if (cllTitle == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new BaseLayoutToolbarNewCenterBinding((LinearLayout) rootView, cllTitle, ivMessage,
          mStatusBarView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
