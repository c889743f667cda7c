/*
 * Connects the views of the app_fragment_device layout to typed, final fields so callers can reach
 * them without their own id lookups. Both inflate methods build the layout's view tree and hand
 * its root to bind, which finds each required child by id and passes them all to the private
 * constructor. If any required child is absent, bind throws instead of returning a partly filled
 * object, so every field of an instance is non-null. The view with id include is wrapped in its
 * own BaseStatusbarBinding, and layoutMain is the root itself rather than a found child.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.headset.widget.HeadSetANCView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.youth.banner.Banner;

/**
 * Every field is final and set once in the constructor, so an instance is a fixed snapshot of one
 * inflated tree; re-inflating the layout needs a new binding.
 */
public final class AppFragmentDeviceBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as layoutMain, since bind
   * passes the one rootView cast for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnAdd;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to the views it references inside its
   * ConstraintLayout.
   */
  @NonNull
  public final Group groupBatteryEarBox;

  /**
   * Unlike the other fields this is not a View but a nested binding, built by
   * BaseStatusbarBinding.bind over the view found with id include; its root is that included view.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryBg;

  @NonNull
  public final ImageView ivBatteryEarBox;

  @NonNull
  public final ImageView ivBatteryEarLeft;

  @NonNull
  public final ImageView ivBatteryEarRight;

  @NonNull
  public final ImageView ivBleStatus;

  @NonNull
  public final ImageView ivDialNew;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageEar;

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
  public final ImageView ivWatchDialArrow;

  @NonNull
  public final HeadSetANCView layoutAncMode;

  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ConstraintLayout layoutDeviceInfoDesc;

  @NonNull
  public final ConstraintLayout layoutDeviceInfoEar;

  /**
   * Not looked up by id: bind stores rootView itself here, so changes to layoutMain are changes to
   * getRoot().
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMarket;

  @NonNull
  public final ConstraintLayout layoutNoConnectTip;

  @NonNull
  public final FunctionSettingView layoutPlayMode;

  @NonNull
  public final RelativeLayout layoutWatchNo;

  @NonNull
  public final NestedScrollView layoutWatchShow;

  @NonNull
  public final View lineBattery;

  @NonNull
  public final View lineInfoEar;

  @NonNull
  public final View lineInfoEar2;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryEarBox;

  @NonNull
  public final TextView tvBatteryEarLeft;

  @NonNull
  public final TextView tvBatteryEarRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameEar;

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
  public final View viewBottom;

  @NonNull
  public final Button viewDelDevice;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls it after every
   * lookup has succeeded.
   */
  private AppFragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnAdd, @NonNull Group groupBatteryEarBox,
      @NonNull BaseStatusbarBinding include, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBatteryBg, @NonNull ImageView ivBatteryEarBox,
      @NonNull ImageView ivBatteryEarLeft, @NonNull ImageView ivBatteryEarRight,
      @NonNull ImageView ivBleStatus, @NonNull ImageView ivDialNew, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageEar, @NonNull ImageView ivNoConnectArrow,
      @NonNull ImageView ivNoConnectTip, @NonNull ImageView ivScan, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivWatchDial, @NonNull ImageView ivWatchDialArrow,
      @NonNull HeadSetANCView layoutAncMode, @NonNull ConstraintLayout layoutDeviceInfo,
      @NonNull ConstraintLayout layoutDeviceInfoDesc, @NonNull ConstraintLayout layoutDeviceInfoEar,
      @NonNull LinearLayout layoutMain, @NonNull ConstraintLayout layoutMarket,
      @NonNull ConstraintLayout layoutNoConnectTip, @NonNull FunctionSettingView layoutPlayMode,
      @NonNull RelativeLayout layoutWatchNo, @NonNull NestedScrollView layoutWatchShow,
      @NonNull View lineBattery, @NonNull View lineInfoEar, @NonNull View lineInfoEar2,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryEarBox, @NonNull TextView tvBatteryEarLeft,
      @NonNull TextView tvBatteryEarRight, @NonNull TextView tvName, @NonNull TextView tvNameEar,
      @NonNull TextView tvNoConnectTip, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvWatchDial, @NonNull TextView tvWatchDialDesc, @NonNull View viewBottom,
      @NonNull Button viewDelDevice, @NonNull View viewLine) {
    // Plain one-to-one assignments; because many parameters share a type (about twenty ImageView
    // and TextView slots), swapping two arguments in the call inside bind would still compile and
    // silently cross-wire fields, so the parameter order here and the argument order there must be
    // kept in step.
    this.rootView = rootView;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.groupBatteryEarBox = groupBatteryEarBox;
    this.include = include;
    this.ivBattery = ivBattery;
    this.ivBatteryBg = ivBatteryBg;
    this.ivBatteryEarBox = ivBatteryEarBox;
    this.ivBatteryEarLeft = ivBatteryEarLeft;
    this.ivBatteryEarRight = ivBatteryEarRight;
    this.ivBleStatus = ivBleStatus;
    this.ivDialNew = ivDialNew;
    this.ivImage = ivImage;
    this.ivImageEar = ivImageEar;
    this.ivNoConnectArrow = ivNoConnectArrow;
    this.ivNoConnectTip = ivNoConnectTip;
    this.ivScan = ivScan;
    this.ivSwitch = ivSwitch;
    this.ivWatchDial = ivWatchDial;
    this.ivWatchDialArrow = ivWatchDialArrow;
    this.layoutAncMode = layoutAncMode;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutDeviceInfoDesc = layoutDeviceInfoDesc;
    this.layoutDeviceInfoEar = layoutDeviceInfoEar;
    this.layoutMain = layoutMain;
    this.layoutMarket = layoutMarket;
    this.layoutNoConnectTip = layoutNoConnectTip;
    this.layoutPlayMode = layoutPlayMode;
    this.layoutWatchNo = layoutWatchNo;
    this.layoutWatchShow = layoutWatchShow;
    this.lineBattery = lineBattery;
    this.lineInfoEar = lineInfoEar;
    this.lineInfoEar2 = lineInfoEar2;
    this.mRecyclerView = mRecyclerView;
    this.tvBattery = tvBattery;
    this.tvBatteryEarBox = tvBatteryEarBox;
    this.tvBatteryEarLeft = tvBatteryEarLeft;
    this.tvBatteryEarRight = tvBatteryEarRight;
    this.tvName = tvName;
    this.tvNameEar = tvNameEar;
    this.tvNoConnectTip = tvNoConnectTip;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWatchDial = tvWatchDial;
    this.tvWatchDialDesc = tvWatchDialDesc;
    this.viewBottom = viewBottom;
    this.viewDelDevice = viewDelDevice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout object that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static AppFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated without a parent to resolve its layout_
    // attributes against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that LayoutInflater returns the layout's own root
    // rather than parent; when parent is non-null it is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.app_fragment_device, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the layout root, not parent, so field lookups cover only this layout's views
    // whether or not it was attached.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of app_fragment_device; lookups happen beneath it, and
   * the root itself is cast rather than searched.
   */
  @NonNull
  public static AppFragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the id that was just looked up, and
    // control falls through to the exception below; only a complete run reaches the return inside.
    // Lookups run in this fixed order, so when several views are absent the first one in this
    // order is the one reported.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic and its result is cast to the declared local type, so a view
      // that exists under this id but has a different class fails with ClassCastException rather
      // than the missing-view message.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.group_battery_ear_box;
      Group groupBatteryEarBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBatteryEarBox == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding next.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This nested bind runs its own required lookups inside the included view and can throw its
      // own missing-view exception, naming an id from that layout rather than from this one.
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      // The remaining lookups repeat the same three steps: record the id, search for it, and break
      // out on null.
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

      id = R.id.iv_battery_ear_box;
      ImageView ivBatteryEarBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryEarBox == null) {
        break missingId;
      }

      id = R.id.iv_battery_ear_left;
      ImageView ivBatteryEarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryEarLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_ear_right;
      ImageView ivBatteryEarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryEarRight == null) {
        break missingId;
      }

      id = R.id.iv_ble_status;
      ImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.ivDialNew;
      ImageView ivDialNew = ViewBindings.findChildViewById(rootView, id);
      if (ivDialNew == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_ear;
      ImageView ivImageEar = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEar == null) {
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

      id = R.id.iv_watch_dial_arrow;
      ImageView ivWatchDialArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchDialArrow == null) {
        break missingId;
      }

      // Custom widget classes are matched the same way as framework ones; only the declared type
      // of the local decides the cast.
      id = R.id.layout_anc_mode;
      HeadSetANCView layoutAncMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutAncMode == null) {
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

      id = R.id.layout_device_info_ear;
      ConstraintLayout layoutDeviceInfoEar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfoEar == null) {
        break missingId;
      }

      // No id is recorded here because nothing is searched; if rootView is not a LinearLayout this
      // cast throws ClassCastException before the later lookups run.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.layout_market;
      ConstraintLayout layoutMarket = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarket == null) {
        break missingId;
      }

      id = R.id.layout_no_connect_tip;
      ConstraintLayout layoutNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnectTip == null) {
        break missingId;
      }

      id = R.id.layout_play_mode;
      FunctionSettingView layoutPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMode == null) {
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

      // Declared as plain View, so any view class found under this id is accepted and only absence
      // can fail.
      id = R.id.line_battery;
      View lineBattery = ViewBindings.findChildViewById(rootView, id);
      if (lineBattery == null) {
        break missingId;
      }

      id = R.id.line_info_ear;
      View lineInfoEar = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoEar == null) {
        break missingId;
      }

      id = R.id.line_info_ear2;
      View lineInfoEar2 = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoEar2 == null) {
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

      id = R.id.tv_battery_ear_box;
      TextView tvBatteryEarBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryEarBox == null) {
        break missingId;
      }

      id = R.id.tv_battery_ear_left;
      TextView tvBatteryEarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryEarLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_ear_right;
      TextView tvBatteryEarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryEarRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_ear;
      TextView tvNameEar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEar == null) {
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

      // The last few lookups mix camelCase and snake_case ids; each name must match the layout
      // exactly, or the lookup returns null and bind fails here.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_del_device;
      Button viewDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewDelDevice == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again for the
      // root parameter and also supplies layoutMain, so both fields hold the same object.
      return new AppFragmentDeviceBinding((LinearLayout) rootView, banner, btnAdd,
          groupBatteryEarBox, binding_include, ivBattery, ivBatteryBg, ivBatteryEarBox,
          ivBatteryEarLeft, ivBatteryEarRight, ivBleStatus, ivDialNew, ivImage, ivImageEar,
          ivNoConnectArrow, ivNoConnectTip, ivScan, ivSwitch, ivWatchDial, ivWatchDialArrow,
          layoutAncMode, layoutDeviceInfo, layoutDeviceInfoDesc, layoutDeviceInfoEar, layoutMain,
          layoutMarket, layoutNoConnectTip, layoutPlayMode, layoutWatchNo, layoutWatchShow,
          lineBattery, lineInfoEar, lineInfoEar2, mRecyclerView, tvBattery, tvBatteryEarBox,
          tvBatteryEarLeft, tvBatteryEarRight, tvName, tvNameEar, tvNoConnectTip, tvStatus, tvTitle,
          tvWatchDial, tvWatchDialDesc, viewBottom, viewDelDevice, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing btn_add,
    // with banner found first, leaves id at R.id.btn_add and yields a name ending in :id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a named exception makes a mismatch between this class and the layout show the
    // offending id at bind time, instead of a null field surfacing later at some unrelated use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
