/*
 * Binds the dialog_set_userinfo layout: inflate turns the layout resource into a view tree, and
 * bind looks up fourteen required children under a ConstraintLayout root. It wraps those children
 * and the root in one holder whose fields are fixed at construction. Callers then reach the three
 * WheelView pickers, the unit labels, the title, and the cancel and confirm texts through public
 * final fields instead of repeated id lookups. Both paths end in bind, so a layout missing any
 * listed id fails at once with a NullPointerException naming that id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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
import com.evdevan.xunoversea.mibrofit.R;

public final class DialogSetUserinfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it receives to ConstraintLayout,
   * so a layout whose root is another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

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
   * Private: instances come only from bind, which passes views it has already checked to be
   * non-null, so every public field is set and none is null.
   */
  private DialogSetUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCenter, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTimeTitle, @NonNull TextView tvUnit1,
      @NonNull TextView tvUnit2, @NonNull TextView tvUnit3, @NonNull View viewTop,
      @NonNull WheelView wvValue1, @NonNull WheelView wvValue2, @NonNull WheelView wvValue3) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.layout3 = layout3;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params that fit it; attaching
    // stays false here and happens by hand below, so root is always the inflated view and never
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_set_userinfo, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetUserinfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported; with tv_confirm and tv_unit1 both absent, the message names tv_confirm.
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

      // Reached only after all fourteen lookups succeed, so the binding is never built with a null
      // field.
      return new DialogSetUserinfoBinding((ConstraintLayout) rootView, layout2, layout3, llBottom,
          llCenter, tvCancel, tvConfirm, tvTimeTitle, tvUnit1, tvUnit2, tvUnit3, viewTop, wvValue1,
          wvValue2, wvValue3);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
