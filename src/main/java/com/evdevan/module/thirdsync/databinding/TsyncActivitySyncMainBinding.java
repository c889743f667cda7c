/*
 * Binds the tsync_activity_sync_main layout, whose root is a LinearLayout, to five typed children:
 * two FunctionDescView rows, the XunTitleView2 title bar, a TextView and a RecyclerView. inflate
 * creates the tree, attaches it on request and passes the root to bind. bind resolves each child
 * by id and either returns a fully populated binding or throws, naming the first child it could
 * not find.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.thirdsync.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionDescView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class TsyncActivitySyncMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionDescView fsvHealthConnect;

  @NonNull
  public final FunctionDescView fsvStrava;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvSyncDesc;

  @NonNull
  public final RecyclerView rvThirdApList;

  /**
   * The two FunctionDescView parameters are adjacent and of the same type, so their order must
   * match the call in bind, or fsvHealthConnect and fsvStrava would be crossed.
   */
  private TsyncActivitySyncMainBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionDescView fsvHealthConnect, @NonNull FunctionDescView fsvStrava,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvSyncDesc,
      @NonNull RecyclerView rvThirdApList) {
    this.rootView = rootView;
    this.fsvHealthConnect = fsvHealthConnect;
    this.fsvStrava = fsvStrava;
    this.mTopBar = mTopBar;
    this.tvSyncDesc = tvSyncDesc;
    this.rvThirdApList = rvThirdApList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivitySyncMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivitySyncMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is only consulted for layout params; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.tsync_activity_sync_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivitySyncMainBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' still holds its id for the error message.
    int id;
    // Lookups run in field order, from fsv_health_connect to rv_third_ap_list. A layout missing
    // both fsv_strava and rv_third_ap_list therefore reports fsv_strava.
    missingId: {
      id = R.id.fsv_health_connect;
      FunctionDescView fsvHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (fsvHealthConnect == null) {
        break missingId;
      }

      id = R.id.fsv_strava;
      FunctionDescView fsvStrava = ViewBindings.findChildViewById(rootView, id);
      if (fsvStrava == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_desc;
      TextView tvSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncDesc == null) {
        break missingId;
      }

      id = R.id.rv_third_ap_list;
      RecyclerView rvThirdApList = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdApList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than ConstraintLayout. A root of any other type
      // throws ClassCastException here, even though all five children were found.
      return new TsyncActivitySyncMainBinding((LinearLayout) rootView, fsvHealthConnect, fsvStrava,
          mTopBar, tvSyncDesc, rvThirdApList);
    }
    // The message is a fixed prefix plus the resource name, for example ending in id/tv_sync_desc
    // when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
