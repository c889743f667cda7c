/*
 * Holds typed references to the views of the layout_empty layout: a ConstraintLayout root with one
 * image and one text view. inflate builds the tree and passes its root to bind. bind resolves both
 * children before it calls the private constructor, so the public fields are set only when both
 * children exist. If either child is missing, bind throws an exception naming it.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvEmptyText;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout params for the root, and the
    // returned View is the layout root itself.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    // Setting attachToParent to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutEmptyBinding((ConstraintLayout) rootView, imageView, tvEmptyText);
    }
    // If imageView is missing, id still holds R.id.imageView and tv_empty_text is never looked up.
    // Only that first id appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
