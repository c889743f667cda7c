/*
 * Binds a layout made of a single TextView, exposing that root both as getRoot and as tvBg.
 * inflate feeds the new view to bind, which has no children to look up.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutTypeDemoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBg;

  private LayoutTypeDemoBinding(@NonNull TextView rootView, @NonNull TextView tvBg) {
    this.rootView = rootView;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_type_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeDemoBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but callers outside annotation checks can still pass
    // null. They get a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed since the root is the text view. A root of another type throws
    // ClassCastException.
    TextView tvBg = (TextView) rootView;

    return new LayoutTypeDemoBinding((TextView) rootView, tvBg);
  }
}
