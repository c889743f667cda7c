/*
 * Binds the tsync_activity_help layout, whose only required child is the RecyclerView tvList.
 * inflate creates the tree without attaching it, adds it to the parent only on request, then hands
 * the root to bind. bind finds the child and wraps it together with the ConstraintLayout root. If
 * the child is absent, it throws a NullPointerException naming the missing ID.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.thirdsync.R;

public final class TsyncActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tvList;

  private TsyncActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tvList) {
    this.rootView = rootView;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.tsync_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvList;
      // A null result means the layout has no view with this ID.
      RecyclerView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new TsyncActivityHelpBinding((ConstraintLayout) rootView, tvList);
    }
    // The failed ID is turned into its resource name so the message shows a readable name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
