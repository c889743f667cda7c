/*
 * Connects HomeFragment's fields to the views in its layout and sends clicks on
 * layout_health_ring, iv_scan and layout_edit_item to its onClick. The constructor fails at once
 * if any id is missing or a view has the wrong type. The three clickable views are kept in fields
 * of their own so that unbind can remove their listeners. unbind then nulls every field on the
 * fragment, and a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * ButterKnife binding of HomeFragment: finds its views by id and sends their clicks to its click methods.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private HomeFragment target;

  private View viewiv_scan;

  /**
   * layout_edit_item has no field on the fragment, so this reference is the only one kept.
   */
  private View viewlayout_edit_item;

  private View viewlayout_health_ring;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so a missing view points at both.
    view = Utils.findRequiredView(source, R.id.layout_health_ring, "field 'layoutHealthRing' and method 'onClick'");
    target.layoutHealthRing = Utils.castView(view, R.id.layout_health_ring, "field 'layoutHealthRing'", HealthRingView.class);
    viewlayout_health_ring = view;
    // Debounced, so a quick double tap on the ring reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onClick, which has to tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'tvHealthTitle'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvEditItem = Utils.findRequiredViewAsType(source, R.id.tv_edit_item, "field 'tvEditItem'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewiv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // statusBar, layoutPermissionSetting and layoutRoot are bound as plain Views with no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.layoutPermissionSetting = Utils.findRequiredView(source, R.id.layout_permission_setting, "field 'layoutPermissionSetting'");
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvPermissionDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_desc, "field 'tvPermissionDesc'", TextView.class);
    target.tvPermissionIgnore = Utils.findRequiredViewAsType(source, R.id.tv_permission_ignore, "field 'tvPermissionIgnore'", TextView.class);
    target.tvPermissionNoTips = Utils.findRequiredViewAsType(source, R.id.tv_permission_no_tips, "field 'tvPermissionNoTips'", TextView.class);
    target.tvPermissionSetting = Utils.findRequiredViewAsType(source, R.id.tv_permission_setting, "field 'tvPermissionSetting'", TextView.class);
    // Bound only for its click, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.layout_edit_item, "method 'onClick'");
    viewlayout_edit_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHealthRing = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
    target.mPullToRefreshLayout = null;
    target.tvHealthTitle = null;
    target.ivLoading = null;
    target.tvEditItem = null;
    target.tvTitle = null;
    target.ivScan = null;
    target.statusBar = null;
    target.llMain = null;
    target.layoutPermissionSetting = null;
    target.layoutRoot = null;
    target.tvPermissionTitle = null;
    target.tvPermissionDesc = null;
    target.tvPermissionIgnore = null;
    target.tvPermissionNoTips = null;
    target.tvPermissionSetting = null;

    // Each listener keeps the fragment through target, so removing it lets the views drop the
    // fragment.
    viewiv_scan.setOnClickListener(null);
    viewiv_scan = null;
    viewlayout_edit_item.setOnClickListener(null);
    viewlayout_edit_item = null;
    viewlayout_health_ring.setOnClickListener(null);
    viewlayout_health_ring = null;
  }
}
