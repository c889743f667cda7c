/*
 * Holds typed references to the views of the layout_custom_header layout: a ConstraintLayout
 * header with two image buttons, a message area with its own icon and text, and a TabLayout. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up six children by id in
 * order and stops at the first one that is missing. It also stores the root itself as cllTitle.
 * Callers read the public fields directly and get the root through getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFirst;

  @NonNull
  public final ConstraintLayout btnMessage;

  @NonNull
  public final ImageView btnSecond;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMessage;

  private LayoutCustomHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFirst, @NonNull ConstraintLayout btnMessage,
      @NonNull ImageView btnSecond, @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
      @NonNull TabLayout tabLayout, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnMessage = btnMessage;
    this.btnSecond = btnSecond;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.tabLayout = tabLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from that parent. Attaching
    // is done separately below, so inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_custom_header, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_first;
      ImageView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_message;
      // The found view is cast to ConstraintLayout when it is assigned. If the view under
      // btn_message has another type, this line throws ClassCastException instead of breaking out.
      ConstraintLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_second;
      ImageView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      // cllTitle is the root itself, not a looked-up child, so it and getRoot() refer to the same
      // object. findChildViewById searches only below rootView, which is why the root is taken
      // directly and needs no missing-id check.
      ConstraintLayout cllTitle = (ConstraintLayout) rootView;

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutCustomHeaderBinding((ConstraintLayout) rootView, btnFirst, btnMessage,
          btnSecond, cllTitle, ivMessage, tabLayout, tvMessage);
    }
    // Only the first missing id in the order above is reported. For example, if btn_second and
    // tab_layout are both absent, the message names btn_second and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
