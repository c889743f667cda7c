/*
 * Binds the four required views of dial_fragment_market: a top bar, a view named barView, a
 * pull-to-refresh container and a RecyclerView. bind looks them up in field order and returns a
 * complete binding, or throws with the resource name of the first id it cannot find. Both inflate
 * overloads inflate the layout and then call bind, so a directly inflated tree and one built here
 * are checked the same way.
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

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

@SuppressWarnings("all")
public final class DialFragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barView;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Filled from the id rcv_dial_list, which is a different R.id entry from the rcvDialList id used
   * by the search binding, even though the field names match.
   */
  @NonNull
  public final RecyclerView rcvDialList;

  /**
   * Private and without checks of its own; bind guarantees every argument is non-null before
   * calling it.
   */
  private DialFragmentMarketBinding(@NonNull ConstraintLayout rootView, @NonNull View barView,
      @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rcvDialList) {
    this.rootView = rootView;
    this.barView = barView;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mTopBar = mTopBar;
    this.rcvDialList = rcvDialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialFragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialFragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching happens only through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dial_fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialFragmentMarketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each failed lookup breaks out with id already set, so the code after the block knows which
    // view to report.
    missingId: {
      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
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

      // The field name rcvDialList maps to the id rcv_dial_list here; renaming either side means
      // updating this lookup.
      id = R.id.rcv_dial_list;
      RecyclerView rcvDialList = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; casting a root of another class throws
      // ClassCastException.
      return new DialFragmentMarketBinding((ConstraintLayout) rootView, barView,
          mPullToRefreshLayout, mTopBar, rcvDialList);
    }
    // The id becomes its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
