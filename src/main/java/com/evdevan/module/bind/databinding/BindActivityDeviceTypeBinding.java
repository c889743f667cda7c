/*
 * Inflates one layout resource and binds eight of its views to typed final fields beside the root
 * ConstraintLayout: four images, two nested ConstraintLayouts and two text views. Callers use
 * either inflate overload or pass a view they already have to bind, and both routes end in bind.
 * bind resolves each id in turn and stops at the first one absent. Nothing is returned in that
 * case; a NullPointerException carries the resource name of that id.
 */
package com.evdevan.module.bind.databinding;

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

import com.evdevan.module.bind.R;

public final class BindActivityDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEarphone;

  @NonNull
  public final ImageView ivTitleEarphone;

  @NonNull
  public final ImageView ivTitleWatch;

  @NonNull
  public final ImageView ivWatch;

  /**
   * Nested container found by id, not the root, which stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutEarphone;

  @NonNull
  public final ConstraintLayout layoutWatch;

  @NonNull
  public final TextView tvTitleEarphone;

  @NonNull
  public final TextView tvTitleWatch;

  /**
   * Reachable only from bind, which passes these in the same order as the fields.
   */
  private BindActivityDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEarphone, @NonNull ImageView ivTitleEarphone,
      @NonNull ImageView ivTitleWatch, @NonNull ImageView ivWatch,
      @NonNull ConstraintLayout layoutEarphone, @NonNull ConstraintLayout layoutWatch,
      @NonNull TextView tvTitleEarphone, @NonNull TextView tvTitleWatch) {
    this.rootView = rootView;
    this.ivEarphone = ivEarphone;
    this.ivTitleEarphone = ivTitleEarphone;
    this.ivTitleWatch = ivTitleWatch;
    this.ivWatch = ivWatch;
    this.layoutEarphone = layoutEarphone;
    this.layoutWatch = layoutWatch;
    this.tvTitleEarphone = tvTitleEarphone;
    this.tvTitleWatch = tvTitleWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the result is detached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params here; the attach step below is separate and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bind_activity_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityDeviceTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches under rootView's children, so an id placed on the
      // root itself is not found by these lookups.
      id = R.id.iv_earphone;
      ImageView ivEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphone == null) {
        break missingId;
      }

      id = R.id.iv_title_earphone;
      ImageView ivTitleEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEarphone == null) {
        break missingId;
      }

      id = R.id.iv_title_watch;
      ImageView ivTitleWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleWatch == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      // For example, if the four image ids resolve but layout_earphone is absent, id is left as
      // R.id.layout_earphone and that name appears in the exception.
      id = R.id.layout_earphone;
      ConstraintLayout layoutEarphone = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarphone == null) {
        break missingId;
      }

      id = R.id.layout_watch;
      ConstraintLayout layoutWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatch == null) {
        break missingId;
      }

      id = R.id.tv_title_earphone;
      TextView tvTitleEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEarphone == null) {
        break missingId;
      }

      id = R.id.tv_title_watch;
      TextView tvTitleWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWatch == null) {
        break missingId;
      }

      return new BindActivityDeviceTypeBinding((ConstraintLayout) rootView, ivEarphone,
          ivTitleEarphone, ivTitleWatch, ivWatch, layoutEarphone, layoutWatch, tvTitleEarphone,
          tvTitleWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
