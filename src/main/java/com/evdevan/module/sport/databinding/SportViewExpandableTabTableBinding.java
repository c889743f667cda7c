/*
 * Binds a layout whose views are inflated directly into a container supplied by the caller. The
 * binding's root is that container, not a view of its own. inflate requires a non-null parent,
 * adds the layout's views to it, and then binds the parent. bind searches for ten required
 * children in a fixed order, and the first one missing ends the search with a NullPointerException
 * naming its resource. There is no detached inflate mode. No field is the root itself:
 * rootContainer is found by ID like every other child.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SportViewExpandableTabTableBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever view was passed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final LinearLayout tableContainer;

  @NonNull
  public final TextView tvHeaderFirst;

  @NonNull
  public final FontTextView tvHeaderSecond;

  @NonNull
  public final FontTextView tvHeaderThird;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private SportViewExpandableTabTableBinding(@NonNull View rootView,
      @NonNull LinearLayout contentContainer, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView iconExpand, @NonNull LinearLayout rootContainer,
      @NonNull FrameLayout tabContainer, @NonNull LinearLayout tableContainer,
      @NonNull TextView tvHeaderFirst, @NonNull FontTextView tvHeaderSecond,
      @NonNull FontTextView tvHeaderThird, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.iconExpand = iconExpand;
    this.rootContainer = rootContainer;
    this.tabContainer = tabContainer;
    this.tableContainer = tableContainer;
    this.tvHeaderFirst = tvHeaderFirst;
    this.tvHeaderSecond = tvHeaderSecond;
    this.tvHeaderThird = tvHeaderThird;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportViewExpandableTabTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument LayoutInflater.inflate attaches the layout's views
    // to parent and returns parent. The return value is ignored, and parent itself is bound next.
    inflater.inflate(R.layout.sport_view_expandable_tab_table, parent);
    // bind searches all children of parent, so views already in parent before this call are
    // searched as well.
    return bind(parent);
  }

  @NonNull
  public static SportViewExpandableTabTableBinding bind(@NonNull View rootView) {
    int id;
    // Each child is found by ID in this order. A break leaves id set to the first ID that was not
    // found.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconExpand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tableContainer;
      LinearLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.tvHeaderFirst;
      TextView tvHeaderFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFirst == null) {
        break missingId;
      }

      // tvHeaderSecond and tvHeaderThird are assigned to FontTextView, so the views under these
      // IDs must be of that type or the assignment throws ClassCastException.
      id = R.id.tvHeaderSecond;
      FontTextView tvHeaderSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSecond == null) {
        break missingId;
      }

      id = R.id.tvHeaderThird;
      FontTextView tvHeaderThird = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderThird == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View that contains all ten children
      // can be bound.
      return new SportViewExpandableTabTableBinding(rootView, contentContainer, headerLayout,
          iconExpand, rootContainer, tabContainer, tableContainer, tvHeaderFirst, tvHeaderSecond,
          tvHeaderThird, viewDivider);
    }
    // getResourceName converts the numeric ID into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
