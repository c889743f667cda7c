/*
 * Holds typed references to the course info fragment. The root is a RelativeLayout containing an
 * included course header, exposed as ItemCourseTopBinding, and a RecyclerView. inflate builds the
 * layout and hands it to bind. bind finds the header include, binds its contents, then finds the
 * list, and throws naming the first id it cannot find.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class FragmentCourseInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included header layout; its views are reached through this object.
   */
  @NonNull
  public final ItemCourseTopBinding courseTop;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentCourseInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemCourseTopBinding courseTop, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.courseTop = courseTop;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id still holds the lookup that failed, course_top or recycleView.
    missingId: {
      id = R.id.course_top;
      View courseTop = ViewBindings.findChildViewById(rootView, id);
      if (courseTop == null) {
        break missingId;
      }
      // Binding the header first means a missing view inside it throws before the RecyclerView is
      // even looked up.
      ItemCourseTopBinding binding_courseTop = ItemCourseTopBinding.bind(courseTop);

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast needs rootView to be the fragment layout's RelativeLayout root.
      return new FragmentCourseInfoBinding((RelativeLayout) rootView, binding_courseTop,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
