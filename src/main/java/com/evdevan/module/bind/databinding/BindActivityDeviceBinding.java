/*
 * Inflates one layout resource and exposes nine of its views as typed final fields beside the root
 * ConstraintLayout returned by getRoot. These are a button, two images, a nested ConstraintLayout,
 * a BindProgressView, a XunTitleView2 title view and three text views. Both inflate overloads
 * delegate to bind, which checks the nine ids one by one in a fixed order. A holder is built only
 * if all are found; the first one missing stops the search and is reported by resource name in a
 * NullPointerException.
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
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class BindActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBindDevice;

  @NonNull
  public final ImageView ivBindState;

  @NonNull
  public final ImageView ivWatchPic;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final BindProgressView mBindProgressView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvBindState;

  /**
   * Private, so every instance comes from bind with all nine fields set.
   */
  private BindActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBindDevice, @NonNull ImageView ivBindState, @NonNull ImageView ivWatchPic,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull BindProgressView mBindProgressView,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvBindDesc, @NonNull TextView tvBindDevice,
      @NonNull TextView tvBindState) {
    this.rootView = rootView;
    this.btnBindDevice = btnBindDevice;
    this.ivBindState = ivBindState;
    this.ivWatchPic = ivWatchPic;
    this.layoutStatusbar = layoutStatusbar;
    this.mBindProgressView = mBindProgressView;
    this.mTopBar = mTopBar;
    this.tvBindDesc = tvBindDesc;
    this.tvBindDevice = tvBindDevice;
    this.tvBindState = tvBindState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, which here only
    // reads layout params from parent; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bind_activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_bind_device;
      Button btnBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBindDevice == null) {
        break missingId;
      }

      id = R.id.iv_bind_state;
      ImageView ivBindState = ViewBindings.findChildViewById(rootView, id);
      if (ivBindState == null) {
        break missingId;
      }

      id = R.id.iv_watch_pic;
      ImageView ivWatchPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchPic == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both this id and tv_bind_desc reports only
      // mBindProgressView.
      id = R.id.mBindProgressView;
      BindProgressView mBindProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mBindProgressView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_bind_state;
      TextView tvBindState = ViewBindings.findChildViewById(rootView, id);
      if (tvBindState == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout, a
      // case the id lookups do not catch.
      return new BindActivityDeviceBinding((ConstraintLayout) rootView, btnBindDevice, ivBindState,
          ivWatchPic, layoutStatusbar, mBindProgressView, mTopBar, tvBindDesc, tvBindDevice,
          tvBindState);
    }
    // id holds whichever lookup broke out; getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
