/*
 * Binds the device binding screen's layout, rooted in a ConstraintLayout, to final fields for its
 * required children. These include a button, two images, a nested status-bar layout, a
 * BindProgressView, a title view and three text views. Both inflate methods build the tree and
 * pass its root to bind, which looks up each child in declaration order. bind either returns a
 * fully populated instance or throws for the first absent view, so no half-filled binding can
 * escape to callers.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.BindProgressView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * 绑定设备
 */
public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBindDevice;

  @NonNull
  public final ImageView ivBindState;

  @NonNull
  public final ImageView ivWatchPic;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final BindProgressView mBindProgressView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvBindState;

  /**
   * Invoked only by bind, once all nine children have been found, so every stored reference is
   * non-null.
   */
  private ActivityBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBindDevice, @NonNull ImageView ivBindState,
      @NonNull ImageView ivWatchPic, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull BindProgressView mBindProgressView, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvBindDesc, @NonNull TextView tvBindDevice, @NonNull TextView tvBindState) {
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
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating with no parent: the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; parent only shapes its layout params. When
    // attachToParent is true, addView below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Order matters for the error: the checks run top to bottom and the first failure ends them.
    // If both mTopBar and tv_bind_state are absent, only R.id.mTopBar is reported, because it is
    // checked earlier and the break skips the rest.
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
      // This nested ConstraintLayout is found by its own ID among the root's children, so it is a
      // different object from the root cast below.
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mBindProgressView;
      // findChildViewById returns the found view cast to the declared type, so the layout's view
      // with this ID must be a BindProgressView or assignment throws ClassCastException.
      BindProgressView mBindProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mBindProgressView == null) {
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

      id = R.id.tv_bind_state;
      TextView tvBindState = ViewBindings.findChildViewById(rootView, id);
      if (tvBindState == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown before the constructor runs.
      return new ActivityBindDeviceBinding((ConstraintLayout) rootView, btnBindDevice, ivBindState,
          ivWatchPic, layoutStatusbar, mBindProgressView, mTopBar, tvBindDesc, tvBindDevice,
          tvBindState);
    }
    // Every path here comes from a break, so id always holds the ID that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
