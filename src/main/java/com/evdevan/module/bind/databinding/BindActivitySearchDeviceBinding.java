/*
 * Provides typed references to the device-search screen: a ConstraintLayout root with a search
 * Banner, an add button, background and logo images, a XunTitleView2 top bar and a description
 * text. Both inflate overloads converge on bind. bind finds the six required children in a fixed
 * order beneath the root and builds the binding only if every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.youth.banner.Banner;

public final class BindActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerSearchDevice;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final ImageView ivSearchLogo;

  /**
   * Declared as XunTitleView2, so the view with id mTopBar in this layout must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvSearchDesc;

  private BindActivitySearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerSearchDevice, @NonNull Button btnAdd, @NonNull ImageView ivSearchBg,
      @NonNull ImageView ivSearchLogo, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvSearchDesc) {
    this.rootView = rootView;
    this.bannerSearchDevice = bannerSearchDevice;
    this.btnAdd = btnAdd;
    this.ivSearchBg = ivSearchBg;
    this.ivSearchLogo = ivSearchLogo;
    this.mTopBar = mTopBar;
    this.tvSearchDesc = tvSearchDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps the returned view the layout's own root; addView
    // attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.bind_activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the last lookup. For example, when iv_search_logo is absent after the banner,
    // button and background were found, id is R.id.iv_search_logo.
    missingId: {
      id = R.id.banner_search_device;
      Banner bannerSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (bannerSearchDevice == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      ImageView ivSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_search_logo;
      ImageView ivSearchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLogo == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_search_desc;
      TextView tvSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      return new BindActivitySearchDeviceBinding((ConstraintLayout) rootView, bannerSearchDevice,
          btnAdd, ivSearchBg, ivSearchLogo, mTopBar, tvSearchDesc);
    }
    // The resource name makes the message readable; the exception type is NullPointerException for
    // every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
