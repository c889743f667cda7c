/*
 * Holds typed references to a layout holding a TextView and a PageGalleryView under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind finds
 * both views and throws if either is absent.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.widget.PageGalleryView;

public final class SptItemStyleOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final PageGalleryView viewPage;

  private SptItemStyleOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull PageGalleryView viewPage) {
    this.rootView = rootView;
    this.title = title;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the inflated root. The parent, if given,
    // only supplies layout params until addView.
    View root = inflater.inflate(R.layout.spt_item_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemStyleOneBinding bind(@NonNull View rootView) {
    int id;
    // Example: if R.id.title is found but R.id.viewPage is not, the break leaves id set to
    // R.id.viewPage, and the NullPointerException message carries that resource name.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPage;
      PageGalleryView viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new SptItemStyleOneBinding((ConstraintLayout) rootView, title, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
