/*
 * Gives typed access to the item_course_top layout. Its root is a RoundCornerConstraintLayout, and
 * its children include a BlurView, a RoundedImageView and an AspectRatioImageView. The inflate
 * overloads produce the root view and route it through bind. bind looks up the eight required ids
 * one after another and throws on the first one it cannot find, so a binding exists only when
 * every field can be used without a null check.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.AspectRatioImageView;
import com.evdevan.xunoversea.mibrofit.base.widget.RoundCornerConstraintLayout;

import eightbitlab.com.blurview.BlurView;

public final class ItemCourseTopBinding implements ViewBinding {
  /**
   * Typed as RoundCornerConstraintLayout so getRoot returns that type without a cast at the call
   * site.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RoundedImageView blurViewLine;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AspectRatioImageView courseBg;

  @NonNull
  public final TextView courseGoal;

  @NonNull
  public final TextView courseTimeDis;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final View line;

  /**
   * Private, so bind is the single place that creates a binding.
   */
  private ItemCourseTopBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull RoundedImageView blurViewLine, @NonNull ImageView close,
      @NonNull AspectRatioImageView courseBg, @NonNull TextView courseGoal,
      @NonNull TextView courseTimeDis, @NonNull TextView courseTitle, @NonNull View line) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.blurViewLine = blurViewLine;
    this.close = close;
    this.courseBg = courseBg;
    this.courseGoal = courseGoal;
    this.courseTimeDis = courseTimeDis;
    this.courseTitle = courseTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs the root's layout parameters; the root is not attached yet.
    View root = inflater.inflate(R.layout.item_course_top, parent, false);
    // Attachment happens only on request and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, since each failure breaks out to the
    // throw below with id still set. For example, a layout lacking both close and line reports
    // only close.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurView_line;
      RoundedImageView blurViewLine = ViewBindings.findChildViewById(rootView, id);
      if (blurViewLine == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.course_bg;
      AspectRatioImageView courseBg = ViewBindings.findChildViewById(rootView, id);
      if (courseBg == null) {
        break missingId;
      }

      id = R.id.course_goal;
      TextView courseGoal = ViewBindings.findChildViewById(rootView, id);
      if (courseGoal == null) {
        break missingId;
      }

      id = R.id.course_time_dis;
      TextView courseTimeDis = ViewBindings.findChildViewById(rootView, id);
      if (courseTimeDis == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast fails with ClassCastException
      // if the root is not a RoundCornerConstraintLayout.
      return new ItemCourseTopBinding((RoundCornerConstraintLayout) rootView, blurView,
          blurViewLine, close, courseBg, courseGoal, courseTimeDis, courseTitle, line);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
