/*
 * Binds the views of health_activity_ring to typed fields. inflate() builds the layout and passes
 * its root to bind(), which looks up each required child by id in a fixed order. The first absent
 * child stops the lookup and raises a NullPointerException naming that id, so every public field
 * of a built binding is non-null, and the root itself must be a ConstraintLayout.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthRingView;

public final class HealthActivityRingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChangeDate;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final HealthRingView layoutHealthRing;

  @NonNull
  public final LinearLayout layoutHealthRingTop;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSecondDay;

  /**
   * Private: only bind() builds a binding, after every child has been found.
   */
  private HealthActivityRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangeDate, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivLast, @NonNull ImageView ivMenu, @NonNull ImageView ivNext,
      @NonNull HealthRingView layoutHealthRing, @NonNull LinearLayout layoutHealthRingTop,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDay, @NonNull TextView tvSecondDay) {
    this.rootView = rootView;
    this.clChangeDate = clChangeDate;
    this.clTop = clTop;
    this.ivLast = ivLast;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.layoutHealthRing = layoutHealthRing;
    this.layoutHealthRingTop = layoutHealthRingTop;
    this.mRecyclerView = mRecyclerView;
    this.tvDay = tvDay;
    this.tvSecondDay = tvSecondDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root that bind() received, the view a screen attaches or shows.
    return rootView;
  }

  @NonNull
  public static HealthActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent, so the root gets no layout params from a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind() gets the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.health_activity_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActivityRingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id holding the view
    // that was missing.
    missingId: {
      id = R.id.clChangeDate;
      ConstraintLayout clChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (clChangeDate == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // XML ids need not match field names: iv_last fills ivLast and iv_next fills ivNext.
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_health_ring;
      HealthRingView layoutHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthRing == null) {
        break missingId;
      }

      id = R.id.layout_health_ring_top;
      LinearLayout layoutHealthRingTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthRingTop == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvSecondDay;
      TextView tvSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new HealthActivityRingBinding((ConstraintLayout) rootView, clChangeDate, clTop, ivLast,
          ivMenu, ivNext, layoutHealthRing, layoutHealthRingTop, mRecyclerView, tvDay,
          tvSecondDay);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in id/tvDay,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
