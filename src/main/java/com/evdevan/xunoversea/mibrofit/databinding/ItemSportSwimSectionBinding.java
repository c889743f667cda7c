/*
 * Inflates item_sport_swim_section and binds its ConstraintLayout root with sixteen child views:
 * four nested ConstraintLayouts, two plain Views and ten TextViews. The inflate overloads all end
 * in bind, which looks the children up one by one in a fixed order. bind builds the holder only
 * when every child is found; the first missing id aborts the remaining lookups and is reported by
 * name. The holder keeps no state beyond these references.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemSportSwimSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields are children found under the root, not the root itself, which
   * stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutSectionDetail;

  @NonNull
  public final ConstraintLayout layoutSwimCount;

  @NonNull
  public final ConstraintLayout layoutSwimSpeed;

  @NonNull
  public final ConstraintLayout layoutSwimSwolf;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View lineSectionDetail;

  @NonNull
  public final View lineSectionIndex;

  @NonNull
  public final TextView tvMainStroke;

  @NonNull
  public final TextView tvSectionIndex;

  @NonNull
  public final TextView tvSwimCountTitle;

  @NonNull
  public final TextView tvSwimCountValue;

  @NonNull
  public final TextView tvSwimSpeedTitle;

  @NonNull
  public final TextView tvSwimSpeedUnit;

  @NonNull
  public final TextView tvSwimSpeedValue;

  @NonNull
  public final TextView tvSwimSwolfTitle;

  @NonNull
  public final TextView tvSwimSwolfValue;

  @NonNull
  public final TextView tvSwimTime;

  /**
   * Arguments follow the order of the fields and of the lookups in bind. Many parameters share the
   * TextView type, so swapping two of them would still compile and would bind the wrong views.
   */
  private ItemSportSwimSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSectionDetail, @NonNull ConstraintLayout layoutSwimCount,
      @NonNull ConstraintLayout layoutSwimSpeed, @NonNull ConstraintLayout layoutSwimSwolf,
      @NonNull View lineSectionDetail, @NonNull View lineSectionIndex,
      @NonNull TextView tvMainStroke, @NonNull TextView tvSectionIndex,
      @NonNull TextView tvSwimCountTitle, @NonNull TextView tvSwimCountValue,
      @NonNull TextView tvSwimSpeedTitle, @NonNull TextView tvSwimSpeedUnit,
      @NonNull TextView tvSwimSpeedValue, @NonNull TextView tvSwimSwolfTitle,
      @NonNull TextView tvSwimSwolfValue, @NonNull TextView tvSwimTime) {
    this.rootView = rootView;
    this.layoutSectionDetail = layoutSectionDetail;
    this.layoutSwimCount = layoutSwimCount;
    this.layoutSwimSpeed = layoutSwimSpeed;
    this.layoutSwimSwolf = layoutSwimSwolf;
    this.lineSectionDetail = lineSectionDetail;
    this.lineSectionIndex = lineSectionIndex;
    this.tvMainStroke = tvMainStroke;
    this.tvSectionIndex = tvSectionIndex;
    this.tvSwimCountTitle = tvSwimCountTitle;
    this.tvSwimCountValue = tvSwimCountValue;
    this.tvSwimSpeedTitle = tvSwimSpeedTitle;
    this.tvSwimSpeedUnit = tvSwimSpeedUnit;
    this.tvSwimSpeedValue = tvSwimSpeedValue;
    this.tvSwimSwolfTitle = tvSwimSwolfTitle;
    this.tvSwimSwolfValue = tvSwimSwolfValue;
    this.tvSwimTime = tvSwimTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportSwimSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportSwimSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below does the attaching, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.item_sport_swim_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportSwimSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.layout_section_detail;
      // Lookups run in field declaration order, so when several children are absent the error
      // names the earliest, for example layout_section_detail before any TextView.
      ConstraintLayout layoutSectionDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionDetail == null) {
        break missingId;
      }

      id = R.id.layout_swim_count;
      ConstraintLayout layoutSwimCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwimCount == null) {
        break missingId;
      }

      id = R.id.layout_swim_speed;
      ConstraintLayout layoutSwimSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwimSpeed == null) {
        break missingId;
      }

      id = R.id.layout_swim_swolf;
      ConstraintLayout layoutSwimSwolf = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwimSwolf == null) {
        break missingId;
      }

      id = R.id.line_section_detail;
      // A View-typed lookup: a match of any class passes, and only absence breaks out.
      View lineSectionDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineSectionDetail == null) {
        break missingId;
      }

      id = R.id.line_section_index;
      View lineSectionIndex = ViewBindings.findChildViewById(rootView, id);
      if (lineSectionIndex == null) {
        break missingId;
      }

      id = R.id.tv_main_stroke;
      // Every remaining lookup is a TextView. A view with one of these ids that is not a TextView
      // throws ClassCastException at its lookup instead of the missing-id exception.
      TextView tvMainStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvMainStroke == null) {
        break missingId;
      }

      id = R.id.tv_section_index;
      TextView tvSectionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionIndex == null) {
        break missingId;
      }

      id = R.id.tv_swim_count_title;
      TextView tvSwimCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_swim_count_value;
      TextView tvSwimCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimCountValue == null) {
        break missingId;
      }

      id = R.id.tv_swim_speed_title;
      TextView tvSwimSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_swim_speed_unit;
      // The unit TextView is looked up on its own like every other child; its absence fails the
      // whole bind.
      TextView tvSwimSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_swim_speed_value;
      TextView tvSwimSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_swim_swolf_title;
      TextView tvSwimSwolfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimSwolfTitle == null) {
        break missingId;
      }

      id = R.id.tv_swim_swolf_value;
      TextView tvSwimSwolfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimSwolfValue == null) {
        break missingId;
      }

      id = R.id.tv_swim_time;
      // Last lookup; getting past it means all sixteen children were found.
      TextView tvSwimTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimTime == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported even
      // when the root type is also wrong.
      return new ItemSportSwimSectionBinding((ConstraintLayout) rootView, layoutSectionDetail,
          layoutSwimCount, layoutSwimSpeed, layoutSwimSwolf, lineSectionDetail, lineSectionIndex,
          tvMainStroke, tvSectionIndex, tvSwimCountTitle, tvSwimCountValue, tvSwimSpeedTitle,
          tvSwimSpeedUnit, tvSwimSpeedValue, tvSwimSwolfTitle, tvSwimSwolfValue, tvSwimTime);
    }
    // id still holds the value set just before the failed lookup, and getResourceName gives it in
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
