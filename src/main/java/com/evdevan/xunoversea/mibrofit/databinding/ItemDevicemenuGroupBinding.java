/*
 * Wraps the item_devicemenu_group layout, whose root is a ConstraintLayout, with typed fields for
 * an NGridView and a title TextView. inflate builds the tree and passes its root to bind. bind
 * finds both children by id, grid first, and throws a NullPointerException naming the first one it
 * cannot find. The root is cast only when the binding is constructed.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NGridView;

public final class ItemDevicemenuGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NGridView mGridView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor, called only by bind after both lookups succeed.
   */
  private ItemDevicemenuGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull NGridView mGridView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mGridView = mGridView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicemenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicemenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the root handed to bind is the
    // layout's own.
    View root = inflater.inflate(R.layout.item_devicemenu_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicemenuGroupBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup means a break leaves id set to the missing child's id.
    missingId: {
      id = R.id.mGridView;
      NGridView mGridView = ViewBindings.findChildViewById(rootView, id);
      if (mGridView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-ConstraintLayout root fails with
      // ClassCastException only after both children were found.
      return new ItemDevicemenuGroupBinding((ConstraintLayout) rootView, mGridView, tvTitle);
    }
    // Reached only through a break. The resource name of the failed id becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
