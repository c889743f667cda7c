/*
 * Resolves the activity_health_ring layout into fourteen typed child references plus its
 * ConstraintLayout root. The children are six ImageViews, a HealthRingView, three
 * ConstraintLayouts, a NestedScrollView, a RecyclerView and two TextViews. The inflate overloads
 * build the tree and pass it to bind, which checks each child in a fixed order and only then calls
 * the private constructor. Because construction is all-or-nothing, code holding a binding can use
 * every field without null checks, while a layout lacking any listed ID fails at bind time with
 * that ID's name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;

public final class ActivityHealthRingBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot. bind casts it, so the layout must start
   * with a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSelectDay;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final HealthRingView layoutHealthRing;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final ConstraintLayout layoutSwitchDay;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the fields and of the lookups in bind. Swapping two of the same
   * type, such as ivLast and ivNext, would still compile but point the fields at the wrong views.
   */
  private ActivityHealthRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull ImageView ivSelectDay, @NonNull ImageView ivSetting, @NonNull ImageView ivShare,
      @NonNull HealthRingView layoutHealthRing, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull ConstraintLayout layoutSwitchDay, @NonNull ConstraintLayout layoutTopBar,
      @NonNull NestedScrollView mNestedScrollView, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.ivSelectDay = ivSelectDay;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.layoutHealthRing = layoutHealthRing;
    this.layoutStatusbar = layoutStatusbar;
    this.layoutSwitchDay = layoutSwitchDay;
    this.layoutTopBar = layoutTopBar;
    this.mNestedScrollView = mNestedScrollView;
    this.mRecyclerView = mRecyclerView;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than the parent. The parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_health_ring, parent, false);
    // A true attachToParent requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just searched for. Only
    // the first missing view is reported, because the block is left at once.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_select_day;
      ImageView ivSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDay == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The generic result is cast to HealthRingView on assignment. If this ID belonged to another
      // view class, the failure would be a ClassCastException here rather than the missing-ID
      // exception.
      id = R.id.layout_health_ring;
      HealthRingView layoutHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthRing == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.layout_switch_day;
      ConstraintLayout layoutSwitchDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchDay == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null. The root cast needs a
      // ConstraintLayout at the top of the layout.
      return new ActivityHealthRingBinding((ConstraintLayout) rootView, ivBack, ivLast, ivNext,
          ivSelectDay, ivSetting, ivShare, layoutHealthRing, layoutStatusbar, layoutSwitchDay,
          layoutTopBar, mNestedScrollView, mRecyclerView, tvDay, tvTitle);
    }
    // Example: with tv_day absent, id holds tv_day, the message ends in id/tv_day, and tv_title is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
