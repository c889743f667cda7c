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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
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
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.imageview.ShapeableImageView;

public final class HealthFragmentHomeSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chartViewLine;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCenterInfo;

  @NonNull
  public final ConstraintLayout clChangeDate;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clPieChart;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final LinearLayout clShowValue;

  @NonNull
  public final ConstraintLayout clSporadicSleep;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWeightInput;

  @NonNull
  public final Guideline gl40;

  @NonNull
  public final Guideline glDeepScore;

  @NonNull
  public final Guideline glP25;

  @NonNull
  public final Guideline glP33;

  @NonNull
  public final Guideline glP50;

  @NonNull
  public final Guideline glP66;

  @NonNull
  public final Guideline glP75;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Button ivLast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final Button ivRight;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final ImageView ivWeightIcon;

  @NonNull
  public final View ivewPieTop;

  @NonNull
  public final ConstraintLayout layoutSetWeight;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final ConstraintLayout llBanner;

  @NonNull
  public final RelativeLayout llBarChart;

  @NonNull
  public final LinearLayout llBottomFirst;

  @NonNull
  public final LinearLayout llBottomSecond;

  @NonNull
  public final ConstraintLayout llBottomThree;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final ConstraintLayout llIndicatorStrip;

  @NonNull
  public final LinearLayout llSportTypeStub;

  @NonNull
  public final ConstraintLayout llStepInfo;

  @NonNull
  public final ConstraintLayout llTopChart;

  @NonNull
  public final BloodOxygenNormaChart mBloodOxygenNormalNewChart;

  @NonNull
  public final CircleProgressBar mCircleProgressBar;

  @NonNull
  public final HeartDayView mHeartView;

  @NonNull
  public final NormalBarChart mNormalBarChart;

  @NonNull
  public final NormalBarView mNormalBarView;

  @NonNull
  public final NormalDotView mNormalDotView;

  @NonNull
  public final ProgressPieView mProgressPieView;

  @NonNull
  public final HomeFeatureProgress mProgressStep;

  @NonNull
  public final SleepBarDaySporadicChart mSleepBarDaysporadicChart;

  @NonNull
  public final SleepBarNormalChart mSleepBarNormalChart;

  @NonNull
  public final SleepDayChartView mSleepDayChartView;

  @NonNull
  public final MaterialRatingBar mrbScore;

  @NonNull
  public final ConstraintLayout nestRoot;

  @NonNull
  public final PieChart pcDataSecondHealth;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final RecyclerView rvBottomFirst;

  @NonNull
  public final RecyclerView rvBottomSecond;

  @NonNull
  public final RecyclerView rvBottomThree;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvTopExtra;

  @NonNull
  public final ShapeableImageView sivDot1;

  @NonNull
  public final ShapeableImageView sivDot2;

  @NonNull
  public final ShapeableImageView sivDot3;

  @NonNull
  public final ShapeableImageView sivDot4;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvBottomTitleSecond;

  @NonNull
  public final TextView tvBottomTitleThree;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvCurrentStepUnit;

  @NonNull
  public final TextView tvDataShowTip;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDeepScore;

  @NonNull
  public final TextView tvDeepScoreUnit;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvGoalStep;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceDesc;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSecondDay;

  @NonNull
  public final TextView tvShowUnitLeft;

  @NonNull
  public final TextView tvShowUnitRight;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTimeHourMin;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeiInputTip;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightEdit;

  @NonNull
  public final TextView tvWeightNewest;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final View viewLIne;

  @NonNull
  public final View viewRvBottomBlank;

  @NonNull
  public final View viewTime;

  @NonNull
  public final TextView viewTopBlank;

  @NonNull
  public final View viewTreeBg;

  @NonNull
  public final HealthFragmentHomeSecondPartTopChartBinding includePartTopChart;

  @NonNull
  public final HealthFragmentHomeSecondPartIndicatorBinding includePartIndicator;

  @NonNull
  public final HealthFragmentHomeSecondPartBottomBinding includePartBottom;

  @NonNull
  public final HealthFragmentHomeSecondPartFooterBinding includePartFooter;

  private HealthFragmentHomeSecondBinding(@NonNull ConstraintLayout rootView, @NonNull View chartViewLine, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCenterInfo, @NonNull ConstraintLayout clChangeDate, @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clPieChart, @NonNull ConstraintLayout clScore, @NonNull LinearLayout clShowValue, @NonNull ConstraintLayout clSporadicSleep, @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clWeightInput, @NonNull Guideline gl40, @NonNull Guideline glDeepScore, @NonNull Guideline glP25, @NonNull Guideline glP33, @NonNull Guideline glP50, @NonNull Guideline glP66, @NonNull Guideline glP75, @NonNull ImageView ivIcon, @NonNull Button ivLast, @NonNull ImageView ivMenu, @NonNull Button ivRight, @NonNull ImageView ivShowLine, @NonNull ImageView ivWeightIcon, @NonNull View ivewPieTop, @NonNull ConstraintLayout layoutSetWeight, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull ConstraintLayout llBanner, @NonNull RelativeLayout llBarChart, @NonNull LinearLayout llBottomFirst, @NonNull LinearLayout llBottomSecond, @NonNull ConstraintLayout llBottomThree, @NonNull LinearLayout llHonor, @NonNull ConstraintLayout llIndicatorStrip, @NonNull LinearLayout llSportTypeStub, @NonNull ConstraintLayout llStepInfo, @NonNull ConstraintLayout llTopChart, @NonNull BloodOxygenNormaChart mBloodOxygenNormalNewChart, @NonNull CircleProgressBar mCircleProgressBar, @NonNull HeartDayView mHeartView, @NonNull NormalBarChart mNormalBarChart, @NonNull NormalBarView mNormalBarView, @NonNull NormalDotView mNormalDotView, @NonNull ProgressPieView mProgressPieView, @NonNull HomeFeatureProgress mProgressStep, @NonNull SleepBarDaySporadicChart mSleepBarDaysporadicChart, @NonNull SleepBarNormalChart mSleepBarNormalChart, @NonNull SleepDayChartView mSleepDayChartView, @NonNull MaterialRatingBar mrbScore, @NonNull ConstraintLayout nestRoot, @NonNull PieChart pcDataSecondHealth, @NonNull RelativeLayout rlChart, @NonNull RecyclerView rvBottomFirst, @NonNull RecyclerView rvBottomSecond, @NonNull RecyclerView rvBottomThree, @NonNull RecyclerView rvTop, @NonNull RecyclerView rvTopExtra, @NonNull ShapeableImageView sivDot1, @NonNull ShapeableImageView sivDot2, @NonNull ShapeableImageView sivDot3, @NonNull ShapeableImageView sivDot4, @NonNull TextView tvBottomTitle, @NonNull TextView tvBottomTitleSecond, @NonNull TextView tvBottomTitleThree, @NonNull TextView tvCurrentStep, @NonNull TextView tvCurrentStepUnit, @NonNull TextView tvDataShowTip, @NonNull TextView tvDay, @NonNull TextView tvDeepScore, @NonNull TextView tvDeepScoreUnit, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvGoalStep, @NonNull TextView tvIntroduce, @NonNull TextView tvIntroduceDesc, @NonNull TextView tvLabelName, @NonNull TextView tvLabelTip, @NonNull TextView tvNoData, @NonNull TextView tvSecondDay, @NonNull TextView tvShowUnitLeft, @NonNull TextView tvShowUnitRight, @NonNull TextView tvShowValue, @NonNull TextView tvState, @NonNull TextView tvTimeHourMin, @NonNull TextView tvWeek, @NonNull TextView tvWeiInputTip, @NonNull TextView tvWeight, @NonNull TextView tvWeightEdit, @NonNull TextView tvWeightNewest, @NonNull TextView tvWeightUnit, @NonNull View viewBlank, @NonNull View viewLIne, @NonNull View viewRvBottomBlank, @NonNull View viewTime, @NonNull TextView viewTopBlank, @NonNull View viewTreeBg, @NonNull HealthFragmentHomeSecondPartTopChartBinding includePartTopChart, @NonNull HealthFragmentHomeSecondPartIndicatorBinding includePartIndicator, @NonNull HealthFragmentHomeSecondPartBottomBinding includePartBottom, @NonNull HealthFragmentHomeSecondPartFooterBinding includePartFooter) {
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
    this.includePartTopChart = includePartTopChart;
    this.includePartIndicator = includePartIndicator;
    this.includePartBottom = includePartBottom;
    this.includePartFooter = includePartFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFragmentHomeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentHomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_fragment_home_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthFragmentHomeSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chartViewLine;
      View chartViewLine = ViewBindings.findChildViewById(rootView, id);
      if (chartViewLine == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCenterInfo;
      ConstraintLayout clCenterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCenterInfo == null) {
        break missingId;
      }

      id = R.id.clChangeDate;
      ConstraintLayout clChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (clChangeDate == null) {
        break missingId;
      }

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
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.clShowValue;
      LinearLayout clShowValue = ViewBindings.findChildViewById(rootView, id);
      if (clShowValue == null) {
        break missingId;
      }

      id = R.id.clSporadicSleep;
      ConstraintLayout clSporadicSleep = ViewBindings.findChildViewById(rootView, id);
      if (clSporadicSleep == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clWeightInput;
      ConstraintLayout clWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (clWeightInput == null) {
        break missingId;
      }

      id = R.id.gl40;
      Guideline gl40 = ViewBindings.findChildViewById(rootView, id);
      if (gl40 == null) {
        break missingId;
      }

      id = R.id.glDeepScore;
      Guideline glDeepScore = ViewBindings.findChildViewById(rootView, id);
      if (glDeepScore == null) {
        break missingId;
      }

      id = R.id.glP25;
      Guideline glP25 = ViewBindings.findChildViewById(rootView, id);
      if (glP25 == null) {
        break missingId;
      }

      id = R.id.glP33;
      Guideline glP33 = ViewBindings.findChildViewById(rootView, id);
      if (glP33 == null) {
        break missingId;
      }

      id = R.id.glP50;
      Guideline glP50 = ViewBindings.findChildViewById(rootView, id);
      if (glP50 == null) {
        break missingId;
      }

      id = R.id.glP66;
      Guideline glP66 = ViewBindings.findChildViewById(rootView, id);
      if (glP66 == null) {
        break missingId;
      }

      id = R.id.glP75;
      Guideline glP75 = ViewBindings.findChildViewById(rootView, id);
      if (glP75 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLast;
      Button ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRight;
      Button ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivShowLine;
      ImageView ivShowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLine == null) {
        break missingId;
      }

      id = R.id.ivWeightIcon;
      ImageView ivWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightIcon == null) {
        break missingId;
      }

      id = R.id.ivewPieTop;
      View ivewPieTop = ViewBindings.findChildViewById(rootView, id);
      if (ivewPieTop == null) {
        break missingId;
      }

      id = R.id.layoutSetWeight;
      ConstraintLayout layoutSetWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetWeight == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.llBanner;
      ConstraintLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.llBarChart;
      RelativeLayout llBarChart = ViewBindings.findChildViewById(rootView, id);
      if (llBarChart == null) {
        break missingId;
      }

      id = R.id.llBottomFirst;
      LinearLayout llBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFirst == null) {
        break missingId;
      }

      id = R.id.llBottomSecond;
      LinearLayout llBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSecond == null) {
        break missingId;
      }

      id = R.id.llBottomThree;
      ConstraintLayout llBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (llBottomThree == null) {
        break missingId;
      }

      id = R.id.llHonor;
      LinearLayout llHonor = ViewBindings.findChildViewById(rootView, id);
      if (llHonor == null) {
        break missingId;
      }

      id = R.id.llIndicatorStrip;
      ConstraintLayout llIndicatorStrip = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorStrip == null) {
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

      id = R.id.llTopChart;
      ConstraintLayout llTopChart = ViewBindings.findChildViewById(rootView, id);
      if (llTopChart == null) {
        break missingId;
      }

      id = R.id.mBloodOxygenNormalNewChart;
      BloodOxygenNormaChart mBloodOxygenNormalNewChart = ViewBindings.findChildViewById(rootView, id);
      if (mBloodOxygenNormalNewChart == null) {
        break missingId;
      }

      id = R.id.mCircleProgressBar;
      CircleProgressBar mCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.mHeartView;
      HeartDayView mHeartView = ViewBindings.findChildViewById(rootView, id);
      if (mHeartView == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      NormalBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.mNormalBarView;
      NormalBarView mNormalBarView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarView == null) {
        break missingId;
      }

      id = R.id.mNormalDotView;
      NormalDotView mNormalDotView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalDotView == null) {
        break missingId;
      }

      id = R.id.mProgressPieView;
      ProgressPieView mProgressPieView = ViewBindings.findChildViewById(rootView, id);
      if (mProgressPieView == null) {
        break missingId;
      }

      id = R.id.mProgressStep;
      HomeFeatureProgress mProgressStep = ViewBindings.findChildViewById(rootView, id);
      if (mProgressStep == null) {
        break missingId;
      }

      id = R.id.mSleepBarDaysporadicChart;
      SleepBarDaySporadicChart mSleepBarDaysporadicChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDaysporadicChart == null) {
        break missingId;
      }

      id = R.id.mSleepBarNormalChart;
      SleepBarNormalChart mSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.mSleepDayChartView;
      SleepDayChartView mSleepDayChartView = ViewBindings.findChildViewById(rootView, id);
      if (mSleepDayChartView == null) {
        break missingId;
      }

      id = R.id.mrbScore;
      MaterialRatingBar mrbScore = ViewBindings.findChildViewById(rootView, id);
      if (mrbScore == null) {
        break missingId;
      }

      id = R.id.nestRoot;
      ConstraintLayout nestRoot = ViewBindings.findChildViewById(rootView, id);
      if (nestRoot == null) {
        break missingId;
      }

      id = R.id.pcDataSecondHealth;
      PieChart pcDataSecondHealth = ViewBindings.findChildViewById(rootView, id);
      if (pcDataSecondHealth == null) {
        break missingId;
      }

      id = R.id.rlChart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      id = R.id.rvBottomFirst;
      RecyclerView rvBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomFirst == null) {
        break missingId;
      }

      id = R.id.rvBottomSecond;
      RecyclerView rvBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSecond == null) {
        break missingId;
      }

      id = R.id.rvBottomThree;
      RecyclerView rvBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomThree == null) {
        break missingId;
      }

      id = R.id.rvTop;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.rvTopExtra;
      RecyclerView rvTopExtra = ViewBindings.findChildViewById(rootView, id);
      if (rvTopExtra == null) {
        break missingId;
      }

      id = R.id.sivDot1;
      ShapeableImageView sivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot1 == null) {
        break missingId;
      }

      id = R.id.sivDot2;
      ShapeableImageView sivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot2 == null) {
        break missingId;
      }

      id = R.id.sivDot3;
      ShapeableImageView sivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot3 == null) {
        break missingId;
      }

      id = R.id.sivDot4;
      ShapeableImageView sivDot4 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot4 == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomTitleSecond;
      TextView tvBottomTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitleSecond == null) {
        break missingId;
      }

      id = R.id.tvBottomTitleThree;
      TextView tvBottomTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitleThree == null) {
        break missingId;
      }

      id = R.id.tvCurrentStep;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tvCurrentStepUnit;
      TextView tvCurrentStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStepUnit == null) {
        break missingId;
      }

      id = R.id.tvDataShowTip;
      TextView tvDataShowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDataShowTip == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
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

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tvGoalStep;
      TextView tvGoalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStep == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvIntroduceDesc;
      TextView tvIntroduceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceDesc == null) {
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

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSecondDay;
      TextView tvSecondDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDay == null) {
        break missingId;
      }

      id = R.id.tvShowUnitLeft;
      TextView tvShowUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUnitLeft == null) {
        break missingId;
      }

      id = R.id.tvShowUnitRight;
      TextView tvShowUnitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUnitRight == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTimeHourMin;
      TextView tvTimeHourMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHourMin == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWeiInputTip;
      TextView tvWeiInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiInputTip == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightEdit;
      TextView tvWeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightEdit == null) {
        break missingId;
      }

      id = R.id.tvWeightNewest;
      TextView tvWeightNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNewest == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = R.id.viewLIne;
      View viewLIne = ViewBindings.findChildViewById(rootView, id);
      if (viewLIne == null) {
        break missingId;
      }

      id = R.id.viewRvBottomBlank;
      View viewRvBottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewRvBottomBlank == null) {
        break missingId;
      }

      id = R.id.viewTime;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.viewTopBlank;
      TextView viewTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlank == null) {
        break missingId;
      }

      id = R.id.viewTreeBg;
      View viewTreeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeBg == null) {
        break missingId;
      }

      id = R.id.includePartTopChart;
      View includePartTopChart_ = ViewBindings.findChildViewById(rootView, id);
      if (includePartTopChart_ == null) {
        break missingId;
      }
      HealthFragmentHomeSecondPartTopChartBinding includePartTopChart = HealthFragmentHomeSecondPartTopChartBinding.bind(includePartTopChart_);

      id = R.id.includePartIndicator;
      View includePartIndicator_ = ViewBindings.findChildViewById(rootView, id);
      if (includePartIndicator_ == null) {
        break missingId;
      }
      HealthFragmentHomeSecondPartIndicatorBinding includePartIndicator = HealthFragmentHomeSecondPartIndicatorBinding.bind(includePartIndicator_);

      id = R.id.includePartBottom;
      View includePartBottom_ = ViewBindings.findChildViewById(rootView, id);
      if (includePartBottom_ == null) {
        break missingId;
      }
      HealthFragmentHomeSecondPartBottomBinding includePartBottom = HealthFragmentHomeSecondPartBottomBinding.bind(includePartBottom_);

      id = R.id.includePartFooter;
      View includePartFooter_ = ViewBindings.findChildViewById(rootView, id);
      if (includePartFooter_ == null) {
        break missingId;
      }
      HealthFragmentHomeSecondPartFooterBinding includePartFooter = HealthFragmentHomeSecondPartFooterBinding.bind(includePartFooter_);

      return new HealthFragmentHomeSecondBinding((ConstraintLayout) rootView, chartViewLine, clBottom, clCenterInfo, clChangeDate, clLeft, clPieChart, clScore, clShowValue, clSporadicSleep, clTop, clWeightInput, gl40, glDeepScore, glP25, glP33, glP50, glP66, glP75, ivIcon, ivLast, ivMenu, ivRight, ivShowLine, ivWeightIcon, ivewPieTop, layoutSetWeight, ll1, ll2, ll3, ll4, llBanner, llBarChart, llBottomFirst, llBottomSecond, llBottomThree, llHonor, llIndicatorStrip, llSportTypeStub, llStepInfo, llTopChart, mBloodOxygenNormalNewChart, mCircleProgressBar, mHeartView, mNormalBarChart, mNormalBarView, mNormalDotView, mProgressPieView, mProgressStep, mSleepBarDaysporadicChart, mSleepBarNormalChart, mSleepDayChartView, mrbScore, nestRoot, pcDataSecondHealth, rlChart, rvBottomFirst, rvBottomSecond, rvBottomThree, rvTop, rvTopExtra, sivDot1, sivDot2, sivDot3, sivDot4, tvBottomTitle, tvBottomTitleSecond, tvBottomTitleThree, tvCurrentStep, tvCurrentStepUnit, tvDataShowTip, tvDay, tvDeepScore, tvDeepScoreUnit, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvGoalStep, tvIntroduce, tvIntroduceDesc, tvLabelName, tvLabelTip, tvNoData, tvSecondDay, tvShowUnitLeft, tvShowUnitRight, tvShowValue, tvState, tvTimeHourMin, tvWeek, tvWeiInputTip, tvWeight, tvWeightEdit, tvWeightNewest, tvWeightUnit, viewBlank, viewLIne, viewRvBottomBlank, viewTime, viewTopBlank, viewTreeBg, includePartTopChart, includePartIndicator, includePartBottom, includePartFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
