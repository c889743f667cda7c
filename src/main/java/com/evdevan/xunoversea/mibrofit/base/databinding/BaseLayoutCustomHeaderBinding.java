/*
 * Gives typed access to the base_layout_custom_header views: a LinearLayout root with eight
 * required descendants. These include a TabLayout, a plain View under mStatusBarView, and several
 * ImageView and ConstraintLayout controls. inflate produces the tree and forwards it to bind. bind
 * checks the ids in alphabetical order and either builds the binding with all eight found or
 * throws, naming the first absent id. Nothing is cached, so each call to inflate or bind yields a
 * new, independent instance.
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

import com.google.android.material.tabs.TabLayout;
import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseLayoutCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFirst;

  /**
   * Because this is typed as ConstraintLayout, the view under btn_message must be that class or a
   * subclass; any other type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnMessage;

  @NonNull
  public final ImageView btnSecond;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Declared as plain View, so a view of any type under mStatusBarView is accepted.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMessage;

  private BaseLayoutCustomHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFirst, @NonNull ConstraintLayout btnMessage,
      @NonNull ImageView btnSecond, @NonNull ConstraintLayout cllTitle,
      @NonNull ImageView ivMessage, @NonNull View mStatusBarView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnMessage = btnMessage;
    this.btnSecond = btnSecond;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.mStatusBarView = mStatusBarView;
    this.tabLayout = tabLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the LinearLayout root;
    // attaching afterwards keeps that root as the argument to bind.
    View root = inflater.inflate(R.layout.base_layout_custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutCustomHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_first;
      ImageView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ConstraintLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_second;
      ImageView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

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
      // Each lookup searches beneath rootView, so a view carrying this id on the root itself would
      // not be matched.
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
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

      // The root cast comes last, after all eight lookups succeed.
      return new BaseLayoutCustomHeaderBinding((LinearLayout) rootView, btnFirst, btnMessage,
          btnSecond, cllTitle, ivMessage, mStatusBarView, tabLayout, tvMessage);
    }
    // Example: a header layout lacking only tab_layout passes the first six checks and leaves id
    // at R.id.tab_layout, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
