/*
 * Holds typed references to every view in the base_view_health_ring layout: three
 * CircleProgressBar2 rings, each with an icon and a label, an inner ConstraintLayout, a bottom
 * description and two line views. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and either returns a binding with all fourteen references filled or throws.
 * Because the fields are final and set only by the private constructor, a binding that exists
 * never holds a missing view.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar2;

/**
 * “圆环数据”效果视图
 * 该视图左边和右边有对应描述的文字及视图
 */
public final class BaseViewHealthRingBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, so the layout's root element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInner;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivOuter;

  @NonNull
  public final ConstraintLayout layoutHealthData;

  @NonNull
  public final CircleProgressBar2 ringInner;

  @NonNull
  public final CircleProgressBar2 ringMiddle;

  @NonNull
  public final CircleProgressBar2 ringOuter;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvOuter;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  private BaseViewHealthRingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInner,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivOuter,
      @NonNull ConstraintLayout layoutHealthData, @NonNull CircleProgressBar2 ringInner,
      @NonNull CircleProgressBar2 ringMiddle, @NonNull CircleProgressBar2 ringOuter,
      @NonNull TextView tvBottomDesc, @NonNull TextView tvInner, @NonNull TextView tvMiddle,
      @NonNull TextView tvOuter, @NonNull View viewLineLeft, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.ivInner = ivInner;
    this.ivMiddle = ivMiddle;
    this.ivOuter = ivOuter;
    this.layoutHealthData = layoutHealthData;
    this.ringInner = ringInner;
    this.ringMiddle = ringMiddle;
    this.ringOuter = ringOuter;
    this.tvBottomDesc = tvBottomDesc;
    this.tvInner = tvInner;
    this.tvMiddle = tvMiddle;
    this.tvOuter = tvOuter;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewHealthRingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewHealthRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Passing parent still lets the inflater make layout params
    // of the parent's type, and the view is then added by hand only when asked. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_view_health_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewHealthRingBinding bind(@NonNull View rootView) {
    // Always set to the id of the lookup being tried, so after a break it names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below. Only a run in
    // which all thirteen child lookups succeed reaches the return.
    missingId: {
      id = R.id.iv_inner;
      ImageView ivInner = ViewBindings.findChildViewById(rootView, id);
      if (ivInner == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_outer;
      ImageView ivOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivOuter == null) {
        break missingId;
      }

      id = R.id.layout_health_data;
      ConstraintLayout layoutHealthData = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthData == null) {
        break missingId;
      }

      id = R.id.ring_inner;
      CircleProgressBar2 ringInner = ViewBindings.findChildViewById(rootView, id);
      if (ringInner == null) {
        break missingId;
      }

      id = R.id.ring_middle;
      CircleProgressBar2 ringMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ringMiddle == null) {
        break missingId;
      }

      id = R.id.ring_outer;
      CircleProgressBar2 ringOuter = ViewBindings.findChildViewById(rootView, id);
      if (ringOuter == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      TextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.view_line_left;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.view_line_right;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      // The root itself is not looked up by id. It is cast, so a root of another type fails with a
      // ClassCastException instead of the missing-id error.
      return new BaseViewHealthRingBinding((ConstraintLayout) rootView, ivInner, ivMiddle, ivOuter,
          layoutHealthData, ringInner, ringMiddle, ringOuter, tvBottomDesc, tvInner, tvMiddle,
          tvOuter, viewLineLeft, viewLineRight);
    }
    // Turns the numeric id into its full resource name, so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
