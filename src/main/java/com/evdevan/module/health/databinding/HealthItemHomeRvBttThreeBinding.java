/*
 * Binds the three children ivShowLine, tvLabelName and tvShowValue of
 * health_item_home_rv_btt_three, under a ConstraintLayout root. bind() looks them up by id in that
 * order and throws a NullPointerException naming the first missing id. inflate() builds the
 * layout, optionally adds it to a parent, then binds it.
 */
package com.evdevan.module.health.databinding;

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

import com.evdevan.module.health.R;

public final class HealthItemHomeRvBttThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvShowValue;

  private HealthItemHomeRvBttThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShowLine, @NonNull TextView tvLabelName, @NonNull TextView tvShowValue) {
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
  public static HealthItemHomeRvBttThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the item root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemHomeRvBttThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() receives the item root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.health_item_home_rv_btt_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthItemHomeRvBttThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the current lookup's id, so the error after a break names the missing view.
    missingId: {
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

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new HealthItemHomeRvBttThreeBinding((ConstraintLayout) rootView, ivShowLine,
          tvLabelName, tvShowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
