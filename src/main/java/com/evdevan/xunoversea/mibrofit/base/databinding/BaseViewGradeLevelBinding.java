/*
 * Binds the base_view_grade_level layout, a ConstraintLayout root holding a
 * GradeCircleProgressView and a TextView. inflate builds the layout and calls bind, which finds
 * both children in order and constructs the binding only when both exist, throwing with the
 * missing id's name otherwise.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradeCircleProgressView;

public final class BaseViewGradeLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's GradeCircleProgressView, so the view under circle_progress must be that
   * class or a subclass.
   */
  @NonNull
  public final GradeCircleProgressView circleProgress;

  /**
   * Filled from R.id.tv_gradeCount.
   */
  @NonNull
  public final TextView tvGradeCount;

  private BaseViewGradeLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradeCircleProgressView circleProgress, @NonNull TextView tvGradeCount) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.tvGradeCount = tvGradeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewGradeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewGradeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.base_view_grade_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewGradeLevelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.circle_progress;
      // The assignment casts the found view to GradeCircleProgressView, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      GradeCircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.tv_gradeCount;
      TextView tvGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeCount == null) {
        break missingId;
      }

      // Only two lookups; if circle_progress is missing the message names it and tv_gradeCount is
      // never tried.
      return new BaseViewGradeLevelBinding((ConstraintLayout) rootView, circleProgress,
          tvGradeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
