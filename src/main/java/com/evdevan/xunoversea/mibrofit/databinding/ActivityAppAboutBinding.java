/*
 * Binds the about screen's layout, rooted in a LinearLayout, to final fields for its required
 * children, including a list view and two text views for privacy and user. The two inflate methods
 * create the view tree and hand it to bind. Callers that already hold an inflated root can call
 * bind directly. bind refuses to build a binding unless every child is present, so code using the
 * fields can rely on them without null checks.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * App关于
 */
public final class ActivityAppAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  /**
   * Called only from bind, after each child lookup has returned a non-null view.
   */
  private ActivityAppAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llMenu, @NonNull ListView mListView, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvName, @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llMenu = llMenu;
    this.mListView = mListView;
    this.mTopBar = mTopBar;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the addView call below does
    // it, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_app_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order and stop at the first absent view. If iv_logo and ll_menu are
    // found but mListView is not, id is left as R.id.mListView, and mTopBar and the text views are
    // never searched.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. llMenu is a separate
      // LinearLayout found by its own ID.
      return new ActivityAppAboutBinding((LinearLayout) rootView, ivLogo, llMenu, mListView,
          mTopBar, tvName, tvPrivacy, tvUser);
    }
    // id here is the ID of the first child not found, because every path into this line comes from
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
