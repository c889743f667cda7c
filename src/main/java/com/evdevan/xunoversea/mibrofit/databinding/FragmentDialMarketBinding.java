/*
 * Binds the three children of the fragment_dial_market layout, a tab layout, a pull-to-refresh
 * container and a RecyclerView, under a ConstraintLayout root. inflate builds the layout and hands
 * its root to bind, which looks up each id in turn and throws on the first one that is missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

public final class FragmentDialMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView rcvDialList;

  /**
   * Private, so bind is the only way to obtain an instance, and it supplies only views that were
   * found.
   */
  private FragmentDialMarketBinding(@NonNull ConstraintLayout rootView, @NonNull DslTabLayout dtl,
      @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull RecyclerView rcvDialList) {
    this.rootView = rootView;
    this.dtl = dtl;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.rcvDialList = rcvDialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's top view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_dial_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialMarketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // A missing child breaks out of this block to the throw, with id naming the child that was not
    // found.
    missingId: {
      id = R.id.dtl;
      DslTabLayout dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcv_dial_list;
      RecyclerView rcvDialList = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root fails
      // here with ClassCastException.
      return new FragmentDialMarketBinding((ConstraintLayout) rootView, dtl, mPullToRefreshLayout,
          rcvDialList);
    }
    // Converts the failing id to its resource name, so a missing rcv_dial_list, for example, is
    // reported by name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
