/*
 * Gives typed access to the sport template 0 share overlay, a ConstraintLayout root with
 * twenty-eight required children: a Barrier, a nested ConstraintLayout, three LinearLayouts, two
 * FrameLayouts, two ImageViews, three plain Views, a TraceOnlyOverlayView and fifteen TextViews.
 * Both inflate overloads inflate the layout without attaching, add it to the parent only when
 * asked, then pass the root to bind. bind fetches the children by id in a fixed order. It either
 * builds the binding from all of them or throws a NullPointerException carrying the resource name
 * of the first id it could not find.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView;

public final class SportShareOverlaySportTemplate0Binding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it with the same view it searched,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet bind still requires it, so a layout that drops it
   * fails binding like any other missing view.
   */
  @NonNull
  public final Barrier barrierShareSportMapTop;

  @NonNull
  public final ConstraintLayout cardShareSportMapStats;

  @NonNull
  public final LinearLayout groupShareSportMapStyleSwitch;

  @NonNull
  public final ImageView ivShareSportMapAvatar;

  @NonNull
  public final ImageView ivShareSportMapLogo;

  /**
   * Typed as plain View, so whatever widget class carries this id is accepted; the two vertical
   * lines below are typed the same way.
   */
  @NonNull
  public final View lineShareSportMapDivider;

  @NonNull
  public final View lineShareSportMapVertical1;

  @NonNull
  public final View lineShareSportMapVertical2;

  @NonNull
  public final LinearLayout rowShareTemplate0Col3;

  @NonNull
  public final LinearLayout rowShareTemplate0ThreeCols;

  @NonNull
  public final FrameLayout segmentShareSportMapStyleClassic;

  @NonNull
  public final FrameLayout segmentShareSportMapStyleSimple;

  /**
   * Unlike the framework widgets, this field needs the project's TraceOnlyOverlayView type. If the
   * id resolves to another class, the assignment in bind fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final TraceOnlyOverlayView traceOnlyOverlayShareTemplate0;

  @NonNull
  public final TextView tvShareSportMapDateTime;

  @NonNull
  public final TextView tvShareSportMapDevice;

  @NonNull
  public final TextView tvShareSportMapDistance;

  @NonNull
  public final TextView tvShareSportMapDistanceUnit;

  @NonNull
  public final TextView tvShareSportMapLabelDuration;

  @NonNull
  public final TextView tvShareSportMapLabelHeat;

  @NonNull
  public final TextView tvShareSportMapLabelPace;

  @NonNull
  public final TextView tvShareSportMapLocation;

  @NonNull
  public final TextView tvShareSportMapStyleClassic;

  @NonNull
  public final TextView tvShareSportMapStyleSimple;

  @NonNull
  public final TextView tvShareSportMapValueDuration;

  @NonNull
  public final TextView tvShareSportMapValueHeat;

  @NonNull
  public final TextView tvShareSportMapValueHeatUnit;

  @NonNull
  public final TextView tvShareSportMapValuePace;

  @NonNull
  public final TextView tvShareSportMapValuePaceUnit;

  /**
   * Private, so bind is the only way to build one; by the time it runs every argument has already
   * passed a null check, which is what backs the NonNull annotations.
   */
  private SportShareOverlaySportTemplate0Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierShareSportMapTop,
      @NonNull ConstraintLayout cardShareSportMapStats,
      @NonNull LinearLayout groupShareSportMapStyleSwitch, @NonNull ImageView ivShareSportMapAvatar,
      @NonNull ImageView ivShareSportMapLogo, @NonNull View lineShareSportMapDivider,
      @NonNull View lineShareSportMapVertical1, @NonNull View lineShareSportMapVertical2,
      @NonNull LinearLayout rowShareTemplate0Col3,
      @NonNull LinearLayout rowShareTemplate0ThreeCols,
      @NonNull FrameLayout segmentShareSportMapStyleClassic,
      @NonNull FrameLayout segmentShareSportMapStyleSimple,
      @NonNull TraceOnlyOverlayView traceOnlyOverlayShareTemplate0,
      @NonNull TextView tvShareSportMapDateTime, @NonNull TextView tvShareSportMapDevice,
      @NonNull TextView tvShareSportMapDistance, @NonNull TextView tvShareSportMapDistanceUnit,
      @NonNull TextView tvShareSportMapLabelDuration, @NonNull TextView tvShareSportMapLabelHeat,
      @NonNull TextView tvShareSportMapLabelPace, @NonNull TextView tvShareSportMapLocation,
      @NonNull TextView tvShareSportMapStyleClassic, @NonNull TextView tvShareSportMapStyleSimple,
      @NonNull TextView tvShareSportMapValueDuration, @NonNull TextView tvShareSportMapValueHeat,
      @NonNull TextView tvShareSportMapValueHeatUnit, @NonNull TextView tvShareSportMapValuePace,
      @NonNull TextView tvShareSportMapValuePaceUnit) {
    this.rootView = rootView;
    this.barrierShareSportMapTop = barrierShareSportMapTop;
    this.cardShareSportMapStats = cardShareSportMapStats;
    this.groupShareSportMapStyleSwitch = groupShareSportMapStyleSwitch;
    this.ivShareSportMapAvatar = ivShareSportMapAvatar;
    this.ivShareSportMapLogo = ivShareSportMapLogo;
    this.lineShareSportMapDivider = lineShareSportMapDivider;
    this.lineShareSportMapVertical1 = lineShareSportMapVertical1;
    this.lineShareSportMapVertical2 = lineShareSportMapVertical2;
    this.rowShareTemplate0Col3 = rowShareTemplate0Col3;
    this.rowShareTemplate0ThreeCols = rowShareTemplate0ThreeCols;
    this.segmentShareSportMapStyleClassic = segmentShareSportMapStyleClassic;
    this.segmentShareSportMapStyleSimple = segmentShareSportMapStyleSimple;
    this.traceOnlyOverlayShareTemplate0 = traceOnlyOverlayShareTemplate0;
    this.tvShareSportMapDateTime = tvShareSportMapDateTime;
    this.tvShareSportMapDevice = tvShareSportMapDevice;
    this.tvShareSportMapDistance = tvShareSportMapDistance;
    this.tvShareSportMapDistanceUnit = tvShareSportMapDistanceUnit;
    this.tvShareSportMapLabelDuration = tvShareSportMapLabelDuration;
    this.tvShareSportMapLabelHeat = tvShareSportMapLabelHeat;
    this.tvShareSportMapLabelPace = tvShareSportMapLabelPace;
    this.tvShareSportMapLocation = tvShareSportMapLocation;
    this.tvShareSportMapStyleClassic = tvShareSportMapStyleClassic;
    this.tvShareSportMapStyleSimple = tvShareSportMapStyleSimple;
    this.tvShareSportMapValueDuration = tvShareSportMapValueDuration;
    this.tvShareSportMapValueHeat = tvShareSportMapValueHeat;
    this.tvShareSportMapValueHeatUnit = tvShareSportMapValueHeatUnit;
    this.tvShareSportMapValuePace = tvShareSportMapValuePace;
    this.tvShareSportMapValuePaceUnit = tvShareSportMapValuePaceUnit;
  }

  /**
   * Returns the ConstraintLayout that bind received, whether it came from inflate or from a view
   * the caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportShareOverlaySportTemplate0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no parent-derived layout params for the root, so the view
    // carries none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportShareOverlaySportTemplate0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout params. Attachment is
    // left to the check below so that bind always receives the layout root, not the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_0, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportShareOverlaySportTemplate0Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in declaration order and id is overwritten before each one, so the first
      // absent view decides the error. Example: if both ivShareSportMapLogo and
      // tvShareSportMapDevice are missing, the exception names only the logo id, because the chain
      // stops before the device lookup.
      id = R.id.barrierShareSportMapTop;
      // findChildViewById searches below the given view and is generic, so the cast to Barrier
      // happens at this assignment. A view of another class under this id throws
      // ClassCastException instead of breaking out.
      Barrier barrierShareSportMapTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierShareSportMapTop == null) {
        break missingId;
      }

      id = R.id.cardShareSportMapStats;
      // Views nested inside this layout are still found by the later searches from rootView, so
      // nesting depth does not change how those lookups behave.
      ConstraintLayout cardShareSportMapStats = ViewBindings.findChildViewById(rootView, id);
      if (cardShareSportMapStats == null) {
        break missingId;
      }

      id = R.id.groupShareSportMapStyleSwitch;
      LinearLayout groupShareSportMapStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupShareSportMapStyleSwitch == null) {
        break missingId;
      }

      id = R.id.ivShareSportMapAvatar;
      ImageView ivShareSportMapAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSportMapAvatar == null) {
        break missingId;
      }

      id = R.id.ivShareSportMapLogo;
      ImageView ivShareSportMapLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSportMapLogo == null) {
        break missingId;
      }

      id = R.id.lineShareSportMapDivider;
      View lineShareSportMapDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineShareSportMapDivider == null) {
        break missingId;
      }

      id = R.id.lineShareSportMapVertical1;
      View lineShareSportMapVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (lineShareSportMapVertical1 == null) {
        break missingId;
      }

      id = R.id.lineShareSportMapVertical2;
      View lineShareSportMapVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (lineShareSportMapVertical2 == null) {
        break missingId;
      }

      // Each id is looked up once, so if two views share an id, whichever the search reaches first
      // is bound; nothing here detects duplicates.
      id = R.id.rowShareTemplate0Col3;
      LinearLayout rowShareTemplate0Col3 = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate0Col3 == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate0ThreeCols;
      LinearLayout rowShareTemplate0ThreeCols = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate0ThreeCols == null) {
        break missingId;
      }

      id = R.id.segmentShareSportMapStyleClassic;
      FrameLayout segmentShareSportMapStyleClassic = ViewBindings.findChildViewById(rootView, id);
      if (segmentShareSportMapStyleClassic == null) {
        break missingId;
      }

      id = R.id.segmentShareSportMapStyleSimple;
      FrameLayout segmentShareSportMapStyleSimple = ViewBindings.findChildViewById(rootView, id);
      if (segmentShareSportMapStyleSimple == null) {
        break missingId;
      }

      id = R.id.traceOnlyOverlayShareTemplate0;
      TraceOnlyOverlayView traceOnlyOverlayShareTemplate0 = ViewBindings.findChildViewById(rootView, id);
      if (traceOnlyOverlayShareTemplate0 == null) {
        break missingId;
      }

      // All fifteen TextView lookups from here on are required. A view that is only hidden with
      // visibility gone is still found, but one removed from the layout fails binding.
      id = R.id.tvShareSportMapDateTime;
      TextView tvShareSportMapDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapDateTime == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapDevice;
      TextView tvShareSportMapDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapDevice == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapDistance;
      TextView tvShareSportMapDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapDistance == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapDistanceUnit;
      TextView tvShareSportMapDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapLabelDuration;
      TextView tvShareSportMapLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapLabelDuration == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapLabelHeat;
      TextView tvShareSportMapLabelHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapLabelHeat == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapLabelPace;
      TextView tvShareSportMapLabelPace = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapLabelPace == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapLocation;
      TextView tvShareSportMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapLocation == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapStyleClassic;
      TextView tvShareSportMapStyleClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapStyleClassic == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapStyleSimple;
      TextView tvShareSportMapStyleSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapStyleSimple == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapValueDuration;
      TextView tvShareSportMapValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValueDuration == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapValueHeat;
      TextView tvShareSportMapValueHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValueHeat == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapValueHeatUnit;
      TextView tvShareSportMapValueHeatUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValueHeatUnit == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapValuePace;
      TextView tvShareSportMapValuePace = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValuePace == null) {
        break missingId;
      }

      // Getting past this check means all twenty-eight children exist and match their expected
      // classes.
      id = R.id.tvShareSportMapValuePaceUnit;
      TextView tvShareSportMapValuePaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValuePaceUnit == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A wrong root class with all ids
      // present therefore surfaces as ClassCastException, not as the missing-view error.
      return new SportShareOverlaySportTemplate0Binding((ConstraintLayout) rootView,
          barrierShareSportMapTop, cardShareSportMapStats, groupShareSportMapStyleSwitch,
          ivShareSportMapAvatar, ivShareSportMapLogo, lineShareSportMapDivider,
          lineShareSportMapVertical1, lineShareSportMapVertical2, rowShareTemplate0Col3,
          rowShareTemplate0ThreeCols, segmentShareSportMapStyleClassic,
          segmentShareSportMapStyleSimple, traceOnlyOverlayShareTemplate0, tvShareSportMapDateTime,
          tvShareSportMapDevice, tvShareSportMapDistance, tvShareSportMapDistanceUnit,
          tvShareSportMapLabelDuration, tvShareSportMapLabelHeat, tvShareSportMapLabelPace,
          tvShareSportMapLocation, tvShareSportMapStyleClassic, tvShareSportMapStyleSimple,
          tvShareSportMapValueDuration, tvShareSportMapValueHeat, tvShareSportMapValueHeatUnit,
          tvShareSportMapValuePace, tvShareSportMapValuePaceUnit);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into package:type/entry form, for example ending in id/tvShareSportMapValuePaceUnit when
    // only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so both inflate overloads pass it on unchanged; a binding is never built
    // with only some of its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
