/*
 * Binds the selt_dialog_header_style_1 layout, whose root is a single TextView, so no child
 * lookups are needed. The inflate overloads inflate the layout, attach it on request, and call
 * bind. bind stores that one view as both the root and the title.
 */
package com.evdevan.model.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.model.selector.R;

public final class SeltDialogHeaderStyle1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dialogModalTitle;

  private SeltDialogHeaderStyle1Binding(@NonNull TextView rootView,
      @NonNull TextView dialogModalTitle) {
    this.rootView = rootView;
    this.dialogModalTitle = dialogModalTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltDialogHeaderStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltDialogHeaderStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selt_dialog_header_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltDialogHeaderStyle1Binding bind(@NonNull View rootView) {
    // An explicit null check, because there is no id lookup that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view itself; a root of any other type fails this cast with a
    // ClassCastException.
    TextView dialogModalTitle = (TextView) rootView;

    return new SeltDialogHeaderStyle1Binding((TextView) rootView, dialogModalTitle);
  }
}
