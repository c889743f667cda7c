/*
 * Binds the activity_sync_health_data_activity layout, rooted at a LinearLayout, to two images, a
 * nested LinearLayout row, the XunTitleView title bar and a text view. Inflation builds the tree
 * and delegates to bind, which resolves the five children in order and constructs the holder only
 * when none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySyncHealthDataActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * It has the same type as the root, but bind searches only below the root, so this id must be on
   * a descendant and cannot be on the root element itself.
   */
  @NonNull
  public final LinearLayout layoutSyncGoogleFit;

  /**
   * Taken from an unchecked lookup, so the element with mTopBar must be a XunTitleView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSyncGoogleFit;

  private ActivitySyncHealthDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutSyncGoogleFit, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvSyncGoogleFit) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.layoutSyncGoogleFit = layoutSyncGoogleFit;
    this.mTopBar = mTopBar;
    this.tvSyncGoogleFit = tvSyncGoogleFit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncHealthDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncHealthDataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and a true attachToParent
    // with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_sync_health_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncHealthDataActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order is iv_arrow, iv_icon, layout_sync_google_fit, mTopBar, tv_sync_google_fit, so a
    // tree lacking both iv_icon and mTopBar reports iv_icon.
    missingId: {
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

      id = R.id.layout_sync_google_fit;
      LinearLayout layoutSyncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncGoogleFit == null) {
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ActivitySyncHealthDataActivityBinding((LinearLayout) rootView, ivArrow, ivIcon,
          layoutSyncGoogleFit, mTopBar, tvSyncGoogleFit);
    }
    // The missing id is turned into its resource name for the message, and the exception replaces
    // any partly filled result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
