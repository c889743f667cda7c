/*
 * Binds the view_function_switch layout to typed references for five child views. inflate creates
 * the tree, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * children by id before the private constructor stores them. Because construction happens only
 * after every lookup succeeds, each public field is non-null. A missing id throws a
 * NullPointerException with its resource name, and the root must be a ConstraintLayout.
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

import com.evdevan.xunoversea.mibrofit.R;

public final class ViewFunctionSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivSwitchOnOff;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvFunctionDesc;

  @NonNull
  public final TextView tvFunctionName;

  /**
   * Private, so bind is the only path to an instance, and its null checks are what make the
   * non-null fields hold.
   */
  private ViewFunctionSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivSwitchOnOff, @NonNull ImageView ivTip,
      @NonNull TextView tvFunctionDesc, @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivSwitchOnOff = ivSwitchOnOff;
    this.ivTip = ivTip;
    this.tvFunctionDesc = tvFunctionDesc;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve layout params. Attaching waits for the attachToParent
    // check, so bind always receives the inflated root itself, whether or not it gets attached.
    View root = inflater.inflate(R.layout.view_function_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunctionSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so a layout missing both iv_tip and
    // tv_function_name reports only iv_tip.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_switch_on_off;
      ImageView ivSwitchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOnOff == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_function_desc;
      TextView tvFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDesc == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new ViewFunctionSwitchBinding((ConstraintLayout) rootView, ivLine, ivSwitchOnOff,
          ivTip, tvFunctionDesc, tvFunctionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
