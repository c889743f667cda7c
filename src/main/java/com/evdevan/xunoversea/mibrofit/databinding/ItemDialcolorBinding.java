/*
 * Binds the dial color item, which holds a DialColorView inside a ConstraintLayout root that is
 * also exposed as rlMain. bind performs one id lookup, for view_dial_color, and throws naming that
 * id if it is absent. The inflate methods inflate the layout and route through bind.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.dial.DialColorView;

public final class ItemDialcolorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final DialColorView viewDialColor;

  private ItemDialcolorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlMain, @NonNull DialColorView viewDialColor) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.viewDialColor = viewDialColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialcolorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // id is first assigned only after this cast; the throw below reads id, so any break added
      // before that assignment would not compile.
      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      id = R.id.view_dial_color;
      // The generic lookup takes DialColorView from the assignment, so a view with this id but
      // another class fails with ClassCastException at this line.
      DialColorView viewDialColor = ViewBindings.findChildViewById(rootView, id);
      if (viewDialColor == null) {
        break missingId;
      }

      return new ItemDialcolorBinding((ConstraintLayout) rootView, rlMain, viewDialColor);
    }
    // Only view_dial_color can be named here, because it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
