/*
 * Binds the item_report_improve layout, whose root is a LinearLayout, to typed references for
 * twenty child views so callers can fill in text and icons without repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves each required id in a fixed order and stops at the first one
 * absent, so a binding is only ever built with every reference present.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemReportImproveBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bound views form two sets of the same shape: those with an o in their ids, and their
   * counterparts icon_arrow, improve_run*, line_left and line_right. Each set has an ImageView,
   * before and after TextViews with FontTextView numbers, a title TextView, a LinearLayout and two
   * plain Views, while improveTitle belongs to neither.
   */
  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconOArrow;

  @NonNull
  public final TextView improveOAfter;

  @NonNull
  public final FontTextView improveOAfterNumber;

  @NonNull
  public final TextView improveOBefore;

  @NonNull
  public final FontTextView improveOBeforeNumber;

  @NonNull
  public final TextView improveOTitle;

  @NonNull
  public final LinearLayout improveOv;

  @NonNull
  public final LinearLayout improveRun;

  @NonNull
  public final TextView improveRunAfter;

  @NonNull
  public final FontTextView improveRunAfterNumber;

  @NonNull
  public final TextView improveRunBefore;

  @NonNull
  public final FontTextView improveRunBeforeNumber;

  @NonNull
  public final TextView improveRunTitle;

  @NonNull
  public final TextView improveTitle;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineOLeft;

  @NonNull
  public final View lineORight;

  @NonNull
  public final View lineRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores them without checks.
   */
  private ItemReportImproveBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconArrow,
      @NonNull ImageView iconOArrow, @NonNull TextView improveOAfter,
      @NonNull FontTextView improveOAfterNumber, @NonNull TextView improveOBefore,
      @NonNull FontTextView improveOBeforeNumber, @NonNull TextView improveOTitle,
      @NonNull LinearLayout improveOv, @NonNull LinearLayout improveRun,
      @NonNull TextView improveRunAfter, @NonNull FontTextView improveRunAfterNumber,
      @NonNull TextView improveRunBefore, @NonNull FontTextView improveRunBeforeNumber,
      @NonNull TextView improveRunTitle, @NonNull TextView improveTitle, @NonNull View lineLeft,
      @NonNull View lineOLeft, @NonNull View lineORight, @NonNull View lineRight) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.iconOArrow = iconOArrow;
    this.improveOAfter = improveOAfter;
    this.improveOAfterNumber = improveOAfterNumber;
    this.improveOBefore = improveOBefore;
    this.improveOBeforeNumber = improveOBeforeNumber;
    this.improveOTitle = improveOTitle;
    this.improveOv = improveOv;
    this.improveRun = improveRun;
    this.improveRunAfter = improveRunAfter;
    this.improveRunAfterNumber = improveRunAfterNumber;
    this.improveRunBefore = improveRunBefore;
    this.improveRunBeforeNumber = improveRunBeforeNumber;
    this.improveRunTitle = improveRunTitle;
    this.improveTitle = improveTitle;
    this.lineLeft = lineLeft;
    this.lineOLeft = lineOLeft;
    this.lineORight = lineORight;
    this.lineRight = lineRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build LayoutParams from, so the root carries
   * no LayoutParams from its XML layout attributes.
   */
  @NonNull
  public static ItemReportImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because the inflater returns parent instead of the new root when it
    // attaches, and bind needs the root; parent is still passed so the root's XML layout
    // attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.item_report_improve, parent, false);
    // Attaching happens by hand here, so with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportImproveBinding bind(@NonNull View rootView) {
    // Holds the id last looked up; a break leaves it on the missing view's id, which the code
    // after the block turns into a resource name.
    int id;
    // The labeled block is the single exit for failed checks: success returns from inside it, so
    // the lines after it run only when some view was absent.
    missingId: {
      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // Order decides which id is reported: if icon_o_arrow and line_right are both missing, the
      // message names icon_o_arrow because its check comes first.
      id = R.id.icon_o_arrow;
      ImageView iconOArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconOArrow == null) {
        break missingId;
      }

      id = R.id.improve_o_after;
      TextView improveOAfter = ViewBindings.findChildViewById(rootView, id);
      if (improveOAfter == null) {
        break missingId;
      }

      id = R.id.improve_o_after_number;
      FontTextView improveOAfterNumber = ViewBindings.findChildViewById(rootView, id);
      if (improveOAfterNumber == null) {
        break missingId;
      }

      id = R.id.improve_o_before;
      TextView improveOBefore = ViewBindings.findChildViewById(rootView, id);
      if (improveOBefore == null) {
        break missingId;
      }

      id = R.id.improve_o_before_number;
      FontTextView improveOBeforeNumber = ViewBindings.findChildViewById(rootView, id);
      if (improveOBeforeNumber == null) {
        break missingId;
      }

      id = R.id.improve_o_title;
      TextView improveOTitle = ViewBindings.findChildViewById(rootView, id);
      if (improveOTitle == null) {
        break missingId;
      }

      id = R.id.improve_ov;
      LinearLayout improveOv = ViewBindings.findChildViewById(rootView, id);
      if (improveOv == null) {
        break missingId;
      }

      id = R.id.improve_run;
      LinearLayout improveRun = ViewBindings.findChildViewById(rootView, id);
      if (improveRun == null) {
        break missingId;
      }

      id = R.id.improve_run_after;
      TextView improveRunAfter = ViewBindings.findChildViewById(rootView, id);
      if (improveRunAfter == null) {
        break missingId;
      }

      id = R.id.improve_run_after_number;
      FontTextView improveRunAfterNumber = ViewBindings.findChildViewById(rootView, id);
      if (improveRunAfterNumber == null) {
        break missingId;
      }

      id = R.id.improve_run_before;
      TextView improveRunBefore = ViewBindings.findChildViewById(rootView, id);
      if (improveRunBefore == null) {
        break missingId;
      }

      id = R.id.improve_run_before_number;
      FontTextView improveRunBeforeNumber = ViewBindings.findChildViewById(rootView, id);
      if (improveRunBeforeNumber == null) {
        break missingId;
      }

      id = R.id.improve_run_title;
      TextView improveRunTitle = ViewBindings.findChildViewById(rootView, id);
      if (improveRunTitle == null) {
        break missingId;
      }

      id = R.id.improve_title;
      TextView improveTitle = ViewBindings.findChildViewById(rootView, id);
      if (improveTitle == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_o_left;
      View lineOLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineOLeft == null) {
        break missingId;
      }

      id = R.id.line_o_right;
      View lineORight = ViewBindings.findChildViewById(rootView, id);
      if (lineORight == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // after all lookups have passed.
      return new ItemReportImproveBinding((LinearLayout) rootView, iconArrow, iconOArrow,
          improveOAfter, improveOAfterNumber, improveOBefore, improveOBeforeNumber, improveOTitle,
          improveOv, improveRun, improveRunAfter, improveRunAfterNumber, improveRunBefore,
          improveRunBeforeNumber, improveRunTitle, improveTitle, lineLeft, lineOLeft, lineORight,
          lineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps bind's @NonNull result, so
    // callers get either a complete binding or this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
