/*
 * Binds a toolbar-style layout rooted in a RelativeLayout and gives typed access to a content
 * LinearLayout, a bottom FrameLayout, a NoNestedScrollView and a second-title TextView. inflate
 * builds the view tree and hands its root to bind. bind looks up the four children in field order
 * and stops at the first one it cannot find. The instance only stores the references it was given.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.widget.NoNestedScrollView;

public final class LayoutScrollingButtonToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentParent;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final NoNestedScrollView titleViewRoot;

  @NonNull
  public final TextView tvSecondTitle;

  private LayoutScrollingButtonToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentParent, @NonNull FrameLayout lyBottom,
      @NonNull NoNestedScrollView titleViewRoot, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.lyBottom = lyBottom;
    this.titleViewRoot = titleViewRoot;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollingButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation. The returned root is not part of any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollingButtonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and bound rather than parent. If
    // attaching is requested, it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_scrolling_button_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollingButtonToolbarBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // content_parent is checked first, so a layout missing both it and lyBottom reports only
      // content_parent.
      id = R.id.content_parent;
      LinearLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.titleViewRoot;
      NoNestedScrollView titleViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleViewRoot == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // By this point all four children have been resolved. If the root is not a RelativeLayout,
      // the cast throws ClassCastException instead of the missing-view error.
      return new LayoutScrollingButtonToolbarBinding((RelativeLayout) rootView, contentParent,
          lyBottom, titleViewRoot, tvSecondTitle);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name, so the message
    // shows the readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
