/*
 * Wraps the activity_marketlist layout so callers get typed, non-null references to its root
 * LinearLayout and five child views instead of looking each up by id. Either inflate overload
 * creates the view tree and hands its root to bind. bind finds each child in a fixed order and
 * builds the instance through the private constructor, or throws a NullPointerException naming the
 * first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMarketlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderState;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvOrderState;

  private ActivityMarketlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOrderState, @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.ivOrderState = ivOrderState;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater would return the parent instead
    // of the inflated root, and bind needs the root itself; the parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_marketlist, parent, false);
    // Adding by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketlistBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_order_state;
      ImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      return new ActivityMarketlistBinding((LinearLayout) rootView, ivOrderState,
          mPullToRefreshLayout, mRecyclerView, mTopBar, tvOrderState);
    }
    // Example: if iv_order_state and mPullToRefreshLayout are found but mRecyclerView is not, id
    // is R.id.mRecyclerView here and the message ends with its full name, such as
    // <package>:id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
