/*
 * Holds direct references to the twenty views of the health_item_day_sufficiency layout, so
 * callers can fill in texts, progress indicators and the segment view without repeated id lookups.
 * Both inflate methods build the view tree from that layout and hand its root to bind. bind finds
 * each child by id and throws if any is absent, and only then calls the private constructor, so
 * every public field of a returned instance is non-null. The root is expected to be a
 * LinearLayout, and the binding keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.day.SleepNeedSegmentsView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class HealthItemDaySufficiencyBinding implements ViewBinding {
  /**
   * This is the same object that bind received, kept so getRoot can return it; it is not one of
   * the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSleepV3MetricNeedInfo;

  @NonNull
  public final ImageView ivSleepV3SufficiencyInfo;

  /**
   * Declared as SleepNeedSegmentsView, so bind casts whatever view carries this id to that class,
   * and a different class in the layout fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final SleepNeedSegmentsView llSleepNeedSegments;

  @NonNull
  public final LinearLayout llSleepV3MetricDebtRow;

  @NonNull
  public final LinearLayout llSleepV3SufficiencyFooter;

  @NonNull
  public final LinearLayout llSleepV3SufficiencyHeader;

  @NonNull
  public final LinearProgressIndicator pbSleepV3ActualDebtBar;

  @NonNull
  public final LinearProgressIndicator pbSleepV3HealthMinVsNeed;

  @NonNull
  public final LinearProgressIndicator pbSleepV3SleepNeedBar;

  @NonNull
  public final TextView tvSleepV3MetricDebtLabel;

  @NonNull
  public final TextView tvSleepV3MetricDebtValue;

  @NonNull
  public final TextView tvSleepV3MetricHealthMinLabel;

  @NonNull
  public final TextView tvSleepV3MetricHealthMinValue;

  @NonNull
  public final TextView tvSleepV3MetricNeedLabel;

  @NonNull
  public final TextView tvSleepV3MetricNeedValue;

  @NonNull
  public final TextView tvSleepV3MetricSleepTimeLabel;

  @NonNull
  public final TextView tvSleepV3MetricSleepTimeValue;

  /**
   * This is the only field typed FontTextView, so the view with this id in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final FontTextView tvSleepV3SufficiencyScore;

  @NonNull
  public final TextView tvSleepV3SufficiencyScoreUnit;

  @NonNull
  public final TextView tvSleepV3SufficiencyTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view; it stores the arguments as given and checks nothing itself.
   */
  private HealthItemDaySufficiencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSleepV3MetricNeedInfo, @NonNull ImageView ivSleepV3SufficiencyInfo,
      @NonNull SleepNeedSegmentsView llSleepNeedSegments,
      @NonNull LinearLayout llSleepV3MetricDebtRow,
      @NonNull LinearLayout llSleepV3SufficiencyFooter,
      @NonNull LinearLayout llSleepV3SufficiencyHeader,
      @NonNull LinearProgressIndicator pbSleepV3ActualDebtBar,
      @NonNull LinearProgressIndicator pbSleepV3HealthMinVsNeed,
      @NonNull LinearProgressIndicator pbSleepV3SleepNeedBar,
      @NonNull TextView tvSleepV3MetricDebtLabel, @NonNull TextView tvSleepV3MetricDebtValue,
      @NonNull TextView tvSleepV3MetricHealthMinLabel,
      @NonNull TextView tvSleepV3MetricHealthMinValue,
      @NonNull TextView tvSleepV3MetricNeedLabel, @NonNull TextView tvSleepV3MetricNeedValue,
      @NonNull TextView tvSleepV3MetricSleepTimeLabel,
      @NonNull TextView tvSleepV3MetricSleepTimeValue,
      @NonNull FontTextView tvSleepV3SufficiencyScore,
      @NonNull TextView tvSleepV3SufficiencyScoreUnit,
      @NonNull TextView tvSleepV3SufficiencyTitle) {
    this.rootView = rootView;
    this.ivSleepV3MetricNeedInfo = ivSleepV3MetricNeedInfo;
    this.ivSleepV3SufficiencyInfo = ivSleepV3SufficiencyInfo;
    this.llSleepNeedSegments = llSleepNeedSegments;
    this.llSleepV3MetricDebtRow = llSleepV3MetricDebtRow;
    this.llSleepV3SufficiencyFooter = llSleepV3SufficiencyFooter;
    this.llSleepV3SufficiencyHeader = llSleepV3SufficiencyHeader;
    this.pbSleepV3ActualDebtBar = pbSleepV3ActualDebtBar;
    this.pbSleepV3HealthMinVsNeed = pbSleepV3HealthMinVsNeed;
    this.pbSleepV3SleepNeedBar = pbSleepV3SleepNeedBar;
    this.tvSleepV3MetricDebtLabel = tvSleepV3MetricDebtLabel;
    this.tvSleepV3MetricDebtValue = tvSleepV3MetricDebtValue;
    this.tvSleepV3MetricHealthMinLabel = tvSleepV3MetricHealthMinLabel;
    this.tvSleepV3MetricHealthMinValue = tvSleepV3MetricHealthMinValue;
    this.tvSleepV3MetricNeedLabel = tvSleepV3MetricNeedLabel;
    this.tvSleepV3MetricNeedValue = tvSleepV3MetricNeedValue;
    this.tvSleepV3MetricSleepTimeLabel = tvSleepV3MetricSleepTimeLabel;
    this.tvSleepV3MetricSleepTimeValue = tvSleepV3MetricSleepTimeValue;
    this.tvSleepV3SufficiencyScore = tvSleepV3SufficiencyScore;
    this.tvSleepV3SufficiencyScoreUnit = tvSleepV3SufficiencyScoreUnit;
    this.tvSleepV3SufficiencyTitle = tvSleepV3SufficiencyTitle;
  }

  /**
   * Returns the root already narrowed to LinearLayout, so callers need no cast; it is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must add it to a parent itself.
   */
  @NonNull
  public static HealthItemDaySufficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemDaySufficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are built for that
    // parent type; attaching is done separately below with addView.
    View root = inflater.inflate(R.layout.health_item_day_sufficiency, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly and a null parent ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order. rootView must be a LinearLayout, or the cast at the end
   * throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static HealthItemDaySufficiencyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this block and skips the return, so the code after it runs
    // only on a failure, with id holding the id that was not found.
    missingId: {
      id = R.id.ivSleepV3MetricNeedInfo;
      // findChildViewById searches the views below rootView, and the result is cast to the
      // declared type on assignment, so a view with this id but another class throws here.
      ImageView ivSleepV3MetricNeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepV3MetricNeedInfo == null) {
        break missingId;
      }

      id = R.id.ivSleepV3SufficiencyInfo;
      ImageView ivSleepV3SufficiencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepV3SufficiencyInfo == null) {
        break missingId;
      }

      id = R.id.llSleepNeedSegments;
      SleepNeedSegmentsView llSleepNeedSegments = ViewBindings.findChildViewById(rootView, id);
      if (llSleepNeedSegments == null) {
        break missingId;
      }

      id = R.id.llSleepV3MetricDebtRow;
      LinearLayout llSleepV3MetricDebtRow = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3MetricDebtRow == null) {
        break missingId;
      }

      id = R.id.llSleepV3SufficiencyFooter;
      LinearLayout llSleepV3SufficiencyFooter = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3SufficiencyFooter == null) {
        break missingId;
      }

      id = R.id.llSleepV3SufficiencyHeader;
      LinearLayout llSleepV3SufficiencyHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3SufficiencyHeader == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported: if both pbSleepV3ActualDebtBar and tvSleepV3SufficiencyTitle are missing, the
      // exception names pbSleepV3ActualDebtBar.
      id = R.id.pbSleepV3ActualDebtBar;
      LinearProgressIndicator pbSleepV3ActualDebtBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepV3ActualDebtBar == null) {
        break missingId;
      }

      id = R.id.pbSleepV3HealthMinVsNeed;
      LinearProgressIndicator pbSleepV3HealthMinVsNeed = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepV3HealthMinVsNeed == null) {
        break missingId;
      }

      id = R.id.pbSleepV3SleepNeedBar;
      LinearProgressIndicator pbSleepV3SleepNeedBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepV3SleepNeedBar == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricDebtLabel;
      TextView tvSleepV3MetricDebtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricDebtLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricDebtValue;
      TextView tvSleepV3MetricDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricDebtValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricHealthMinLabel;
      TextView tvSleepV3MetricHealthMinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricHealthMinLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricHealthMinValue;
      TextView tvSleepV3MetricHealthMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricHealthMinValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricNeedLabel;
      TextView tvSleepV3MetricNeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricNeedLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricNeedValue;
      TextView tvSleepV3MetricNeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricNeedValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricSleepTimeLabel;
      TextView tvSleepV3MetricSleepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricSleepTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3MetricSleepTimeValue;
      TextView tvSleepV3MetricSleepTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3MetricSleepTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3SufficiencyScore;
      FontTextView tvSleepV3SufficiencyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3SufficiencyScore == null) {
        break missingId;
      }

      id = R.id.tvSleepV3SufficiencyScoreUnit;
      TextView tvSleepV3SufficiencyScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3SufficiencyScoreUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepV3SufficiencyTitle;
      TextView tvSleepV3SufficiencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3SufficiencyTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the views are passed in the constructor's
      // parameter order, which matches the field declarations.
      return new HealthItemDaySufficiencyBinding((LinearLayout) rootView, ivSleepV3MetricNeedInfo,
          ivSleepV3SufficiencyInfo, llSleepNeedSegments, llSleepV3MetricDebtRow,
          llSleepV3SufficiencyFooter, llSleepV3SufficiencyHeader, pbSleepV3ActualDebtBar,
          pbSleepV3HealthMinVsNeed, pbSleepV3SleepNeedBar, tvSleepV3MetricDebtLabel,
          tvSleepV3MetricDebtValue, tvSleepV3MetricHealthMinLabel, tvSleepV3MetricHealthMinValue,
          tvSleepV3MetricNeedLabel, tvSleepV3MetricNeedValue, tvSleepV3MetricSleepTimeLabel,
          tvSleepV3MetricSleepTimeValue, tvSleepV3SufficiencyScore, tvSleepV3SufficiencyScoreUnit,
          tvSleepV3SufficiencyTitle);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows which
    // view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
