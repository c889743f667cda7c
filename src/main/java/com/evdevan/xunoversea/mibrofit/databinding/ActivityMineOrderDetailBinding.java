/*
 * Gives typed access to the order detail layout: three ImageViews, three ConstraintLayout
 * sections, the title bar and nine TextViews. inflate inflates R.layout.activity_mine_order_detail
 * and passes its root to bind, or a caller may bind a root it already holds. bind resolves all
 * sixteen views by ID in field order and either returns a binding with every field set or throws,
 * naming the first ID not found. The fields are final, so the same view objects are used for the
 * life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityMineOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivOderImg;

  @NonNull
  public final ImageView ivOrderState;

  @NonNull
  public final ConstraintLayout layoutOrderInfo;

  @NonNull
  public final ConstraintLayout layoutOrderPrice;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvOderName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderNumValue;

  @NonNull
  public final TextView tvOrderPriceTitle;

  @NonNull
  public final TextView tvOrderPriceValue;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvToUse;

  /**
   * Private, so instances come only from bind after all sixteen lookups have returned non-null
   * views.
   */
  private ActivityMineOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivOderImg, @NonNull ImageView ivOrderState,
      @NonNull ConstraintLayout layoutOrderInfo, @NonNull ConstraintLayout layoutOrderPrice,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvOderName, @NonNull TextView tvOrderId, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderNumValue, @NonNull TextView tvOrderPriceTitle,
      @NonNull TextView tvOrderPriceValue, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderTime, @NonNull TextView tvToUse) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivOderImg = ivOderImg;
    this.ivOrderState = ivOrderState;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutOrderPrice = layoutOrderPrice;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvOderName = tvOderName;
    this.tvOrderId = tvOrderId;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderNumValue = tvOrderNumValue;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvOrderPriceValue = tvOrderPriceValue;
    this.tvOrderState = tvOrderState;
    this.tvOrderTime = tvOrderTime;
    this.tvToUse = tvToUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMineOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent, for bind to wrap. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOrderDetailBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once a break leaves the block, it names the view that
    // was missing.
    int id;
    // Sixteen lookups run in field order, and the first null breaks out. Example: if tv_order_id
    // and tv_to_use are both absent, the ninth lookup breaks first, so only tv_order_id is
    // reported and tv_to_use is never looked up.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_oder_img;
      ImageView ivOderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOderImg == null) {
        break missingId;
      }

      id = R.id.iv_order_state;
      ImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.layout_order_info;
      ConstraintLayout layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.layout_order_price;
      ConstraintLayout layoutOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderPrice == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_oder_name;
      TextView tvOderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOderName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_num_title;
      TextView tvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_num_value;
      TextView tvOrderNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumValue == null) {
        break missingId;
      }

      id = R.id.tv_order_price_title;
      TextView tvOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_price_value;
      TextView tvOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      TextView tvToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvToUse == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException unless the
      // layout root is a ConstraintLayout.
      return new ActivityMineOrderDetailBinding((ConstraintLayout) rootView, ivArrow, ivOderImg,
          ivOrderState, layoutOrderInfo, layoutOrderPrice, layoutStatusbar, mTopBar, tvOderName,
          tvOrderId, tvOrderNumTitle, tvOrderNumValue, tvOrderPriceTitle, tvOrderPriceValue,
          tvOrderState, tvOrderTime, tvToUse);
    }
    // Turns the missing ID into its package:id/name form for the exception text, e.g. a message
    // ending in id/tv_order_id for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
