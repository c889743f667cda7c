// Generated-shape ViewBinding for layout trace_route_activity_list (the build no longer generates it).
package com.evdevan.traceroute.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.traceroute.R;

/**
 * Holds typed references to the views of trace_route_activity_list, looked up once in bind. Every
 * field is non-null, because bind throws rather than build a binding with a missing view.
 */
public final class TraceRouteActivityListBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final SwipeRecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final TextView tvNoDataTitle;

  @NonNull
  public final TextView tvNoDataDesc;

  private TraceRouteActivityListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout mPullToRefreshLayout, @NonNull SwipeRecyclerView mRecyclerView, @NonNull LinearLayout layoutNoData, @NonNull TextView tvNoDataTitle, @NonNull TextView tvNoDataDesc) {
    this.rootView = rootView;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.layoutNoData = layoutNoData;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvNoDataDesc = tvNoDataDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceRouteActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceRouteActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the returned binding always wraps the
    // layout root and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.trace_route_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceRouteActivityListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs in order and leaves its id in id. The first view not found breaks out of
    // the block, so the exception below names exactly that id, and a binding is only built once
    // all five views exist.
    missingId: {
      id = R.id.mPullToRefreshLayout;
      SmartRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data_desc;
      TextView tvNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDesc == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new TraceRouteActivityListBinding((LinearLayout) rootView, mPullToRefreshLayout, mRecyclerView, layoutNoData, tvNoDataTitle, tvNoDataDesc);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
