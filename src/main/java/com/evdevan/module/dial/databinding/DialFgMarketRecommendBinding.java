/*
 * Binds the two required views of dial_fg_market_recommend, a RecyclerView and a
 * PullToRefreshLayout, under a ConstraintLayout root. The inflate overloads build the tree and
 * pass it to bind, which returns a binding only if both ids resolve and otherwise throws naming
 * the missing one.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.dial.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public final class DialFgMarketRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  /**
   * Stores the already checked views; callers cannot construct this directly.
   */
  private DialFgMarketRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvData, @NonNull PullToRefreshLayout mPullToRefreshLayout) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialFgMarketRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialFgMarketRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dial_fg_market_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialFgMarketRecommendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    // Example: if rvData is found but mPullToRefreshLayout is not, id is R.id.mPullToRefreshLayout
    // when the block exits.
    int id;
    missingId: {
      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialFgMarketRecommendBinding((ConstraintLayout) rootView, rvData, mPullToRefreshLayout);
    }
    // Produces the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
