/*
 * Binds the member_activity_subscription_help layout, a LinearLayout root holding a XunTitleView
 * and a RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind checks
 * mTopBar and then rvHelpFaq, and throws a NullPointerException naming the first missing id.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class MemberActivitySubscriptionHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Same object as rootView; bind fills it by casting the root, since the child search never
   * returns the root itself.
   */
  @NonNull
  public final LinearLayout memberHelpRoot;

  @NonNull
  public final RecyclerView rvHelpFaq;

  private MemberActivitySubscriptionHelpBinding(@NonNull LinearLayout rootView,
      @NonNull XunTitleView mTopBar, @NonNull LinearLayout memberHelpRoot,
      @NonNull RecyclerView rvHelpFaq) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.memberHelpRoot = memberHelpRoot;
    this.rvHelpFaq = rvHelpFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivitySubscriptionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivitySubscriptionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind gets the layout root rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.member_activity_subscription_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivitySubscriptionHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after mTopBar was found
      // but before rvHelpFaq is looked up.
      LinearLayout memberHelpRoot = (LinearLayout) rootView;

      id = R.id.rvHelpFaq;
      RecyclerView rvHelpFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvHelpFaq == null) {
        break missingId;
      }

      return new MemberActivitySubscriptionHelpBinding((LinearLayout) rootView, mTopBar,
          memberHelpRoot, rvHelpFaq);
    }
    // id still holds the failed lookup, so the message names mTopBar or rvHelpFaq, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
