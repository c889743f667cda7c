/*
 * Wraps the inflated base_headview_pulltorefreshlayout layout, a ConstraintLayout root holding one
 * ImageView and one TextView. Both inflate overloads delegate to bind, which finds the two
 * children by id and throws with the name of the first one absent, so both public fields of a
 * returned binding are non-null.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseHeadviewPulltorefreshlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerArrow;

  @NonNull
  public final TextView headerTv;

  private BaseHeadviewPulltorefreshlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerArrow, @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerArrow = headerArrow;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadviewPulltorefreshlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and then calling addView makes the inflater return the layout root
   * itself. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static BaseHeadviewPulltorefreshlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_headview_pulltorefreshlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * header_arrow is checked before header_tv, so if both are absent the message names
   * header_arrow. rootView must be a ConstraintLayout for the cast in the constructor call.
   */
  @NonNull
  public static BaseHeadviewPulltorefreshlayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_arrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      return new BaseHeadviewPulltorefreshlayoutBinding((ConstraintLayout) rootView, headerArrow,
          headerTv);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
