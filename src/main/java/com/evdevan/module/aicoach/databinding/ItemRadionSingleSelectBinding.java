/*
 * Binds the item_radion_single_select layout, whose root is itself a RadioButton, so there are no
 * child lookups. Both inflate overloads end in bind, which casts the given view and stores it
 * twice, as the root and as the context field.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.aicoach.R;

public final class ItemRadionSingleSelectBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton context;

  private ItemRadionSingleSelectBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton context) {
    this.rootView = rootView;
    this.context = context;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadionSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadionSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radion_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadionSingleSelectBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would give a binding with null
    // fields; here it throws instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class fails this cast with ClassCastException.
    RadioButton context = (RadioButton) rootView;

    // context and getRoot refer to the same RadioButton object, so a change made through either
    // affects one view.
    return new ItemRadionSingleSelectBinding((RadioButton) rootView, context);
  }
}
