/*
 * Holds typed references to the views of the notice_activity_device_message layout: a LinearLayout
 * root with three FunctionSwitchView controls, a RecyclerView, a title bar and a text view. The
 * inflate overloads inflate that layout and hand the result to bind. bind finds each required
 * child by id and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * always refers to the views of one inflated tree.
 */
package com.evdevan.module.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class NoticeActivityDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvBrightControl;

  @NonNull
  public final FunctionSwitchView fcvMessageControl;

  @NonNull
  public final FunctionSwitchView fcvSmsCallControl;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvAppListTitle;

  private NoticeActivityDeviceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvBrightControl, @NonNull FunctionSwitchView fcvMessageControl,
      @NonNull FunctionSwitchView fcvSmsCallControl, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvAppListTitle) {
    this.rootView = rootView;
    this.fcvBrightControl = fcvBrightControl;
    this.fcvMessageControl = fcvMessageControl;
    this.fcvSmsCallControl = fcvSmsCallControl;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tvAppListTitle = tvAppListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params are applied, but attaches later via addView; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_activity_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing the exception names the
      // earliest one, here fcv_bright_control before the rest.
      id = R.id.fcv_bright_control;
      FunctionSwitchView fcvBrightControl = ViewBindings.findChildViewById(rootView, id);
      if (fcvBrightControl == null) {
        break missingId;
      }

      id = R.id.fcv_message_control;
      FunctionSwitchView fcvMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (fcvMessageControl == null) {
        break missingId;
      }

      id = R.id.fcv_sms_call_control;
      FunctionSwitchView fcvSmsCallControl = ViewBindings.findChildViewById(rootView, id);
      if (fcvSmsCallControl == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_app_list_title;
      TextView tvAppListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new NoticeActivityDeviceMessageBinding((LinearLayout) rootView, fcvBrightControl,
          fcvMessageControl, fcvSmsCallControl, mRecyclerView, mTopBar, tvAppListTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
