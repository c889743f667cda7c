/*
 * Wraps the view tree inflated from R.layout.sport_fragment_trace and holds a typed reference to
 * each view the class names, so callers reach them through fields instead of repeated ID lookups.
 * Control runs from either inflate overload into bind, which looks up each child ID under the root
 * in a fixed order, checks it for null and passes every view to the private constructor. The
 * constructor only stores the references, so a binding exists only when bind found every view. The
 * first ID that cannot be found ends bind with an exception naming that ID, and no binding is
 * returned.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.TraceVisualControlView;
import com.evdevan.module.sport.widget.TraceVisualEffectView;

/**
 * All warnings are suppressed for the class, so the compiler reports nothing about the unchecked
 * generic returns used throughout bind.
 */
@SuppressWarnings("all")
public final class SportFragmentTraceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so a binding always points at
   * the views it was built with; replacing the layout's views needs a new binding through bind.
   */
  @NonNull
  public final ImageView btnTraceVisualGuide;

  @NonNull
  public final ImageView btnTraceVisualHide;

  /**
   * Typed ConstraintLayout, so the view under this ID must be a ConstraintLayout or a subclass;
   * otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivTraceMapRoute;

  @NonNull
  public final ImageView ivTraceMapSection;

  @NonNull
  public final ImageView ivTraceMapShow;

  @NonNull
  public final ImageView ivTraceMapTogether;

  @NonNull
  public final ImageView ivTraceMapType;

  @NonNull
  public final ImageView ivTraceMapVisual;

  @NonNull
  public final ImageView ivTraceVisualAltitude;

  @NonNull
  public final ImageView ivTraceVisualHr;

  @NonNull
  public final ImageView ivTraceVisualOrigin;

  @NonNull
  public final ImageView ivTraceVisualSpeed;

  @NonNull
  public final ImageView ivTraceVisualStep;

  /**
   * The layout_* and ll* containers are also ConstraintLayout fields, and the same type rule
   * applies to each of them.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMapControl;

  @NonNull
  public final ConstraintLayout layoutSportData;

  @NonNull
  public final ConstraintLayout layoutTraceVisual;

  @NonNull
  public final ConstraintLayout layoutTraceVisualControl;

  /**
   * The divider and line fields are typed as plain View, so any view class in the layout satisfies
   * them, but only the View API is reachable without a cast.
   */
  @NonNull
  public final View lineDivider1;

  @NonNull
  public final View lineDivider2;

  @NonNull
  public final View lineTraceVisual1;

  @NonNull
  public final View lineTraceVisual2;

  @NonNull
  public final View lineTraceVisual3;

  @NonNull
  public final View lineTraceVisual4;

  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * The TextView fields accept TextView or any subclass under their IDs, since bind assigns each
   * lookup to a TextView local.
   */
  @NonNull
  public final TextView tvCalTraceScore;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvSportKcalTitle;

  @NonNull
  public final TextView tvSportKcalUnit;

  @NonNull
  public final TextView tvSportKcalValue;

  @NonNull
  public final TextView tvSportSpeedTitle;

  @NonNull
  public final TextView tvSportSpeedUnit;

  @NonNull
  public final TextView tvSportSpeedValue;

  @NonNull
  public final TextView tvSportTimeTitle;

  @NonNull
  public final TextView tvSportTimeValue;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTracePlay;

  @NonNull
  public final TextView tvTraceVisualControlDesc;

  @NonNull
  public final TextView tvTraceVisualControlTitle;

  @NonNull
  public final View viewLine;

  /**
   * Holds the module's own TraceVisualControlView type, so the view under this ID must be exactly
   * that class or a subclass.
   */
  @NonNull
  public final TraceVisualControlView viewTraceVisualControl;

  /**
   * Holds the module's own TraceVisualEffectView type under the same rule as the control view
   * above.
   */
  @NonNull
  public final TraceVisualEffectView viewTraceVisualEffect;

  private SportFragmentTraceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTraceVisualGuide, @NonNull ImageView btnTraceVisualHide,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivTraceMapRoute,
      @NonNull ImageView ivTraceMapSection, @NonNull ImageView ivTraceMapShow,
      @NonNull ImageView ivTraceMapTogether, @NonNull ImageView ivTraceMapType,
      @NonNull ImageView ivTraceMapVisual, @NonNull ImageView ivTraceVisualAltitude,
      @NonNull ImageView ivTraceVisualHr, @NonNull ImageView ivTraceVisualOrigin,
      @NonNull ImageView ivTraceVisualSpeed, @NonNull ImageView ivTraceVisualStep,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutMapControl,
      @NonNull ConstraintLayout layoutSportData, @NonNull ConstraintLayout layoutTraceVisual,
      @NonNull ConstraintLayout layoutTraceVisualControl, @NonNull View lineDivider1,
      @NonNull View lineDivider2, @NonNull View lineTraceVisual1, @NonNull View lineTraceVisual2,
      @NonNull View lineTraceVisual3, @NonNull View lineTraceVisual4,
      @NonNull ConstraintLayout llCenter, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llRight, @NonNull ConstraintLayout llTop,
      @NonNull TextView tvCalTraceScore, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvSportKcalTitle,
      @NonNull TextView tvSportKcalUnit, @NonNull TextView tvSportKcalValue,
      @NonNull TextView tvSportSpeedTitle, @NonNull TextView tvSportSpeedUnit,
      @NonNull TextView tvSportSpeedValue, @NonNull TextView tvSportTimeTitle,
      @NonNull TextView tvSportTimeValue, @NonNull TextView tvTimestamp,
      @NonNull TextView tvTracePlay, @NonNull TextView tvTraceVisualControlDesc,
      @NonNull TextView tvTraceVisualControlTitle, @NonNull View viewLine,
      @NonNull TraceVisualControlView viewTraceVisualControl,
      @NonNull TraceVisualEffectView viewTraceVisualEffect) {
    // Only stores references and makes no checks of its own; every argument has already passed
    // bind's null test.
    this.rootView = rootView;
    this.btnTraceVisualGuide = btnTraceVisualGuide;
    this.btnTraceVisualHide = btnTraceVisualHide;
    this.clBottom = clBottom;
    this.ivTraceMapRoute = ivTraceMapRoute;
    this.ivTraceMapSection = ivTraceMapSection;
    this.ivTraceMapShow = ivTraceMapShow;
    this.ivTraceMapTogether = ivTraceMapTogether;
    this.ivTraceMapType = ivTraceMapType;
    this.ivTraceMapVisual = ivTraceMapVisual;
    this.ivTraceVisualAltitude = ivTraceVisualAltitude;
    this.ivTraceVisualHr = ivTraceVisualHr;
    this.ivTraceVisualOrigin = ivTraceVisualOrigin;
    this.ivTraceVisualSpeed = ivTraceVisualSpeed;
    this.ivTraceVisualStep = ivTraceVisualStep;
    this.layoutMain = layoutMain;
    this.layoutMapControl = layoutMapControl;
    this.layoutSportData = layoutSportData;
    this.layoutTraceVisual = layoutTraceVisual;
    this.layoutTraceVisualControl = layoutTraceVisualControl;
    this.lineDivider1 = lineDivider1;
    this.lineDivider2 = lineDivider2;
    this.lineTraceVisual1 = lineTraceVisual1;
    this.lineTraceVisual2 = lineTraceVisual2;
    this.lineTraceVisual3 = lineTraceVisual3;
    this.lineTraceVisual4 = lineTraceVisual4;
    this.llCenter = llCenter;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llTop = llTop;
    this.tvCalTraceScore = tvCalTraceScore;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvSportKcalTitle = tvSportKcalTitle;
    this.tvSportKcalUnit = tvSportKcalUnit;
    this.tvSportKcalValue = tvSportKcalValue;
    this.tvSportSpeedTitle = tvSportSpeedTitle;
    this.tvSportSpeedUnit = tvSportSpeedUnit;
    this.tvSportSpeedValue = tvSportSpeedValue;
    this.tvSportTimeTitle = tvSportTimeTitle;
    this.tvSportTimeValue = tvSportTimeValue;
    this.tvTimestamp = tvTimestamp;
    this.tvTracePlay = tvTracePlay;
    this.tvTraceVisualControlDesc = tvTraceVisualControlDesc;
    this.tvTraceVisualControlTitle = tvTraceVisualControlTitle;
    this.viewLine = viewLine;
    this.viewTraceVisualControl = viewTraceVisualControl;
    this.viewTraceVisualEffect = viewTraceVisualEffect;
  }

  /**
   * Overrides the ViewBinding contract with the narrower ConstraintLayout return type, so callers
   * can use constraint APIs on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view a fragment would hand back as its
    // content.
    return rootView;
  }

  /**
   * Convenience overload for callers that will place the root themselves.
   */
  @NonNull
  public static SportFragmentTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path; bind's lookup failures surface here unchanged.
   */
  @NonNull
  public static SportFragmentTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent; when
    // parent is non-null it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.sport_fragment_trace, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root whether
    // or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or mistyped view makes this call throw, and the inflated root is then returned
    // to no one.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, for example one inflated elsewhere, and is the
   * single place where every field is resolved.
   */
  @NonNull
  public static SportFragmentTraceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    // A labeled block stands in for a goto: each break jumps past the return straight to the error
    // code after the block, carrying the ID in id.
    missingId: {
      // Assigned before each lookup so that, on a break, id holds exactly the ID that failed. For
      // example, if iv_trace_map_show is absent, the guide, hide, clBottom, route and section
      // lookups succeed, id becomes R.id.iv_trace_map_show and the message names that resource.
      id = R.id.btn_trace_visual_guide;
      // The generic return type is taken from the local's declared type, so a view that exists
      // under this ID but has another class throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView btnTraceVisualGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceVisualGuide == null) {
        // Stops at the first missing view; any later ID is neither looked up nor reported, so one
        // error message names only one problem.
        break missingId;
      }

      id = R.id.btn_trace_visual_hide;
      ImageView btnTraceVisualHide = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceVisualHide == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and that order decides which ID is reported when several
      // are missing at once.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_route;
      ImageView ivTraceMapRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapRoute == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_section;
      ImageView ivTraceMapSection = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapSection == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_show;
      ImageView ivTraceMapShow = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapShow == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_together;
      ImageView ivTraceMapTogether = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapTogether == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_type;
      ImageView ivTraceMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapType == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_visual;
      ImageView ivTraceMapVisual = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapVisual == null) {
        break missingId;
      }

      id = R.id.iv_trace_visual_altitude;
      ImageView ivTraceVisualAltitude = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceVisualAltitude == null) {
        break missingId;
      }

      id = R.id.iv_trace_visual_hr;
      ImageView ivTraceVisualHr = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceVisualHr == null) {
        break missingId;
      }

      id = R.id.iv_trace_visual_origin;
      ImageView ivTraceVisualOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceVisualOrigin == null) {
        break missingId;
      }

      id = R.id.iv_trace_visual_speed;
      ImageView ivTraceVisualSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceVisualSpeed == null) {
        break missingId;
      }

      id = R.id.iv_trace_visual_step;
      ImageView ivTraceVisualStep = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceVisualStep == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_map_control;
      ConstraintLayout layoutMapControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapControl == null) {
        break missingId;
      }

      id = R.id.layout_sport_data;
      ConstraintLayout layoutSportData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportData == null) {
        break missingId;
      }

      id = R.id.layout_trace_visual;
      ConstraintLayout layoutTraceVisual = ViewBindings.findChildViewById(rootView, id);
      if (layoutTraceVisual == null) {
        break missingId;
      }

      id = R.id.layout_trace_visual_control;
      ConstraintLayout layoutTraceVisualControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutTraceVisualControl == null) {
        break missingId;
      }

      // Declared as View, so this lookup fails only when the ID is absent, never because of the
      // view's class.
      id = R.id.line_divider1;
      View lineDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider1 == null) {
        break missingId;
      }

      id = R.id.line_divider2;
      View lineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider2 == null) {
        break missingId;
      }

      id = R.id.line_trace_visual_1;
      View lineTraceVisual1 = ViewBindings.findChildViewById(rootView, id);
      if (lineTraceVisual1 == null) {
        break missingId;
      }

      id = R.id.line_trace_visual_2;
      View lineTraceVisual2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTraceVisual2 == null) {
        break missingId;
      }

      id = R.id.line_trace_visual_3;
      View lineTraceVisual3 = ViewBindings.findChildViewById(rootView, id);
      if (lineTraceVisual3 == null) {
        break missingId;
      }

      id = R.id.line_trace_visual_4;
      View lineTraceVisual4 = ViewBindings.findChildViewById(rootView, id);
      if (lineTraceVisual4 == null) {
        break missingId;
      }

      // The ll* containers go through the same null check and ConstraintLayout type rule as the
      // layout_* ones.
      id = R.id.llCenter;
      ConstraintLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.llLeft;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // From here on the TextView lookups run, each with the same null check and type rule.
      id = R.id.tv_cal_trace_score;
      TextView tvCalTraceScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTraceScore == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal_title;
      TextView tvSportKcalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcalTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal_unit;
      TextView tvSportKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal_value;
      TextView tvSportKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed_title;
      TextView tvSportSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed_unit;
      TextView tvSportSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed_value;
      TextView tvSportSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_time_title;
      TextView tvSportTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_time_value;
      TextView tvSportTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_trace_play;
      TextView tvTracePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTracePlay == null) {
        break missingId;
      }

      id = R.id.tv_trace_visual_control_desc;
      TextView tvTraceVisualControlDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTraceVisualControlDesc == null) {
        break missingId;
      }

      id = R.id.tv_trace_visual_control_title;
      TextView tvTraceVisualControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTraceVisualControlTitle == null) {
        break missingId;
      }

      // A plain View lookup, like the dividers, so the class of the view under this ID is not
      // checked.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The custom control view is resolved late in the sequence; its name is reported only when
      // all earlier lookups have succeeded.
      id = R.id.view_trace_visual_control;
      TraceVisualControlView viewTraceVisualControl = ViewBindings.findChildViewById(rootView, id);
      if (viewTraceVisualControl == null) {
        break missingId;
      }

      // Last lookup; once it passes, the block reaches its return and the code after it runs only
      // through a break.
      id = R.id.view_trace_visual_effect;
      TraceVisualEffectView viewTraceVisualEffect = ViewBindings.findChildViewById(rootView, id);
      if (viewTraceVisualEffect == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose top-level view is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new SportFragmentTraceBinding((ConstraintLayout) rootView, btnTraceVisualGuide,
          btnTraceVisualHide, clBottom, ivTraceMapRoute, ivTraceMapSection, ivTraceMapShow,
          ivTraceMapTogether, ivTraceMapType, ivTraceMapVisual, ivTraceVisualAltitude,
          ivTraceVisualHr, ivTraceVisualOrigin, ivTraceVisualSpeed, ivTraceVisualStep, layoutMain,
          layoutMapControl, layoutSportData, layoutTraceVisual, layoutTraceVisualControl,
          lineDivider1, lineDivider2, lineTraceVisual1, lineTraceVisual2, lineTraceVisual3,
          lineTraceVisual4, llCenter, llLeft, llRight, llTop, tvCalTraceScore, tvDistance,
          tvDistanceUnit, tvSportKcalTitle, tvSportKcalUnit, tvSportKcalValue, tvSportSpeedTitle,
          tvSportSpeedUnit, tvSportSpeedValue, tvSportTimeTitle, tvSportTimeValue, tvTimestamp,
          tvTracePlay, tvTraceVisualControlDesc, tvTraceVisualControlTitle, viewLine,
          viewTraceVisualControl, viewTraceVisualEffect);
    }
    // Reached only through a break; getResourceName gives the full name, in the form
    // package:id/entry, and throws Resources.NotFoundException if id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception instead of returning null, so a layout that lacks a required view
    // fails at bind time rather than with a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
