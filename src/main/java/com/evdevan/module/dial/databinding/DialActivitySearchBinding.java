/*
 * Gives typed access to the ten required views of dial_activity_search: a title row with an edit
 * field, back, clear and search icons, plus two separate RecyclerViews, one alone and one inside a
 * pull-to-refresh container. inflate builds the tree, and bind resolves every id in field order
 * and either returns a full binding or throws naming the first missing id. No view is optional, so
 * a layout variant lacking any of them cannot be bound by this class.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.dial.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

@SuppressWarnings("all")
public final class DialActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root; it is looked up by its own id and is a separate
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * rvRecommend and rcvDialList are both RecyclerViews but come from different ids, so they are
   * two separate lists.
   */
  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewLine;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView rcvDialList;

  /**
   * Argument order matches the field order and the lookup order in bind; adding a view means
   * keeping all three in step.
   */
  private DialActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvSearch, @NonNull View viewLine,
      @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView rcvDialList) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvRecommend = rvRecommend;
    this.tvSearch = tvSearch;
    this.viewLine = viewLine;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.rcvDialList = rcvDialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true the root is added
    // here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dial_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialActivitySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is reassigned before every lookup, so the value seen after the block is exactly the id
    // whose lookup returned null.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The last two lookups run after viewLine, so if several views are absent, an earlier
      // missing view such as etSearch is the one reported.
      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcvDialList;
      RecyclerView rcvDialList = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialList == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout; a layout whose root is another class fails here with
      // ClassCastException.
      return new DialActivitySearchBinding((ConstraintLayout) rootView, clTitle, etSearch, ivBack,
          ivClear, ivSearch, rvRecommend, tvSearch, viewLine, mPullToRefreshLayout, rcvDialList);
    }
    // The resource name turns the int id into package:type/entry text for the message; the
    // exception type is NullPointerException, not IllegalStateException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
