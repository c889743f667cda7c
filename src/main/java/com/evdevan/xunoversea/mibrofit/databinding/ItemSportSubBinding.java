/*
 * Holds typed references to the fourteen named views of one inflated item_sport_sub layout, so
 * callers can reach them without their own lookups. An instance comes from inflate, which builds
 * the tree from the layout resource and hands its root to bind, or from calling bind directly on a
 * tree that already exists. bind resolves every child up front and fails at once if any is absent,
 * so all public fields of a constructed instance are non-null and never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemSportSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLabel2;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivlabel1;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopText;

  @NonNull
  public final TextView tvTopTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  private ItemSportSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivLabel2, @NonNull ImageView ivTopIcon, @NonNull ImageView ivType,
      @NonNull ImageView ivlabel1, @NonNull ConstraintLayout llMain, @NonNull LinearLayout llTop,
      @NonNull TextView tvTime, @NonNull TextView tvTopText, @NonNull TextView tvTopTime,
      @NonNull TextView tvType, @NonNull TextView tvUnit, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivLabel2 = ivLabel2;
    this.ivTopIcon = ivTopIcon;
    this.ivType = ivType;
    this.ivlabel1 = ivlabel1;
    this.llMain = llMain;
    this.llTop = llTop;
    this.tvTime = tvTime;
    this.tvTopText = tvTopText;
    this.tvTopTime = tvTopTime;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root element's layout_ attributes into
    // layout params, so the caller or the container it is later added to must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout's own root
    // rather than the parent; the parent only supplies layout params, and the view is added by
    // hand below.
    View root = inflater.inflate(R.layout.item_sport_sub, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each required ID in id just before its lookup, in a fixed order, and breaks out of the
   * labeled block at the first null. Example: if ivGo resolves but ivLabel2 does not, the later
   * lookups are skipped and the exception names ivLabel2. A view with the right ID but another
   * type fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemSportSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivLabel2;
      ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel2 == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ivlabel1;
      ImageView ivlabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivlabel1 == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining IDs are checked.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvTopTime;
      TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      return new ItemSportSubBinding((ConstraintLayout) rootView, ivGo, ivLabel2, ivTopIcon, ivType,
          ivlabel1, llMain, llTop, tvTime, tvTopText, tvTopTime, tvType, tvUnit, tvValue1, tvValue2);
    }
    // Only reached through a break, so id still holds the first ID whose lookup returned null;
    // getResourceName turns it into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
