/*
 * Binds a layout made of a ScrollView and a TextView and gives typed references to both. A binding
 * comes only from inflate or bind: inflate adds the layout's views directly into a parent the
 * caller supplies and then binds that parent, so the parent itself becomes the root that getRoot
 * returns.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseWidgetScrollableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  private BaseWidgetScrollableTextViewBinding(@NonNull View rootView,
      @NonNull ScrollView scrollView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWidgetScrollableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the views go straight into it and it becomes the binding's
    // root, so there is no detached inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the views to parent. Its return value is not needed because
    // bind then searches parent's children directly.
    inflater.inflate(R.layout.base_widget_scrollable_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseWidgetScrollableTextViewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new BaseWidgetScrollableTextViewBinding(rootView, scrollView, textView);
    }
    // Reached only through a break, when id still holds the ID that was not found. For example, if
    // the ScrollView is found but the TextView is not, the message names the textView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
