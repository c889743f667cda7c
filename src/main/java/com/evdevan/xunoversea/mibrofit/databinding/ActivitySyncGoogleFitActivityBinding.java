/*
 * Binds this layout, rooted at a ConstraintLayout, to a button, an image, a text view, a
 * LinearLayout bar and the XunTitleView title bar. Both inflate overloads build the tree and hand
 * it to bind, which looks up all five children in a fixed order before constructing the holder. A
 * holder therefore exists only when every field refers to a real view inside getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySyncGoogleFitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference is held; this class attaches no click handling to it.
   */
  @NonNull
  public final Button btnBindGoogleGit;

  @NonNull
  public final ImageView ivSyncGoogleFit;

  @NonNull
  public final LinearLayout llBar;

  /**
   * bind obtains this from an unchecked generic lookup, so the element with id mTopBar must be a
   * XunTitleView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSyncGoogleFit;

  private ActivitySyncGoogleFitActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySyncGoogleFitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncGoogleFitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned; a true attachToParent then
    // adds it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_google_fit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncGoogleFitActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order is btn_bind_google_git, iv_sync_google_fit, ll_bar, mTopBar, tv_sync_google_fit,
    // so a tree lacking both ll_bar and mTopBar reports ll_bar.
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
      // The same id name, mTopBar, may appear in other layouts, but the lookup searches only below
      // this rootView, so it resolves to this tree's title bar.
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_google_fit;
      TextView tvSyncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGoogleFit == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all five lookups succeed.
      return new ActivitySyncGoogleFitActivityBinding((ConstraintLayout) rootView, btnBindGoogleGit,
          ivSyncGoogleFit, llBar, mTopBar, tvSyncGoogleFit);
    }
    // Converts the failing id into its resource name for the NullPointerException message, so no
    // partly built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
