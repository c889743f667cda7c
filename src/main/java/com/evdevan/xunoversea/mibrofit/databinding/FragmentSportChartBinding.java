/*
 * Binds the fragment_sport_chart layout, whose root is a NestedScrollView with a RecyclerView
 * below it, and exposes both through final fields once bind has confirmed that the RecyclerView
 * exists.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class FragmentSportChartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as getRoot returns, since bind fills both from one cast of the root rather
   * than from a lookup.
   */
  @NonNull
  public final NestedScrollView nscRoot;

  @NonNull
  public final RecyclerView rvDataView;

  private FragmentSportChartBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nscRoot, @NonNull RecyclerView rvDataView) {
    this.rootView = rootView;
    this.nscRoot = nscRoot;
    this.rvDataView = rvDataView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // before id is assigned; id is read only on the single break path, where it has already been
      // set.
      NestedScrollView nscRoot = (NestedScrollView) rootView;

      id = R.id.rvDataView;
      RecyclerView rvDataView = ViewBindings.findChildViewById(rootView, id);
      if (rvDataView == null) {
        break missingId;
      }

      return new FragmentSportChartBinding((NestedScrollView) rootView, nscRoot, rvDataView);
    }
    // Only a missing rvDataView can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
