/*
 * Wraps the device menu item layout so callers reach its views through final fields instead of
 * repeated lookups. Either inflate method builds the layout and hands its root to bind. bind finds
 * each child by id, stops at the first one that is absent and throws with that id's resource name;
 * otherwise it creates the binding in one constructor call. The root also serves as rlMain, so
 * getRoot and rlMain return the same RelativeLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemDevicemenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRedPoint;

  /**
   * The root view itself, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  private ItemDevicemenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull View itemLine, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRedPoint, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemLine = itemLine;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivRedPoint = ivRedPoint;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // instead of the item root that bind needs; the parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_devicemenu_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicemenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, not with the missing-view
      // message below.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDevicemenuItemBinding((RelativeLayout) rootView, itemLayout, itemLine, ivArrow,
          ivIcon, ivRedPoint, rlMain, tvName);
    }
    // id still holds the value set just before the failed lookup, so an absent tv_name, for
    // example, is reported by its full name in the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
