/*
 * Gives typed access to the order list layout's views: a state icon and label, a status bar
 * container, a PullToRefreshLayout, the title bar and the order RecyclerView. inflate inflates
 * R.layout.activity_mine_order and passes the root to bind, and bind can also wrap a root inflated
 * elsewhere. bind checks six IDs in field order and stops at the first one missing, so an instance
 * exists only when all six were found.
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

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMineOrderBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderState;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rcvOrderList;

  @NonNull
  public final TextView tvOrderState;

  private ActivityMineOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOrderState, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rcvOrderList, @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.ivOrderState = ivOrderState;
    this.layoutStatusbar = layoutStatusbar;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mTopBar = mTopBar;
    this.rcvOrderList = rcvOrderList;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind always gets the layout root, then attaches it by hand if
    // asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOrderBinding bind(@NonNull View rootView) {
    // Example: if rcv_order_list is absent, the first four lookups succeed, the fifth returns null
    // and breaks, and id still equals R.id.rcv_order_list. The throw below turns that ID into its
    // resource name.
    int id;
    missingId: {
      id = R.id.iv_order_state;
      ImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_order_list;
      RecyclerView rcvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivityMineOrderBinding((ConstraintLayout) rootView, ivOrderState,
          layoutStatusbar, mPullToRefreshLayout, mTopBar, rcvOrderList, tvOrderState);
    }
    // The message carries the package:id/name form of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
