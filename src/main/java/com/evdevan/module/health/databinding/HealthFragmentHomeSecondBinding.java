/*
 * Wraps the view tree of the health_fragment_home_second layout in one object that holds a typed
 * final field for each view with an id, so callers reach views without doing their own lookups.
 * inflate builds the tree from the layout resource and hands its root to bind. bind looks up every
 * id in a fixed order, casts each match to its field type, binds the four included sub-layouts
 * through their own binding classes, and calls the private constructor only after every lookup has
 * succeeded. The first id that is not found ends the chain with a NullPointerException that names
 * that id. The root ConstraintLayout is stored twice: privately as rootView, which getRoot
 * returns, and publicly as nestRoot.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.chart.widget.health.BloodOxygenNormaChart;
import com.evdevan.chart.widget.health.HeartDayView;
import com.evdevan.chart.widget.health.NormalBarChart;
import com.evdevan.chart.widget.health.NormalBarView;
import com.evdevan.chart.widget.health.NormalDotView;
import com.evdevan.chart.widget.health.ProgressPieView;
import com.evdevan.chart.widget.health.SleepBarDaySporadicChart;
import com.evdevan.chart.widget.health.SleepBarNormalChart;
import com.evdevan.chart.widget.health.SleepDayChartView;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Satisfies ViewBinding by exposing the layout root through getRoot. The class is final and its
 * constructor is private, so an instance can only come from the static inflate and bind methods,
 * and each view field it stores has already passed a null check in bind. Fields are final, so a
 * binding always refers to the one tree it was built from; a re-inflated tree needs a new binding.
 */
public final class HealthFragmentHomeSecondBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind applies no cast to R.id.chartViewLine, so any widget type
     * carrying that id satisfies it, and callers get only View methods unless they cast. Its
     * lookup comes first in bind, which is why bind starts id at this value.
     */
    public final View chartViewLine;
    /**
     * Cast to ConstraintLayout in bind. If the layout gives R.id.clBottom to a different widget
     * type, the cast throws ClassCastException, which bypasses the "Missing required view" message
     * used for absent ids.
     */
    public final ConstraintLayout clBottom;
    /**
     * Third lookup in bind, so a missing clCenterInfo is reported only when chartViewLine and
     * clBottom were both found. The element must be a ConstraintLayout or a subclass of it.
     */
    public final ConstraintLayout clCenterInfo;
    /**
     * ConstraintLayout found under R.id.clChangeDate. The binding exposes only the container: any
     * listeners or visibility changes on it have to be set by the code that holds the binding,
     * because nothing here configures views.
     */
    public final ConstraintLayout clChangeDate;
    /**
     * ConstraintLayout bound from R.id.clLeft. Because the field is final, pointing it at a
     * different view later is impossible; a new tree needs a new call to bind.
     */
    public final ConstraintLayout clLeft;
    /**
     * ConstraintLayout under R.id.clPieChart, held apart from pcDataSecondHealth, the PieChart
     * itself. bind finds each of the two by its own id, so neither reference is derived from the
     * other.
     */
    public final ConstraintLayout clPieChart;
    /**
     * ConstraintLayout bound from R.id.clScore. Its lookup happens right after clPieChart and
     * before clShowValue, which decides which id is named when several are absent.
     */
    public final ConstraintLayout clScore;
    /**
     * Declared as LinearLayout, although the neighbouring cl fields are ConstraintLayouts. bind
     * casts R.id.clShowValue to LinearLayout, so changing that element to another container type
     * in the layout means changing this field type, the constructor parameter and the cast
     * together.
     */
    public final LinearLayout clShowValue;
    /**
     * ConstraintLayout under R.id.clSporadicSleep, separate from mSleepBarDaysporadicChart. bind
     * requires both ids to be present in the tree.
     */
    public final ConstraintLayout clSporadicSleep;
    /**
     * ConstraintLayout bound from R.id.clTop, separate from llTopChart and from the included
     * top-chart part. Each of the three is looked up by its own id.
     */
    public final ConstraintLayout clTop;
    /**
     * ConstraintLayout under R.id.clWeightInput, separate from layoutSetWeight. bind requires both
     * of these containers to be present.
     */
    public final ConstraintLayout clWeightInput;
    /**
     * Guideline from ConstraintLayout, bound from R.id.gl40. It is looked up like any visible view
     * and must exist in the tree even though it draws nothing, or bind throws.
     */
    public final Guideline gl40;
    /**
     * Guideline bound from R.id.glDeepScore. It is stored so that callers can reach it, but this
     * class never moves it.
     */
    public final Guideline glDeepScore;
    /**
     * Comes from the snake_case id gl_p25, not from a camel-case id. Renaming the id in the layout
     * means updating the R.id reference in bind, or the code will not compile.
     */
    public final Guideline glP25;
    /**
     * Guideline bound from the id gl_p33. It is looked up right after gl_p25 and follows the same
     * snake_case-to-camel-case naming.
     */
    public final Guideline glP33;
    /**
     * Guideline from the id gl_p50. A missing gl_p50 is reported only when gl_p25 and gl_p33 were
     * both found.
     */
    public final Guideline glP50;
    /**
     * Guideline from the id gl_p66. Like the others in this group, it is stored without any change
     * to its position.
     */
    public final Guideline glP66;
    /**
     * Guideline from the id gl_p75, the last Guideline lookup before bind moves on to the image
     * views.
     */
    public final Guideline glP75;
    /**
     * Holds the binding object of the layout included under R.id.include_part_top_chart, not a
     * View. Its views are reached through that binding's own fields, which its bind method fills
     * from the included root.
     */
    public final HealthFragmentHomeSecondPartTopChartBinding includePartTopChart;
    /**
     * Binding of the part included under R.id.include_part_indicator. It is separate from
     * llIndicatorStrip, which is looked up directly in this tree.
     */
    public final HealthFragmentHomeSecondPartIndicatorBinding includePartIndicator;
    /**
     * Binding of the part included under R.id.include_part_bottom. It is separate from clBottom
     * and from the llBottom and rvBottom fields, which belong to this layout.
     */
    public final HealthFragmentHomeSecondPartBottomBinding includePartBottom;
    /**
     * Binding of the part included under R.id.include_part_footer. Its include is the last id bind
     * resolves, so its absence is reported only when every other view was found.
     */
    public final HealthFragmentHomeSecondPartFooterBinding includePartFooter;
    /**
     * ImageView bound from R.id.ivIcon. The cast also accepts subclasses such as ImageButton, but
     * not unrelated View types.
     */
    public final ImageView ivIcon;
    /**
     * Typed as Button, not ImageView, and bound from the snake_case id iv_last. The layout element
     * must be a Button or a subclass of it, or the cast in bind throws.
     */
    public final Button ivLast;
    /**
     * ImageView bound from R.id.ivMenu. It is looked up between iv_last and iv_right.
     */
    public final ImageView ivMenu;
    /**
     * Typed as Button and bound from iv_right, so it pairs in type with ivLast rather than with
     * the ImageView fields around it.
     */
    public final Button ivRight;
    /**
     * ImageView under R.id.ivShowLine. It is separate from the plain views chartViewLine and
     * viewLIne, each of which is looked up by its own id.
     */
    public final ImageView ivShowLine;
    /**
     * ImageView bound from R.id.ivWeightIcon. It is one of several weight-related views that bind
     * requires to be present.
     */
    public final ImageView ivWeightIcon;
    /**
     * Plain View: bind does not cast R.id.ivewPieTop, so the field keeps the spelling of that id
     * and accepts any widget type.
     */
    public final View ivewPieTop;
    /**
     * ConstraintLayout from the snake_case id layout_set_weight. It is a separate container from
     * clWeightInput.
     */
    public final ConstraintLayout layoutSetWeight;
    /**
     * LinearLayout bound from R.id.ll1. It is the first of four LinearLayouts that are looked up
     * one after another and must all be present.
     */
    public final LinearLayout ll1;
    /**
     * LinearLayout bound from R.id.ll2, looked up right after ll1.
     */
    public final LinearLayout ll2;
    /**
     * LinearLayout bound from R.id.ll3. It has the same type requirement as ll1 and ll2.
     */
    public final LinearLayout ll3;
    /**
     * LinearLayout bound from R.id.ll4, the last lookup in this group of four.
     */
    public final LinearLayout ll4;
    /**
     * Declared as ConstraintLayout despite the ll prefix. The cast in bind follows the declared
     * type, not the name, so the element under R.id.llBanner must be a ConstraintLayout.
     */
    public final ConstraintLayout llBanner;
    /**
     * RelativeLayout, not a LinearLayout, bound from R.id.llBarChart. It is separate from the
     * mNormalBarChart and mNormalBarView widgets.
     */
    public final RelativeLayout llBarChart;
    /**
     * LinearLayout under R.id.llBottomFirst. It is held apart from rvBottomFirst and
     * tvBottomTitle, which are looked up by their own ids.
     */
    public final LinearLayout llBottomFirst;
    /**
     * LinearLayout under R.id.llBottomSecond, with the same type as llBottomFirst.
     */
    public final LinearLayout llBottomSecond;
    /**
     * ConstraintLayout, unlike the two LinearLayout siblings before it. Changing any of the three
     * containers in the layout needs the matching field type here.
     */
    public final ConstraintLayout llBottomThree;
    /**
     * LinearLayout from the snake_case id ll_honor.
     */
    public final LinearLayout llHonor;
    /**
     * ConstraintLayout under R.id.llIndicatorStrip, found directly in this tree, unlike
     * includePartIndicator, which comes through an include.
     */
    public final ConstraintLayout llIndicatorStrip;
    /**
     * Typed as LinearLayout, so the element under R.id.llSportTypeStub must be a LinearLayout or a
     * subclass of it. A ViewStub would fail the cast in bind.
     */
    public final LinearLayout llSportTypeStub;
    /**
     * ConstraintLayout bound from R.id.llStepInfo. It is separate from the step text fields and
     * mProgressStep, which are looked up by their own ids.
     */
    public final ConstraintLayout llStepInfo;
    /**
     * ConstraintLayout under R.id.llTopChart, separate from clTop and includePartTopChart.
     */
    public final ConstraintLayout llTopChart;
    /**
     * The field name spells NormalNew, while its class is BloodOxygenNormaChart. The cast in bind
     * uses the class, and the id is R.id.mBloodOxygenNormalNewChart, so renaming either side needs
     * care.
     */
    public final BloodOxygenNormaChart mBloodOxygenNormalNewChart;
    /**
     * CircleProgressBar from the base widget progress package, bound from R.id.mCircleProgressBar.
     * The widget is constructed when the layout is inflated; bind only finds it and casts it.
     */
    public final CircleProgressBar mCircleProgressBar;
    /**
     * HeartDayView bound from R.id.mHeartView. The field name is shorter than the class name; the
     * cast follows the class.
     */
    public final HeartDayView mHeartView;
    /**
     * NormalBarChart under R.id.mNormalBarChart. It is a distinct field from mNormalBarView, and
     * both must be present.
     */
    public final NormalBarChart mNormalBarChart;
    /**
     * NormalBarView under R.id.mNormalBarView. bind looks it up right after mNormalBarChart.
     */
    public final NormalBarView mNormalBarView;
    /**
     * NormalDotView bound from R.id.mNormalDotView, from the same chart widget package as the bar
     * types.
     */
    public final NormalDotView mNormalDotView;
    /**
     * ProgressPieView under R.id.mProgressPieView. It is separate from pcDataSecondHealth, the
     * PieChart.
     */
    public final ProgressPieView mProgressPieView;
    /**
     * Typed as HomeFeatureProgress even though the field is named mProgressStep. The cast in bind
     * requires that class or a subclass under R.id.mProgressStep.
     */
    public final HomeFeatureProgress mProgressStep;
    /**
     * The field and id spell Daysporadic with a lowercase s, while the class is
     * SleepBarDaySporadicChart. References have to keep the field's exact spelling.
     */
    public final SleepBarDaySporadicChart mSleepBarDaysporadicChart;
    /**
     * SleepBarNormalChart bound from R.id.mSleepBarNormalChart. It is looked up after the sporadic
     * sleep chart and before mSleepDayChartView.
     */
    public final SleepBarNormalChart mSleepBarNormalChart;
    /**
     * SleepDayChartView under R.id.mSleepDayChartView. It is the last of the chart widgets that
     * are looked up in sequence.
     */
    public final SleepDayChartView mSleepDayChartView;
    /**
     * MaterialRatingBar from the me.zhanghai materialratingbar library, bound from R.id.mrbScore.
     * Its lookup comes just before bind takes nestRoot from the root.
     */
    public final MaterialRatingBar mrbScore;
    /**
     * Not looked up by id: bind takes the root view it received and casts it to ConstraintLayout.
     * This is the same object as rootView, exposed publicly, so getRoot() and nestRoot are always
     * identical.
     */
    public final ConstraintLayout nestRoot;
    /**
     * PieChart from the MPAndroidChart library, bound from R.id.pcDataSecondHealth. It is the
     * first lookup after nestRoot is taken.
     */
    public final PieChart pcDataSecondHealth;
    /**
     * RelativeLayout bound from R.id.rlChart. It has the same container type as llBarChart.
     */
    public final RelativeLayout rlChart;
    /**
     * RecyclerView under R.id.rvBottomFirst. This class attaches no adapter or layout manager, so
     * the list shows nothing from this class alone.
     */
    public final RecyclerView rvBottomFirst;
    /**
     * RecyclerView bound from R.id.rvBottomSecond. It is stored in the same way as rvBottomFirst.
     */
    public final RecyclerView rvBottomSecond;
    /**
     * RecyclerView bound from R.id.rvBottomThree, alongside the llBottomThree container.
     */
    public final RecyclerView rvBottomThree;
    /**
     * RecyclerView under R.id.rvTop. It is separate from rvTopExtra, and both must be present.
     */
    public final RecyclerView rvTop;
    /**
     * RecyclerView under R.id.rvTopExtra. bind looks it up right after rvTop.
     */
    public final RecyclerView rvTopExtra;
    /**
     * ShapeableImageView from Material Components, bound from R.id.sivDot1. It is the first of
     * four that are looked up in sequence.
     */
    public final ShapeableImageView sivDot1;
    /**
     * ShapeableImageView bound from R.id.sivDot2, looked up right after sivDot1.
     */
    public final ShapeableImageView sivDot2;
    /**
     * ShapeableImageView bound from R.id.sivDot3.
     */
    public final ShapeableImageView sivDot3;
    /**
     * ShapeableImageView bound from R.id.sivDot4, the last of the group before the TextView
     * lookups begin.
     */
    public final ShapeableImageView sivDot4;
    /**
     * Private reference to the root that bind received. getRoot returns it, and it is the same
     * object as the public nestRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * TextView under R.id.tvBottomTitle, the first of the TextView lookups in bind.
     */
    public final TextView tvBottomTitle;
    /**
     * TextView under R.id.tvBottomTitleSecond. Its lookup follows tvBottomTitle.
     */
    public final TextView tvBottomTitleSecond;
    /**
     * TextView under R.id.tvBottomTitleThree. It is the third bottom title and must be present
     * like the other two.
     */
    public final TextView tvBottomTitleThree;
    /**
     * Bound from the snake_case id tv_current_step.
     */
    public final TextView tvCurrentStep;
    /**
     * Bound from tv_current_step_unit. It is looked up right after tv_current_step.
     */
    public final TextView tvCurrentStepUnit;
    /**
     * TextView bound from R.id.tvDataShowTip.
     */
    public final TextView tvDataShowTip;
    /**
     * TextView bound from R.id.tvDay. It is separate from tvSecondDay and tvWeek, each of which is
     * looked up by its own id.
     */
    public final TextView tvDay;
    /**
     * TextView bound from R.id.tvDeepScore. Its unit text is the separate field tvDeepScoreUnit.
     */
    public final TextView tvDeepScore;
    /**
     * TextView under R.id.tvDeepScoreUnit, looked up right after tvDeepScore.
     */
    public final TextView tvDeepScoreUnit;
    /**
     * TextView under R.id.tvDesc1, the first of four description TextViews that are looked up in
     * order.
     */
    public final TextView tvDesc1;
    /**
     * TextView under R.id.tvDesc2.
     */
    public final TextView tvDesc2;
    /**
     * TextView under R.id.tvDesc3.
     */
    public final TextView tvDesc3;
    /**
     * TextView under R.id.tvDesc4, the last of the group of four.
     */
    public final TextView tvDesc4;
    /**
     * Bound from the snake_case id tv_goal_step.
     */
    public final TextView tvGoalStep;
    /**
     * TextView under R.id.tvIntroduce. It is separate from tvIntroduceDesc.
     */
    public final TextView tvIntroduce;
    /**
     * TextView under R.id.tvIntroduceDesc, looked up right after tvIntroduce.
     */
    public final TextView tvIntroduceDesc;
    /**
     * TextView under R.id.tvLabelName. It is separate from tvLabelTip.
     */
    public final TextView tvLabelName;
    /**
     * TextView under R.id.tvLabelTip.
     */
    public final TextView tvLabelTip;
    /**
     * TextView under R.id.tvNoData. bind requires it to exist in the tree even when data is
     * present.
     */
    public final TextView tvNoData;
    /**
     * TextView under R.id.tvSecondDay. It is separate from tvDay.
     */
    public final TextView tvSecondDay;
    /**
     * TextView under R.id.tvShowUnitLeft. It is separate from tvShowUnitRight, and both must be
     * present.
     */
    public final TextView tvShowUnitLeft;
    /**
     * TextView under R.id.tvShowUnitRight.
     */
    public final TextView tvShowUnitRight;
    /**
     * TextView under R.id.tvShowValue. It is separate from its container clShowValue, which is a
     * LinearLayout.
     */
    public final TextView tvShowValue;
    /**
     * TextView bound from R.id.tvState.
     */
    public final TextView tvState;
    /**
     * TextView bound from R.id.tvTimeHourMin. It is separate from the plain View viewTime.
     */
    public final TextView tvTimeHourMin;
    /**
     * TextView bound from R.id.tvWeek.
     */
    public final TextView tvWeek;
    /**
     * The field and id both use the shortened spelling tvWeiInputTip, so references have to match
     * it exactly.
     */
    public final TextView tvWeiInputTip;
    /**
     * Bound from the snake_case id tv_weight.
     */
    public final TextView tvWeight;
    /**
     * Typed as TextView, not EditText, and bound from tv_weight_edit. The cast accepts an
     * EditText, since EditText extends TextView, but callers get only the TextView type.
     */
    public final TextView tvWeightEdit;
    /**
     * TextView bound from R.id.tvWeightNewest, a camel-case id, unlike its neighbours tv_weight
     * and tv_weight_unit.
     */
    public final TextView tvWeightNewest;
    /**
     * Bound from the snake_case id tv_weight_unit.
     */
    public final TextView tvWeightUnit;
    /**
     * Plain View under R.id.viewBlank. It is not cast, so any widget type carrying the id fits.
     */
    public final View viewBlank;
    /**
     * The id is R.id.viewLIne with a capital I, and the field copies that spelling. It is a plain
     * View, separate from chartViewLine.
     */
    public final View viewLIne;
    /**
     * Plain View bound from R.id.viewRvBottomBlank without a cast.
     */
    public final View viewRvBottomBlank;
    /**
     * Plain View under R.id.viewTime. It is separate from the TextView tvTimeHourMin.
     */
    public final View viewTime;
    /**
     * Declared as TextView despite the view prefix. bind casts R.id.viewTopBlank to TextView, so a
     * non-text element under that id would fail the cast.
     */
    public final TextView viewTopBlank;
    /**
     * Plain View bound from R.id.viewTreeBg. It is the last id bind looks up directly before the
     * includes.
     */
    public final View viewTreeBg;

    /**
     * Stores already-checked references and validates nothing itself; bind is its only caller.
     * Parameters are positional, and long runs share a type, for example thirty-one TextViews in a
     * row, so two swapped arguments of the same type still compile while binding each field to the
     * wrong view. The include bindings sit in this list after the Guidelines, although bind
     * resolves them last.
     */
    private HealthFragmentHomeSecondBinding(@NonNull ConstraintLayout rootView, View chartViewLine, ConstraintLayout clBottom, ConstraintLayout clCenterInfo, ConstraintLayout clChangeDate, ConstraintLayout clLeft, ConstraintLayout clPieChart, ConstraintLayout clScore, LinearLayout clShowValue, ConstraintLayout clSporadicSleep, ConstraintLayout clTop, ConstraintLayout clWeightInput, Guideline gl40, Guideline glDeepScore, Guideline glP25, Guideline glP33, Guideline glP50, Guideline glP66, Guideline glP75, HealthFragmentHomeSecondPartTopChartBinding includePartTopChart, HealthFragmentHomeSecondPartIndicatorBinding includePartIndicator, HealthFragmentHomeSecondPartBottomBinding includePartBottom, HealthFragmentHomeSecondPartFooterBinding includePartFooter, ImageView ivIcon, Button ivLast, ImageView ivMenu, Button ivRight, ImageView ivShowLine, ImageView ivWeightIcon, View ivewPieTop, ConstraintLayout layoutSetWeight, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4, ConstraintLayout llBanner, RelativeLayout llBarChart, LinearLayout llBottomFirst, LinearLayout llBottomSecond, ConstraintLayout llBottomThree, LinearLayout llHonor, ConstraintLayout llIndicatorStrip, LinearLayout llSportTypeStub, ConstraintLayout llStepInfo, ConstraintLayout llTopChart, BloodOxygenNormaChart mBloodOxygenNormalNewChart, CircleProgressBar mCircleProgressBar, HeartDayView mHeartView, NormalBarChart mNormalBarChart, NormalBarView mNormalBarView, NormalDotView mNormalDotView, ProgressPieView mProgressPieView, HomeFeatureProgress mProgressStep, SleepBarDaySporadicChart mSleepBarDaysporadicChart, SleepBarNormalChart mSleepBarNormalChart, SleepDayChartView mSleepDayChartView, MaterialRatingBar mrbScore, ConstraintLayout nestRoot, PieChart pcDataSecondHealth, RelativeLayout rlChart, RecyclerView rvBottomFirst, RecyclerView rvBottomSecond, RecyclerView rvBottomThree, RecyclerView rvTop, RecyclerView rvTopExtra, ShapeableImageView sivDot1, ShapeableImageView sivDot2, ShapeableImageView sivDot3, ShapeableImageView sivDot4, TextView tvBottomTitle, TextView tvBottomTitleSecond, TextView tvBottomTitleThree, TextView tvCurrentStep, TextView tvCurrentStepUnit, TextView tvDataShowTip, TextView tvDay, TextView tvDeepScore, TextView tvDeepScoreUnit, TextView tvDesc1, TextView tvDesc2, TextView tvDesc3, TextView tvDesc4, TextView tvGoalStep, TextView tvIntroduce, TextView tvIntroduceDesc, TextView tvLabelName, TextView tvLabelTip, TextView tvNoData, TextView tvSecondDay, TextView tvShowUnitLeft, TextView tvShowUnitRight, TextView tvShowValue, TextView tvState, TextView tvTimeHourMin, TextView tvWeek, TextView tvWeiInputTip, TextView tvWeight, TextView tvWeightEdit, TextView tvWeightNewest, TextView tvWeightUnit, View viewBlank, View viewLIne, View viewRvBottomBlank, View viewTime, TextView viewTopBlank, View viewTreeBg) {
        // The root is assigned first. The same argument object reaches nestRoot further down,
        // because bind passes one local for both.
        this.rootView = rootView;
        this.chartViewLine = chartViewLine;
        this.clBottom = clBottom;
        this.clCenterInfo = clCenterInfo;
        this.clChangeDate = clChangeDate;
        this.clLeft = clLeft;
        this.clPieChart = clPieChart;
        this.clScore = clScore;
        this.clShowValue = clShowValue;
        this.clSporadicSleep = clSporadicSleep;
        this.clTop = clTop;
        this.clWeightInput = clWeightInput;
        this.gl40 = gl40;
        this.glDeepScore = glDeepScore;
        this.glP25 = glP25;
        this.glP33 = glP33;
        this.glP50 = glP50;
        this.glP66 = glP66;
        this.glP75 = glP75;
        // These four fields receive binding objects that bind built from the included roots, not
        // the raw included Views, so callers go through them to reach the included views.
        this.includePartTopChart = includePartTopChart;
        this.includePartIndicator = includePartIndicator;
        this.includePartBottom = includePartBottom;
        this.includePartFooter = includePartFooter;
        this.ivIcon = ivIcon;
        this.ivLast = ivLast;
        this.ivMenu = ivMenu;
        this.ivRight = ivRight;
        this.ivShowLine = ivShowLine;
        this.ivWeightIcon = ivWeightIcon;
        this.ivewPieTop = ivewPieTop;
        this.layoutSetWeight = layoutSetWeight;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.llBanner = llBanner;
        this.llBarChart = llBarChart;
        this.llBottomFirst = llBottomFirst;
        this.llBottomSecond = llBottomSecond;
        this.llBottomThree = llBottomThree;
        this.llHonor = llHonor;
        this.llIndicatorStrip = llIndicatorStrip;
        this.llSportTypeStub = llSportTypeStub;
        this.llStepInfo = llStepInfo;
        this.llTopChart = llTopChart;
        this.mBloodOxygenNormalNewChart = mBloodOxygenNormalNewChart;
        this.mCircleProgressBar = mCircleProgressBar;
        this.mHeartView = mHeartView;
        this.mNormalBarChart = mNormalBarChart;
        this.mNormalBarView = mNormalBarView;
        this.mNormalDotView = mNormalDotView;
        this.mProgressPieView = mProgressPieView;
        this.mProgressStep = mProgressStep;
        this.mSleepBarDaysporadicChart = mSleepBarDaysporadicChart;
        this.mSleepBarNormalChart = mSleepBarNormalChart;
        this.mSleepDayChartView = mSleepDayChartView;
        this.mrbScore = mrbScore;
        // Assigned from the same object as rootView. Both fields therefore refer to one
        // ConstraintLayout, and a change made through either is visible through the other.
        this.nestRoot = nestRoot;
        this.pcDataSecondHealth = pcDataSecondHealth;
        this.rlChart = rlChart;
        this.rvBottomFirst = rvBottomFirst;
        this.rvBottomSecond = rvBottomSecond;
        this.rvBottomThree = rvBottomThree;
        this.rvTop = rvTop;
        this.rvTopExtra = rvTopExtra;
        this.sivDot1 = sivDot1;
        this.sivDot2 = sivDot2;
        this.sivDot3 = sivDot3;
        this.sivDot4 = sivDot4;
        this.tvBottomTitle = tvBottomTitle;
        this.tvBottomTitleSecond = tvBottomTitleSecond;
        this.tvBottomTitleThree = tvBottomTitleThree;
        this.tvCurrentStep = tvCurrentStep;
        this.tvCurrentStepUnit = tvCurrentStepUnit;
        this.tvDataShowTip = tvDataShowTip;
        this.tvDay = tvDay;
        this.tvDeepScore = tvDeepScore;
        this.tvDeepScoreUnit = tvDeepScoreUnit;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvGoalStep = tvGoalStep;
        this.tvIntroduce = tvIntroduce;
        this.tvIntroduceDesc = tvIntroduceDesc;
        this.tvLabelName = tvLabelName;
        this.tvLabelTip = tvLabelTip;
        this.tvNoData = tvNoData;
        this.tvSecondDay = tvSecondDay;
        this.tvShowUnitLeft = tvShowUnitLeft;
        this.tvShowUnitRight = tvShowUnitRight;
        this.tvShowValue = tvShowValue;
        this.tvState = tvState;
        this.tvTimeHourMin = tvTimeHourMin;
        this.tvWeek = tvWeek;
        this.tvWeiInputTip = tvWeiInputTip;
        this.tvWeight = tvWeight;
        this.tvWeightEdit = tvWeightEdit;
        this.tvWeightNewest = tvWeightNewest;
        this.tvWeightUnit = tvWeightUnit;
        this.viewBlank = viewBlank;
        this.viewLIne = viewLIne;
        this.viewRvBottomBlank = viewRvBottomBlank;
        this.viewTime = viewTime;
        this.viewTopBlank = viewTopBlank;
        this.viewTreeBg = viewTreeBg;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without casting.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        // Returns the object that bind received. It is the outermost view of the layout, not any
        // parent it may have been attached to.
        return this.rootView;
    }

    /**
     * Convenience form that inflates with no parent and no attaching. Without a parent,
     * LayoutInflater creates no LayoutParams for the root from its layout_ attributes until the
     * caller adds it to some parent.
     */
    @NonNull
    public static HealthFragmentHomeSecondBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and false. The null is never dereferenced, because addView
        // runs only when the flag is true.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies LayoutParams for the inflated root and, when z is true, receives it as a
     * child. Passing z as true with a null viewGroup fails with a NullPointerException at addView.
     */
    @NonNull
    public static HealthFragmentHomeSecondBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false so that inflate returns the layout's own root
        // rather than the parent. viewGroup still provides the LayoutParams, and attaching happens
        // separately below.
        View view = layoutInflater.inflate(R.layout.health_fragment_home_second, viewGroup, false);
        // Attaching here instead of inside inflate keeps the return value the layout root that
        // bind needs, whatever the flag.
        if (z) {
            // addView appends the root as the parent's last child. This happens before bind, so if
            // bind then throws, the view is already attached to viewGroup.
            viewGroup.addView(view);
        }
        // Binds the newly inflated tree. Every failure reported by inflate through this method
        // comes from bind's checks.
        return bind(view);
    }

    /**
     * Accepts any root whose tree holds all these ids and which is a ConstraintLayout, for example
     * a view that something else has already inflated from this layout. Each lookup is nested
     * inside the previous null check, so the method returns only when all of them succeed. id is
     * updated before each lookup so that the single throw at the end names the first one that
     * failed.
     */
    @NonNull
    public static HealthFragmentHomeSecondBinding bind(@NonNull View view) {
        // Starts at the first id, so that when chartViewLine is missing, the fall-through to the
        // throw reports R.id.chartViewLine.
        int id = R.id.chartViewLine;
        // findChildViewById from androidx.viewbinding searches the children of view for the id and
        // returns null when it finds none. That null is what each if below tests.
        View chartViewLine = ViewBindings.findChildViewById(view, R.id.chartViewLine);
        if (chartViewLine != null) {
            // Each assignment to id comes before its own lookup. Moving a lookup without its
            // assignment would make the error name the wrong view.
            id = R.id.clBottom;
            // The cast runs before the null check. A null passes through the cast unchanged, but a
            // view of the wrong type throws ClassCastException here, without the id message built
            // at the end.
            ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clBottom);
            if (clBottom != null) {
                id = R.id.clCenterInfo;
                ConstraintLayout clCenterInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clCenterInfo);
                if (clCenterInfo != null) {
                    id = R.id.clChangeDate;
                    ConstraintLayout clChangeDate = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clChangeDate);
                    if (clChangeDate != null) {
                        id = R.id.clLeft;
                        ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clLeft);
                        if (clLeft != null) {
                            id = R.id.clPieChart;
                            ConstraintLayout clPieChart = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clPieChart);
                            if (clPieChart != null) {
                                id = R.id.clScore;
                                ConstraintLayout clScore = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clScore);
                                if (clScore != null) {
                                    id = R.id.clShowValue;
                                    // This is the one cl id cast to LinearLayout. The element
                                    // under R.id.clShowValue has to stay a LinearLayout for this
                                    // cast to hold.
                                    LinearLayout clShowValue = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clShowValue);
                                    if (clShowValue != null) {
                                        id = R.id.clSporadicSleep;
                                        ConstraintLayout clSporadicSleep = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clSporadicSleep);
                                        if (clSporadicSleep != null) {
                                            id = R.id.clTop;
                                            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clTop);
                                            if (clTop != null) {
                                                id = R.id.clWeightInput;
                                                ConstraintLayout clWeightInput = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clWeightInput);
                                                if (clWeightInput != null) {
                                                    id = R.id.gl40;
                                                    // Guidelines are found through the same child search
                                                    // as visible views, so a Guideline removed from the
                                                    // layout fails bind just like a missing widget.
                                                    Guideline gl40 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl40);
                                                    if (gl40 != null) {
                                                        id = R.id.glDeepScore;
                                                        Guideline glDeepScore = (Guideline) ViewBindings.findChildViewById(view, R.id.glDeepScore);
                                                        if (glDeepScore != null) {
                                                            // The R.id constant keeps the snake_case name gl_p25
                                                            // from the layout, while the local and field use
                                                            // glP25. The same holds for the other gl_p ids
                                                            // below.
                                                            id = R.id.gl_p25;
                                                            Guideline glP25 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_p25);
                                                            if (glP25 != null) {
                                                                id = R.id.gl_p33;
                                                                Guideline glP33 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_p33);
                                                                if (glP33 != null) {
                                                                    id = R.id.gl_p50;
                                                                    Guideline glP50 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_p50);
                                                                    if (glP50 != null) {
                                                                        id = R.id.gl_p66;
                                                                        Guideline glP66 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_p66);
                                                                        if (glP66 != null) {
                                                                            id = R.id.gl_p75;
                                                                            Guideline glP75 = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_p75);
                                                                            if (glP75 != null) {
                                                                                id = R.id.ivIcon;
                                                                                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                                                                                if (ivIcon != null) {
                                                                                    id = R.id.iv_last;
                                                                                    // iv_last is cast to Button. Changing the layout
                                                                                    // element to an ImageView would throw
                                                                                    // ClassCastException here, because ImageView does
                                                                                    // not extend Button.
                                                                                    Button ivLast = (Button) ViewBindings.findChildViewById(view, R.id.iv_last);
                                                                                    if (ivLast != null) {
                                                                                        id = R.id.ivMenu;
                                                                                        ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMenu);
                                                                                        if (ivMenu != null) {
                                                                                            id = R.id.iv_right;
                                                                                            Button ivRight = (Button) ViewBindings.findChildViewById(view, R.id.iv_right);
                                                                                            if (ivRight != null) {
                                                                                                id = R.id.ivShowLine;
                                                                                                ImageView ivShowLine = (ImageView) ViewBindings.findChildViewById(view, R.id.ivShowLine);
                                                                                                if (ivShowLine != null) {
                                                                                                    id = R.id.ivWeightIcon;
                                                                                                    ImageView ivWeightIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWeightIcon);
                                                                                                    if (ivWeightIcon != null) {
                                                                                                        id = R.id.ivewPieTop;
                                                                                                        // No cast is applied to ivewPieTop, so only the null
                                                                                                        // check can stop the chain at this id.
                                                                                                        View ivewPieTop = ViewBindings.findChildViewById(view, R.id.ivewPieTop);
                                                                                                        if (ivewPieTop != null) {
                                                                                                            id = R.id.layout_set_weight;
                                                                                                            ConstraintLayout layoutSetWeight = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_set_weight);
                                                                                                            if (layoutSetWeight != null) {
                                                                                                                id = R.id.ll1;
                                                                                                                LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll1);
                                                                                                                if (ll1 != null) {
                                                                                                                    id = R.id.ll2;
                                                                                                                    LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll2);
                                                                                                                    if (ll2 != null) {
                                                                                                                        id = R.id.ll3;
                                                                                                                        LinearLayout ll3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll3);
                                                                                                                        if (ll3 != null) {
                                                                                                                            id = R.id.ll4;
                                                                                                                            LinearLayout ll4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll4);
                                                                                                                            if (ll4 != null) {
                                                                                                                                id = R.id.llBanner;
                                                                                                                                ConstraintLayout llBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llBanner);
                                                                                                                                if (llBanner != null) {
                                                                                                                                    id = R.id.llBarChart;
                                                                                                                                    RelativeLayout llBarChart = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.llBarChart);
                                                                                                                                    if (llBarChart != null) {
                                                                                                                                        id = R.id.llBottomFirst;
                                                                                                                                        LinearLayout llBottomFirst = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottomFirst);
                                                                                                                                        if (llBottomFirst != null) {
                                                                                                                                            id = R.id.llBottomSecond;
                                                                                                                                            LinearLayout llBottomSecond = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottomSecond);
                                                                                                                                            if (llBottomSecond != null) {
                                                                                                                                                id = R.id.llBottomThree;
                                                                                                                                                ConstraintLayout llBottomThree = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llBottomThree);
                                                                                                                                                if (llBottomThree != null) {
                                                                                                                                                    // The id ll_honor is snake_case; the local follows
                                                                                                                                                    // the camel-case field name llHonor.
                                                                                                                                                    id = R.id.ll_honor;
                                                                                                                                                    LinearLayout llHonor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_honor);
                                                                                                                                                    if (llHonor != null) {
                                                                                                                                                        id = R.id.llIndicatorStrip;
                                                                                                                                                        ConstraintLayout llIndicatorStrip = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llIndicatorStrip);
                                                                                                                                                        if (llIndicatorStrip != null) {
                                                                                                                                                            id = R.id.llSportTypeStub;
                                                                                                                                                            LinearLayout llSportTypeStub = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSportTypeStub);
                                                                                                                                                            if (llSportTypeStub != null) {
                                                                                                                                                                id = R.id.llStepInfo;
                                                                                                                                                                ConstraintLayout llStepInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llStepInfo);
                                                                                                                                                                if (llStepInfo != null) {
                                                                                                                                                                    id = R.id.llTopChart;
                                                                                                                                                                    ConstraintLayout llTopChart = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llTopChart);
                                                                                                                                                                    if (llTopChart != null) {
                                                                                                                                                                        id = R.id.mBloodOxygenNormalNewChart;
                                                                                                                                                                        // Custom chart widgets are constructed during
                                                                                                                                                                        // inflation, so bind only finds and casts this one.
                                                                                                                                                                        // A constructor failure would surface earlier, from
                                                                                                                                                                        // LayoutInflater.inflate.
                                                                                                                                                                        BloodOxygenNormaChart mBloodOxygenNormalNewChart = (BloodOxygenNormaChart) ViewBindings.findChildViewById(view, R.id.mBloodOxygenNormalNewChart);
                                                                                                                                                                        if (mBloodOxygenNormalNewChart != null) {
                                                                                                                                                                            id = R.id.mCircleProgressBar;
                                                                                                                                                                            CircleProgressBar mCircleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.mCircleProgressBar);
                                                                                                                                                                            if (mCircleProgressBar != null) {
                                                                                                                                                                                id = R.id.mHeartView;
                                                                                                                                                                                HeartDayView mHeartView = (HeartDayView) ViewBindings.findChildViewById(view, R.id.mHeartView);
                                                                                                                                                                                if (mHeartView != null) {
                                                                                                                                                                                    id = R.id.mNormalBarChart;
                                                                                                                                                                                    NormalBarChart mNormalBarChart = (NormalBarChart) ViewBindings.findChildViewById(view, R.id.mNormalBarChart);
                                                                                                                                                                                    if (mNormalBarChart != null) {
                                                                                                                                                                                        id = R.id.mNormalBarView;
                                                                                                                                                                                        NormalBarView mNormalBarView = (NormalBarView) ViewBindings.findChildViewById(view, R.id.mNormalBarView);
                                                                                                                                                                                        if (mNormalBarView != null) {
                                                                                                                                                                                            id = R.id.mNormalDotView;
                                                                                                                                                                                            NormalDotView mNormalDotView = (NormalDotView) ViewBindings.findChildViewById(view, R.id.mNormalDotView);
                                                                                                                                                                                            if (mNormalDotView != null) {
                                                                                                                                                                                                id = R.id.mProgressPieView;
                                                                                                                                                                                                ProgressPieView mProgressPieView = (ProgressPieView) ViewBindings.findChildViewById(view, R.id.mProgressPieView);
                                                                                                                                                                                                if (mProgressPieView != null) {
                                                                                                                                                                                                    id = R.id.mProgressStep;
                                                                                                                                                                                                    // The cast target is HomeFeatureProgress, which is
                                                                                                                                                                                                    // unrelated in name to the id mProgressStep. Only
                                                                                                                                                                                                    // the class matters for the cast.
                                                                                                                                                                                                    HomeFeatureProgress mProgressStep = (HomeFeatureProgress) ViewBindings.findChildViewById(view, R.id.mProgressStep);
                                                                                                                                                                                                    if (mProgressStep != null) {
                                                                                                                                                                                                        id = R.id.mSleepBarDaysporadicChart;
                                                                                                                                                                                                        // The id constant keeps the lowercase s of
                                                                                                                                                                                                        // mSleepBarDaysporadicChart, which differs from the
                                                                                                                                                                                                        // class name SleepBarDaySporadicChart.
                                                                                                                                                                                                        SleepBarDaySporadicChart mSleepBarDaysporadicChart = (SleepBarDaySporadicChart) ViewBindings.findChildViewById(view, R.id.mSleepBarDaysporadicChart);
                                                                                                                                                                                                        if (mSleepBarDaysporadicChart != null) {
                                                                                                                                                                                                            id = R.id.mSleepBarNormalChart;
                                                                                                                                                                                                            SleepBarNormalChart mSleepBarNormalChart = (SleepBarNormalChart) ViewBindings.findChildViewById(view, R.id.mSleepBarNormalChart);
                                                                                                                                                                                                            if (mSleepBarNormalChart != null) {
                                                                                                                                                                                                                id = R.id.mSleepDayChartView;
                                                                                                                                                                                                                SleepDayChartView mSleepDayChartView = (SleepDayChartView) ViewBindings.findChildViewById(view, R.id.mSleepDayChartView);
                                                                                                                                                                                                                if (mSleepDayChartView != null) {
                                                                                                                                                                                                                    id = R.id.mrbScore;
                                                                                                                                                                                                                    // MaterialRatingBar is the last id-based lookup
                                                                                                                                                                                                                    // before bind takes the root itself.
                                                                                                                                                                                                                    MaterialRatingBar mrbScore = (MaterialRatingBar) ViewBindings.findChildViewById(view, R.id.mrbScore);
                                                                                                                                                                                                                    if (mrbScore != null) {
                                                                                                                                                                                                                        // Casts the root instead of searching for it. No id
                                                                                                                                                                                                                        // assignment precedes this line because the result
                                                                                                                                                                                                                        // cannot be null, but a root that is not a
                                                                                                                                                                                                                        // ConstraintLayout throws ClassCastException here,
                                                                                                                                                                                                                        // and only after all the lookups before it have
                                                                                                                                                                                                                        // succeeded.
                                                                                                                                                                                                                        ConstraintLayout nestRoot = (ConstraintLayout) view;
                                                                                                                                                                                                                        id = R.id.pcDataSecondHealth;
                                                                                                                                                                                                                        // The id is updated again after the root cast, so a
                                                                                                                                                                                                                        // missing pcDataSecondHealth is reported under its
                                                                                                                                                                                                                        // own id and not under mrbScore.
                                                                                                                                                                                                                        PieChart pcDataSecondHealth = (PieChart) ViewBindings.findChildViewById(view, R.id.pcDataSecondHealth);
                                                                                                                                                                                                                        if (pcDataSecondHealth != null) {
                                                                                                                                                                                                                            id = R.id.rlChart;
                                                                                                                                                                                                                            RelativeLayout rlChart = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlChart);
                                                                                                                                                                                                                            if (rlChart != null) {
                                                                                                                                                                                                                                id = R.id.rvBottomFirst;
                                                                                                                                                                                                                                // Only the reference is taken here; bind never sets
                                                                                                                                                                                                                                // an adapter or layout manager on this list or on
                                                                                                                                                                                                                                // the RecyclerViews that follow.
                                                                                                                                                                                                                                RecyclerView rvBottomFirst = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBottomFirst);
                                                                                                                                                                                                                                if (rvBottomFirst != null) {
                                                                                                                                                                                                                                    id = R.id.rvBottomSecond;
                                                                                                                                                                                                                                    RecyclerView rvBottomSecond = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBottomSecond);
                                                                                                                                                                                                                                    if (rvBottomSecond != null) {
                                                                                                                                                                                                                                        id = R.id.rvBottomThree;
                                                                                                                                                                                                                                        RecyclerView rvBottomThree = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBottomThree);
                                                                                                                                                                                                                                        if (rvBottomThree != null) {
                                                                                                                                                                                                                                            id = R.id.rvTop;
                                                                                                                                                                                                                                            RecyclerView rvTop = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvTop);
                                                                                                                                                                                                                                            if (rvTop != null) {
                                                                                                                                                                                                                                                id = R.id.rvTopExtra;
                                                                                                                                                                                                                                                RecyclerView rvTopExtra = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvTopExtra);
                                                                                                                                                                                                                                                if (rvTopExtra != null) {
                                                                                                                                                                                                                                                    id = R.id.sivDot1;
                                                                                                                                                                                                                                                    // ShapeableImageView extends ImageView, so the
                                                                                                                                                                                                                                                    // element under R.id.sivDot1 must be a
                                                                                                                                                                                                                                                    // ShapeableImageView or a subclass of it; a plain
                                                                                                                                                                                                                                                    // ImageView would fail this cast.
                                                                                                                                                                                                                                                    ShapeableImageView sivDot1 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.sivDot1);
                                                                                                                                                                                                                                                    if (sivDot1 != null) {
                                                                                                                                                                                                                                                        id = R.id.sivDot2;
                                                                                                                                                                                                                                                        ShapeableImageView sivDot2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.sivDot2);
                                                                                                                                                                                                                                                        if (sivDot2 != null) {
                                                                                                                                                                                                                                                            id = R.id.sivDot3;
                                                                                                                                                                                                                                                            ShapeableImageView sivDot3 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.sivDot3);
                                                                                                                                                                                                                                                            if (sivDot3 != null) {
                                                                                                                                                                                                                                                                id = R.id.sivDot4;
                                                                                                                                                                                                                                                                ShapeableImageView sivDot4 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.sivDot4);
                                                                                                                                                                                                                                                                if (sivDot4 != null) {
                                                                                                                                                                                                                                                                    id = R.id.tvBottomTitle;
                                                                                                                                                                                                                                                                    TextView tvBottomTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvBottomTitle);
                                                                                                                                                                                                                                                                    if (tvBottomTitle != null) {
                                                                                                                                                                                                                                                                        id = R.id.tvBottomTitleSecond;
                                                                                                                                                                                                                                                                        TextView tvBottomTitleSecond = (TextView) ViewBindings.findChildViewById(view, R.id.tvBottomTitleSecond);
                                                                                                                                                                                                                                                                        if (tvBottomTitleSecond != null) {
                                                                                                                                                                                                                                                                            id = R.id.tvBottomTitleThree;
                                                                                                                                                                                                                                                                            TextView tvBottomTitleThree = (TextView) ViewBindings.findChildViewById(view, R.id.tvBottomTitleThree);
                                                                                                                                                                                                                                                                            if (tvBottomTitleThree != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_current_step;
                                                                                                                                                                                                                                                                                // The snake_case id tv_current_step feeds the
                                                                                                                                                                                                                                                                                // camel-case local tvCurrentStep. The unit, goal,
                                                                                                                                                                                                                                                                                // and weight text ids below follow the same pattern.
                                                                                                                                                                                                                                                                                TextView tvCurrentStep = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_step);
                                                                                                                                                                                                                                                                                if (tvCurrentStep != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_current_step_unit;
                                                                                                                                                                                                                                                                                    TextView tvCurrentStepUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_step_unit);
                                                                                                                                                                                                                                                                                    if (tvCurrentStepUnit != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tvDataShowTip;
                                                                                                                                                                                                                                                                                        TextView tvDataShowTip = (TextView) ViewBindings.findChildViewById(view, R.id.tvDataShowTip);
                                                                                                                                                                                                                                                                                        if (tvDataShowTip != null) {
                                                                                                                                                                                                                                                                                            id = R.id.tvDay;
                                                                                                                                                                                                                                                                                            TextView tvDay = (TextView) ViewBindings.findChildViewById(view, R.id.tvDay);
                                                                                                                                                                                                                                                                                            if (tvDay != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tvDeepScore;
                                                                                                                                                                                                                                                                                                TextView tvDeepScore = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeepScore);
                                                                                                                                                                                                                                                                                                if (tvDeepScore != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.tvDeepScoreUnit;
                                                                                                                                                                                                                                                                                                    TextView tvDeepScoreUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeepScoreUnit);
                                                                                                                                                                                                                                                                                                    if (tvDeepScoreUnit != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.tvDesc1;
                                                                                                                                                                                                                                                                                                        TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc1);
                                                                                                                                                                                                                                                                                                        if (tvDesc1 != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.tvDesc2;
                                                                                                                                                                                                                                                                                                            TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc2);
                                                                                                                                                                                                                                                                                                            if (tvDesc2 != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.tvDesc3;
                                                                                                                                                                                                                                                                                                                TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc3);
                                                                                                                                                                                                                                                                                                                if (tvDesc3 != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.tvDesc4;
                                                                                                                                                                                                                                                                                                                    TextView tvDesc4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc4);
                                                                                                                                                                                                                                                                                                                    if (tvDesc4 != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.tv_goal_step;
                                                                                                                                                                                                                                                                                                                        TextView tvGoalStep = (TextView) ViewBindings.findChildViewById(view, R.id.tv_goal_step);
                                                                                                                                                                                                                                                                                                                        if (tvGoalStep != null) {
                                                                                                                                                                                                                                                                                                                            id = R.id.tvIntroduce;
                                                                                                                                                                                                                                                                                                                            TextView tvIntroduce = (TextView) ViewBindings.findChildViewById(view, R.id.tvIntroduce);
                                                                                                                                                                                                                                                                                                                            if (tvIntroduce != null) {
                                                                                                                                                                                                                                                                                                                                id = R.id.tvIntroduceDesc;
                                                                                                                                                                                                                                                                                                                                TextView tvIntroduceDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvIntroduceDesc);
                                                                                                                                                                                                                                                                                                                                if (tvIntroduceDesc != null) {
                                                                                                                                                                                                                                                                                                                                    id = R.id.tvLabelName;
                                                                                                                                                                                                                                                                                                                                    TextView tvLabelName = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabelName);
                                                                                                                                                                                                                                                                                                                                    if (tvLabelName != null) {
                                                                                                                                                                                                                                                                                                                                        id = R.id.tvLabelTip;
                                                                                                                                                                                                                                                                                                                                        TextView tvLabelTip = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabelTip);
                                                                                                                                                                                                                                                                                                                                        if (tvLabelTip != null) {
                                                                                                                                                                                                                                                                                                                                            id = R.id.tvNoData;
                                                                                                                                                                                                                                                                                                                                            TextView tvNoData = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoData);
                                                                                                                                                                                                                                                                                                                                            if (tvNoData != null) {
                                                                                                                                                                                                                                                                                                                                                id = R.id.tvSecondDay;
                                                                                                                                                                                                                                                                                                                                                TextView tvSecondDay = (TextView) ViewBindings.findChildViewById(view, R.id.tvSecondDay);
                                                                                                                                                                                                                                                                                                                                                if (tvSecondDay != null) {
                                                                                                                                                                                                                                                                                                                                                    id = R.id.tvShowUnitLeft;
                                                                                                                                                                                                                                                                                                                                                    TextView tvShowUnitLeft = (TextView) ViewBindings.findChildViewById(view, R.id.tvShowUnitLeft);
                                                                                                                                                                                                                                                                                                                                                    if (tvShowUnitLeft != null) {
                                                                                                                                                                                                                                                                                                                                                        id = R.id.tvShowUnitRight;
                                                                                                                                                                                                                                                                                                                                                        TextView tvShowUnitRight = (TextView) ViewBindings.findChildViewById(view, R.id.tvShowUnitRight);
                                                                                                                                                                                                                                                                                                                                                        if (tvShowUnitRight != null) {
                                                                                                                                                                                                                                                                                                                                                            id = R.id.tvShowValue;
                                                                                                                                                                                                                                                                                                                                                            TextView tvShowValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvShowValue);
                                                                                                                                                                                                                                                                                                                                                            if (tvShowValue != null) {
                                                                                                                                                                                                                                                                                                                                                                id = R.id.tvState;
                                                                                                                                                                                                                                                                                                                                                                TextView tvState = (TextView) ViewBindings.findChildViewById(view, R.id.tvState);
                                                                                                                                                                                                                                                                                                                                                                if (tvState != null) {
                                                                                                                                                                                                                                                                                                                                                                    id = R.id.tvTimeHourMin;
                                                                                                                                                                                                                                                                                                                                                                    TextView tvTimeHourMin = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimeHourMin);
                                                                                                                                                                                                                                                                                                                                                                    if (tvTimeHourMin != null) {
                                                                                                                                                                                                                                                                                                                                                                        id = R.id.tvWeek;
                                                                                                                                                                                                                                                                                                                                                                        TextView tvWeek = (TextView) ViewBindings.findChildViewById(view, R.id.tvWeek);
                                                                                                                                                                                                                                                                                                                                                                        if (tvWeek != null) {
                                                                                                                                                                                                                                                                                                                                                                            id = R.id.tvWeiInputTip;
                                                                                                                                                                                                                                                                                                                                                                            TextView tvWeiInputTip = (TextView) ViewBindings.findChildViewById(view, R.id.tvWeiInputTip);
                                                                                                                                                                                                                                                                                                                                                                            if (tvWeiInputTip != null) {
                                                                                                                                                                                                                                                                                                                                                                                id = R.id.tv_weight;
                                                                                                                                                                                                                                                                                                                                                                                TextView tvWeight = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weight);
                                                                                                                                                                                                                                                                                                                                                                                if (tvWeight != null) {
                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.tv_weight_edit;
                                                                                                                                                                                                                                                                                                                                                                                    // An EditText under tv_weight_edit would satisfy
                                                                                                                                                                                                                                                                                                                                                                                    // this TextView cast, because EditText extends
                                                                                                                                                                                                                                                                                                                                                                                    // TextView.
                                                                                                                                                                                                                                                                                                                                                                                    TextView tvWeightEdit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weight_edit);
                                                                                                                                                                                                                                                                                                                                                                                    if (tvWeightEdit != null) {
                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.tvWeightNewest;
                                                                                                                                                                                                                                                                                                                                                                                        TextView tvWeightNewest = (TextView) ViewBindings.findChildViewById(view, R.id.tvWeightNewest);
                                                                                                                                                                                                                                                                                                                                                                                        if (tvWeightNewest != null) {
                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.tv_weight_unit;
                                                                                                                                                                                                                                                                                                                                                                                            TextView tvWeightUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weight_unit);
                                                                                                                                                                                                                                                                                                                                                                                            if (tvWeightUnit != null) {
                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.viewBlank;
                                                                                                                                                                                                                                                                                                                                                                                                View viewBlank = ViewBindings.findChildViewById(view, R.id.viewBlank);
                                                                                                                                                                                                                                                                                                                                                                                                if (viewBlank != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.viewLIne;
                                                                                                                                                                                                                                                                                                                                                                                                    // The id constant viewLIne keeps its capital I, and
                                                                                                                                                                                                                                                                                                                                                                                                    // the lookup needs that exact constant.
                                                                                                                                                                                                                                                                                                                                                                                                    View viewLIne = ViewBindings.findChildViewById(view, R.id.viewLIne);
                                                                                                                                                                                                                                                                                                                                                                                                    if (viewLIne != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.viewRvBottomBlank;
                                                                                                                                                                                                                                                                                                                                                                                                        View viewRvBottomBlank = ViewBindings.findChildViewById(view, R.id.viewRvBottomBlank);
                                                                                                                                                                                                                                                                                                                                                                                                        if (viewRvBottomBlank != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.viewTime;
                                                                                                                                                                                                                                                                                                                                                                                                            View viewTime = ViewBindings.findChildViewById(view, R.id.viewTime);
                                                                                                                                                                                                                                                                                                                                                                                                            if (viewTime != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.viewTopBlank;
                                                                                                                                                                                                                                                                                                                                                                                                                // viewTopBlank is cast to TextView, so the element
                                                                                                                                                                                                                                                                                                                                                                                                                // carrying this id must be a TextView or a subclass,
                                                                                                                                                                                                                                                                                                                                                                                                                // not a plain View.
                                                                                                                                                                                                                                                                                                                                                                                                                TextView viewTopBlank = (TextView) ViewBindings.findChildViewById(view, R.id.viewTopBlank);
                                                                                                                                                                                                                                                                                                                                                                                                                if (viewTopBlank != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.viewTreeBg;
                                                                                                                                                                                                                                                                                                                                                                                                                    View viewTreeBg = ViewBindings.findChildViewById(view, R.id.viewTreeBg);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (viewTreeBg != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        // The includes are resolved after all direct views,
                                                                                                                                                                                                                                                                                                                                                                                                                        // so their absence is reported only when everything
                                                                                                                                                                                                                                                                                                                                                                                                                        // else was found.
                                                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.include_part_top_chart;
                                                                                                                                                                                                                                                                                                                                                                                                                        // Finds the include by the id written on its include
                                                                                                                                                                                                                                                                                                                                                                                                                        // tag, because that id replaces the id of the
                                                                                                                                                                                                                                                                                                                                                                                                                        // included layout's root when the include declares
                                                                                                                                                                                                                                                                                                                                                                                                                        // one.
                                                                                                                                                                                                                                                                                                                                                                                                                        View includePartTopChart = ViewBindings.findChildViewById(view, R.id.include_part_top_chart);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (includePartTopChart != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            // The nested bind runs as soon as its include is
                                                                                                                                                                                                                                                                                                                                                                                                                            // found and before the next id is set. Any exception
                                                                                                                                                                                                                                                                                                                                                                                                                            // it raises leaves this method directly, so the
                                                                                                                                                                                                                                                                                                                                                                                                                            // final throw below never reports a failure inside
                                                                                                                                                                                                                                                                                                                                                                                                                            // an included part.
                                                                                                                                                                                                                                                                                                                                                                                                                            HealthFragmentHomeSecondPartTopChartBinding bindPartTopChart = HealthFragmentHomeSecondPartTopChartBinding.bind(includePartTopChart);
                                                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.include_part_indicator;
                                                                                                                                                                                                                                                                                                                                                                                                                            View includePartIndicator = ViewBindings.findChildViewById(view, R.id.include_part_indicator);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (includePartIndicator != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                // Binds the indicator part right after it is found.
                                                                                                                                                                                                                                                                                                                                                                                                                                // As with the top chart, a failure inside the nested
                                                                                                                                                                                                                                                                                                                                                                                                                                // bind propagates straight out of this method.
                                                                                                                                                                                                                                                                                                                                                                                                                                HealthFragmentHomeSecondPartIndicatorBinding bindPartIndicator = HealthFragmentHomeSecondPartIndicatorBinding.bind(includePartIndicator);
                                                                                                                                                                                                                                                                                                                                                                                                                                id = R.id.include_part_bottom;
                                                                                                                                                                                                                                                                                                                                                                                                                                View includePartBottom = ViewBindings.findChildViewById(view, R.id.include_part_bottom);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (includePartBottom != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    // Binds the bottom part before the footer is even
                                                                                                                                                                                                                                                                                                                                                                                                                                    // looked up, so an error in the bottom part hides
                                                                                                                                                                                                                                                                                                                                                                                                                                    // whether the footer is present.
                                                                                                                                                                                                                                                                                                                                                                                                                                    HealthFragmentHomeSecondPartBottomBinding bindPartBottom = HealthFragmentHomeSecondPartBottomBinding.bind(includePartBottom);
                                                                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.include_part_footer;
                                                                                                                                                                                                                                                                                                                                                                                                                                    View includePartFooter = ViewBindings.findChildViewById(view, R.id.include_part_footer);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (includePartFooter != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        // The footer's nested bind is the last step that can
                                                                                                                                                                                                                                                                                                                                                                                                                                        // fail before construction.
                                                                                                                                                                                                                                                                                                                                                                                                                                        HealthFragmentHomeSecondPartFooterBinding bindPartFooter = HealthFragmentHomeSecondPartFooterBinding.bind(includePartFooter);
                                                                                                                                                                                                                                                                                                                                                                                                                                        // Reached only when every lookup and nested bind has
                                                                                                                                                                                                                                                                                                                                                                                                                                        // succeeded. nestRoot is passed twice, first as
                                                                                                                                                                                                                                                                                                                                                                                                                                        // rootView and again as the nestRoot field, and the
                                                                                                                                                                                                                                                                                                                                                                                                                                        // four include bindings go in at their constructor
                                                                                                                                                                                                                                                                                                                                                                                                                                        // positions, not in the order they were resolved.
                                                                                                                                                                                                                                                                                                                                                                                                                                        return new HealthFragmentHomeSecondBinding(nestRoot, chartViewLine, clBottom, clCenterInfo, clChangeDate, clLeft, clPieChart, clScore, clShowValue, clSporadicSleep, clTop, clWeightInput, gl40, glDeepScore, glP25, glP33, glP50, glP66, glP75, bindPartTopChart, bindPartIndicator, bindPartBottom, bindPartFooter, ivIcon, ivLast, ivMenu, ivRight, ivShowLine, ivWeightIcon, ivewPieTop, layoutSetWeight, ll1, ll2, ll3, ll4, llBanner, llBarChart, llBottomFirst, llBottomSecond, llBottomThree, llHonor, llIndicatorStrip, llSportTypeStub, llStepInfo, llTopChart, mBloodOxygenNormalNewChart, mCircleProgressBar, mHeartView, mNormalBarChart, mNormalBarView, mNormalDotView, mProgressPieView, mProgressStep, mSleepBarDaysporadicChart, mSleepBarNormalChart, mSleepDayChartView, mrbScore, nestRoot, pcDataSecondHealth, rlChart, rvBottomFirst, rvBottomSecond, rvBottomThree, rvTop, rvTopExtra, sivDot1, sivDot2, sivDot3, sivDot4, tvBottomTitle, tvBottomTitleSecond, tvBottomTitleThree, tvCurrentStep, tvCurrentStepUnit, tvDataShowTip, tvDay, tvDeepScore, tvDeepScoreUnit, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvGoalStep, tvIntroduce, tvIntroduceDesc, tvLabelName, tvLabelTip, tvNoData, tvSecondDay, tvShowUnitLeft, tvShowUnitRight, tvShowValue, tvState, tvTimeHourMin, tvWeek, tvWeiInputTip, tvWeight, tvWeightEdit, tvWeightNewest, tvWeightUnit, viewBlank, viewLIne, viewRvBottomBlank, viewTime, viewTopBlank, viewTreeBg);
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any null check fails, because the only return is at the innermost
        // level. getResourceName turns the integer id into the package:type/entry form, so a
        // missing tvNoData yields a message ending in id/tvNoData. No partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(view.getResources().getResourceName(id))));
    }
}
