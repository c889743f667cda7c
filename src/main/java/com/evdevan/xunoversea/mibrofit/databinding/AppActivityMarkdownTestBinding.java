/*
 * Binds the app_activity_markdown_test layout, a LinearLayout root holding one TextView,
 * tvMarkdownContent. inflate inflates the layout and calls bind, which finds tv_markdown_content
 * beneath the root or throws NullPointerException naming its ID. The binding is built only after
 * that lookup succeeds.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppActivityMarkdownTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkdownContent;

  private AppActivityMarkdownTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkdownContent) {
    this.rootView = rootView;
    this.tvMarkdownContent = tvMarkdownContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityMarkdownTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityMarkdownTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent.
    // Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.app_activity_markdown_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityMarkdownTestBinding bind(@NonNull View rootView) {
    int id = R.id.tv_markdown_content;
    TextView tvMarkdownContent = ViewBindings.findChildViewById(rootView, id);
    if (tvMarkdownContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is checked only here, so a root that is not a LinearLayout throws
    // ClassCastException after the TextView was found.
    return new AppActivityMarkdownTestBinding((LinearLayout) rootView, tvMarkdownContent);
  }
}
