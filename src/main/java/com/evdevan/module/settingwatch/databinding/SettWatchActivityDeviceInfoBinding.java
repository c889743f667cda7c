/*
 * Holds typed references to the views of the device info screen layout. These include three
 * FunctionSettingView rows, a device name, a headset icon, and a title bar. Unlike plain lookups,
 * the included status bar becomes a nested BaseStatusbarBinding, and layoutMain is the root view
 * itself rather than a searched child. bind fails with NullPointerException naming the first
 * required id it cannot find.
 */
package com.evdevan.module.settingwatch.databinding;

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

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivityDeviceInfoBinding implements ViewBinding {
  /**
   * The same object is also exposed as layoutMain, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * include is a nested binding for the included status bar layout, not a View. Its own fields
   * give access to that layout's children.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final ImageView ivHeadsetIcon;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final FunctionSettingView viewDeviceMac;

  @NonNull
  public final FunctionSettingView viewDeviceSn;

  @NonNull
  public final FunctionSettingView viewDeviceVer;

  /**
   * The constructor is private and is called only by bind once every lookup has succeeded.
   */
  private SettWatchActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull BaseStatusbarBinding include,
      @NonNull ImageView ivHeadsetIcon, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvDeviceName, @NonNull FunctionSettingView viewDeviceMac,
      @NonNull FunctionSettingView viewDeviceSn, @NonNull FunctionSettingView viewDeviceVer) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.include = include;
    this.ivHeadsetIcon = ivHeadsetIcon;
    this.layoutMain = layoutMain;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvDeviceName = tvDeviceName;
    this.viewDeviceMac = viewDeviceMac;
    this.viewDeviceSn = viewDeviceSn;
    this.viewDeviceVer = viewDeviceVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, and only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.sett_watch_activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // Each lookup records its id first, so breaking out of this block carries the failing id to
    // the error at the end.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The include tag's id finds the included root as a plain View. BaseStatusbarBinding.bind
      // then checks that layout's own children, and it can throw with one of its own missing ids
      // instead of one listed here.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.ivHeadsetIcon;
      ImageView ivHeadsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetIcon == null) {
        break missingId;
      }

      // The root itself has this id, so no search is done. The cast needs the root to be a
      // ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_device_mac;
      FunctionSettingView viewDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceMac == null) {
        break missingId;
      }

      id = R.id.view_device_sn;
      FunctionSettingView viewDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSn == null) {
        break missingId;
      }

      id = R.id.viewDeviceVer;
      FunctionSettingView viewDeviceVer = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceVer == null) {
        break missingId;
      }

      // This line is reached only when every lookup has succeeded. rootView and layoutMain arrive
      // as the same object.
      return new SettWatchActivityDeviceInfoBinding((ConstraintLayout) rootView, clBottom,
          binding_include, ivHeadsetIcon, layoutMain, layoutStatusbar, mTopBar, tvDeviceName,
          viewDeviceMac, viewDeviceSn, viewDeviceVer);
    }
    // The numeric id is resolved to its resource name so the exception identifies the view absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
