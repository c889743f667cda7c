/*
 * Holds typed references to the views of one calendar day cell. inflate creates the view tree and
 * hands its root to bind. bind finds a FrameLayout, an ImageView and three TextViews among the
 * root's descendants. The root is stored twice, as rootView and as layoutRoot, so both fields name
 * the same LinearLayout.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemCalendarDayAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDateMark;

  @NonNull
  public final ImageView ivComplete;

  /**
   * This is not looked up: bind casts the root itself into this field, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvWeek;

  private SptItemCalendarDayAiBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDateMark, @NonNull ImageView ivComplete,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvDate, @NonNull TextView tvLevel,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.flDateMark = flDateMark;
    this.ivComplete = ivComplete;
    this.layoutRoot = layoutRoot;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemCalendarDayAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemCalendarDayAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies its layout params type while the inflated root is what gets returned.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.spt_item_calendar_day_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemCalendarDayAiBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the code after this block with id set to that view's id, which
    // getResourceName turns into the text of the exception.
    missingId: {
      id = R.id.fl_date_mark;
      FrameLayout flDateMark = ViewBindings.findChildViewById(rootView, id);
      if (flDateMark == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      // The cast sits between the id lookups, and the order only decides which failure is reported
      // first. A root that is not a LinearLayout throws ClassCastException here, before tv_date is
      // checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new SptItemCalendarDayAiBinding((LinearLayout) rootView, flDateMark, ivComplete,
          layoutRoot, tvDate, tvLevel, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
