/*
 * Binds the member_activity_subscribe layout to typed fields so callers reach its views without
 * repeated lookups. A caller either calls inflate, which builds the view tree and hands it to
 * bind, or calls bind directly on a tree it already has. bind looks up every required child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned instance has every looked-up reference non-null. The included compare section is
 * exposed as its own binding object rather than a raw view. The root FrameLayout is reachable both
 * through getRoot and through memberSubscribeRoot.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so no
 * instance can exist with part of its views missing.
 */
public final class MemberActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final ImageView ivAiLogo;

  @NonNull
  public final ImageView ivChargeTopBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds a binding for the included section, built from the child view with id layoutPlusCompare,
   * so its inner views are reached through this object rather than by id.
   */
  @NonNull
  public final MemberLayoutPlusCompareBinding layoutPlusCompare;

  @NonNull
  public final ConstraintLayout layoutProCard;

  @NonNull
  public final LinearLayout layoutProStats;

  @NonNull
  public final NestedScrollView memberScroll;

  @NonNull
  public final ConstraintLayout memberSubscribeContent;

  /**
   * Not looked up by id: bind casts rootView itself into this field because the child search never
   * returns the root.
   */
  @NonNull
  public final FrameLayout memberSubscribeRoot;

  @NonNull
  public final FrameLayout memberSubscribeStateHost;

  @NonNull
  public final RecyclerView rvSubscribePlans;

  @NonNull
  public final TextView tvEntryHint;

  @NonNull
  public final TextView tvFooterDotPrivacy;

  @NonNull
  public final TextView tvFooterDotTerms;

  @NonNull
  public final TextView tvOrderDes;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProSubtitle;

  @NonNull
  public final TextView tvResumeFooter;

  @NonNull
  public final TextView tvStatCoachesValue;

  @NonNull
  public final TextView tvStatTrialValue;

  @NonNull
  public final TextView tvSubscribeTip;

  @NonNull
  public final TextView tvTerms;

  private MemberActivitySubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSubscribe, @NonNull ImageView ivAiLogo, @NonNull ImageView ivChargeTopBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull MemberLayoutPlusCompareBinding layoutPlusCompare,
      @NonNull ConstraintLayout layoutProCard, @NonNull LinearLayout layoutProStats,
      @NonNull NestedScrollView memberScroll, @NonNull ConstraintLayout memberSubscribeContent,
      @NonNull FrameLayout memberSubscribeRoot, @NonNull FrameLayout memberSubscribeStateHost,
      @NonNull RecyclerView rvSubscribePlans, @NonNull TextView tvEntryHint,
      @NonNull TextView tvFooterDotPrivacy, @NonNull TextView tvFooterDotTerms,
      @NonNull TextView tvOrderDes, @NonNull TextView tvPrivacy, @NonNull TextView tvProSubtitle,
      @NonNull TextView tvResumeFooter, @NonNull TextView tvStatCoachesValue,
      @NonNull TextView tvStatTrialValue, @NonNull TextView tvSubscribeTip,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.ivAiLogo = ivAiLogo;
    this.ivChargeTopBg = ivChargeTopBg;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.layoutPlusCompare = layoutPlusCompare;
    this.layoutProCard = layoutProCard;
    this.layoutProStats = layoutProStats;
    this.memberScroll = memberScroll;
    this.memberSubscribeContent = memberSubscribeContent;
    this.memberSubscribeRoot = memberSubscribeRoot;
    this.memberSubscribeStateHost = memberSubscribeStateHost;
    this.rvSubscribePlans = rvSubscribePlans;
    this.tvEntryHint = tvEntryHint;
    this.tvFooterDotPrivacy = tvFooterDotPrivacy;
    this.tvFooterDotTerms = tvFooterDotTerms;
    this.tvOrderDes = tvOrderDes;
    this.tvPrivacy = tvPrivacy;
    this.tvProSubtitle = tvProSubtitle;
    this.tvResumeFooter = tvResumeFooter;
    this.tvStatCoachesValue = tvStatCoachesValue;
    this.tvStatTrialValue = tvStatTrialValue;
    this.tvSubscribeTip = tvSubscribeTip;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflate with true would return parent
    // instead of the layout root, and bind needs the root; parent still supplies layout params
    // here. Attaching by hand afterward means parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.member_activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivitySubscribeBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Any missing view breaks out of this labelled block; its only normal exit is the return at
    // its end, so reaching the code after the block means a lookup failed.
    missingId: {
      id = R.id.btnSubscribe;
      // Lookups run in this fixed order and stop at the first miss; if both btnSubscribe and
      // tvTerms are absent, the error names btnSubscribe.
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.ivAiLogo;
      ImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.ivChargeTopBg;
      ImageView ivChargeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeTopBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutPlusCompare;
      // Found as a plain View and then passed to MemberLayoutPlusCompareBinding.bind, so this step
      // checks only that the id exists before the nested binding is built.
      View layoutPlusCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlusCompare == null) {
        break missingId;
      }
      MemberLayoutPlusCompareBinding binding_layoutPlusCompare = MemberLayoutPlusCompareBinding.bind(layoutPlusCompare);

      id = R.id.layoutProCard;
      ConstraintLayout layoutProCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutProCard == null) {
        break missingId;
      }

      id = R.id.layoutProStats;
      LinearLayout layoutProStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutProStats == null) {
        break missingId;
      }

      id = R.id.memberScroll;
      NestedScrollView memberScroll = ViewBindings.findChildViewById(rootView, id);
      if (memberScroll == null) {
        break missingId;
      }

      id = R.id.memberSubscribeContent;
      ConstraintLayout memberSubscribeContent = ViewBindings.findChildViewById(rootView, id);
      if (memberSubscribeContent == null) {
        break missingId;
      }

      // The root is cast instead of searched because ViewBindings.findChildViewById looks only
      // below rootView; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout memberSubscribeRoot = (FrameLayout) rootView;

      id = R.id.memberSubscribeStateHost;
      FrameLayout memberSubscribeStateHost = ViewBindings.findChildViewById(rootView, id);
      if (memberSubscribeStateHost == null) {
        break missingId;
      }

      id = R.id.rvSubscribePlans;
      RecyclerView rvSubscribePlans = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribePlans == null) {
        break missingId;
      }

      id = R.id.tvEntryHint;
      TextView tvEntryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryHint == null) {
        break missingId;
      }

      id = R.id.tvFooterDotPrivacy;
      TextView tvFooterDotPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDotPrivacy == null) {
        break missingId;
      }

      id = R.id.tvFooterDotTerms;
      TextView tvFooterDotTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDotTerms == null) {
        break missingId;
      }

      id = R.id.tvOrderDes;
      TextView tvOrderDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDes == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProSubtitle;
      TextView tvProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProSubtitle == null) {
        break missingId;
      }

      id = R.id.tvResumeFooter;
      TextView tvResumeFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeFooter == null) {
        break missingId;
      }

      id = R.id.tvStatCoachesValue;
      TextView tvStatCoachesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCoachesValue == null) {
        break missingId;
      }

      id = R.id.tvStatTrialValue;
      TextView tvStatTrialValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTrialValue == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTip;
      TextView tvSubscribeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTip == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, as the root and as memberSubscribeRoot, and both
      // are the same object.
      return new MemberActivitySubscribeBinding((FrameLayout) rootView, btnSubscribe, ivAiLogo,
          ivChargeTopBg, ivClose, ivLogo, binding_layoutPlusCompare, layoutProCard, layoutProStats,
          memberScroll, memberSubscribeContent, memberSubscribeRoot, memberSubscribeStateHost,
          rvSubscribePlans, tvEntryHint, tvFooterDotPrivacy, tvFooterDotTerms, tvOrderDes,
          tvPrivacy, tvProSubtitle, tvResumeFooter, tvStatCoachesValue, tvStatTrialValue,
          tvSubscribeTip, tvTerms);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/ivClose when ivClose was the first missing view, so the message is readable instead of a
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
