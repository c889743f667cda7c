/*
 * Binds the fragment_customizedialposition layout, whose only bound view is the RecyclerView that
 * forms its root. inflate creates the view, attaches it by hand when asked, and then calls bind.
 * bind casts the root and keeps it both as rootView for getRoot and as the public mRecyclerView
 * field, so the two references are the same object.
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

public final class FragmentCustomizedialpositionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentCustomizedialpositionBinding(@NonNull RecyclerView rootView,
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
  public static FragmentCustomizedialpositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizedialpositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_customizedialposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizedialpositionBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because the casts below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView mRecyclerView = (RecyclerView) rootView;

    return new FragmentCustomizedialpositionBinding((RecyclerView) rootView, mRecyclerView);
  }
}
