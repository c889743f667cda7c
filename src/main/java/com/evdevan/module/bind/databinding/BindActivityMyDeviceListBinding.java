/*
 * Inflates one layout resource and exposes its button and its swipe recycler view as typed final
 * fields next to the root ConstraintLayout. The inflate overloads feed bind, which looks up
 * btn_add and then mRecyclerView. It builds the holder only when both exist; otherwise it throws
 * with the name of the id that failed.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BindActivityMyDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final SwipeRecyclerView mRecyclerView;

  private BindActivityMyDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull SwipeRecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityMyDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityMyDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so the inflater uses parent only for layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bind_activity_my_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityMyDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Reached only if btn_add was found, so a layout lacking both ids reports btn_add.
      id = R.id.mRecyclerView;
      SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new BindActivityMyDeviceListBinding((ConstraintLayout) rootView, btnAdd, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
