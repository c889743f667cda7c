/*
 * Holds typed references for the selt_dialog_footer_style_2 layout: its LinearLayout root and one
 * OK text view. inflate inflates the layout, attaches it only on request, and hands it to bind.
 * bind requires only the OK view by id and takes llRoot from the root itself.
 */
package com.evdevan.model.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.R;

public final class SeltDialogFooterStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogModalOk;

  @NonNull
  public final LinearLayout llRoot;

  private SeltDialogFooterStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogModalOk, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.dialogModalOk = dialogModalOk;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltDialogFooterStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltDialogFooterStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is used for addView below.
    View root = inflater.inflate(R.layout.selt_dialog_footer_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltDialogFooterStyle2Binding bind(@NonNull View rootView) {
    int id;
    // If the OK view is absent, id still holds its value after the break, and the lines after the
    // block report it in a NullPointerException.
    missingId: {
      id = R.id.dialog_modal_ok;
      TextView dialogModalOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalOk == null) {
        break missingId;
      }

      // llRoot is the root view itself, cast rather than looked up, so it is always the same
      // object that getRoot returns.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new SeltDialogFooterStyle2Binding((LinearLayout) rootView, dialogModalOk, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
