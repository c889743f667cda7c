/*
 * Wraps the world clock list screen's layout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each required child by id and returns an object
 * with typed references to the root, the add button, the empty-list image, the status bar
 * container, the title view and the swipeable city list. If one of these ids cannot be found, bind
 * throws a NullPointerException that names the first missing one, so a layout edit that drops or
 * renames an id fails at inflation and not later.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class SettWatchActivityWorldclockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivNoCity;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final SwipeRecyclerView rcvCityList;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private SettWatchActivityWorldclockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull ImageView ivNoCity, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull XunTitleView2 mTopBar, @NonNull SwipeRecyclerView rcvCityList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivNoCity = ivNoCity;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.rcvCityList = rcvCityList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static SettWatchActivityWorldclockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityWorldclockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens through addView below, and only
    // when attachToParent is true, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.sett_watch_activity_worldclock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityWorldclockListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // id is set before each lookup so that when a lookup returns null and the block is left, id
      // still holds that view's resource id. For example, a layout without iv_no_city exits after
      // the second lookup, and the message names iv_no_city.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_no_city;
      ImageView ivNoCity = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCity == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_city_list;
      SwipeRecyclerView rcvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rcvCityList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new SettWatchActivityWorldclockListBinding((ConstraintLayout) rootView, btnAdd,
          ivNoCity, layoutStatusbar, mTopBar, rcvCityList);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
