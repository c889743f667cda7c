/*
 * Wraps the day-efficiency item layout, a LinearLayout root with thirteen required children:
 * header, footer and block containers, a SleepEfficiencyGaugeView, an info icon, and text views
 * for the title, the score and the awake and awakenings figures. Both inflate overloads delegate
 * to bind, which finds the children by ID in declaration order and stops at the first one missing,
 * so a binding is built only when the whole tree is present. The private constructor just stores
 * what bind found, and getRoot exposes the root so it can be added to a container.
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

import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.day.SleepEfficiencyGaugeView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/**
 * Binding class for health_item_day_efficiency.xml
 */
public final class HealthItemDayEfficiencyBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received; getRoot returns it, and all other fields are its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSleepV3EfficiencyInfo;

  @NonNull
  public final LinearLayout llSleepV3EfficiencyBlock;

  @NonNull
  public final LinearLayout llSleepV3EfficiencyFooter;

  @NonNull
  public final LinearLayout llSleepV3EfficiencyHeader;

  /**
   * Typed as SleepEfficiencyGaugeView, so the view with this ID in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SleepEfficiencyGaugeView sleepEfficiencyGauge;

  @NonNull
  public final TextView tvSleepV3EffAwakeLabel;

  @NonNull
  public final TextView tvSleepV3EffAwakeValue;

  @NonNull
  public final TextView tvSleepV3EffAwakeningsLabel;

  @NonNull
  public final TextView tvSleepV3EffAwakeningsValue;

  @NonNull
  public final TextView tvSleepV3EfficiencyCenterText;

  /**
   * The score number is a FontTextView rather than a plain TextView, so a layout that declared a
   * plain TextView for this ID would fail with ClassCastException in bind.
   */
  @NonNull
  public final FontTextView tvSleepV3EfficiencyScoreNum;

  @NonNull
  public final TextView tvSleepV3EfficiencyScoreUnit;

  @NonNull
  public final TextView tvSleepV3EfficiencyTitle;

  /**
   * Takes the views in field declaration order, and bind must pass them in that order, because
   * seven of them are TextView and a swap would still compile.
   */
  private HealthItemDayEfficiencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSleepV3EfficiencyInfo, @NonNull LinearLayout llSleepV3EfficiencyBlock,
      @NonNull LinearLayout llSleepV3EfficiencyFooter,
      @NonNull LinearLayout llSleepV3EfficiencyHeader,
      @NonNull SleepEfficiencyGaugeView sleepEfficiencyGauge,
      @NonNull TextView tvSleepV3EffAwakeLabel, @NonNull TextView tvSleepV3EffAwakeValue,
      @NonNull TextView tvSleepV3EffAwakeningsLabel, @NonNull TextView tvSleepV3EffAwakeningsValue,
      @NonNull TextView tvSleepV3EfficiencyCenterText,
      @NonNull FontTextView tvSleepV3EfficiencyScoreNum,
      @NonNull TextView tvSleepV3EfficiencyScoreUnit, @NonNull TextView tvSleepV3EfficiencyTitle) {
    this.rootView = rootView;
    this.ivSleepV3EfficiencyInfo = ivSleepV3EfficiencyInfo;
    this.llSleepV3EfficiencyBlock = llSleepV3EfficiencyBlock;
    this.llSleepV3EfficiencyFooter = llSleepV3EfficiencyFooter;
    this.llSleepV3EfficiencyHeader = llSleepV3EfficiencyHeader;
    this.sleepEfficiencyGauge = sleepEfficiencyGauge;
    this.tvSleepV3EffAwakeLabel = tvSleepV3EffAwakeLabel;
    this.tvSleepV3EffAwakeValue = tvSleepV3EffAwakeValue;
    this.tvSleepV3EffAwakeningsLabel = tvSleepV3EffAwakeningsLabel;
    this.tvSleepV3EffAwakeningsValue = tvSleepV3EffAwakeningsValue;
    this.tvSleepV3EfficiencyCenterText = tvSleepV3EfficiencyCenterText;
    this.tvSleepV3EfficiencyScoreNum = tvSleepV3EfficiencyScoreNum;
    this.tvSleepV3EfficiencyScoreUnit = tvSleepV3EfficiencyScoreUnit;
    this.tvSleepV3EfficiencyTitle = tvSleepV3EfficiencyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is returned detached.
   */
  @NonNull
  public static HealthItemDayEfficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthItemDayEfficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns this layout's root instead of
    // parent, which bind needs; parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.health_item_day_efficiency, parent, false);
    // Attaching afterwards requires a non-null parent; a null parent with true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, but it must be a LinearLayout that contains every
   * ID looked up below.
   */
  @NonNull
  public static HealthItemDayEfficiencyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.ivSleepV3EfficiencyInfo;
      ImageView ivSleepV3EfficiencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepV3EfficiencyInfo == null) {
        break missingId;
      }

      id = R.id.llSleepV3EfficiencyBlock;
      LinearLayout llSleepV3EfficiencyBlock = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3EfficiencyBlock == null) {
        break missingId;
      }

      id = R.id.llSleepV3EfficiencyFooter;
      LinearLayout llSleepV3EfficiencyFooter = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3EfficiencyFooter == null) {
        break missingId;
      }

      id = R.id.llSleepV3EfficiencyHeader;
      LinearLayout llSleepV3EfficiencyHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSleepV3EfficiencyHeader == null) {
        break missingId;
      }

      id = R.id.sleepEfficiencyGauge;
      SleepEfficiencyGaugeView sleepEfficiencyGauge = ViewBindings.findChildViewById(rootView, id);
      if (sleepEfficiencyGauge == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EffAwakeLabel;
      TextView tvSleepV3EffAwakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EffAwakeLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EffAwakeValue;
      TextView tvSleepV3EffAwakeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EffAwakeValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EffAwakeningsLabel;
      TextView tvSleepV3EffAwakeningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EffAwakeningsLabel == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EffAwakeningsValue;
      TextView tvSleepV3EffAwakeningsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EffAwakeningsValue == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EfficiencyCenterText;
      TextView tvSleepV3EfficiencyCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EfficiencyCenterText == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EfficiencyScoreNum;
      FontTextView tvSleepV3EfficiencyScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EfficiencyScoreNum == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EfficiencyScoreUnit;
      TextView tvSleepV3EfficiencyScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EfficiencyScoreUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepV3EfficiencyTitle;
      TextView tvSleepV3EfficiencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepV3EfficiencyTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if bind was given another
      // kind of view.
      return new HealthItemDayEfficiencyBinding((LinearLayout) rootView, ivSleepV3EfficiencyInfo,
          llSleepV3EfficiencyBlock, llSleepV3EfficiencyFooter, llSleepV3EfficiencyHeader,
          sleepEfficiencyGauge, tvSleepV3EffAwakeLabel, tvSleepV3EffAwakeValue,
          tvSleepV3EffAwakeningsLabel, tvSleepV3EffAwakeningsValue, tvSleepV3EfficiencyCenterText,
          tvSleepV3EfficiencyScoreNum, tvSleepV3EfficiencyScoreUnit, tvSleepV3EfficiencyTitle);
    }
    // For example, if tvSleepV3EffAwakeningsValue is absent, the first eight lookups succeed and
    // the ninth breaks out with id set to that ID. The last four are never checked, and the
    // exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
