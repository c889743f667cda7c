/*
 * Builds a typed holder for the views of the device_fragment_base layout, so callers reach each
 * child through a final field instead of repeated id lookups. Either inflate overload inflates
 * R.layout.device_fragment_base and passes the root to bind. bind looks up each child id under
 * that root, casts it to its field type and passes them all to the private constructor. A binding
 * is created only when every lookup succeeds; the first missing id stops bind with a
 * NullPointerException that names that id. The root must be a ConstraintLayout, and it also serves
 * as clDeviceRoot.
 */
package com.evdevan.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.github.mmin18.widget.RealtimeBlurView;
import com.evdevan.headset.widget.HeadSetANCView;
import com.evdevan.module.device.R;
import com.evdevan.module.device.widget.WatchTabRecyclerView;
import com.evdevan.xunoversea.mibrofit.base.widget.DampingReboundNestedScrollView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;
import com.youth.banner.Banner;

/**
 * Every reference is final and set once in the constructor, so an instance stays tied to the view
 * tree it was built from; after re-inflating the layout a new binding must be made.
 */
public final class DeviceFragmentBaseBinding implements ViewBinding {
  /**
   * Same object as clDeviceRoot; it is kept private and handed out through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View AncModeViewLine;

  @NonNull
  public final CardView addDeviceView;

  @NonNull
  public final RealtimeBlurView bg;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so anything set on this
   * field applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout clDeviceRoot;

  @NonNull
  public final ConstraintLayout clEarBattery;

  @NonNull
  public final Banner deviceBanner;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final FrameLayout flWatchTab;

  @NonNull
  public final FunctionSettingView fsvPlayMode;

  /**
   * A ConstraintLayout Group holds no children of its own; visibility or elevation set on it is
   * applied to the views it references in the layout.
   */
  @NonNull
  public final Group groupBatteryEarBox;

  @NonNull
  public final ImageView ivBatteryEarBox;

  @NonNull
  public final ImageView ivBatteryEarLeft;

  @NonNull
  public final ImageView ivBatteryEarRight;

  @NonNull
  public final ImageView ivEphemeris;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNoConnectArrow;

  @NonNull
  public final ImageView ivNoConnectTip;

  @NonNull
  public final ImageView ivOtaFlg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final HeadSetANCView layoutAncMode;

  @NonNull
  public final ConstraintLayout layoutNoConnectTip;

  @NonNull
  public final View lineInfoEar;

  @NonNull
  public final View lineInfoEar2;

  @NonNull
  public final LinearLayout llAncMode;

  @NonNull
  public final LinearLayout llBlank;

  @NonNull
  public final LinearLayout llEphemeris;

  @NonNull
  public final LinearLayout llPlayMode;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWatchStatus;

  @NonNull
  public final DampingReboundNestedScrollView nestFunc;

  @NonNull
  public final View playModeViewLine;

  @NonNull
  public final RecyclerView rvFuncList;

  @NonNull
  public final RecyclerView rvTopMenu;

  @NonNull
  public final WatchTabRecyclerView rvWatchTab;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAncModeName;

  @NonNull
  public final TextView tvBatteryEarBox;

  @NonNull
  public final TextView tvBatteryEarLeft;

  @NonNull
  public final TextView tvBatteryEarRight;

  @NonNull
  public final TextView tvEphemeris;

  @NonNull
  public final TextView tvNoConnectTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vWatchTabIndicator;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewOverLayer;

  /**
   * Private so that instances come only from bind, which has already checked every view for null;
   * the constructor stores the arguments without checking them again.
   */
  private DeviceFragmentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View AncModeViewLine, @NonNull CardView addDeviceView, @NonNull RealtimeBlurView bg,
      @NonNull ConstraintLayout clDeviceRoot, @NonNull ConstraintLayout clEarBattery,
      @NonNull Banner deviceBanner, @NonNull DslTabLayout dtl, @NonNull FrameLayout flWatchTab,
      @NonNull FunctionSettingView fsvPlayMode, @NonNull Group groupBatteryEarBox,
      @NonNull ImageView ivBatteryEarBox, @NonNull ImageView ivBatteryEarLeft,
      @NonNull ImageView ivBatteryEarRight, @NonNull ImageView ivEphemeris,
      @NonNull ImageView ivImage, @NonNull ImageView ivMenu, @NonNull ImageView ivNoConnectArrow,
      @NonNull ImageView ivNoConnectTip, @NonNull ImageView ivOtaFlg, @NonNull ImageView ivScan,
      @NonNull ImageView ivStatus, @NonNull HeadSetANCView layoutAncMode,
      @NonNull ConstraintLayout layoutNoConnectTip, @NonNull View lineInfoEar,
      @NonNull View lineInfoEar2, @NonNull LinearLayout llAncMode, @NonNull LinearLayout llBlank,
      @NonNull LinearLayout llEphemeris, @NonNull LinearLayout llPlayMode,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llSwitch, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llWatchStatus, @NonNull DampingReboundNestedScrollView nestFunc,
      @NonNull View playModeViewLine, @NonNull RecyclerView rvFuncList,
      @NonNull RecyclerView rvTopMenu, @NonNull WatchTabRecyclerView rvWatchTab,
      @NonNull View statusBar, @NonNull TextView tvAddDevice, @NonNull TextView tvAncModeName,
      @NonNull TextView tvBatteryEarBox, @NonNull TextView tvBatteryEarLeft,
      @NonNull TextView tvBatteryEarRight, @NonNull TextView tvEphemeris,
      @NonNull TextView tvNoConnectTip, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View vWatchTabIndicator, @NonNull View viewDivider, @NonNull View viewOverLayer) {
    this.rootView = rootView;
    this.AncModeViewLine = AncModeViewLine;
    this.addDeviceView = addDeviceView;
    this.bg = bg;
    this.clDeviceRoot = clDeviceRoot;
    this.clEarBattery = clEarBattery;
    this.deviceBanner = deviceBanner;
    this.dtl = dtl;
    this.flWatchTab = flWatchTab;
    this.fsvPlayMode = fsvPlayMode;
    this.groupBatteryEarBox = groupBatteryEarBox;
    this.ivBatteryEarBox = ivBatteryEarBox;
    this.ivBatteryEarLeft = ivBatteryEarLeft;
    this.ivBatteryEarRight = ivBatteryEarRight;
    this.ivEphemeris = ivEphemeris;
    this.ivImage = ivImage;
    this.ivMenu = ivMenu;
    this.ivNoConnectArrow = ivNoConnectArrow;
    this.ivNoConnectTip = ivNoConnectTip;
    this.ivOtaFlg = ivOtaFlg;
    this.ivScan = ivScan;
    this.ivStatus = ivStatus;
    this.layoutAncMode = layoutAncMode;
    this.layoutNoConnectTip = layoutNoConnectTip;
    this.lineInfoEar = lineInfoEar;
    this.lineInfoEar2 = lineInfoEar2;
    this.llAncMode = llAncMode;
    this.llBlank = llBlank;
    this.llEphemeris = llEphemeris;
    this.llPlayMode = llPlayMode;
    this.llStatus = llStatus;
    this.llSwitch = llSwitch;
    this.llTitle = llTitle;
    this.llWatchStatus = llWatchStatus;
    this.nestFunc = nestFunc;
    this.playModeViewLine = playModeViewLine;
    this.rvFuncList = rvFuncList;
    this.rvTopMenu = rvTopMenu;
    this.rvWatchTab = rvWatchTab;
    this.statusBar = statusBar;
    this.tvAddDevice = tvAddDevice;
    this.tvAncModeName = tvAncModeName;
    this.tvBatteryEarBox = tvBatteryEarBox;
    this.tvBatteryEarLeft = tvBatteryEarLeft;
    this.tvBatteryEarRight = tvBatteryEarRight;
    this.tvEphemeris = tvEphemeris;
    this.tvNoConnectTip = tvNoConnectTip;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vWatchTabIndicator = vWatchTabIndicator;
    this.viewDivider = viewDivider;
    this.viewOverLayer = viewOverLayer;
  }

  /**
   * Returns the outermost view, which is the one to hand to a fragment or activity as its content;
   * it is the same ConstraintLayout as clDeviceRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static DeviceFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent, while
    // parent is still used to build the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.device_fragment_base, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params created during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, not only one made by inflate. rootView must
   * be a ConstraintLayout, or the cast at the clDeviceRoot step throws ClassCastException and no
   * later id is checked.
   */
  @NonNull
  public static DeviceFragmentBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every successful path returns from inside this labeled block. The statements after it run
    // only after a break, when id holds the lookup that failed.
    missingId: {
      // id is assigned before each search so that, when the search returns null, the break leaves
      // the failing id behind for the error message.
      id = R.id.AncModeViewLine;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Because
      // it is generic, the assignment casts the result, so a view of the wrong type under a known
      // id throws ClassCastException rather than taking the missing-id path.
      View AncModeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (AncModeViewLine == null) {
        break missingId;
      }

      id = R.id.addDeviceView;
      CardView addDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceView == null) {
        break missingId;
      }

      id = R.id.bg;
      RealtimeBlurView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes clDeviceRoot. id is left unchanged because this
      // step cannot break out of the block.
      ConstraintLayout clDeviceRoot = (ConstraintLayout) rootView;

      id = R.id.clEarBattery;
      ConstraintLayout clEarBattery = ViewBindings.findChildViewById(rootView, id);
      if (clEarBattery == null) {
        break missingId;
      }

      id = R.id.deviceBanner;
      Banner deviceBanner = ViewBindings.findChildViewById(rootView, id);
      if (deviceBanner == null) {
        break missingId;
      }

      id = R.id.dtl;
      DslTabLayout dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.flWatchTab;
      FrameLayout flWatchTab = ViewBindings.findChildViewById(rootView, id);
      if (flWatchTab == null) {
        break missingId;
      }

      id = R.id.fsvPlayMode;
      FunctionSettingView fsvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (fsvPlayMode == null) {
        break missingId;
      }

      // A Group is itself a View in the tree, so its id is found the same way as an ordinary
      // child.
      id = R.id.group_battery_ear_box;
      Group groupBatteryEarBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBatteryEarBox == null) {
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

      id = R.id.ivEphemeris;
      ImageView ivEphemeris = ViewBindings.findChildViewById(rootView, id);
      if (ivEphemeris == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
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

      id = R.id.ivOtaFlg;
      ImageView ivOtaFlg = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaFlg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // HeadSetANCView is looked up and cast like any other view, so the XML must declare this id
      // with that view class or one of its subclasses.
      id = R.id.layoutAncMode;
      HeadSetANCView layoutAncMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutAncMode == null) {
        break missingId;
      }

      id = R.id.layout_no_connect_tip;
      ConstraintLayout layoutNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnectTip == null) {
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

      id = R.id.llAncMode;
      LinearLayout llAncMode = ViewBindings.findChildViewById(rootView, id);
      if (llAncMode == null) {
        break missingId;
      }

      id = R.id.llBlank;
      LinearLayout llBlank = ViewBindings.findChildViewById(rootView, id);
      if (llBlank == null) {
        break missingId;
      }

      id = R.id.llEphemeris;
      LinearLayout llEphemeris = ViewBindings.findChildViewById(rootView, id);
      if (llEphemeris == null) {
        break missingId;
      }

      id = R.id.llPlayMode;
      LinearLayout llPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMode == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llWatchStatus;
      LinearLayout llWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWatchStatus == null) {
        break missingId;
      }

      // The scroll container is found by id just like its contents, and the views inside it are
      // searched from rootView rather than from nestFunc.
      id = R.id.nestFunc;
      DampingReboundNestedScrollView nestFunc = ViewBindings.findChildViewById(rootView, id);
      if (nestFunc == null) {
        break missingId;
      }

      id = R.id.playModeViewLine;
      View playModeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (playModeViewLine == null) {
        break missingId;
      }

      id = R.id.rvFuncList;
      RecyclerView rvFuncList = ViewBindings.findChildViewById(rootView, id);
      if (rvFuncList == null) {
        break missingId;
      }

      id = R.id.rvTopMenu;
      RecyclerView rvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMenu == null) {
        break missingId;
      }

      id = R.id.rvWatchTab;
      WatchTabRecyclerView rvWatchTab = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchTab == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tvAncModeName;
      TextView tvAncModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAncModeName == null) {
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

      id = R.id.tvEphemeris;
      TextView tvEphemeris = ViewBindings.findChildViewById(rootView, id);
      if (tvEphemeris == null) {
        break missingId;
      }

      id = R.id.tv_no_connect_tip;
      TextView tvNoConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectTip == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vWatchTabIndicator;
      View vWatchTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vWatchTabIndicator == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Last lookup in the sequence. The order matters only when several ids are missing, because
      // the earliest one in this sequence is the one reported.
      id = R.id.viewOverLayer;
      View viewOverLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewOverLayer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // field, so it is the same object as clDeviceRoot.
      return new DeviceFragmentBaseBinding((ConstraintLayout) rootView, AncModeViewLine,
          addDeviceView, bg, clDeviceRoot, clEarBattery, deviceBanner, dtl, flWatchTab, fsvPlayMode,
          groupBatteryEarBox, ivBatteryEarBox, ivBatteryEarLeft, ivBatteryEarRight, ivEphemeris,
          ivImage, ivMenu, ivNoConnectArrow, ivNoConnectTip, ivOtaFlg, ivScan, ivStatus,
          layoutAncMode, layoutNoConnectTip, lineInfoEar, lineInfoEar2, llAncMode, llBlank,
          llEphemeris, llPlayMode, llStatus, llSwitch, llTitle, llWatchStatus, nestFunc,
          playModeViewLine, rvFuncList, rvTopMenu, rvWatchTab, statusBar, tvAddDevice, tvAncModeName,
          tvBatteryEarBox, tvBatteryEarLeft, tvBatteryEarRight, tvEphemeris, tvNoConnectTip,
          tvStatus, tvTitle, vWatchTabIndicator, viewDivider, viewOverLayer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the XML id. It throws Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
