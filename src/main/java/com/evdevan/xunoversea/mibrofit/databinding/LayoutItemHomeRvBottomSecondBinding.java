/*
 * Holds typed references to the views of the layout_item_home_rv_bottom_second layout: a
 * ConstraintLayout root with an image and two text views for a label and a value. inflate builds
 * the view tree and passes its root to bind. bind resolves the three children in order and creates
 * the instance through the private constructor only when all three are present. Otherwise it
 * throws an exception naming the first id it could not find.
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

public final class LayoutItemHomeRvBottomSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvShowValue;

  private LayoutItemHomeRvBottomSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShowLine, @NonNull TextView tvLabelName,
      @NonNull TextView tvShowValue) {
    this.rootView = rootView;
    this.ivShowLine = ivShowLine;
    this.tvLabelName = tvLabelName;
    this.tvShowValue = tvShowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeRvBottomSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeRvBottomSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent gives the root its layout params, and inflate returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.layout_item_home_rv_bottom_second, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeRvBottomSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup writes its id before searching, so on a break id always names the child that
      // just failed.
      id = R.id.ivShowLine;
      ImageView ivShowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLine == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutItemHomeRvBottomSecondBinding((ConstraintLayout) rootView, ivShowLine,
          tvLabelName, tvShowValue);
    }
    // Example: if ivShowLine is missing, id holds R.id.ivShowLine and neither text view is looked
    // up. Only that one id appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
