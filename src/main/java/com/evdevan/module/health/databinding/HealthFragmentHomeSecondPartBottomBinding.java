/*
 * Binds the views of one inflated layout to typed, public fields so callers can reach them without
 * their own id lookups. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind. bind finds each child by id and stops at the first one that is absent;
 * otherwise it passes every view to the private constructor. The fields are final and set once
 * there, so a binding either holds the complete set of views or is never created. The root must be
 * a ConstraintLayout, and the clBottom field refers to that same root.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A view binding object for the layout file, holding references to
 * all the views it contains.
 */
public final class HealthFragmentHomeSecondPartBottomBinding implements ViewBinding {

  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class for this id, and callers that need a
   * specific type must cast it.
   */
  @NonNull
  public final View chartViewLine;

  /**
   * Not looked up as a child: bind stores the root view here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clPieChart;

  /**
   * Typed as LinearLayout whatever its prefix suggests. The generic lookup's result is assigned to
   * this type, so a layout element of another class with this id makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout clScore;

  @NonNull
  public final ConstraintLayout clSporadicSleep;

  @NonNull
  public final ConstraintLayout clSporadicSleepSummary;

  /**
   * A Guideline only positions constraints inside its ConstraintLayout and draws nothing, yet bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline gl40;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final View ivewPieTop;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llSportTypeStub;

  @NonNull
  public final ConstraintLayout llStepInfo;

  /**
   * A widget from the app's base widget package; bind checks only that the id resolves and that
   * the view can be assigned to this type.
   */
  @NonNull
  public final HomeFeatureProgress mProgressStep;

  @NonNull
  public final MaterialRatingBar mrbScore;

  /**
   * The MPAndroidChart PieChart view; this class sets no data or styling on it.
   */
  @NonNull
  public final PieChart pcDataSecondHealth;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvTopExtra;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvCurrentStepUnit;

  @NonNull
  public final TextView tvDeepScore;

  @NonNull
  public final TextView tvDeepScoreUnit;

  @NonNull
  public final TextView tvGoalStep;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvSporadicSleepSummary;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View viewRvBottomBlank;

  /**
   * Private, so instances come only from bind, which has already rejected every null before the
   * call.
   */
  private HealthFragmentHomeSecondPartBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chartViewLine, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clPieChart,
      @NonNull LinearLayout clScore, @NonNull ConstraintLayout clSporadicSleep,
      @NonNull ConstraintLayout clSporadicSleepSummary, @NonNull Guideline gl40,
      @NonNull ImageView ivIcon, @NonNull ImageView ivShowLine, @NonNull View ivewPieTop,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llSportTypeStub,
      @NonNull ConstraintLayout llStepInfo, @NonNull HomeFeatureProgress mProgressStep,
      @NonNull MaterialRatingBar mrbScore, @NonNull PieChart pcDataSecondHealth,
      @NonNull RecyclerView rvTop, @NonNull RecyclerView rvTopExtra,
      @NonNull TextView tvCurrentStep, @NonNull TextView tvCurrentStepUnit,
      @NonNull TextView tvDeepScore, @NonNull TextView tvDeepScoreUnit,
      @NonNull TextView tvGoalStep, @NonNull TextView tvLabelName, @NonNull TextView tvLabelTip,
      @NonNull TextView tvSporadicSleepSummary, @NonNull TextView tvState,
      @NonNull View viewRvBottomBlank) {
    this.rootView = rootView;
    this.chartViewLine = chartViewLine;
    this.clBottom = clBottom;
    this.clLeft = clLeft;
    this.clPieChart = clPieChart;
    this.clScore = clScore;
    this.clSporadicSleep = clSporadicSleep;
    this.clSporadicSleepSummary = clSporadicSleepSummary;
    this.gl40 = gl40;
    this.ivIcon = ivIcon;
    this.ivShowLine = ivShowLine;
    this.ivewPieTop = ivewPieTop;
    this.llScore = llScore;
    this.llSportTypeStub = llSportTypeStub;
    this.llStepInfo = llStepInfo;
    this.mProgressStep = mProgressStep;
    this.mrbScore = mrbScore;
    this.pcDataSecondHealth = pcDataSecondHealth;
    this.rvTop = rvTop;
    this.rvTopExtra = rvTopExtra;
    this.tvCurrentStep = tvCurrentStep;
    this.tvCurrentStepUnit = tvCurrentStepUnit;
    this.tvDeepScore = tvDeepScore;
    this.tvDeepScoreUnit = tvDeepScoreUnit;
    this.tvGoalStep = tvGoalStep;
    this.tvLabelName = tvLabelName;
    this.tvLabelTip = tvLabelTip;
    this.tvSporadicSleepSummary = tvSporadicSleepSummary;
    this.tvState = tvState;
    this.viewRvBottomBlank = viewRvBottomBlank;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is also clBottom.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into
   * LayoutParams; a container the caller later adds it to supplies default ones instead.
   */
  @NonNull
  public static HealthFragmentHomeSecondPartBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build LayoutParams suited to the
    // parent without attaching. Attachment, when requested, happens on the next line, so bind
    // always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.health_fragment_home_second_part_bottom, parent, false);
    // A non-null parent is required whenever attachToParent is true; with a null parent the
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthFragmentHomeSecondPartBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one aborts with its resource name.
    int id;
    // The labeled block lets each failed check jump with break past the return to the throw below,
    // and id still holds the id that was tried last. Checks run in this fixed sequence, so when
    // several views are absent only the earliest is reported, for example chartViewLine rather
    // than tvState.
    missingId: {
      id = R.id.chartViewLine;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none carries the id.
      View chartViewLine = ViewBindings.findChildViewById(rootView, id);
      if (chartViewLine == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup never examines the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // later lookup runs.
      ConstraintLayout clBottom = (ConstraintLayout) rootView;

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clPieChart;
      ConstraintLayout clPieChart = ViewBindings.findChildViewById(rootView, id);
      if (clPieChart == null) {
        break missingId;
      }

      id = R.id.clScore;
      LinearLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.clSporadicSleep;
      ConstraintLayout clSporadicSleep = ViewBindings.findChildViewById(rootView, id);
      if (clSporadicSleep == null) {
        break missingId;
      }

      id = R.id.clSporadicSleepSummary;
      ConstraintLayout clSporadicSleepSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSporadicSleepSummary == null) {
        break missingId;
      }

      id = R.id.gl40;
      Guideline gl40 = ViewBindings.findChildViewById(rootView, id);
      if (gl40 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivShowLine;
      ImageView ivShowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLine == null) {
        break missingId;
      }

      id = R.id.ivewPieTop;
      View ivewPieTop = ViewBindings.findChildViewById(rootView, id);
      if (ivewPieTop == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llSportTypeStub;
      LinearLayout llSportTypeStub = ViewBindings.findChildViewById(rootView, id);
      if (llSportTypeStub == null) {
        break missingId;
      }

      id = R.id.llStepInfo;
      ConstraintLayout llStepInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStepInfo == null) {
        break missingId;
      }

      id = R.id.mProgressStep;
      HomeFeatureProgress mProgressStep = ViewBindings.findChildViewById(rootView, id);
      if (mProgressStep == null) {
        break missingId;
      }

      id = R.id.mrbScore;
      MaterialRatingBar mrbScore = ViewBindings.findChildViewById(rootView, id);
      if (mrbScore == null) {
        break missingId;
      }

      id = R.id.pcDataSecondHealth;
      PieChart pcDataSecondHealth = ViewBindings.findChildViewById(rootView, id);
      if (pcDataSecondHealth == null) {
        break missingId;
      }

      id = R.id.rvTop;
      // This and rvTopExtra are separate RecyclerViews; this class gives neither an adapter nor a
      // layout manager, and a RecyclerView shows no items without them.
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.rvTopExtra;
      RecyclerView rvTopExtra = ViewBindings.findChildViewById(rootView, id);
      if (rvTopExtra == null) {
        break missingId;
      }

      // The layout id is snake_case and the field is its camelCase form, as with
      // tv_current_step_unit and tv_goal_step below.
      id = R.id.tv_current_step;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_current_step_unit;
      TextView tvCurrentStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStepUnit == null) {
        break missingId;
      }

      id = R.id.tvDeepScore;
      TextView tvDeepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepScore == null) {
        break missingId;
      }

      id = R.id.tvDeepScoreUnit;
      TextView tvDeepScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_goal_step;
      TextView tvGoalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStep == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelTip;
      TextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.tvSporadicSleepSummary;
      TextView tvSporadicSleepSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSporadicSleepSummary == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Final check. Reaching the return below means all 28 child lookups succeeded, with the root
      // itself filling the twenty-ninth field.
      id = R.id.viewRvBottomBlank;
      View viewRvBottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewRvBottomBlank == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as clBottom through the earlier cast.
      return new HealthFragmentHomeSecondPartBottomBinding((ConstraintLayout) rootView,
          chartViewLine, clBottom, clLeft, clPieChart, clScore, clSporadicSleep,
          clSporadicSleepSummary, gl40, ivIcon, ivShowLine, ivewPieTop, llScore, llSportTypeStub,
          llStepInfo, mProgressStep, mrbScore, pcDataSecondHealth, rvTop, rvTopExtra,
          tvCurrentStep, tvCurrentStepUnit, tvDeepScore, tvDeepScoreUnit, tvGoalStep, tvLabelName,
          tvLabelTip, tvSporadicSleepSummary, tvState, viewRvBottomBlank);
    }
    // getResourceName turns the failed id into a package:type/name string, for example one ending
    // in id/tvState.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: when any view is missing, the object is never built and the
    // call ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
