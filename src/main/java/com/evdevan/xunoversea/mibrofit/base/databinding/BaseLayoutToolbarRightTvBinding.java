/*
 * Gives typed access to the views of the base_layout_toolbar_right_tv layout. Either inflate
 * overload builds the tree and hands it to bind, which resolves five child ids in a fixed order
 * and only then calls the private constructor. An instance therefore exists only when every view
 * was found, and a missing id ends in a NullPointerException naming it.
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

public final class BaseLayoutToolbarRightTvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View mStatusBarView;

  /**
   * Filled from R.id.tv_message, as tvMessageRight is from R.id.tv_message_right; the other fields
   * match their id names exactly.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageRight;

  /**
   * Private so that bind is the only way in, which keeps every public field non-null.
   */
  private BaseLayoutToolbarRightTvBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivBack, @NonNull View mStatusBarView,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageRight) {
    this.rootView = rootView;
    this.cllTitle = cllTitle;
    this.ivBack = ivBack;
    this.mStatusBarView = mStatusBarView;
    this.tvMessage = tvMessage;
    this.tvMessageRight = tvMessageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutToolbarRightTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutToolbarRightTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching,
    // if asked, happens next, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.base_layout_toolbar_right_tv, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutToolbarRightTvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cllTitle;
      ConstraintLayout cllTitle = ViewBindings.findChildViewById(rootView, id);
      if (cllTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_message_right;
      TextView tvMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRight == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; a root of another type throws
      // ClassCastException even when all five ids resolve.
      return new BaseLayoutToolbarRightTvBinding((LinearLayout) rootView, cllTitle, ivBack,
          mStatusBarView, tvMessage, tvMessageRight);
    }
    // Reached only through a break, so id holds the lookup that failed, and getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
