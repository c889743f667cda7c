/*
 * Binds a table group item layout and exposes a TableScrollView and a title TextView. Its root
 * LinearLayout also serves as the content root. inflate creates the tree and passes the root to
 * bind. bind resolves the two children in order and throws with the resource name of the first one
 * it cannot find.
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
import com.evdevan.xunoversea.mibrofit.base.widget.excel.TableScrollView;

public final class TableGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final TableScrollView tableContent;

  @NonNull
  public final TextView tvContentTitle;

  private TableGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentRoot, @NonNull TableScrollView tableContent,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.llContentRoot = llContentRoot;
    this.tableContent = tableContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and remains detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_group_item, parent, false);
    if (attachToParent) {
      // Attaching is done here because the inflate call above never attaches. If attachToParent is
      // true, a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableGroupItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root itself is the content root, so it is cast rather than looked up. llContentRoot
      // and getRoot() return the same object. A root that is not a LinearLayout throws
      // ClassCastException before any child lookup.
      LinearLayout llContentRoot = (LinearLayout) rootView;

      // table_content is checked before tv_content_title, so when both are missing only
      // table_content is named in the error.
      id = R.id.table_content;
      TableScrollView tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      return new TableGroupItemBinding((LinearLayout) rootView, llContentRoot, tableContent,
          tvContentTitle);
    }
    // Only the child lookups can break here; a failed root cast throws on its own instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
