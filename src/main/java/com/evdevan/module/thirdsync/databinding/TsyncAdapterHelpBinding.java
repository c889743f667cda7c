/*
 * Binds the tsync_adapter_help row, whose root is a LinearLayout holding a title text, a content
 * text and a divider view. inflate creates the row and passes its root to bind. bind looks up the
 * three children and reports the first missing one by resource name. The root doubles as the
 * layoutMain field, so getRoot and layoutMain give the same object.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.thirdsync.R;

public final class TsyncAdapterHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final View viewLine;

  private TsyncAdapterHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncAdapterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncAdapterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tsync_adapter_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncAdapterHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutMain is the root itself rather than a looked-up child, so it can never be missing.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // IDs here use underscores while the fields are camel-cased, so the lookups follow the
      // layout's IDs.
      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any kind of view carrying this ID is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new TsyncAdapterHelpBinding((LinearLayout) rootView, layoutMain, tvMsgContent,
          tvMsgTitle, viewLine);
    }
    // The ID left by the failed lookup is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
