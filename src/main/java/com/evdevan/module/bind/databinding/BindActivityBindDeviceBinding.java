/*
 * Holds typed references to the views of the device-binding screen: a ConstraintLayout root with a
 * title bar, a bind button, three images and four text views. The two inflate overloads lead to
 * bind, which is also used for roots inflated elsewhere. bind searches under the root for each
 * required id in order and returns the binding once all nine are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one that was missing.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class BindActivityBindDeviceBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. Unlike the other fields it is not looked up but
   * cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBindDevice;

  @NonNull
  public final ImageView ivBindStateWatch;

  @NonNull
  public final ImageView ivWatchBg;

  @NonNull
  public final ImageView ivWatchGif;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvBindGuide;

  @NonNull
  public final TextView tvBindState;

  private BindActivityBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBindDevice, @NonNull ImageView ivBindStateWatch,
      @NonNull ImageView ivWatchBg, @NonNull ImageView ivWatchGif, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvBindDesc, @NonNull TextView tvBindDevice, @NonNull TextView tvBindGuide,
      @NonNull TextView tvBindState) {
    this.rootView = rootView;
    this.btnBindDevice = btnBindDevice;
    this.ivBindStateWatch = ivBindStateWatch;
    this.ivWatchBg = ivWatchBg;
    this.ivWatchGif = ivWatchGif;
    this.mTopBar = mTopBar;
    this.tvBindDesc = tvBindDesc;
    this.tvBindDevice = tvBindDevice;
    this.tvBindGuide = tvBindGuide;
    this.tvBindState = tvBindState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout parameters from a container apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // explicitly. As a result, bind always receives the layout's own root, not parent.
    View root = inflater.inflate(R.layout.bind_activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityBindDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block gives every lookup a single exit. A null result breaks out past the
    // constructor to the error path, with id holding the identifier that was just searched.
    missingId: {
      id = R.id.btn_bind_device;
      Button btnBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBindDevice == null) {
        break missingId;
      }

      id = R.id.iv_bind_state_watch;
      ImageView ivBindStateWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivBindStateWatch == null) {
        break missingId;
      }

      id = R.id.iv_watch_bg;
      ImageView ivWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchBg == null) {
        break missingId;
      }

      id = R.id.iv_watch_gif;
      ImageView ivWatchGif = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchGif == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_desc;
      TextView tvBindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDesc == null) {
        break missingId;
      }

      id = R.id.tv_bind_device;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_bind_guide;
      TextView tvBindGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGuide == null) {
        break missingId;
      }

      id = R.id.tv_bind_state;
      TextView tvBindState = ViewBindings.findChildViewById(rootView, id);
      if (tvBindState == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a ConstraintLayout; the child
      // references are already typed by findChildViewById's generic return.
      return new BindActivityBindDeviceBinding((ConstraintLayout) rootView, btnBindDevice,
          ivBindStateWatch, ivWatchBg, ivWatchGif, mTopBar, tvBindDesc, tvBindDevice, tvBindGuide,
          tvBindState);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view. For example, a layout lacking tv_bind_state yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
