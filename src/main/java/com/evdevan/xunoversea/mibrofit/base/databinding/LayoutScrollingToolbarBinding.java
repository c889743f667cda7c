/*
 * Binds layout_scrolling_toolbar, whose root is a NoNestedScrollView holding a second-title
 * TextView and a LinearLayout that receives page content. bind looks up the two children by id and
 * exposes the root twice, as rootView and as titleViewRoot. ScrollingDecorViewDelegate inflates
 * the same layout by resource id.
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
import com.evdevan.xunoversea.mibrofit.base.widget.NoNestedScrollView;

public final class LayoutScrollingToolbarBinding implements ViewBinding {
  @NonNull
  private final NoNestedScrollView rootView;

  @NonNull
  public final LinearLayout contentParent;

  /**
   * Refers to the same object as rootView, because the root element itself carries the
   * titleViewRoot id.
   */
  @NonNull
  public final NoNestedScrollView titleViewRoot;

  @NonNull
  public final TextView tvSecondTitle;

  private LayoutScrollingToolbarBinding(@NonNull NoNestedScrollView rootView,
      @NonNull LinearLayout contentParent, @NonNull NoNestedScrollView titleViewRoot,
      @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.titleViewRoot = titleViewRoot;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public NoNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scrolling_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_parent;
      LinearLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      // No lookup is done for this id since the root is the view that owns it. A root of another
      // class causes a ClassCastException here, not the missing-view exception.
      NoNestedScrollView titleViewRoot = (NoNestedScrollView) rootView;

      // Looked up after the root cast, so the id variable still names this view if the lookup
      // fails.
      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as titleViewRoot, so getRoot() and
      // titleViewRoot return the same object.
      return new LayoutScrollingToolbarBinding((NoNestedScrollView) rootView, contentParent,
          titleViewRoot, tvSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
