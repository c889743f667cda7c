/*
 * Gives typed access to the views of the item_course_info layout. Both inflate overloads inflate
 * that layout and pass the new root to bind. bind finds all eight required descendants by id, and
 * only then builds an instance through the private constructor. bind can also be called on a view
 * inflated elsewhere. If an id is missing or the root is not a ConstraintLayout, bind throws
 * rather than returning a partly filled object.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class ItemCourseInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; each public field below is a descendant of it that bind has already found
   * non-null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionList;

  @NonNull
  public final TextView courseGroup;

  @NonNull
  public final View courseLine;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final LinearLayout lyContext;

  @NonNull
  public final LinearLayout lyCourse;

  @NonNull
  public final Space space;

  @NonNull
  public final CardView top;

  private ItemCourseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionList, @NonNull TextView courseGroup, @NonNull View courseLine,
      @NonNull TextView courseTitle, @NonNull LinearLayout lyContext,
      @NonNull LinearLayout lyCourse, @NonNull Space space, @NonNull CardView top) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.courseGroup = courseGroup;
    this.courseLine = courseLine;
    this.courseTitle = courseTitle;
    this.lyContext = lyContext;
    this.lyCourse = lyCourse;
    this.space = space;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while attachment is left to
    // the check below so the root reaches bind either way.
    View root = inflater.inflate(R.layout.item_course_info, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view in this
    // order. For example, with action_list present and course_group absent, the exception names
    // course_group and the remaining six ids are not looked up.
    missingId: {
      id = R.id.action_list;
      LinearLayout actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.course_group;
      TextView courseGroup = ViewBindings.findChildViewById(rootView, id);
      if (courseGroup == null) {
        break missingId;
      }

      id = R.id.course_line;
      View courseLine = ViewBindings.findChildViewById(rootView, id);
      if (courseLine == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.lyContext;
      LinearLayout lyContext = ViewBindings.findChildViewById(rootView, id);
      if (lyContext == null) {
        break missingId;
      }

      id = R.id.ly_course;
      LinearLayout lyCourse = ViewBindings.findChildViewById(rootView, id);
      if (lyCourse == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top;
      CardView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemCourseInfoBinding((ConstraintLayout) rootView, actionList, courseGroup,
          courseLine, courseTitle, lyContext, lyCourse, space, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
