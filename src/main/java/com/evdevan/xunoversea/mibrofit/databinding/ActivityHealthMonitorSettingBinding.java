/*
 * Gives typed access to the views of the activity_health_monitor_setting layout: a
 * FunctionSwitchView, icons, a divider view, a title bar, a tip list and tip texts, and their
 * containers. The inflate overloads create the layout and pass its root to bind, while a caller
 * with an existing root can call bind directly. bind resolves eleven required children in a fixed
 * order and builds the holder only when each one was found. Otherwise it throws, naming the first
 * missing id. The holder only stores references; nothing here configures rvTipList, so any adapter
 * or layout manager must be set by the code using the binding.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthMonitorSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitor;

  @NonNull
  public final ImageView ivHealthMonitor;

  @NonNull
  public final ImageView ivHealthMonitorTip;

  @NonNull
  public final ConstraintLayout layoutHealthMonitor;

  @NonNull
  public final ConstraintLayout layoutHealthMonitorTip;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  /**
   * Typed as plain View because bind looks up line_health_monitor as View, so only View methods
   * are available without a cast.
   */
  @NonNull
  public final View lineHealthMonitor;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final TextView tvHealthMonitorTip;

  @NonNull
  public final TextView tvHealthMonitorTipTitle;

  /**
   * Private; bind is the only caller, and it passes a view here only after finding it.
   */
  private ActivityHealthMonitorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitor, @NonNull ImageView ivHealthMonitor,
      @NonNull ImageView ivHealthMonitorTip, @NonNull ConstraintLayout layoutHealthMonitor,
      @NonNull ConstraintLayout layoutHealthMonitorTip, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull View lineHealthMonitor, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rvTipList, @NonNull TextView tvHealthMonitorTip,
      @NonNull TextView tvHealthMonitorTipTitle) {
    this.rootView = rootView;
    this.fcvHealthMonitor = fcvHealthMonitor;
    this.ivHealthMonitor = ivHealthMonitor;
    this.ivHealthMonitorTip = ivHealthMonitorTip;
    this.layoutHealthMonitor = layoutHealthMonitor;
    this.layoutHealthMonitorTip = layoutHealthMonitorTip;
    this.layoutStatusbar = layoutStatusbar;
    this.lineHealthMonitor = lineHealthMonitor;
    this.mTopBar = mTopBar;
    this.rvTipList = rvTipList;
    this.tvHealthMonitorTip = tvHealthMonitorTip;
    this.tvHealthMonitorTipTitle = tvHealthMonitorTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityHealthMonitorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthMonitorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view; the parent, if any, only
    // provides layout parameters here.
    View root = inflater.inflate(R.layout.activity_health_monitor_setting, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthMonitorSettingBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Each step records the id, then looks it up; the first null breaks out and skips every
      // later lookup.
      id = R.id.fcv_health_monitor;
      FunctionSwitchView fcvHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitor == null) {
        break missingId;
      }

      id = R.id.iv_health_monitor;
      ImageView ivHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthMonitor == null) {
        break missingId;
      }

      id = R.id.iv_health_monitor_tip;
      ImageView ivHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor;
      ConstraintLayout layoutHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitor == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor_tip;
      ConstraintLayout layoutHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.line_health_monitor;
      View lineHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lineHealthMonitor == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_tip;
      TextView tvHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_tip_title;
      TextView tvHealthMonitorTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorTipTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityHealthMonitorSettingBinding((ConstraintLayout) rootView, fcvHealthMonitor,
          ivHealthMonitor, ivHealthMonitorTip, layoutHealthMonitor, layoutHealthMonitorTip,
          layoutStatusbar, lineHealthMonitor, mTopBar, rvTipList, tvHealthMonitorTip,
          tvHealthMonitorTipTitle);
    }
    // Example: if rv_tip_list is missing, id is R.id.rv_tip_list at the break, and getResourceName
    // turns it into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
