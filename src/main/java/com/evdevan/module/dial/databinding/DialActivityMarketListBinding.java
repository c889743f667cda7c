/*
 * Binds the seven required views of dial_activity_market_list, among them a pull-to-refresh
 * container and its RecyclerView, to public final fields. The inflate overloads build the tree and
 * delegate to bind. bind looks up each id in turn and builds the binding only when all are found.
 * Otherwise it throws, naming the first absent id. The layout's root must be a ConstraintLayout,
 * because both the constructor and getRoot use that type.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

@SuppressWarnings("all")
public final class DialActivityMarketListBinding implements ViewBinding {
  /**
   * Returned by getRoot; never reassigned, so the binding always describes the tree it was built
   * from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barView;

  @NonNull
  public final ImageView ivOrderState;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Declared as LinearLayout, so bind rejects a view with id title that is of any other class.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvOrderState;

  private DialActivityMarketListBinding(@NonNull ConstraintLayout rootView, @NonNull View barView,
      @NonNull ImageView ivOrderState, @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView mTopBar,
      @NonNull LinearLayout title, @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.barView = barView;
    this.ivOrderState = ivOrderState;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.title = title;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialActivityMarketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialActivityMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated detached and added
    // afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dial_activity_market_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths end here, so the attachment choice never affects which
    // views are required.
    return bind(root);
  }

  @NonNull
  public static DialActivityMarketListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the id
    // that failed.
    missingId: {
      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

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

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast of rootView throws
      // ClassCastException for a non-ConstraintLayout root.
      return new DialActivityMarketListBinding((ConstraintLayout) rootView, barView, ivOrderState,
          mPullToRefreshLayout, mRecyclerView, mTopBar, title, tvOrderState);
    }
    // Converts the numeric id to its resource name so the exception text is readable; an id with
    // no name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
