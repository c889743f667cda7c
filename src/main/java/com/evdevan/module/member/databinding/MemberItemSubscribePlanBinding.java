/*
 * Binds a subscription plan card: a FrameLayout root wrapping an inner LinearLayout with five text
 * views for the title, subtitle, price, period and savings badge. A caller can inflate the card
 * and optionally attach it to a parent, or pass an existing root to bind. Both paths reach bind,
 * which resolves the six children and stores them in public final fields. The inner layout is
 * exposed separately from the frame root that getRoot returns.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

/**
 * 订阅档位卡片：标题、副文案、价格、周期及节省标。
 */
public final class MemberItemSubscribePlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutPlanRoot;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPlanPricePeriod;

  @NonNull
  public final TextView tvPlanSaveBadge;

  @NonNull
  public final TextView tvPlanSubtitle;

  @NonNull
  public final TextView tvPlanTitle;

  private MemberItemSubscribePlanBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutPlanRoot, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPlanPricePeriod, @NonNull TextView tvPlanSaveBadge,
      @NonNull TextView tvPlanSubtitle, @NonNull TextView tvPlanTitle) {
    this.rootView = rootView;
    this.layoutPlanRoot = layoutPlanRoot;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanPricePeriod = tvPlanPricePeriod;
    this.tvPlanSaveBadge = tvPlanSaveBadge;
    this.tvPlanSubtitle = tvPlanSubtitle;
    this.tvPlanTitle = tvPlanTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemSubscribePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemSubscribePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the parent supplies layout parameters
    // and the root is added by addView below. A null parent with attachToParent true throws at
    // that call.
    View root = inflater.inflate(R.layout.member_item_subscribe_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemSubscribePlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, not screen order. If only tvPlanSaveBadge is missing, the inner
    // layout, price and period are found, id is left at tvPlanSaveBadge and the block breaks. The
    // subtitle and title are then never searched, so the message names only the badge.
    missingId: {
      id = R.id.layoutPlanRoot;
      LinearLayout layoutPlanRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanRoot == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanPricePeriod;
      TextView tvPlanPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPricePeriod == null) {
        break missingId;
      }

      id = R.id.tvPlanSaveBadge;
      TextView tvPlanSaveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSaveBadge == null) {
        break missingId;
      }

      id = R.id.tvPlanSubtitle;
      TextView tvPlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      return new MemberItemSubscribePlanBinding((FrameLayout) rootView, layoutPlanRoot, tvPlanPrice,
          tvPlanPricePeriod, tvPlanSaveBadge, tvPlanSubtitle, tvPlanTitle);
    }
    // getResourceName turns the integer id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
