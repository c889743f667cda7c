/*
 * Gives typed access to the views of the item_report_statistics layout. inflate builds the tree
 * and hands it to bind. bind finds ten child views by id: four context FontTextViews, a
 * HomeFeatureProgress, a FontTextView title and four plain title TextViews. It stores them with
 * the root LinearLayout. Lookups run in a fixed order, and the first failure ends binding with a
 * NullPointerException carrying that id's resource name, so a returned binding never holds a null
 * view.
 */
package com.evdevan.module.sporttrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sporttrain.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

/**
 * Every field is final and set once by the private constructor, so instances come only through
 * bind or inflate.
 */
public final class ItemReportStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView contextConsumption;

  @NonNull
  public final FontTextView contextExercise;

  @NonNull
  public final FontTextView contextNum;

  @NonNull
  public final FontTextView contextRunning;

  @NonNull
  public final HomeFeatureProgress progressThisData;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final TextView titleConsumption;

  @NonNull
  public final TextView titleExercise;

  @NonNull
  public final TextView titleNum;

  @NonNull
  public final TextView titleRunning;

  /**
   * Private so that only bind can create instances, after it has checked that each view exists.
   */
  private ItemReportStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView contextConsumption, @NonNull FontTextView contextExercise,
      @NonNull FontTextView contextNum, @NonNull FontTextView contextRunning,
      @NonNull HomeFeatureProgress progressThisData, @NonNull FontTextView title,
      @NonNull TextView titleConsumption, @NonNull TextView titleExercise,
      @NonNull TextView titleNum, @NonNull TextView titleRunning) {
    this.rootView = rootView;
    this.contextConsumption = contextConsumption;
    this.contextExercise = contextExercise;
    this.contextNum = contextNum;
    this.contextRunning = contextRunning;
    this.progressThisData = progressThisData;
    this.title = title;
    this.titleConsumption = titleConsumption;
    this.titleExercise = titleExercise;
    this.titleNum = titleNum;
    this.titleRunning = titleRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing one in place. For
    // example, if context_num is absent, id equals R.id.context_num and the six later lookups are
    // skipped.
    missingId: {
      id = R.id.context_consumption;
      FontTextView contextConsumption = ViewBindings.findChildViewById(rootView, id);
      if (contextConsumption == null) {
        break missingId;
      }

      id = R.id.context_exercise;
      FontTextView contextExercise = ViewBindings.findChildViewById(rootView, id);
      if (contextExercise == null) {
        break missingId;
      }

      id = R.id.context_num;
      FontTextView contextNum = ViewBindings.findChildViewById(rootView, id);
      if (contextNum == null) {
        break missingId;
      }

      id = R.id.context_running;
      FontTextView contextRunning = ViewBindings.findChildViewById(rootView, id);
      if (contextRunning == null) {
        break missingId;
      }

      id = R.id.progress_this_data;
      // findChildViewById is generic, so its result is assigned to the declared type without an
      // explicit cast; a view of another class fails here with ClassCastException.
      HomeFeatureProgress progressThisData = ViewBindings.findChildViewById(rootView, id);
      if (progressThisData == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_consumption;
      TextView titleConsumption = ViewBindings.findChildViewById(rootView, id);
      if (titleConsumption == null) {
        break missingId;
      }

      id = R.id.title_exercise;
      TextView titleExercise = ViewBindings.findChildViewById(rootView, id);
      if (titleExercise == null) {
        break missingId;
      }

      id = R.id.title_num;
      TextView titleNum = ViewBindings.findChildViewById(rootView, id);
      if (titleNum == null) {
        break missingId;
      }

      id = R.id.title_running;
      TextView titleRunning = ViewBindings.findChildViewById(rootView, id);
      if (titleRunning == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, and the root view must be a LinearLayout for
      // this cast to hold.
      return new ItemReportStatisticsBinding((LinearLayout) rootView, contextConsumption,
          contextExercise, contextNum, contextRunning, progressThisData, title, titleConsumption,
          titleExercise, titleNum, titleRunning);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
