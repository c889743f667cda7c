/*
 * Holds typed references to the nine child views of the base_view_function_select layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind
 * looks up the ids one after another, breaks out at the first that is missing, and builds the
 * binding only after all nine succeed. The shared id variable carries the failing lookup to the
 * exception message.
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

public final class BaseViewFunctionSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Snake-case ids map to these camel-case fields, for example iv_select_state_1 to ivSelectState1
   * and tv_select_name_2_desc to tvSelectName2Desc.
   */
  @NonNull
  public final ImageView ivSelectState1;

  @NonNull
  public final ImageView ivSelectState2;

  @NonNull
  public final ImageView ivTitleLine;

  @NonNull
  public final ImageView ivTitleState;

  /**
   * A ConstraintLayout found below the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutSelectOption;

  @NonNull
  public final TextView tvSelectName1;

  @NonNull
  public final TextView tvSelectName2;

  @NonNull
  public final TextView tvSelectName2Desc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind with all nine views already checked.
   */
  private BaseViewFunctionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectState1, @NonNull ImageView ivSelectState2,
      @NonNull ImageView ivTitleLine, @NonNull ImageView ivTitleState,
      @NonNull ConstraintLayout layoutSelectOption, @NonNull TextView tvSelectName1,
      @NonNull TextView tvSelectName2, @NonNull TextView tvSelectName2Desc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelectState1 = ivSelectState1;
    this.ivSelectState2 = ivSelectState2;
    this.ivTitleLine = ivTitleLine;
    this.ivTitleState = ivTitleState;
    this.layoutSelectOption = layoutSelectOption;
    this.tvSelectName1 = tvSelectName1;
    this.tvSelectName2 = tvSelectName2;
    this.tvSelectName2Desc = tvSelectName2Desc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewFunctionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewFunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the inflater returns the layout's root and not the parent;
    // attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.base_view_function_select, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewFunctionSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow declaration order, so a missing tv_title is reported only when the eight
      // ids before it were all found.
      id = R.id.iv_select_state_1;
      ImageView ivSelectState1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState1 == null) {
        break missingId;
      }

      id = R.id.iv_select_state_2;
      ImageView ivSelectState2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState2 == null) {
        break missingId;
      }

      id = R.id.iv_title_line;
      ImageView ivTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLine == null) {
        break missingId;
      }

      id = R.id.iv_title_state;
      ImageView ivTitleState = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleState == null) {
        break missingId;
      }

      id = R.id.layout_select_option;
      // Assigning to a ConstraintLayout local fails with ClassCastException if the view under this
      // id is of another type.
      ConstraintLayout layoutSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectOption == null) {
        break missingId;
      }

      id = R.id.tv_select_name_1;
      TextView tvSelectName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName1 == null) {
        break missingId;
      }

      id = R.id.tv_select_name_2;
      TextView tvSelectName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName2 == null) {
        break missingId;
      }

      id = R.id.tv_select_name_2_desc;
      TextView tvSelectName2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName2Desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new BaseViewFunctionSelectBinding((ConstraintLayout) rootView, ivSelectState1,
          ivSelectState2, ivTitleLine, ivTitleState, layoutSelectOption, tvSelectName1, tvSelectName2,
          tvSelectName2Desc, tvTitle);
    }
    // id holds the resource id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
