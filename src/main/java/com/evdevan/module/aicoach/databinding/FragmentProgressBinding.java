/*
 * Gives typed access to the five required children of the fragment_progress layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, and bind can also be called on a
 * view tree built elsewhere. It looks up each child by id and either returns an instance with
 * every field set or throws. The private constructor is reached from nowhere else, so a returned
 * instance never holds a null field.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.ItemProgressView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView coachTop;

  @NonNull
  public final ConstraintLayout headerStage;

  @NonNull
  public final ImageView iconAva;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final ItemProgressView progressView;

  private FragmentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView coachTop, @NonNull ConstraintLayout headerStage,
      @NonNull ImageView iconAva, @NonNull View lineTopFlag,
      @NonNull ItemProgressView progressView) {
    this.rootView = rootView;
    this.coachTop = coachTop;
    this.headerStage = headerStage;
    this.iconAva = iconAva;
    this.lineTopFlag = lineTopFlag;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout parameters, and
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block leaves it holding the
    // first id that was not found, in the order checked here.
    missingId: {
      id = R.id.coach_top;
      FontTextView coachTop = ViewBindings.findChildViewById(rootView, id);
      if (coachTop == null) {
        break missingId;
      }

      id = R.id.header_stage;
      ConstraintLayout headerStage = ViewBindings.findChildViewById(rootView, id);
      if (headerStage == null) {
        break missingId;
      }

      id = R.id.icon_ava;
      ImageView iconAva = ViewBindings.findChildViewById(rootView, id);
      if (iconAva == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ItemProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new FragmentProgressBinding((ConstraintLayout) rootView, coachTop, headerStage,
          iconAva, lineTopFlag, progressView);
    }
    // Example: with coach_top present but header_stage absent, id still holds R.id.header_stage
    // and the message ends with a resource name of the form package:id/header_stage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
