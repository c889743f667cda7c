/*
 * Holds direct references to the views of the item_feedback_detail layout: two circular avatar
 * images, four image slots and two text views under a ConstraintLayout root. Both inflate
 * overloads build the layout and pass its root to bind. bind resolves every child ID in turn and,
 * once all are found, stores them in one immutable instance through the private constructor. bind
 * also accepts a root that was already inflated elsewhere, and throws a NullPointerException
 * naming the first ID it cannot find.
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

import leo.work.support.Widget.CircleImageView;

public final class ItemFeedbackDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout after all lookups
   * succeed, so a root of any other type throws ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHeadCustomer;

  @NonNull
  public final CircleImageView ivHeadService;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivHeadCustomer, @NonNull CircleImageView ivHeadService,
      @NonNull ImageView ivImg1, @NonNull ImageView ivImg2, @NonNull ImageView ivImg3,
      @NonNull ImageView ivImg4, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeadCustomer = ivHeadCustomer;
    this.ivHeadService = ivHeadService;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The layout's root therefore gets no layout params
    // from a parent, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens
    // through the explicit addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, while id still holds
    // the ID that returned null. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.iv_head_customer;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      CircleImageView ivHeadCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCustomer == null) {
        break missingId;
      }

      id = R.id.iv_head_service;
      CircleImageView ivHeadService = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadService == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFeedbackDetailBinding((ConstraintLayout) rootView, ivHeadCustomer,
          ivHeadService, ivImg1, ivImg2, ivImg3, ivImg4, tvContent, tvTime);
    }
    // Only reached through a break. For example, if only tv_time is absent, the seven earlier
    // lookups succeed, id equals R.id.tv_time, and its full package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
