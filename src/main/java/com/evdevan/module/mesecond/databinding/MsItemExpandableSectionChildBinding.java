/*
 * Binds the child row of an expandable section: a status image, a content container, and name and
 * description texts under a FrameLayout root. The inflate overloads build the layout and hand its
 * root to bind. bind resolves the four views by ID in field order and stops at the first one that
 * is absent. The resulting object only holds references and sets no text or state on the views.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsItemExpandableSectionChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private MsItemExpandableSectionChildBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layoutContent, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemExpandableSectionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsItemExpandableSectionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so the returned binding
    // always wraps the row's own FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.ms_item_expandable_section_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemExpandableSectionChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this labeled block, which skips the constructor
    // and reaches the exception below.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; a view of another type
      // fails here with ClassCastException.
      return new MsItemExpandableSectionChildBinding((FrameLayout) rootView, ivStatus,
          layoutContent, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
