/*
 * Wraps an inflated spt_adapter_day_tpdetail view tree, rooted in a ConstraintLayout, and exposes
 * eleven required children as typed final fields. inflate builds the view tree and hands it to
 * bind. bind checks the children in a fixed order and stops at the first one that is absent, so a
 * binding exists only when all eleven were found. Two fields have the module's DashedLineView type
 * and one is a RecyclerView; the binding only holds references to them and does not configure
 * them.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.widget.DashedLineView;

public final class SptAdapterDayTpdetailBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the view passed to bind, cast only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivNoCourseList;

  @NonNull
  public final ImageView ivRestDay;

  @NonNull
  public final ShapeableImageView ivRestDayType;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvRestDay;

  @NonNull
  public final DashedLineView viewBottom;

  @NonNull
  public final DashedLineView viewTop;

  /**
   * It is declared as a plain View, so bind accepts a view of any type carrying this id.
   */
  @NonNull
  public final View viewTopLine;

  private SptAdapterDayTpdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivNoCourseList, @NonNull ImageView ivRestDay,
      @NonNull ShapeableImageView ivRestDayType, @NonNull RecyclerView rvCourseList,
      @NonNull Space space, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvRestDay, @NonNull DashedLineView viewBottom,
      @NonNull DashedLineView viewTop, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivNoCourseList = ivNoCourseList;
    this.ivRestDay = ivRestDay;
    this.ivRestDayType = ivRestDayType;
    this.rvCourseList = rvCourseList;
    this.space = space;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvRestDay = tvRestDay;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptAdapterDayTpdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptAdapterDayTpdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the optional addView below means the
    // returned binding always wraps this freshly inflated root. Passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.spt_adapter_day_tpdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptAdapterDayTpdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ivNoCourseList;
      ShapeableImageView ivNoCourseList = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCourseList == null) {
        break missingId;
      }

      id = R.id.ivRestDay;
      ImageView ivRestDay = ViewBindings.findChildViewById(rootView, id);
      if (ivRestDay == null) {
        break missingId;
      }

      id = R.id.ivRestDayType;
      ShapeableImageView ivRestDayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRestDayType == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      // The Space is required like every other child, so a layout that omits it makes bind throw.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvRestDay;
      TextView tvRestDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRestDay == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      DashedLineView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      DashedLineView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root is cast here, after all eleven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child id has been found.
      return new SptAdapterDayTpdetailBinding((ConstraintLayout) rootView, ivNoCourseList, ivRestDay,
          ivRestDayType, rvCourseList, space, tvDate, tvDay, tvRestDay, viewBottom, viewTop,
          viewTopLine);
    }
    // For example, if the first ten lookups succeed and viewTopLine is absent, id is
    // R.id.viewTopLine, and getResourceName turns that int into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
