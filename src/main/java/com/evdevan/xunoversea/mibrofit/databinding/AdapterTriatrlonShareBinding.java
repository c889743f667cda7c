/*
 * Gives typed, final references to the nine child views of the adapter_triatrlon_share layout,
 * rooted in a ConstraintLayout. inflate creates the tree and passes its root to bind, while bind
 * can also be called on a tree inflated elsewhere. bind looks up every child in turn and builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first missing ID. The two RecyclerView fields are only bound here, so the caller must give them
 * a layout manager and an adapter before they show items.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AdapterTriatrlonShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvChartView;

  @NonNull
  public final RecyclerView rvDetaileView;

  @NonNull
  public final TextView tvTopText;

  @NonNull
  public final TextView tvTopTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLine;

  /**
   * viewLine and viewTopLine are bound as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewTopLine;

  private AdapterTriatrlonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopIcon, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rvChartView, @NonNull RecyclerView rvDetaileView,
      @NonNull TextView tvTopText, @NonNull TextView tvTopTime, @NonNull TextView tvType,
      @NonNull View viewLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.llTop = llTop;
    this.rvChartView = rvChartView;
    this.rvDetaileView = rvDetaileView;
    this.tvTopText = tvTopText;
    this.tvTopTime = tvTopTime;
    this.tvType = tvType;
    this.viewLine = viewLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the ConstraintLayout root itself, not a wrapper, so its parent is whatever
    // the caller attached it to.
    return rootView;
  }

  @NonNull
  public static AdapterTriatrlonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTriatrlonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, while the layout's own root is what gets returned.
    View root = inflater.inflate(R.layout.adapter_triatrlon_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTriatrlonShareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Lookups run in the listed order, so if several IDs are absent the error reports the first
    // one, ivTopIcon before llTop and so on.
    missingId: {
      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rvChartView;
      // The generic lookup casts its result to the declared field type, so a view with this ID
      // that is not a RecyclerView fails with ClassCastException rather than null.
      RecyclerView rvChartView = ViewBindings.findChildViewById(rootView, id);
      if (rvChartView == null) {
        break missingId;
      }

      id = R.id.rvDetaileView;
      RecyclerView rvDetaileView = ViewBindings.findChildViewById(rootView, id);
      if (rvDetaileView == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvTopTime;
      TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterTriatrlonShareBinding((ConstraintLayout) rootView, ivTopIcon, llTop,
          rvChartView, rvDetaileView, tvTopText, tvTopTime, tvType, viewLine, viewTopLine);
    }
    // The message carries the resource name rather than the raw integer, which identifies the view
    // without reverse lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
