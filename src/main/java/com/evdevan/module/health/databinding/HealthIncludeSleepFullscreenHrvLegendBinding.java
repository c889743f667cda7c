/*
 * Wraps a legend layout whose root is a LinearLayout holding four cells, each wrapped in its own
 * HealthItemSleepFullscreenHrvLegendCellBinding. Both inflate overloads end in bind, which finds
 * each cell by ID, binds it, and only then builds the object through the private constructor, so
 * an instance exists only when every required cell was found. All fields are final and set once,
 * and the root is stored twice, as rootView and as sleepFullscreenHrvLegend.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;

/**
 * Binding class for health_include_sleep_fullscreen_hrv_legend.xml
 */
public final class HealthIncludeSleepFullscreenHrvLegendBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as sleepFullscreenHrvLegend, so callers can use
   * either.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are child bindings rather than plain views, so callers reach the inner views of each
   * legend cell through them.
   */
  @NonNull
  public final HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColIdeal;

  @NonNull
  public final HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColNormal;

  @NonNull
  public final HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColOverload;

  @NonNull
  public final HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColWarn;

  @NonNull
  public final LinearLayout sleepFullscreenHrvLegend;

  /**
   * Private, so instances come only from bind, which calls it only after all four cells are
   * resolved.
   */
  private HealthIncludeSleepFullscreenHrvLegendBinding(@NonNull LinearLayout rootView,
      @NonNull HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColIdeal,
      @NonNull HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColNormal,
      @NonNull HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColOverload,
      @NonNull HealthItemSleepFullscreenHrvLegendCellBinding hrvLegendColWarn,
      @NonNull LinearLayout sleepFullscreenHrvLegend) {
    this.rootView = rootView;
    this.hrvLegendColIdeal = hrvLegendColIdeal;
    this.hrvLegendColNormal = hrvLegendColNormal;
    this.hrvLegendColOverload = hrvLegendColOverload;
    this.hrvLegendColWarn = hrvLegendColWarn;
    this.sleepFullscreenHrvLegend = sleepFullscreenHrvLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container-derived layout params
   * until a caller adds it somewhere.
   */
  @NonNull
  public static HealthIncludeSleepFullscreenHrvLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthIncludeSleepFullscreenHrvLegendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than parent,
    // which bind needs; parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.health_include_sleep_fullscreen_hrv_legend, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthIncludeSleepFullscreenHrvLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.hrvLegendColIdeal;
      View hrvLegendColIdeal = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendColIdeal == null) {
        break missingId;
      }
      // Each cell is bound right after its lookup, so the bindings made here are dropped if a
      // later ID turns out to be missing.
      HealthItemSleepFullscreenHrvLegendCellBinding binding_hrvLegendColIdeal = HealthItemSleepFullscreenHrvLegendCellBinding.bind(hrvLegendColIdeal);

      id = R.id.hrvLegendColNormal;
      View hrvLegendColNormal = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendColNormal == null) {
        break missingId;
      }
      HealthItemSleepFullscreenHrvLegendCellBinding binding_hrvLegendColNormal = HealthItemSleepFullscreenHrvLegendCellBinding.bind(hrvLegendColNormal);

      id = R.id.hrvLegendColOverload;
      View hrvLegendColOverload = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendColOverload == null) {
        break missingId;
      }
      HealthItemSleepFullscreenHrvLegendCellBinding binding_hrvLegendColOverload = HealthItemSleepFullscreenHrvLegendCellBinding.bind(hrvLegendColOverload);

      id = R.id.hrvLegendColWarn;
      View hrvLegendColWarn = ViewBindings.findChildViewById(rootView, id);
      if (hrvLegendColWarn == null) {
        break missingId;
      }
      HealthItemSleepFullscreenHrvLegendCellBinding binding_hrvLegendColWarn = HealthItemSleepFullscreenHrvLegendCellBinding.bind(hrvLegendColWarn);

      // The legend container is the root itself, obtained by a cast rather than a lookup, and a
      // root of another class throws ClassCastException.
      LinearLayout sleepFullscreenHrvLegend = (LinearLayout) rootView;

      return new HealthIncludeSleepFullscreenHrvLegendBinding((LinearLayout) rootView,
          binding_hrvLegendColIdeal, binding_hrvLegendColNormal, binding_hrvLegendColOverload,
          binding_hrvLegendColWarn, sleepFullscreenHrvLegend);
    }
    // id still holds the ID of the lookup that broke out; for example, if hrvLegendColOverload is
    // absent, the two cells before it were bound, the message names hrvLegendColOverload, and
    // hrvLegendColWarn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
