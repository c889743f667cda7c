/*
 * A view binding for a layout whose root is a LinearLayout holding two RecyclerViews and three
 * TextViews. inflate builds the layout and optionally adds it to a parent, then passes the root to
 * bind, which looks up each child by ID in a fixed order. If any child is missing, bind throws a
 * NullPointerException that names the first missing ID instead of returning a partial binding.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppActivityCustomizeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerView2;

  @NonNull
  public final TextView tvDragTips;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvShow;

  private AppActivityCustomizeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView mRecyclerView2,
      @NonNull TextView tvDragTips, @NonNull TextView tvHide, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerView2 = mRecyclerView2;
    this.tvDragTips = tvDragTips;
    this.tvHide = tvHide;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityCustomizeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false and then calling addView means bind always gets the layout root,
    // not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.app_activity_customize_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityCustomizeHomeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it identifies the view
    // that was not found.
    int id;
    // Any break leaves this labeled block and falls through to the error path after it; only a
    // full set of matches reaches the return.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView2;
      RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.tv_drag_tips;
      TextView tvDragTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTips == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, and bind on any other view type fails here
      // with a ClassCastException.
      return new AppActivityCustomizeHomeBinding((LinearLayout) rootView, mRecyclerView,
          mRecyclerView2, tvDragTips, tvHide, tvShow);
    }
    // For example, if mRecyclerView, mRecyclerView2 and tv_drag_tips are found but tv_hide is
    // missing, id still holds R.id.tv_hide and getResourceName returns its full package:id/tv_hide
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
