/*
 * Gives typed access to the views of the tsync_activity_sync_google_fit layout. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up each child by id and either
 * builds the binding or throws, naming the first id it could not find. Callers take getRoot as the
 * content view and use the public fields to reach the button, image, bar, title view and text.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.thirdsync.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class TsyncActivitySyncGoogleFitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBindGoogleGit;

  @NonNull
  public final ImageView ivSyncGoogleFit;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSyncGoogleFit;

  /**
   * Private, so an instance can only come from bind, after every view has been found non-null.
   */
  private TsyncActivitySyncGoogleFitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBindGoogleGit, @NonNull ImageView ivSyncGoogleFit,
      @NonNull LinearLayout llBar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvSyncGoogleFit) {
    this.rootView = rootView;
    this.btnBindGoogleGit = btnBindGoogleGit;
    this.ivSyncGoogleFit = ivSyncGoogleFit;
    this.llBar = llBar;
    this.mTopBar = mTopBar;
    this.tvSyncGoogleFit = tvSyncGoogleFit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivitySyncGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivitySyncGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; the parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.tsync_activity_sync_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivitySyncGoogleFitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its id is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.btn_bind_google_git;
      Button btnBindGoogleGit = ViewBindings.findChildViewById(rootView, id);
      if (btnBindGoogleGit == null) {
        break missingId;
      }

      id = R.id.iv_sync_google_fit;
      ImageView ivSyncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncGoogleFit == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_google_fit;
      TextView tvSyncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGoogleFit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new TsyncActivitySyncGoogleFitBinding((ConstraintLayout) rootView, btnBindGoogleGit,
          ivSyncGoogleFit, llBar, mTopBar, tvSyncGoogleFit);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
