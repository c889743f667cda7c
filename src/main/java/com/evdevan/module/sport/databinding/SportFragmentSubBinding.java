/*
 * Gives typed access to sport_fragment_sub, whose LinearLayout root holds one RecyclerView.
 * inflate creates the layout and hands it to bind, which checks for that child before building the
 * binding.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.sport.R;

public final class SportFragmentSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDataView;

  private SportFragmentSubBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDataView) {
    this.rootView = rootView;
    this.rvDataView = rvDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportFragmentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportFragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching. addView below does
    // the single attach, and it throws NullPointerException if the flag is true but parent is
    // null.
    View root = inflater.inflate(R.layout.sport_fragment_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportFragmentSubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when the lookup returns null. id then still names
    // rvDataView for the error below.
    missingId: {
      id = R.id.rvDataView;
      RecyclerView rvDataView = ViewBindings.findChildViewById(rootView, id);
      if (rvDataView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException on this
      // cast.
      return new SportFragmentSubBinding((LinearLayout) rootView, rvDataView);
    }
    // Converts the id to its resource name so the NullPointerException says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
