/*
 * Inflates one layout resource and exposes eighteen views as typed final fields. Among them are
 * two buttons, three images, five ConstraintLayouts, a RecyclerView, a XunTitleView2 title view
 * and six text views. Both inflate overloads delegate to bind, which resolves each id in a fixed
 * order and throws on the first one missing, naming it by resource name. One field is not looked
 * up: layoutMain is the root view itself, so it and getRoot return the same object. Only bind
 * constructs instances, so every field of a returned holder is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class BindActivitySearchDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final Button btnStartSearch;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final ImageView ivDeviceBgBig;

  @NonNull
  public final ImageView ivSearchBg;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutSearchButton;

  @NonNull
  public final ConstraintLayout layoutSearchError;

  @NonNull
  public final ConstraintLayout layoutSearchResult;

  /**
   * Typed as the plain RecyclerView, so swipe-specific calls are not available through this field.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceName2;

  @NonNull
  public final TextView tvSearchDesc;

  @NonNull
  public final TextView tvSearchErrorDesc;

  @NonNull
  public final TextView tvSearchErrorTitle;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Private; bind passes rootView twice, once as the root and once as layoutMain.
   */
  private BindActivitySearchDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSearch, @NonNull Button btnStartSearch,
      @NonNull ImageView ivDeviceBg, @NonNull ImageView ivDeviceBgBig,
      @NonNull ImageView ivSearchBg, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutSearch, @NonNull ConstraintLayout layoutSearchButton,
      @NonNull ConstraintLayout layoutSearchError, @NonNull ConstraintLayout layoutSearchResult,
      @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceName2,
      @NonNull TextView tvSearchDesc, @NonNull TextView tvSearchErrorDesc,
      @NonNull TextView tvSearchErrorTitle, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.btnCancelSearch = btnCancelSearch;
    this.btnStartSearch = btnStartSearch;
    this.ivDeviceBg = ivDeviceBg;
    this.ivDeviceBgBig = ivDeviceBgBig;
    this.ivSearchBg = ivSearchBg;
    this.layoutMain = layoutMain;
    this.layoutSearch = layoutSearch;
    this.layoutSearchButton = layoutSearchButton;
    this.layoutSearchError = layoutSearchError;
    this.layoutSearchResult = layoutSearchResult;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceName2 = tvDeviceName2;
    this.tvSearchDesc = tvSearchDesc;
    this.tvSearchErrorDesc = tvSearchErrorDesc;
    this.tvSearchErrorTitle = tvSearchErrorTitle;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivitySearchDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout params.
    // The manual addView below does the attaching, and it fails if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.bind_activity_search_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivitySearchDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Seventeen ids are checked in this order; the first absent one ends the block, so later ids
      // are never tried and only one name is reported.
      id = R.id.btn_cancel_search;
      Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.btn_start_search;
      Button btnStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSearch == null) {
        break missingId;
      }

      id = R.id.iv_device_bg;
      ImageView ivDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      id = R.id.iv_device_bg_big;
      ImageView ivDeviceBgBig = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBgBig == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      ImageView ivSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBg == null) {
        break missingId;
      }

      // layoutMain is not found by id; the root is cast directly. The cast can throw
      // ClassCastException here, before the remaining twelve lookups run, so a wrong root type
      // hides any later missing id.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_button;
      ConstraintLayout layoutSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchButton == null) {
        break missingId;
      }

      id = R.id.layout_search_error;
      ConstraintLayout layoutSearchError = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchError == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      ConstraintLayout layoutSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      // Found as a RecyclerView; if the view under this id is of another type, the assignment
      // fails with ClassCastException rather than the missing-view error.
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

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // For example, if tv_device_name resolves but tv_device_name2 does not, id is left as
      // R.id.tv_device_name2 and the exception names it.
      id = R.id.tv_device_name2;
      TextView tvDeviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName2 == null) {
        break missingId;
      }

      id = R.id.tv_search_desc;
      TextView tvSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_error_desc;
      TextView tvSearchErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_error_title;
      TextView tvSearchErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // The second cast of the same root; it cannot fail here, since the cast for layoutMain
      // already succeeded.
      return new BindActivitySearchDeviceListBinding((ConstraintLayout) rootView, btnCancelSearch,
          btnStartSearch, ivDeviceBg, ivDeviceBgBig, ivSearchBg, layoutMain, layoutSearch,
          layoutSearchButton, layoutSearchError, layoutSearchResult, mRecyclerView, mTopBar,
          tvDeviceName, tvDeviceName2, tvSearchDesc, tvSearchErrorDesc, tvSearchErrorTitle,
          tvSearchTitle);
    }
    // Only reached by break, with id set to the lookup that failed; getResourceName turns it into
    // the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
