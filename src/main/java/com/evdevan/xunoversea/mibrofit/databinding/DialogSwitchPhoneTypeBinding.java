/*
 * Binds the dialog_switch_phone_type layout: a ConstraintLayout root holding a ListView, a cancel
 * TextView and a plain View. inflate creates the tree from the layout resource and defers to bind.
 * bind resolves lvData, tv_cancel and view_seat_no_title2 in that order and returns a holder with
 * all three, or throws a NullPointerException naming the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class DialogSwitchPhoneTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewSeatNoTitle2;

  /**
   * Private; every instance is built by bind after all three lookups succeed, so no field is null.
   */
  private DialogSwitchPhoneTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvData, @NonNull TextView tvCancel, @NonNull View viewSeatNoTitle2) {
    this.rootView = rootView;
    this.lvData = lvData;
    this.tvCancel = tvCancel;
    this.viewSeatNoTitle2 = viewSeatNoTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchPhoneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchPhoneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; it is attached by hand below so the returned
    // root is always the inflated view itself. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_switch_phone_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchPhoneTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lvData;
      ListView lvData = ViewBindings.findChildViewById(rootView, id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title2;
      View viewSeatNoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle2 == null) {
        break missingId;
      }

      return new DialogSwitchPhoneTypeBinding((ConstraintLayout) rootView, lvData, tvCancel,
          viewSeatNoTitle2);
    }
    // Reached only after a break, when id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
