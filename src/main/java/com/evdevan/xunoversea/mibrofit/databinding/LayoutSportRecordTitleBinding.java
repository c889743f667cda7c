/*
 * Holds the views of the layout_sport_record_title layout in final fields so callers read them
 * without repeated lookups. Both inflate overloads end in bind, which searches the root for nine
 * ids in a fixed order and passes the views it finds to the private constructor; an absent id ends
 * in a NullPointerException naming it. The root must be a ConstraintLayout, as bind casts it.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutSportRecordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineType1;

  @NonNull
  public final View lineType2;

  @NonNull
  public final View lineType3;

  @NonNull
  public final View lineTypeAll;

  @NonNull
  public final LinearLayout llTypeAll;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvTypeAll;

  /**
   * Private, so bind is the only way to build one; arguments are stored unchecked because bind has
   * already rejected nulls.
   */
  private LayoutSportRecordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineType1, @NonNull View lineType2, @NonNull View lineType3,
      @NonNull View lineTypeAll, @NonNull LinearLayout llTypeAll, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull TextView tvTypeAll) {
    this.rootView = rootView;
    this.lineType1 = lineType1;
    this.lineType2 = lineType2;
    this.lineType3 = lineType3;
    this.lineTypeAll = lineTypeAll;
    this.llTypeAll = llTypeAll;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvTypeAll = tvTypeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must attach
   * it.
   */
  @NonNull
  public static LayoutSportRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an inflater told to attach returns the parent, not the
    // new root; adding it below keeps root as the inflated view that bind needs, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_sport_record_title, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's children in the order written below, so when several views are
   * absent the error names the earliest; a layout lacking both tv_type_2 and line_type_all reports
   * line_type_all.
   */
  @NonNull
  public static LayoutSportRecordTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.line_type_1;
      View lineType1 = ViewBindings.findChildViewById(rootView, id);
      if (lineType1 == null) {
        break missingId;
      }

      id = R.id.line_type_2;
      View lineType2 = ViewBindings.findChildViewById(rootView, id);
      if (lineType2 == null) {
        break missingId;
      }

      id = R.id.line_type_3;
      View lineType3 = ViewBindings.findChildViewById(rootView, id);
      if (lineType3 == null) {
        break missingId;
      }

      id = R.id.line_type_all;
      View lineTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (lineTypeAll == null) {
        break missingId;
      }

      id = R.id.ll_type_all;
      LinearLayout llTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (llTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type_3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type_all;
      TextView tvTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAll == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutSportRecordTitleBinding((ConstraintLayout) rootView, lineType1, lineType2,
          lineType3, lineTypeAll, llTypeAll, tvType1, tvType2, tvType3, tvTypeAll);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
