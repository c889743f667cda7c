/*
 * Wraps the message-list layout R.layout.ms_activity_message and exposes its bar, title view and
 * RecyclerView as final fields. Both inflate overloads end in bind, which looks the three views up
 * in order. If any is absent, bind throws NullPointerException naming the first one missing.
 */
package com.evdevan.module.mesecond.databinding;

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

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  private MsActivityMessageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBar,
      @NonNull XunTitleView2 mTopBar, @NonNull RecyclerView rcvMsgList) {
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
  public static MsActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make the inflater return the
    // parent and bind would then search from the wrong view. The parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.ms_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // If ll_bar is absent, id is left at R.id.ll_bar, neither later lookup runs, and the throw
    // below reports that id.
    missingId: {
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new MsActivityMessageBinding((ConstraintLayout) rootView, llBar, mTopBar, rcvMsgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
