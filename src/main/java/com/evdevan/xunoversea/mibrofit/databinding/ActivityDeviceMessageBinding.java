/*
 * Binds the activity_device_message layout, whose root is a LinearLayout, to six typed children:
 * three FunctionSwitchView fields, a RecyclerView, a XunTitleView and a TextView. Inflating goes
 * through bind, which resolves each child by id in a fixed order and passes them, with the cast
 * root, to the private constructor. If any child is absent, bind throws NullPointerException
 * naming the first one missing, so no instance ever holds a null field.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDeviceMessageBinding implements ViewBinding {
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
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvAppListTitle;

  /**
   * Private; the only caller is bind, which supplies the root already cast to LinearLayout.
   */
  private ActivityDeviceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvBrightControl,
      @NonNull FunctionSwitchView fcvMessageControl,
      @NonNull FunctionSwitchView fcvSmsCallControl, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvAppListTitle) {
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
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is left unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the attach, when requested, is the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_app_list_title;
      TextView tvAppListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListTitle == null) {
        break missingId;
      }

      // Runs only when all six children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDeviceMessageBinding((LinearLayout) rootView, fcvBrightControl,
          fcvMessageControl, fcvSmsCallControl, mRecyclerView, mTopBar, tvAppListTitle);
    }
    // Only a break reaches this line, so id names the failed lookup; a layout missing both
    // fcv_sms_call_control and tv_app_list_title reports fcv_sms_call_control, which is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
