/*
 * Binds the fragment_customizedialstyle layout, whose root is a single RecyclerView. bind needs no
 * child lookups: it checks the root for null, casts it, and stores that one view as both the
 * private root and the public mRecyclerView. As a result getRoot and the field always return the
 * same object, and inflate reaches the same holder by inflating the layout first.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdevan.xunoversea.mibrofit.R;

public final class FragmentCustomizedialstyleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentCustomizedialstyleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizedialstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizedialstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customizedialstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizedialstyleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView; casting a
    // null would pass, which is why the check above comes first.
    RecyclerView mRecyclerView = (RecyclerView) rootView;

    return new FragmentCustomizedialstyleBinding((RecyclerView) rootView, mRecyclerView);
  }
}
