/*
 * Binds the fragment_sub_sport layout, whose root is a DampingReboundNestedScrollView, to its
 * single required RecyclerView child rvDataView. inflate creates the tree and passes its root to
 * bind, which can also wrap a tree inflated elsewhere. bind returns a binding only when rvDataView
 * is found and otherwise throws a NullPointerException naming that ID.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.DampingReboundNestedScrollView;

public final class FragmentSubSportBinding implements ViewBinding {
  /**
   * Stored with the scroll view's own type so getRoot can return it without a cast.
   */
  @NonNull
  private final DampingReboundNestedScrollView rootView;

  @NonNull
  public final RecyclerView rvDataView;

  private FragmentSubSportBinding(@NonNull DampingReboundNestedScrollView rootView,
      @NonNull RecyclerView rvDataView) {
    this.rootView = rootView;
    this.rvDataView = rvDataView;
  }

  @Override
  @NonNull
  public DampingReboundNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching, which needs a non-null
    // parent, happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_sub_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubSportBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, break out to the error below.
    int id;
    missingId: {
      id = R.id.rvDataView;
      RecyclerView rvDataView = ViewBindings.findChildViewById(rootView, id);
      if (rvDataView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a DampingReboundNestedScrollView; any other root
      // type throws ClassCastException.
      return new FragmentSubSportBinding((DampingReboundNestedScrollView) rootView, rvDataView);
    }
    // With only one lookup, id always holds rvDataView's ID when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
