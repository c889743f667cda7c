/*
 * Binds the item_report_situation layout, whose root is a LinearLayout, to typed references for
 * seventeen child views: a ReportChartView, a RelativeLayout and fifteen text views, two of them
 * FontTextView. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * each id in a fixed order and throws at the first one absent, so a binding is only built with
 * every reference present.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.report.ReportChartView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemReportSituationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.charView, the one camelCase id here, while context_lastWeek and
   * title_lastWeek mix both styles, so renaming ids in the layout means matching these exact
   * spellings.
   */
  @NonNull
  public final ReportChartView charView;

  @NonNull
  public final FontTextView contextExercise;

  @NonNull
  public final FontTextView contextLastWeek;

  @NonNull
  public final TextView disExLeft;

  @NonNull
  public final TextView disLeft;

  @NonNull
  public final TextView distanceLeft;

  /**
   * The only container among the bound views; its declared type must match the layout's element,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout fhExLeft;

  @NonNull
  public final TextView situationDis;

  @NonNull
  public final TextView situationExDis;

  @NonNull
  public final TextView situationExLoad;

  @NonNull
  public final TextView situationTitle;

  @NonNull
  public final TextView titleExercise;

  @NonNull
  public final TextView titleLastWeek;

  @NonNull
  public final TextView trainingDistance;

  @NonNull
  public final TextView xBottom;

  @NonNull
  public final TextView yLeft;

  @NonNull
  public final TextView yRight;

  /**
   * Private, so instances come only from bind after every argument passed its null check; the
   * constructor stores them unchecked.
   */
  private ItemReportSituationBinding(@NonNull LinearLayout rootView,
      @NonNull ReportChartView charView, @NonNull FontTextView contextExercise,
      @NonNull FontTextView contextLastWeek, @NonNull TextView disExLeft, @NonNull TextView disLeft,
      @NonNull TextView distanceLeft, @NonNull RelativeLayout fhExLeft,
      @NonNull TextView situationDis, @NonNull TextView situationExDis,
      @NonNull TextView situationExLoad, @NonNull TextView situationTitle,
      @NonNull TextView titleExercise, @NonNull TextView titleLastWeek,
      @NonNull TextView trainingDistance, @NonNull TextView xBottom, @NonNull TextView yLeft,
      @NonNull TextView yRight) {
    this.rootView = rootView;
    this.charView = charView;
    this.contextExercise = contextExercise;
    this.contextLastWeek = contextLastWeek;
    this.disExLeft = disExLeft;
    this.disLeft = disLeft;
    this.distanceLeft = distanceLeft;
    this.fhExLeft = fhExLeft;
    this.situationDis = situationDis;
    this.situationExDis = situationExDis;
    this.situationExLoad = situationExLoad;
    this.situationTitle = situationTitle;
    this.titleExercise = titleExercise;
    this.titleLastWeek = titleLastWeek;
    this.trainingDistance = trainingDistance;
    this.xBottom = xBottom;
    this.yLeft = yLeft;
    this.yRight = yRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because the inflater returns parent instead of the new root when it
    // attaches, and bind needs the root; parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.item_report_situation, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSituationBinding bind(@NonNull View rootView) {
    // Tracks the id last looked up; breaking out of the labeled block leaves it on the missing
    // view's id for the error message.
    int id;
    missingId: {
      id = R.id.charView;
      // findChildViewById returns whatever view has this id, typed by the assignment, so a layout
      // element of another class makes this line throw ClassCastException instead of the
      // missing-view error.
      ReportChartView charView = ViewBindings.findChildViewById(rootView, id);
      if (charView == null) {
        break missingId;
      }

      id = R.id.context_exercise;
      FontTextView contextExercise = ViewBindings.findChildViewById(rootView, id);
      if (contextExercise == null) {
        break missingId;
      }

      // Order decides the report: if context_lastWeek and y_right are both absent, the message
      // names context_lastWeek because it is checked first.
      id = R.id.context_lastWeek;
      FontTextView contextLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (contextLastWeek == null) {
        break missingId;
      }

      id = R.id.dis_ex_left;
      TextView disExLeft = ViewBindings.findChildViewById(rootView, id);
      if (disExLeft == null) {
        break missingId;
      }

      id = R.id.dis_left;
      TextView disLeft = ViewBindings.findChildViewById(rootView, id);
      if (disLeft == null) {
        break missingId;
      }

      id = R.id.distance_left;
      TextView distanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (distanceLeft == null) {
        break missingId;
      }

      id = R.id.fh_ex_left;
      RelativeLayout fhExLeft = ViewBindings.findChildViewById(rootView, id);
      if (fhExLeft == null) {
        break missingId;
      }

      id = R.id.situation_dis;
      TextView situationDis = ViewBindings.findChildViewById(rootView, id);
      if (situationDis == null) {
        break missingId;
      }

      id = R.id.situation_ex_dis;
      TextView situationExDis = ViewBindings.findChildViewById(rootView, id);
      if (situationExDis == null) {
        break missingId;
      }

      id = R.id.situation_ex_load;
      TextView situationExLoad = ViewBindings.findChildViewById(rootView, id);
      if (situationExLoad == null) {
        break missingId;
      }

      id = R.id.situation_title;
      TextView situationTitle = ViewBindings.findChildViewById(rootView, id);
      if (situationTitle == null) {
        break missingId;
      }

      id = R.id.title_exercise;
      TextView titleExercise = ViewBindings.findChildViewById(rootView, id);
      if (titleExercise == null) {
        break missingId;
      }

      id = R.id.title_lastWeek;
      TextView titleLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (titleLastWeek == null) {
        break missingId;
      }

      id = R.id.training_distance;
      TextView trainingDistance = ViewBindings.findChildViewById(rootView, id);
      if (trainingDistance == null) {
        break missingId;
      }

      id = R.id.x_bottom;
      TextView xBottom = ViewBindings.findChildViewById(rootView, id);
      if (xBottom == null) {
        break missingId;
      }

      id = R.id.y_left;
      TextView yLeft = ViewBindings.findChildViewById(rootView, id);
      if (yLeft == null) {
        break missingId;
      }

      id = R.id.y_right;
      TextView yRight = ViewBindings.findChildViewById(rootView, id);
      if (yRight == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemReportSituationBinding((LinearLayout) rootView, charView, contextExercise,
          contextLastWeek, disExLeft, disLeft, distanceLeft, fhExLeft, situationDis,
          situationExDis, situationExLoad, situationTitle, titleExercise, titleLastWeek,
          trainingDistance, xBottom, yLeft, yRight);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the absent view's entry name, for example id/y_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
