/*
 * Binds the views of the trace_route_layout_item_sport_list layout to typed fields, with the
 * layout root doubling as the llMain field. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up fourteen child ids in order and throws, naming the first missing
 * one, so a binding exists only when all are present.
 */
package com.evdevan.traceroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.traceroute.R;

public final class TraceRouteLayoutItemSportListBinding implements ViewBinding {
  /**
   * Same object as llMain: getRoot() and llMain return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView comes from the Material components library. The layout must use that class,
   * or a subclass, at iv1, iv2, iv3 and ivType, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ShapeableImageView ivType;

  /**
   * Typed ConstraintLayout although it shares the ll prefix with the LinearLayout fields. It is
   * the root view itself, not a child.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llSportData;

  @NonNull
  public final LinearLayout llSportType;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvData3;

  @NonNull
  public final TextView tvData4;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewTop;

  /**
   * Takes rootView and llMain as separate parameters, though bind passes the same object for both.
   */
  private TraceRouteLayoutItemSportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iv1, @NonNull ShapeableImageView iv2,
      @NonNull ShapeableImageView iv3, @NonNull ShapeableImageView ivType,
      @NonNull ConstraintLayout llMain, @NonNull LinearLayout llSportData,
      @NonNull LinearLayout llSportType, @NonNull TextView tvAddr, @NonNull TextView tvData1,
      @NonNull TextView tvData2, @NonNull TextView tvData3, @NonNull TextView tvData4,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull View viewTop) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivType = ivType;
    this.llMain = llMain;
    this.llSportData = llSportData;
    this.llSportType = llSportType;
    this.tvAddr = tvAddr;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvData3 = tvData3;
    this.tvData4 = tvData4;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceRouteLayoutItemSportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceRouteLayoutItemSportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout parameters while the root stays detached until the explicit add.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.trace_route_layout_item_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceRouteLayoutItemSportListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.iv1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ShapeableImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivType;
      ShapeableImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // Not looked up by id: findChildViewById searches only descendants, so the root's own id
      // would never be found. The root is taken directly instead. This cast throws
      // ClassCastException when the root is not a ConstraintLayout, before the remaining lookups
      // run.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.llSportData;
      LinearLayout llSportData = ViewBindings.findChildViewById(rootView, id);
      if (llSportData == null) {
        break missingId;
      }

      id = R.id.llSportType;
      LinearLayout llSportType = ViewBindings.findChildViewById(rootView, id);
      if (llSportType == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvData1;
      TextView tvData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tvData2;
      TextView tvData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvData2 == null) {
        break missingId;
      }

      id = R.id.tvData3;
      TextView tvData3 = ViewBindings.findChildViewById(rootView, id);
      if (tvData3 == null) {
        break missingId;
      }

      id = R.id.tvData4;
      TextView tvData4 = ViewBindings.findChildViewById(rootView, id);
      if (tvData4 == null) {
        break missingId;
      }

      // tv_time and tv_type are snake_case ids while their fields stay camelCase. The layout's ids
      // must match these R.id names exactly.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside llMain, so both fields hold the root.
      return new TraceRouteLayoutItemSportListBinding((ConstraintLayout) rootView, iv1, iv2, iv3,
          ivType, llMain, llSportData, llSportType, tvAddr, tvData1, tvData2, tvData3, tvData4,
          tvTime, tvType, viewTop);
    }
    // Only reached after a break, so id is the first required id that had no matching descendant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
