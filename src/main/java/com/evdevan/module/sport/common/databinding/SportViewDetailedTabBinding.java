/*
 * Binds the sport_view_detailed_tab layout, whose root is a single TextView, so there are no child
 * lookups. bind only casts the root, and the same view is exposed both through getRoot and as
 * tvTabTitle.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.sport.common.R;

public final class SportViewDetailedTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTabTitle;

  private SportViewDetailedTabBinding(@NonNull TextView rootView, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportViewDetailedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportViewDetailedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout params while false keeps the view unattached. When attachToRoot
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sport_view_detailed_tab, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportViewDetailedTabBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so the only failure reported by name is a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself; a root that is not a TextView fails here with
    // ClassCastException.
    TextView tvTabTitle = (TextView) rootView;

    return new SportViewDetailedTabBinding((TextView) rootView, tvTabTitle);
  }
}
