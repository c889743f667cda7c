/*
 * Binds the views of the fragment_device layout to typed fields so callers can reach each widget
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which pass the new root to bind, or hands an already inflated root straight to bind.
 * bind looks up all 28 child ids in a fixed order and throws at the first one that is absent. When
 * every id is found, bind passes the views to the private constructor. All fields are final and
 * set once, and getRoot exposes the top-level LinearLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.youth.banner.Banner;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching layout id, for
   * example banner under R.id.banner and btnAdd under R.id.btn_add, so none of them is null once
   * an instance exists.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryBg;

  @NonNull
  public final ImageView ivBleStatus;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNoConnectArrow;

  @NonNull
  public final ImageView ivNoConnectTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivWatchDial;

  @NonNull
  public final ImageView ivWatchDialJiantou;

  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ConstraintLayout layoutDeviceInfoDesc;

  @NonNull
  public final ConstraintLayout layoutNoConnectTip;

  @NonNull
  public final RelativeLayout layoutWatchNo;

  @NonNull
  public final NestedScrollView layoutWatchShow;

  /**
   * Declared as a plain View, so callers get only the methods of View for this child.
   */
  @NonNull
  public final View lineBattery;

  @NonNull
  public final RelativeLayout llMarket;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoConnectTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchDial;

  @NonNull
  public final TextView tvWatchDialDesc;

  @NonNull
  public final Button viewDelDevice;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnAdd, @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryBg,
      @NonNull ImageView ivBleStatus, @NonNull ImageView ivImage,
      @NonNull ImageView ivNoConnectArrow, @NonNull ImageView ivNoConnectTip,
      @NonNull ImageView ivScan, @NonNull ImageView ivSwitch, @NonNull ImageView ivWatchDial,
      @NonNull ImageView ivWatchDialJiantou, @NonNull ConstraintLayout layoutDeviceInfo,
      @NonNull ConstraintLayout layoutDeviceInfoDesc,
      @NonNull ConstraintLayout layoutNoConnectTip, @NonNull RelativeLayout layoutWatchNo,
      @NonNull NestedScrollView layoutWatchShow, @NonNull View lineBattery,
      @NonNull RelativeLayout llMarket, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvBattery, @NonNull TextView tvName, @NonNull TextView tvNoConnectTip,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvWatchDial,
      @NonNull TextView tvWatchDialDesc, @NonNull Button viewDelDevice) {
    // Only assignments happen here; there is no validation, because bind rejects a missing view
    // before it reaches this call.
    this.rootView = rootView;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.ivBattery = ivBattery;
    this.ivBatteryBg = ivBatteryBg;
    this.ivBleStatus = ivBleStatus;
    this.ivImage = ivImage;
    this.ivNoConnectArrow = ivNoConnectArrow;
    this.ivNoConnectTip = ivNoConnectTip;
    this.ivScan = ivScan;
    this.ivSwitch = ivSwitch;
    this.ivWatchDial = ivWatchDial;
    this.ivWatchDialJiantou = ivWatchDialJiantou;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutDeviceInfoDesc = layoutDeviceInfoDesc;
    this.layoutNoConnectTip = layoutNoConnectTip;
    this.layoutWatchNo = layoutWatchNo;
    this.layoutWatchShow = layoutWatchShow;
    this.lineBattery = lineBattery;
    this.llMarket = llMarket;
    this.mRecyclerView = mRecyclerView;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvNoConnectTip = tvNoConnectTip;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWatchDial = tvWatchDial;
    this.tvWatchDialDesc = tvWatchDialDesc;
    this.viewDelDevice = viewDelDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, which a fragment would typically
    // return as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own top view rather than
    // the parent. bind needs that top view, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing child id still throws even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one from inflate, as long as it contains every
   * required id and is itself a LinearLayout.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw with id still holding the missing view's id.
    missingId: {
      // Lookups run in this order, so only the first missing id is reported: if both btn_add and
      // iv_scan were absent, the message would name btn_add and the search would stop there.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_bg;
      ImageView ivBatteryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryBg == null) {
        break missingId;
      }

      id = R.id.iv_ble_status;
      ImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_no_connect_arrow;
      ImageView ivNoConnectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNoConnectArrow == null) {
        break missingId;
      }

      id = R.id.iv_no_connect_tip;
      ImageView ivNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoConnectTip == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_watch_dial;
      ImageView ivWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchDial == null) {
        break missingId;
      }

      id = R.id.iv_watch_dial_jiantou;
      ImageView ivWatchDialJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchDialJiantou == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      ConstraintLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_info_desc;
      ConstraintLayout layoutDeviceInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfoDesc == null) {
        break missingId;
      }

      id = R.id.layout_no_connect_tip;
      ConstraintLayout layoutNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnectTip == null) {
        break missingId;
      }

      id = R.id.layout_watch_no;
      RelativeLayout layoutWatchNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchNo == null) {
        break missingId;
      }

      id = R.id.layout_watch_show;
      NestedScrollView layoutWatchShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchShow == null) {
        break missingId;
      }

      id = R.id.line_battery;
      View lineBattery = ViewBindings.findChildViewById(rootView, id);
      if (lineBattery == null) {
        break missingId;
      }

      id = R.id.ll_market;
      RelativeLayout llMarket = ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_connect_tip;
      TextView tvNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_dial;
      TextView tvWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchDial == null) {
        break missingId;
      }

      id = R.id.tv_watch_dial_desc;
      TextView tvWatchDialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchDialDesc == null) {
        break missingId;
      }

      id = R.id.view_del_device;
      Button viewDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewDelDevice == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new FragmentDeviceBinding((LinearLayout) rootView, banner, btnAdd, ivBattery,
          ivBatteryBg, ivBleStatus, ivImage, ivNoConnectArrow, ivNoConnectTip, ivScan, ivSwitch,
          ivWatchDial, ivWatchDialJiantou, layoutDeviceInfo, layoutDeviceInfoDesc,
          layoutNoConnectTip, layoutWatchNo, layoutWatchShow, lineBattery, llMarket, mRecyclerView,
          tvBattery, tvName, tvNoConnectTip, tvStatus, tvTitle, tvWatchDial, tvWatchDialDesc,
          viewDelDevice);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as a name ending
    // in id/btn_add, so the message names the view instead of a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
