/*
 * Wraps an inflated base_dialog_set_userinfo layout and exposes its ConstraintLayout root and
 * sixteen child views as final fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every child by id and calls the private constructor only after all of them are found. A
 * returned binding therefore never holds a null field, and a missing view ends in an exception
 * that names its resource id instead of a partial binding.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogSetUserinfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers read views directly but cannot replace them once the binding
   * exists.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final View viewTop;

  @NonNull
  public final WheelView wvValue1;

  @NonNull
  public final WheelView wvValue2;

  @NonNull
  public final WheelView wvValue3;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   * Several parameters share a type, so swapping two of them would compile and wire the wrong
   * views to fields.
   */
  private BaseDialogSetUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull View lineTopFlag, @NonNull LinearLayout llBottom, @NonNull LinearLayout llCenter,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvUnit1, @NonNull TextView tvUnit2, @NonNull TextView tvUnit3,
      @NonNull View viewTop, @NonNull WheelView wvValue1, @NonNull WheelView wvValue2,
      @NonNull WheelView wvValue3) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.lineTopFlag = lineTopFlag;
    this.llBottom = llBottom;
    this.llCenter = llCenter;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTimeTitle = tvTimeTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.viewTop = viewTop;
    this.wvValue1 = wvValue1;
    this.wvValue2 = wvValue2;
    this.wvValue3 = wvValue3;
  }

  /**
   * Returns the exact view that bind received, the same object that was inflated or passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root's layout attributes have no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static BaseDialogSetUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach always false and then adds the view by hand, so the inflater returns the
   * layout's own root rather than parent and bind receives the ConstraintLayout. Passing parent
   * still lets the inflater build matching layout params. If attachToParent is true, parent must
   * not be null, because addView is then called on it directly.
   */
  @NonNull
  public static BaseDialogSetUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog_set_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children under rootView in a fixed order and builds the binding once all are
   * present. rootView must be a ConstraintLayout, because the constructor call casts it. For
   * example, if tv_unit2 and wv_value3 are both absent, the search stops at tv_unit2 and only that
   * id is reported.
   */
  @NonNull
  public static BaseDialogSetUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCenter;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_unit3;
      TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit3 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.wv_value1;
      WheelView wvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (wvValue1 == null) {
        break missingId;
      }

      id = R.id.wv_value2;
      WheelView wvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (wvValue2 == null) {
        break missingId;
      }

      id = R.id.wv_value3;
      WheelView wvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (wvValue3 == null) {
        break missingId;
      }

      return new BaseDialogSetUserinfoBinding((ConstraintLayout) rootView, dragHandle, layout2,
          layout3, lineTopFlag, llBottom, llCenter, tvCancel, tvConfirm, tvTimeTitle, tvUnit1,
          tvUnit2, tvUnit3, viewTop, wvValue1, wvValue2, wvValue3);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; for an id these resources do not know, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
