package com.evdevan.module.thirdsync.databinding;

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

  private TsyncActivitySyncMainBinding(@NonNull LinearLayout rootView, @NonNull FunctionDescView fsvHealthConnect, @NonNull FunctionDescView fsvStrava, @NonNull XunTitleView2 mTopBar, @NonNull TextView tvSyncDesc, @NonNull RecyclerView rvThirdApList) {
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
    View root = inflater.inflate(R.layout.tsync_activity_sync_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivitySyncMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fsvHealthConnect;
      FunctionDescView fsvHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (fsvHealthConnect == null) {
        break missingId;
      }

      id = R.id.fsvStrava;
      FunctionDescView fsvStrava = ViewBindings.findChildViewById(rootView, id);
      if (fsvStrava == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvSyncDesc;
      TextView tvSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncDesc == null) {
        break missingId;
      }

      id = R.id.rvThirdApList;
      RecyclerView rvThirdApList = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdApList == null) {
        break missingId;
      }

      return new TsyncActivitySyncMainBinding((LinearLayout) rootView, fsvHealthConnect, fsvStrava, mTopBar, tvSyncDesc, rvThirdApList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
