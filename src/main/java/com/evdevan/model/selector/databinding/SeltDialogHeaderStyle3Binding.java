/*
 * Wraps the selt_dialog_header_style_3 layout, whose root is a single TextView, so the root and
 * the title field are one object. inflate inflates without attaching, optionally adds the view to
 * the parent, then hands it to bind, which does no child lookups.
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

public final class SeltDialogHeaderStyle3Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final TextView dialogModalTitle;

  private SeltDialogHeaderStyle3Binding(@NonNull TextView rootView,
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
  public static SeltDialogHeaderStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltDialogHeaderStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selt_dialog_header_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltDialogHeaderStyle3Binding bind(@NonNull View rootView) {
    // No lookup can fail first here, so null is rejected explicitly. A root of another type fails
    // instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SeltDialogHeaderStyle3Binding((TextView) rootView, textView);
  }
}
