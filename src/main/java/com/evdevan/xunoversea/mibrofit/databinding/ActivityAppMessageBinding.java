/*
 * Binds the app message screen's layout, rooted in a ConstraintLayout, to its three required
 * children: a bar, a title view and the RecyclerView for the message list. Both inflate methods
 * build the tree and delegate to bind. bind validates every child before the private constructor
 * stores it, so every field of a returned binding is non-null.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * APP消息
 */
public final class ActivityAppMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  /**
   * Only bind calls this, with all three children already confirmed present.
   */
  private ActivityAppMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBar, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rcvMsgList) {
    this.rootView = rootView;
    this.llBar = llBar;
    this.mTopBar = mTopBar;
    this.rcvMsgList = rcvMsgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach. Parent is used only for layout params, and attaching
    // happens through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // With three lookups, at most three outcomes lead to the throw. For example, if ll_bar is
    // found but mTopBar is missing, id stays R.id.mTopBar and rcv_msg_list is not looked up.
    missingId: {
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityAppMessageBinding((ConstraintLayout) rootView, llBar, mTopBar,
          rcvMsgList);
    }
    // Converts the stored numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
