/*
 * Binds a table group layout made of a header LinearLayout with its title TextView, a
 * TableRecyclerView and a TableScrollView, all under a LinearLayout root. Both inflate overloads
 * lead into bind. bind resolves the four children in the order header root, recycler, scroll view,
 * title, and reports the first missing one by resource name. The binding stores references only
 * and adds no behaviour of its own.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.widget.excel.TableRecyclerView;
import com.evdevan.xunoversea.mibrofit.base.widget.excel.TableScrollView;

public final class TableGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeaderRoot;

  @NonNull
  public final TableRecyclerView tableRecyclerView;

  @NonNull
  public final TableScrollView tableScrollView;

  @NonNull
  public final TextView tvHeaderTitle;

  private TableGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeaderRoot, @NonNull TableRecyclerView tableRecyclerView,
      @NonNull TableScrollView tableScrollView, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.llHeaderRoot = llHeaderRoot;
    this.tableRecyclerView = tableRecyclerView;
    this.tableScrollView = tableScrollView;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root. Attaching
    // happens below only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.table_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableGroupLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a miss, the code after the block reads
      // exactly the ID that failed.
      id = R.id.ll_header_root;
      LinearLayout llHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderRoot == null) {
        break missingId;
      }

      id = R.id.table_recycler_view;
      TableRecyclerView tableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      id = R.id.table_scroll_view;
      TableScrollView tableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tableScrollView == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Every child is present at this point. If the root is not a LinearLayout, the cast throws
      // ClassCastException.
      return new TableGroupLayoutBinding((LinearLayout) rootView, llHeaderRoot, tableRecyclerView,
          tableScrollView, tvHeaderTitle);
    }
    // The message is the fixed prefix followed by the getResourceName result. For example, a
    // missing table_scroll_view yields its full package:id/table_scroll_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
