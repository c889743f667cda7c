/*
 * Binds the fragment_sport_detailed layout: its root is a NestedScrollView, and 21 more views are
 * found below it by id, among them text views, containers, a RecyclerView and a
 * SportPerformanceLevelView. inflate creates the layout and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind finds every view before the private
 * constructor runs, so each field of a returned binding is non-null, and the first absent id ends
 * the call with a NullPointerException that names it. The root is exposed twice, through getRoot
 * and through mNestedScrollView.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportPerformanceLevelView;

/**
 * All 23 references are fixed at construction and nothing in the class reassigns or clears them,
 * so a binding keeps its views reachable for as long as it is held.
 */
public final class FragmentSportDetailedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Its class comes from the app's widget package; a view of another class under
   * layout_max_oxygen_level fails in bind's assignment with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final SportPerformanceLevelView layoutMaxOxygenLevel;

  @NonNull
  public final ConstraintLayout layoutSportDetail;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ConstraintLayout llMain;

  /**
   * The same object as rootView; bind takes it from a cast of the root with no id lookup, so it
   * can never cause the missing-view exception.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView rcvPathRecordMenu;

  @NonNull
  public final RelativeLayout rlMaxOxygen;

  @NonNull
  public final RelativeLayout rlRecoveryDuration;

  @NonNull
  public final ConstraintLayout rlSportPerformance;

  @NonNull
  public final TextView tvMaxOxygen;

  @NonNull
  public final TextView tvMaxOxygenPerformance;

  @NonNull
  public final TextView tvMaxOxygenUnit;

  @NonNull
  public final TextView tvMaxOxygenValue;

  @NonNull
  public final TextView tvRecoveryDuration;

  @NonNull
  public final TextView tvRecoveryDurationUnit;

  @NonNull
  public final TextView tvRecoveryDurationValue;

  @NonNull
  public final TextView tvRecoveryTime;

  @NonNull
  public final TextView tvRecoveryTimeValue;

  @NonNull
  public final TextView tvSportPerformance;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTopValue;

  @NonNull
  public final TextView tvTopValueUnit;

  /**
   * Private and called only from bind, which passes the views in field declaration order, with the
   * root passed twice.
   */
  private FragmentSportDetailedBinding(@NonNull NestedScrollView rootView,
      @NonNull SportPerformanceLevelView layoutMaxOxygenLevel,
      @NonNull ConstraintLayout layoutSportDetail, @NonNull View lineTop,
      @NonNull ConstraintLayout llMain, @NonNull NestedScrollView mNestedScrollView,
      @NonNull RecyclerView rcvPathRecordMenu, @NonNull RelativeLayout rlMaxOxygen,
      @NonNull RelativeLayout rlRecoveryDuration, @NonNull ConstraintLayout rlSportPerformance,
      @NonNull TextView tvMaxOxygen, @NonNull TextView tvMaxOxygenPerformance,
      @NonNull TextView tvMaxOxygenUnit, @NonNull TextView tvMaxOxygenValue,
      @NonNull TextView tvRecoveryDuration, @NonNull TextView tvRecoveryDurationUnit,
      @NonNull TextView tvRecoveryDurationValue, @NonNull TextView tvRecoveryTime,
      @NonNull TextView tvRecoveryTimeValue, @NonNull TextView tvSportPerformance,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTopValue,
      @NonNull TextView tvTopValueUnit) {
    this.rootView = rootView;
    this.layoutMaxOxygenLevel = layoutMaxOxygenLevel;
    this.layoutSportDetail = layoutSportDetail;
    this.lineTop = lineTop;
    this.llMain = llMain;
    this.mNestedScrollView = mNestedScrollView;
    this.rcvPathRecordMenu = rcvPathRecordMenu;
    this.rlMaxOxygen = rlMaxOxygen;
    this.rlRecoveryDuration = rlRecoveryDuration;
    this.rlSportPerformance = rlSportPerformance;
    this.tvMaxOxygen = tvMaxOxygen;
    this.tvMaxOxygenPerformance = tvMaxOxygenPerformance;
    this.tvMaxOxygenUnit = tvMaxOxygenUnit;
    this.tvMaxOxygenValue = tvMaxOxygenValue;
    this.tvRecoveryDuration = tvRecoveryDuration;
    this.tvRecoveryDurationUnit = tvRecoveryDurationUnit;
    this.tvRecoveryDurationValue = tvRecoveryDurationValue;
    this.tvRecoveryTime = tvRecoveryTime;
    this.tvRecoveryTimeValue = tvRecoveryTimeValue;
    this.tvSportPerformance = tvSportPerformance;
    this.tvTimestamp = tvTimestamp;
    this.tvTopValue = tvTopValue;
    this.tvTopValueUnit = tvTopValueUnit;
  }

  /**
   * Returns the root passed to bind, the same reference as mNestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root is left without a
   * parent and without parent-supplied LayoutParams.
   */
  @NonNull
  public static FragmentSportDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSportDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so that it returns the layout root; with attaching
    // it would return parent, which bind would then cast to NestedScrollView and search.
    View root = inflater.inflate(R.layout.fragment_sport_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and bind throws, the root is already in parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss; for example, if tv_max_oxygen_unit is
   * absent, the ten lookups before it succeed, id holds R.id.tv_max_oxygen_unit, and the ten
   * lookups after it never run.
   */
  @NonNull
  public static FragmentSportDetailedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can name whichever view was
    // absent.
    int id;
    // A break is the only way to reach the throw after this block; a complete set of views returns
    // from inside it.
    missingId: {
      id = R.id.layout_max_oxygen_level;
      SportPerformanceLevelView layoutMaxOxygenLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxOxygenLevel == null) {
        break missingId;
      }

      id = R.id.layout_sport_detail;
      ConstraintLayout layoutSportDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportDetail == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // Taken from the root by a cast and placed here to keep field order; a root of another class
      // fails with ClassCastException only after the four lookups above succeed, since a missing
      // view among them breaks out first.
      NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

      id = R.id.rcv_path_record_menu;
      RecyclerView rcvPathRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvPathRecordMenu == null) {
        break missingId;
      }

      id = R.id.rl_max_oxygen;
      RelativeLayout rlMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxOxygen == null) {
        break missingId;
      }

      id = R.id.rl_recovery_duration;
      RelativeLayout rlRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.rl_sport_performance;
      ConstraintLayout rlSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rlSportPerformance == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen;
      TextView tvMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygen == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_performance;
      TextView tvMaxOxygenPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenPerformance == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_unit;
      TextView tvMaxOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_value;
      TextView tvMaxOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration;
      TextView tvRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_unit;
      TextView tvRecoveryDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_value;
      TextView tvRecoveryDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time;
      TextView tvRecoveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTime == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time_value;
      TextView tvRecoveryTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_performance;
      TextView tvSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPerformance == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      TextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      id = R.id.tv_top_value_unit;
      TextView tvTopValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValueUnit == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the same cast already succeeded above, so
      // it cannot fail here.
      return new FragmentSportDetailedBinding((NestedScrollView) rootView, layoutMaxOxygenLevel,
          layoutSportDetail, lineTop, llMain, mNestedScrollView, rcvPathRecordMenu, rlMaxOxygen,
          rlRecoveryDuration, rlSportPerformance, tvMaxOxygen, tvMaxOxygenPerformance,
          tvMaxOxygenUnit, tvMaxOxygenValue, tvRecoveryDuration, tvRecoveryDurationUnit,
          tvRecoveryDurationValue, tvRecoveryTime, tvRecoveryTimeValue, tvSportPerformance,
          tvTimestamp, tvTopValue, tvTopValueUnit);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that bind never returns null, in line with its @NonNull
    // return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
