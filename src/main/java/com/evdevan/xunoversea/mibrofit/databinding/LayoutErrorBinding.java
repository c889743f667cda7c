/*
 * Holds typed references to the views of the layout_error layout: a ConstraintLayout root with a
 * reload control, an image and an error text. inflate builds the view tree and passes its root to
 * bind. bind looks up the three children in order and creates the instance only when all three are
 * present. Otherwise it throws an exception that names the first id it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvErrorText;

  private LayoutErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReload,
      @NonNull ImageView imageView3, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.imageView3 = imageView3;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params but is not attached here, so inflate returns the
    // layout root itself.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_reload;
      // btnReload is typed as a TextView, so the view under btn_reload must be a TextView or a
      // subclass of it. Any other type throws ClassCastException at this assignment.
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutErrorBinding((ConstraintLayout) rootView, btnReload, imageView3, tvErrorText);
    }
    // Example: if btn_reload and imageView3 exist but tv_error_text does not, id holds
    // R.id.tv_error_text here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
