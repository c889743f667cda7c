/*
 * Wraps the views of the health_fragment_home_second_part_indicator layout in one object that
 * holds typed references to its five Guidelines, four LinearLayouts, four ShapeableImageViews and
 * four TextViews. Callers either inflate the layout through inflate, which passes the new view
 * tree to bind, or give an existing tree straight to bind. bind resolves each child by resource id
 * and calls the constructor only after all seventeen lookups succeed; otherwise it throws first,
 * so a built instance never holds a null reference. The root view is stored twice, as rootView and
 * as llIndicatorStrip.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.health.R;

public final class HealthFragmentHomeSecondPartIndicatorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llIndicatorStrip, since bind passes the one root
   * cast to both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glP25;

  @NonNull
  public final Guideline glP33;

  @NonNull
  public final Guideline glP50;

  @NonNull
  public final Guideline glP66;

  @NonNull
  public final Guideline glP75;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the root of the tree and
   * not a child of it.
   */
  @NonNull
  public final ConstraintLayout llIndicatorStrip;

  @NonNull
  public final ShapeableImageView sivDot1;

  @NonNull
  public final ShapeableImageView sivDot2;

  @NonNull
  public final ShapeableImageView sivDot3;

  @NonNull
  public final ShapeableImageView sivDot4;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  /**
   * Private, so bind is the only caller, and bind calls it only once every lookup has returned a
   * view; it just stores the references it is given.
   */
  private HealthFragmentHomeSecondPartIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glP25, @NonNull Guideline glP33, @NonNull Guideline glP50,
      @NonNull Guideline glP66, @NonNull Guideline glP75, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull ConstraintLayout llIndicatorStrip, @NonNull ShapeableImageView sivDot1,
      @NonNull ShapeableImageView sivDot2, @NonNull ShapeableImageView sivDot3,
      @NonNull ShapeableImageView sivDot4, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4) {
    this.rootView = rootView;
    this.glP25 = glP25;
    this.glP33 = glP33;
    this.glP50 = glP50;
    this.glP66 = glP66;
    this.glP75 = glP75;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llIndicatorStrip = llIndicatorStrip;
    this.sivDot1 = sivDot1;
    this.sivDot2 = sivDot2;
    this.sivDot3 = sivDot3;
    this.sivDot4 = sivDot4;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to resolve the root's layout
   * attributes against, and nothing is attached.
   */
  @NonNull
  public static HealthFragmentHomeSecondPartIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns parent instead
    // of the new root, and bind needs the root; parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.health_fragment_home_second_part_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all seventeen ids below it. A root of another type
   * runs the guideline and LinearLayout lookups, then throws ClassCastException at the
   * llIndicatorStrip cast.
   */
  @NonNull
  public static HealthFragmentHomeSecondPartIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is reassigned before each lookup so that on break it still names the view that was not
    // found; the break skips the return and falls through to the throw.
    missingId: {
      id = R.id.gl_p25;
      Guideline glP25 = ViewBindings.findChildViewById(rootView, id);
      if (glP25 == null) {
        break missingId;
      }

      id = R.id.gl_p33;
      Guideline glP33 = ViewBindings.findChildViewById(rootView, id);
      if (glP33 == null) {
        break missingId;
      }

      id = R.id.gl_p50;
      Guideline glP50 = ViewBindings.findChildViewById(rootView, id);
      if (glP50 == null) {
        break missingId;
      }

      id = R.id.gl_p66;
      Guideline glP66 = ViewBindings.findChildViewById(rootView, id);
      if (glP66 == null) {
        break missingId;
      }

      id = R.id.gl_p75;
      Guideline glP75 = ViewBindings.findChildViewById(rootView, id);
      if (glP75 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById searches below
      // rootView and would not return the root itself.
      ConstraintLayout llIndicatorStrip = (ConstraintLayout) rootView;

      id = R.id.sivDot1;
      ShapeableImageView sivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot1 == null) {
        break missingId;
      }

      id = R.id.sivDot2;
      ShapeableImageView sivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot2 == null) {
        break missingId;
      }

      id = R.id.sivDot3;
      ShapeableImageView sivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot3 == null) {
        break missingId;
      }

      id = R.id.sivDot4;
      ShapeableImageView sivDot4 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot4 == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      return new HealthFragmentHomeSecondPartIndicatorBinding((ConstraintLayout) rootView, glP25,
          glP33, glP50, glP66, glP75, ll1, ll2, ll3, ll4, llIndicatorStrip, sivDot1, sivDot2,
          sivDot3, sivDot4, tvDesc1, tvDesc2, tvDesc3, tvDesc4);
    }
    // Turns the failing id into its full resource name for the message; if gl_p50 is absent, id
    // still holds R.id.gl_p50 and the text ends in the form package:id/gl_p50.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
