/*
 * Connects the table row layout to typed view references. inflate parses the layout, adds it to a
 * parent only when asked, and passes the new root to bind. bind looks up each required child by ID
 * and builds an immutable holder. The root LinearLayout is also exposed as rowContainer, so
 * rootView and rowContainer are the same object. If a required child is absent, bind stops at the
 * first one and throws NullPointerException with that view's resource name.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.SynchronizedHorizontalScrollView;

public final class SportItemExpandableTabTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SynchronizedHorizontalScrollView hsvSecondColumn;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView tvFirstColumn;

  @NonNull
  public final TextView tvSecondColumn;

  private SportItemExpandableTabTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull SynchronizedHorizontalScrollView hsvSecondColumn,
      @NonNull LinearLayout rowContainer, @NonNull TextView tvFirstColumn,
      @NonNull TextView tvSecondColumn) {
    this.rootView = rootView;
    this.hsvSecondColumn = hsvSecondColumn;
    this.rowContainer = rowContainer;
    this.tvFirstColumn = tvFirstColumn;
    this.tvSecondColumn = tvSecondColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemExpandableTabTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a container and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemExpandableTabTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the returned view is the row root rather than
    // the parent; addView then attaches it.
    View root = inflater.inflate(R.layout.sport_item_expandable_tab_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemExpandableTabTableRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that was
    // searched for, and the code after the block reports that ID.
    missingId: {
      id = R.id.hsvSecondColumn;
      SynchronizedHorizontalScrollView hsvSecondColumn = ViewBindings.findChildViewById(rootView, id);
      if (hsvSecondColumn == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as the row container, so a root of any other
      // type throws ClassCastException here.
      LinearLayout rowContainer = (LinearLayout) rootView;

      id = R.id.tvFirstColumn;
      TextView tvFirstColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstColumn == null) {
        break missingId;
      }

      id = R.id.tvSecondColumn;
      TextView tvSecondColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondColumn == null) {
        break missingId;
      }

      return new SportItemExpandableTabTableRowBinding((LinearLayout) rootView, hsvSecondColumn,
          rowContainer, tvFirstColumn, tvSecondColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
