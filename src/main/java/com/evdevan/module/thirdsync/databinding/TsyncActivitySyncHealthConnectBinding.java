/*
 * Turns the tsync_activity_sync_health_connect layout into a holder for its ConstraintLayout root
 * and seven typed child views. inflate builds the view tree and hands its root to bind. bind looks
 * up every child by id in a fixed order and throws on the first one that is absent, so a binding
 * object only exists with all of its fields filled. The fields are public and final, so screen
 * code reads the views directly instead of repeating lookups.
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
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class TsyncActivitySyncHealthConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBindHealthConnect;

  @NonNull
  public final ImageView ivSyncHealthConnect;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvSyncHealthConnect;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final View viewLine;

  /**
   * Several parameters share a type, for example the two TextViews, so swapping them in the call
   * from bind would compile but leave each field pointing at the other view.
   */
  private TsyncActivitySyncHealthConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBindHealthConnect, @NonNull ImageView ivSyncHealthConnect,
      @NonNull LinearLayout llBar, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvSyncHealthConnect, @NonNull TextView tvSyncTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBindHealthConnect = btnBindHealthConnect;
    this.ivSyncHealthConnect = ivSyncHealthConnect;
    this.llBar = llBar;
    this.mTopBar = mTopBar;
    this.tvSyncHealthConnect = tvSyncHealthConnect;
    this.tvSyncTime = tvSyncTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivitySyncHealthConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivitySyncHealthConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the layout root, not parent.
    View root = inflater.inflate(R.layout.tsync_activity_sync_health_connect, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so callers passing true must also
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivitySyncHealthConnectBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' still holds its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the child that was
    // absent. If ll_bar and tv_sync_time are both missing, ll_bar is reported, because it is
    // checked third and tv_sync_time sixth.
    missingId: {
      id = R.id.btn_bind_health_connect;
      Button btnBindHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnBindHealthConnect == null) {
        break missingId;
      }

      id = R.id.iv_sync_health_connect;
      ImageView ivSyncHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncHealthConnect == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_health_connect;
      TextView tvSyncHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncHealthConnect == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups returned a view. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout, even when every child was
      // found.
      return new TsyncActivitySyncHealthConnectBinding((ConstraintLayout) rootView,
          btnBindHealthConnect, ivSyncHealthConnect, llBar, mTopBar, tvSyncHealthConnect,
          tvSyncTime, viewLine);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/mTopBar, so the message points at the layout child to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
