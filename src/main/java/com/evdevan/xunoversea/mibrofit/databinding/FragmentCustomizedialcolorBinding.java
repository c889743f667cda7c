/*
 * Binds the fragment_customizedialcolor layout, which consists of a single RecyclerView at its
 * root. Both inflate overloads inflate that layout and pass the result to bind. bind casts it once
 * and stores the one object in both rootView and mRecyclerView, so the public field and getRoot
 * return the same list view.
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

public final class FragmentCustomizedialcolorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentCustomizedialcolorBinding(@NonNull RecyclerView rootView,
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
  public static FragmentCustomizedialcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizedialcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customizedialcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizedialcolorBinding bind(@NonNull View rootView) {
    // An explicit check, since nothing else here would reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole root is the list; a different root type makes this cast throw ClassCastException.
    RecyclerView mRecyclerView = (RecyclerView) rootView;

    return new FragmentCustomizedialcolorBinding((RecyclerView) rootView, mRecyclerView);
  }
}
