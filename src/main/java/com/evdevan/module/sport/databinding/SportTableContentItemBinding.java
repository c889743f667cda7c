/*
 * Binds a titled table block: a LinearLayout root that is also exposed as llContentRoot, a
 * TableScrollView, and a title TextView. inflate creates the root detached, adds it to the parent
 * when asked, and then calls bind. bind looks up the two children and throws NullPointerException
 * naming the first ID it cannot find.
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
import com.evdevan.xunoversea.mibrofit.base.widget.excel.TableScrollView;

public final class SportTableContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentRoot;

  /**
   * The view found under table_content must be a TableScrollView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TableScrollView tableContent;

  @NonNull
  public final TextView tvContentTitle;

  private SportTableContentItemBinding(@NonNull LinearLayout rootView,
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
  public static SportTableContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportTableContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is attached is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.sport_table_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportTableContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout llContentRoot = (LinearLayout) rootView;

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

      return new SportTableContentItemBinding((LinearLayout) rootView, llContentRoot, tableContent,
          tvContentTitle);
    }
    // id holds the last ID searched, table_content or tv_content_title, whichever lookup broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
