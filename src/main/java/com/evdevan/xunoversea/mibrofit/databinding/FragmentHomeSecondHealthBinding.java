/*
 * Wraps the fragment_home_second_health layout and exposes each of its identified views as a
 * typed, final field, so callers can reach them without repeated findViewById calls. Both inflate
 * overloads pass the inflated root to bind. bind resolves every id in a fixed order and calls the
 * private constructor only after every lookup has succeeded; the constructor just stores the
 * references. The first id that cannot be found stops the sequence and is reported by name in a
 * NullPointerException, so no binding object ever exists with a null field. The root must be a
 * NestedScrollView; getRoot returns it, and it is also stored as nestRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.chart.widget.BloodOxygenNormalNewChart;
import com.evdevan.chart.widget.HeartDayView;
import com.evdevan.chart.widget.NormalBarNewChart;
import com.evdevan.chart.widget.NormalBarNewView;
import com.evdevan.chart.widget.NormalDotNewView;
import com.evdevan.chart.widget.SleepBarDaySporadicChart;
import com.evdevan.chart.widget.SleepBarNormalNewChart;
import com.evdevan.chart.widget.SleepDayChartView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;
import com.youth.banner.Banner;

/**
 * Instances are immutable holders: every field is final and assigned exactly once in the
 * constructor. Apart from the root they are all public, so callers read views directly. The object
 * keeps strong references to every bound view, so any holder that keeps a binding also keeps the
 * whole view tree reachable.
 */
public final class FragmentHomeSecondHealthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as the public nestRoot
   * field, because bind passes the cast rootView for both constructor arguments.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below comes from a lookup by the matching R.id in bind. Its declared type
   * is the type that findChildViewById's result is cast to when it is assigned. That type has to
   * be compatible with the view class in the layout, or bind fails with a ClassCastException
   * instead of the missing-id exception.
   */
  @NonNull
  public final Banner avBanner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCenterInfo;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clNormalSleep;

  /**
   * Declared as LinearLayout, unlike the ConstraintLayout fields around it, so only the
   * LinearLayout API is available through this reference. bind looks it up with the same type, so
   * the layout entry must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout clPieChart;

  @NonNull
  public final ConstraintLayout clShowValue;

  @NonNull
  public final ConstraintLayout clSporadicSleep;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWeightInput;

  /**
   * Five Guideline references. A Guideline is an invisible ConstraintLayout helper, so moving it
   * goes through its ConstraintLayout.LayoutParams or ConstraintLayout's guide setters rather than
   * through drawing calls.
   */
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

  /**
   * The ImageView fields that follow are looked up with ImageView as the target type. Any
   * ImageView subclass in the layout therefore binds, but only the ImageView API is reachable
   * without a further cast.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNormalShowLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final ImageView ivWeightIcon;

  /**
   * Declared as a plain View, so callers get only View methods here. The layout entry with this id
   * can be any View class, because bind's cast to View always passes.
   */
  @NonNull
  public final View ivewPieTop;

  /**
   * Typed as ConstraintLayout. Like every other field here, it is resolved by its own id and not
   * through its parent, so nesting in the layout does not affect how it is found.
   */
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
  public final LinearLayout llBanner;

  /**
   * Declared as RelativeLayout, so its children are positioned by RelativeLayout rules. Layout
   * params set on those children from code must be RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llBarChart;

  @NonNull
  public final LinearLayout llBottomFirst;

  @NonNull
  public final LinearLayout llBottomSecond;

  @NonNull
  public final LinearLayout llHonor;

  /**
   * Declared as ConstraintLayout even though it sits among LinearLayout fields. Changing the
   * layout tag for this id to another container class means changing this field type and bind's
   * local together.
   */
  @NonNull
  public final ConstraintLayout llIndicatorStrip;

  @NonNull
  public final LinearLayout llSportTypeStub;

  @NonNull
  public final ConstraintLayout llStepInfo;

  @NonNull
  public final LinearLayout llTimeChoose;

  /**
   * The chart and progress fields from here on use custom widget classes from the chart library
   * and the app's widget packages. bind casts each lookup to that exact class, so the layout has
   * to declare these classes or subclasses of them.
   */
  @NonNull
  public final BloodOxygenNormalNewChart mBloodOxygenNormalNewChart;

  @NonNull
  public final CircleProgressBar mCircleProgressBar;

  @NonNull
  public final HeartDayView mHeartView;

  @NonNull
  public final NormalBarNewChart mNormalBarChart;

  @NonNull
  public final NormalBarNewView mNormalBarView;

  @NonNull
  public final NormalDotNewView mNormalDotView;

  @NonNull
  public final HomeFeatureProgress mProgressStep;

  @NonNull
  public final SleepBarDaySporadicChart mSleepBarDaysporadicChart;

  @NonNull
  public final SleepBarNormalNewChart mSleepBarNormalChart;

  @NonNull
  public final SleepDayChartView mSleepDayChartView;

  /**
   * Never looked up by id: bind fills it with the root view itself, cast to NestedScrollView, so
   * it is identical to the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestRoot;

  /**
   * A PieChart from the MPAndroidChart library. The binding only holds the reference; data,
   * styling and refresh calls are left to the code that uses this binding.
   */
  @NonNull
  public final PieChart pcDataSecondHealth;

  @NonNull
  public final RelativeLayout rlChart;

  /**
   * Four RecyclerView references. No adapter or layout manager is set here, so a RecyclerView
   * shows nothing until code outside this class attaches both.
   */
  @NonNull
  public final RecyclerView rvBottomFirst;

  @NonNull
  public final RecyclerView rvBottomSecond;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvTopExtra;

  /**
   * ShapeableImageView is the Material Components ImageView subclass that supports shape
   * appearance. These four fields are looked up with that type, so plain ImageViews in the layout
   * would fail the cast.
   */
  @NonNull
  public final ShapeableImageView sivDot1;

  @NonNull
  public final ShapeableImageView sivDot2;

  @NonNull
  public final ShapeableImageView sivDot3;

  @NonNull
  public final ShapeableImageView sivDot4;

  /**
   * The TextView fields that follow all use TextView as their bound type. Any TextView subclass in
   * the layout, such as a Button or an EditText, still binds to them.
   */
  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvBottomTitleSecond;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvCurrentStepUnit;

  @NonNull
  public final TextView tvDataShowTip;

  @NonNull
  public final TextView tvDay;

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
  public final TextView tvHealthTitle;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNormalLabelName;

  @NonNull
  public final TextView tvNormalSleepTotalTimes;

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
  public final TextView tvView;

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

  /**
   * The View fields that follow accept any view class for their ids, because View is the widest
   * type and the cast in bind cannot fail for them.
   */
  @NonNull
  public final View viewBlank;

  @NonNull
  public final View viewLIne;

  @NonNull
  public final View viewPie;

  @NonNull
  public final View viewRvBottomBlank;

  @NonNull
  public final View viewTime;

  /**
   * This field and viewWeightBlank are declared as TextView, while the other view-prefixed fields
   * are plain View. The layout entries for these two ids must therefore be TextView subclasses, or
   * bind's cast throws.
   */
  @NonNull
  public final TextView viewTopBlank;

  @NonNull
  public final TextView viewWeightBlank;

  private FragmentHomeSecondHealthBinding(@NonNull NestedScrollView rootView,
      @NonNull Banner avBanner, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCenterInfo, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clNormalSleep, @NonNull LinearLayout clPieChart,
      @NonNull ConstraintLayout clShowValue, @NonNull ConstraintLayout clSporadicSleep,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clWeightInput,
      @NonNull Guideline glP25, @NonNull Guideline glP33, @NonNull Guideline glP50,
      @NonNull Guideline glP66, @NonNull Guideline glP75, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLast, @NonNull ImageView ivMenu, @NonNull ImageView ivNormalShowLine,
      @NonNull ImageView ivRight, @NonNull ImageView ivShowLine, @NonNull ImageView ivWeightIcon,
      @NonNull View ivewPieTop, @NonNull ConstraintLayout layoutSetWeight, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout llBanner, @NonNull RelativeLayout llBarChart,
      @NonNull LinearLayout llBottomFirst, @NonNull LinearLayout llBottomSecond,
      @NonNull LinearLayout llHonor, @NonNull ConstraintLayout llIndicatorStrip,
      @NonNull LinearLayout llSportTypeStub, @NonNull ConstraintLayout llStepInfo,
      @NonNull LinearLayout llTimeChoose,
      @NonNull BloodOxygenNormalNewChart mBloodOxygenNormalNewChart,
      @NonNull CircleProgressBar mCircleProgressBar, @NonNull HeartDayView mHeartView,
      @NonNull NormalBarNewChart mNormalBarChart, @NonNull NormalBarNewView mNormalBarView,
      @NonNull NormalDotNewView mNormalDotView, @NonNull HomeFeatureProgress mProgressStep,
      @NonNull SleepBarDaySporadicChart mSleepBarDaysporadicChart,
      @NonNull SleepBarNormalNewChart mSleepBarNormalChart,
      @NonNull SleepDayChartView mSleepDayChartView, @NonNull NestedScrollView nestRoot,
      @NonNull PieChart pcDataSecondHealth, @NonNull RelativeLayout rlChart,
      @NonNull RecyclerView rvBottomFirst, @NonNull RecyclerView rvBottomSecond,
      @NonNull RecyclerView rvTop, @NonNull RecyclerView rvTopExtra,
      @NonNull ShapeableImageView sivDot1, @NonNull ShapeableImageView sivDot2,
      @NonNull ShapeableImageView sivDot3, @NonNull ShapeableImageView sivDot4,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvBottomTitleSecond,
      @NonNull TextView tvCurrentStep, @NonNull TextView tvCurrentStepUnit,
      @NonNull TextView tvDataShowTip, @NonNull TextView tvDay, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
      @NonNull TextView tvGoalStep, @NonNull TextView tvHealthTitle, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelTip, @NonNull TextView tvNoData, @NonNull TextView tvNormalLabelName,
      @NonNull TextView tvNormalSleepTotalTimes, @NonNull TextView tvShowUnitLeft,
      @NonNull TextView tvShowUnitRight, @NonNull TextView tvShowValue, @NonNull TextView tvState,
      @NonNull TextView tvTimeHourMin, @NonNull TextView tvView, @NonNull TextView tvWeek,
      @NonNull TextView tvWeiInputTip, @NonNull TextView tvWeight, @NonNull TextView tvWeightEdit,
      @NonNull TextView tvWeightNewest, @NonNull TextView tvWeightUnit, @NonNull View viewBlank,
      @NonNull View viewLIne, @NonNull View viewPie, @NonNull View viewRvBottomBlank,
      @NonNull View viewTime, @NonNull TextView viewTopBlank, @NonNull TextView viewWeightBlank) {
    // Plain reference assignments with no null checks and no copying. The fields point at the live
    // views in the inflated hierarchy, so changes made through them show on screen.
    this.rootView = rootView;
    this.avBanner = avBanner;
    this.clBottom = clBottom;
    this.clCenterInfo = clCenterInfo;
    this.clLeft = clLeft;
    this.clNormalSleep = clNormalSleep;
    this.clPieChart = clPieChart;
    this.clShowValue = clShowValue;
    this.clSporadicSleep = clSporadicSleep;
    this.clTop = clTop;
    this.clWeightInput = clWeightInput;
    this.glP25 = glP25;
    this.glP33 = glP33;
    this.glP50 = glP50;
    this.glP66 = glP66;
    this.glP75 = glP75;
    this.ivIcon = ivIcon;
    this.ivLast = ivLast;
    this.ivMenu = ivMenu;
    this.ivNormalShowLine = ivNormalShowLine;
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
    this.llHonor = llHonor;
    this.llIndicatorStrip = llIndicatorStrip;
    this.llSportTypeStub = llSportTypeStub;
    this.llStepInfo = llStepInfo;
    this.llTimeChoose = llTimeChoose;
    this.mBloodOxygenNormalNewChart = mBloodOxygenNormalNewChart;
    this.mCircleProgressBar = mCircleProgressBar;
    this.mHeartView = mHeartView;
    this.mNormalBarChart = mNormalBarChart;
    this.mNormalBarView = mNormalBarView;
    this.mNormalDotView = mNormalDotView;
    this.mProgressStep = mProgressStep;
    this.mSleepBarDaysporadicChart = mSleepBarDaysporadicChart;
    this.mSleepBarNormalChart = mSleepBarNormalChart;
    this.mSleepDayChartView = mSleepDayChartView;
    // Receives the same object as rootView, because bind passes the cast root for both arguments.
    this.nestRoot = nestRoot;
    this.pcDataSecondHealth = pcDataSecondHealth;
    this.rlChart = rlChart;
    this.rvBottomFirst = rvBottomFirst;
    this.rvBottomSecond = rvBottomSecond;
    this.rvTop = rvTop;
    this.rvTopExtra = rvTopExtra;
    this.sivDot1 = sivDot1;
    this.sivDot2 = sivDot2;
    this.sivDot3 = sivDot3;
    this.sivDot4 = sivDot4;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBottomTitleSecond = tvBottomTitleSecond;
    this.tvCurrentStep = tvCurrentStep;
    this.tvCurrentStepUnit = tvCurrentStepUnit;
    this.tvDataShowTip = tvDataShowTip;
    this.tvDay = tvDay;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvGoalStep = tvGoalStep;
    this.tvHealthTitle = tvHealthTitle;
    this.tvLabelName = tvLabelName;
    this.tvLabelTip = tvLabelTip;
    this.tvNoData = tvNoData;
    this.tvNormalLabelName = tvNormalLabelName;
    this.tvNormalSleepTotalTimes = tvNormalSleepTotalTimes;
    this.tvShowUnitLeft = tvShowUnitLeft;
    this.tvShowUnitRight = tvShowUnitRight;
    this.tvShowValue = tvShowValue;
    this.tvState = tvState;
    this.tvTimeHourMin = tvTimeHourMin;
    this.tvView = tvView;
    this.tvWeek = tvWeek;
    this.tvWeiInputTip = tvWeiInputTip;
    this.tvWeight = tvWeight;
    this.tvWeightEdit = tvWeightEdit;
    this.tvWeightNewest = tvWeightNewest;
    this.tvWeightUnit = tvWeightUnit;
    this.viewBlank = viewBlank;
    this.viewLIne = viewLIne;
    this.viewPie = viewPie;
    this.viewRvBottomBlank = viewRvBottomBlank;
    this.viewTime = viewTime;
    this.viewTopBlank = viewTopBlank;
    // The last assignment. Adding a view to the binding means adding a field, a constructor
    // parameter, an assignment here and a lookup in bind, all in matching positions.
    this.viewWeightBlank = viewWeightBlank;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type. That is a legal
   * covariant override, and it saves callers a cast when they need scroll APIs.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and does not attach. With a null parent,
   * LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so a caller that
   * adds the root to a container later supplies them there.
   */
  @NonNull
  public static FragmentHomeSecondHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it, so a null parent there throws a NullPointerException before
   * bind runs.
   */
  @NonNull
  public static FragmentHomeSecondHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, LayoutInflater.inflate would
    // return the parent rather than the layout root, and bind would then cast the parent to
    // NestedScrollView. The parent is still passed so that its LayoutParams type is used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_second_health, parent, false);
    // Attaching is done by hand, after inflation and before bind. bind searches only below the
    // root view, so whether the root is attached does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends here, so a missing or mistyped id surfaces from both inflate
    // overloads with the same exception.
    return bind(root);
  }

  /**
   * Also usable on a view tree that was inflated elsewhere, such as a fragment's existing view.
   * rootView must be the layout's root NestedScrollView, not one of its children or an outer
   * container.
   */
  @NonNull
  public static FragmentHomeSecondHealthBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it stays in scope after a break. It always holds
    // the id of the most recent lookup, which is the one that failed when control leaves the block
    // early.
    int id;
    // The labeled block can only be left in two ways: the return at its end, or break missingId on
    // a failed lookup. Code after the block therefore runs only when some view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so only one missing id is
      // reported per call. For example, if avBanner is found but clBottom is not, id equals
      // R.id.clBottom at the break and none of the later lookups run.
      id = R.id.avBanner;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches, which feeds the null check below. The root itself is not looked up this
      // way, which is why nestRoot is handled separately.
      Banner avBanner = ViewBindings.findChildViewById(rootView, id);
      if (avBanner == null) {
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

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clNormalSleep;
      ConstraintLayout clNormalSleep = ViewBindings.findChildViewById(rootView, id);
      if (clNormalSleep == null) {
        break missingId;
      }

      id = R.id.clPieChart;
      LinearLayout clPieChart = ViewBindings.findChildViewById(rootView, id);
      if (clPieChart == null) {
        break missingId;
      }

      id = R.id.clShowValue;
      ConstraintLayout clShowValue = ViewBindings.findChildViewById(rootView, id);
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

      // Guideline lookups work like the others. A Guideline that is present in the layout but
      // placed outside this root's subtree counts as missing and stops bind here.
      id = R.id.gl_p25;
      Guideline glP25 = ViewBindings.findChildViewById(rootView, id);
      if (glP25 == null) {
        break missingId;
      }

      id = R.id.gl_p33;
      Guideline glP33 = ViewBindings.findChildViewById(rootView, id);
      if (glP33 == null) {
        break missingId;
      }

      id = R.id.gl_p50;
      Guideline glP50 = ViewBindings.findChildViewById(rootView, id);
      if (glP50 == null) {
        break missingId;
      }

      id = R.id.gl_p66;
      Guideline glP66 = ViewBindings.findChildViewById(rootView, id);
      if (glP66 == null) {
        break missingId;
      }

      id = R.id.gl_p75;
      Guideline glP75 = ViewBindings.findChildViewById(rootView, id);
      if (glP75 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNormalShowLine;
      ImageView ivNormalShowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalShowLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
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

      // Bound with the plain View type, so this lookup succeeds for any view class that has this
      // id.
      id = R.id.ivewPieTop;
      View ivewPieTop = ViewBindings.findChildViewById(rootView, id);
      if (ivewPieTop == null) {
        break missingId;
      }

      id = R.id.layout_set_weight;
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
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      // The result is cast to RelativeLayout when assigned. If the layout declares a different
      // container class for this id, bind throws ClassCastException here, not the missing-view
      // exception.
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

      id = R.id.ll_honor;
      LinearLayout llHonor = ViewBindings.findChildViewById(rootView, id);
      if (llHonor == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; the layout entry for this id must be a ConstraintLayout or a
      // subclass of it.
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

      id = R.id.llTimeChoose;
      LinearLayout llTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (llTimeChoose == null) {
        break missingId;
      }

      // Custom chart widgets resolve like any other view. Each result is cast to its own widget
      // class, and the class named in the layout must match for the cast to pass.
      id = R.id.mBloodOxygenNormalNewChart;
      BloodOxygenNormalNewChart mBloodOxygenNormalNewChart = ViewBindings.findChildViewById(rootView, id);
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
      NormalBarNewChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.mNormalBarView;
      NormalBarNewView mNormalBarView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarView == null) {
        break missingId;
      }

      id = R.id.mNormalDotView;
      NormalDotNewView mNormalDotView = ViewBindings.findChildViewById(rootView, id);
      if (mNormalDotView == null) {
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
      SleepBarNormalNewChart mSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.mSleepDayChartView;
      SleepDayChartView mSleepDayChartView = ViewBindings.findChildViewById(rootView, id);
      if (mSleepDayChartView == null) {
        break missingId;
      }

      // No lookup is needed because the root is itself the NestedScrollView. If bind receives some
      // other view type and every earlier lookup succeeds, the cast throws ClassCastException
      // here. If an earlier id is missing, the missing-view exception is thrown first.
      NestedScrollView nestRoot = (NestedScrollView) rootView;

      // The lookups continue after the root cast. This ordering affects only which failure is
      // reported first when the layout is wrong in more than one way.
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

      // The TextView lookups from here to the end follow the same pattern. Each one that fails
      // sets id to its own resource, so the error message names the exact TextView that is
      // missing.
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

      id = R.id.tv_goal_step;
      TextView tvGoalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStep == null) {
        break missingId;
      }

      id = R.id.tvHealthTitle;
      TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitle == null) {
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

      id = R.id.tvNormalLabelName;
      TextView tvNormalLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLabelName == null) {
        break missingId;
      }

      id = R.id.tvNormalSleepTotalTimes;
      TextView tvNormalSleepTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSleepTotalTimes == null) {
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

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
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

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_edit;
      TextView tvWeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightEdit == null) {
        break missingId;
      }

      id = R.id.tvWeightNewest;
      TextView tvWeightNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNewest == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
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

      id = R.id.viewPie;
      View viewPie = ViewBindings.findChildViewById(rootView, id);
      if (viewPie == null) {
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

      // Cast to TextView, unlike the View-typed lookups just before it, so a non-text view with
      // this id throws ClassCastException here.
      id = R.id.viewTopBlank;
      TextView viewTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlank == null) {
        break missingId;
      }

      id = R.id.viewWeightBlank;
      TextView viewWeightBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightBlank == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each null check above would have broken
      // out. The root is cast again for the first argument, and nestRoot already holds the same
      // cast reference.
      return new FragmentHomeSecondHealthBinding((NestedScrollView) rootView, avBanner, clBottom,
          clCenterInfo, clLeft, clNormalSleep, clPieChart, clShowValue, clSporadicSleep, clTop,
          clWeightInput, glP25, glP33, glP50, glP66, glP75, ivIcon, ivLast, ivMenu,
          ivNormalShowLine, ivRight, ivShowLine, ivWeightIcon, ivewPieTop, layoutSetWeight, ll1, ll2,
          ll3, ll4, llBanner, llBarChart, llBottomFirst, llBottomSecond, llHonor, llIndicatorStrip,
          llSportTypeStub, llStepInfo, llTimeChoose, mBloodOxygenNormalNewChart, mCircleProgressBar,
          mHeartView, mNormalBarChart, mNormalBarView, mNormalDotView, mProgressStep,
          mSleepBarDaysporadicChart, mSleepBarNormalChart, mSleepDayChartView, nestRoot,
          pcDataSecondHealth, rlChart, rvBottomFirst, rvBottomSecond, rvTop, rvTopExtra, sivDot1,
          sivDot2, sivDot3, sivDot4, tvBottomTitle, tvBottomTitleSecond, tvCurrentStep,
          tvCurrentStepUnit, tvDataShowTip, tvDay, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvGoalStep,
          tvHealthTitle, tvLabelName, tvLabelTip, tvNoData, tvNormalLabelName,
          tvNormalSleepTotalTimes, tvShowUnitLeft, tvShowUnitRight, tvShowValue, tvState,
          tvTimeHourMin, tvView, tvWeek, tvWeiInputTip, tvWeight, tvWeightEdit, tvWeightNewest,
          tvWeightUnit, viewBlank, viewLIne, viewPie, viewRvBottomBlank, viewTime, viewTopBlank,
          viewWeightBlank);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName
    // returns a string of the form package:type/entry, so a missing clBottom is reported with a
    // name ending in id/clBottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null or a partial binding, means callers never hold an
    // instance with an unset field. The message joins a fixed prefix with the resource name
    // produced just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
