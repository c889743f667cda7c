/*
 * Binds the activity_rankingshare layout to one object holding its ten required child views. These
 * are a CircleImageView, a CircularHornImageView, two ImageViews, a NestedScrollView, a TopBar and
 * four TextViews. The inflate methods and bind work as in the other bindings: inflation hands the
 * root to bind, and bind finds each view by id in order. It returns a complete binding or throws
 * for the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.CircularHornImageView;
import leo.work.support.Widget.TopBar;

public final class ActivityRankingshareBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircularHornImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivQr;

  /**
   * The NestedScrollView found by id inside the root, not the root itself.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  /**
   * Same id name as the title bars in other layouts but typed TopBar here; each field's type
   * follows the view declared in this layout, and findChildViewById's generic result is cast to it
   * on assignment.
   */
  @NonNull
  public final TopBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order must match the call at the end of bind, since several parameters share a type
   * and a swapped pair would still compile.
   */
  private ActivityRankingshareBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull CircularHornImageView ivBg,
      @NonNull ImageView ivContent, @NonNull ImageView ivQr,
      @NonNull NestedScrollView mNestedScrollView, @NonNull TopBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.ivQr = ivQr;
    this.mNestedScrollView = mNestedScrollView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false keeps the inflater from attaching the root; attaching happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rankingshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingshareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If iv_qr were the first absent id, the iv_avatar, iv_bg and iv_content lookups succeed, id
    // holds R.id.iv_qr at the break, and the exception names that id.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CircularHornImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      TopBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException unless the
      // layout's root is a LinearLayout.
      return new ActivityRankingshareBinding((LinearLayout) rootView, ivAvatar, ivBg, ivContent,
          ivQr, mNestedScrollView, mTopBar, tv1, tvName, tvNo, tvTime);
    }
    // getResourceName resolves the id recorded before the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
