/*
 * Binds the views of the sport_share_overlay_sport_template_2 layout to typed final fields: a
 * stats card, dividers, rows, a TraceOnlyOverlayView and text views. inflate creates the layout
 * and passes its root to bind. bind searches for each id in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first id it could not find. The
 * fields are assigned once, so an instance always describes the single tree it was bound to.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView;

/**
 * Exposes every bound view as a public final field and the root through getRoot; no method here
 * changes the views themselves.
 */
public final class SportShareOverlaySportTemplate2Binding implements ViewBinding {
  /**
   * Set from the view given to bind after casting it to ConstraintLayout, so the layout's top
   * element has to be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout cardShareTemplate2Stats;

  @NonNull
  public final ImageView ivShareTemplate2Logo;

  /**
   * Declared as plain View, so bind checks only that some view carries each divider id; any View
   * subclass in the layout fits.
   */
  @NonNull
  public final View lineShareTemplate2Divider;

  @NonNull
  public final View lineShareTemplate2Divider2;

  @NonNull
  public final View lineShareTemplate2DividerVertical1;

  @NonNull
  public final LinearLayout rowShareTemplate2Col3;

  @NonNull
  public final LinearLayout rowShareTemplate2ThreeCols;

  /**
   * View type from this module's view package; only looked up and stored here, so the layout must
   * declare this class under the id.
   */
  @NonNull
  public final TraceOnlyOverlayView traceOnlyOverlayShareTemplate2;

  /**
   * These text fields use the ShareSportMap id prefix rather than ShareTemplate2; bind still
   * resolves them inside this layout, and a failure reports them by these names.
   */
  @NonNull
  public final TextView tvShareSportMapDateTime;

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
   * Reachable only through bind, once all 19 views have been found; it copies each argument into
   * the matching field and performs no checks.
   */
  private SportShareOverlaySportTemplate2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardShareTemplate2Stats, @NonNull ImageView ivShareTemplate2Logo,
      @NonNull View lineShareTemplate2Divider, @NonNull View lineShareTemplate2Divider2,
      @NonNull View lineShareTemplate2DividerVertical1,
      @NonNull LinearLayout rowShareTemplate2Col3,
      @NonNull LinearLayout rowShareTemplate2ThreeCols,
      @NonNull TraceOnlyOverlayView traceOnlyOverlayShareTemplate2,
      @NonNull TextView tvShareSportMapDateTime, @NonNull TextView tvShareSportMapDistance,
      @NonNull TextView tvShareSportMapDistanceUnit, @NonNull TextView tvShareSportMapLabelDuration,
      @NonNull TextView tvShareSportMapLabelHeat, @NonNull TextView tvShareSportMapLabelPace,
      @NonNull TextView tvShareSportMapValueDuration, @NonNull TextView tvShareSportMapValueHeat,
      @NonNull TextView tvShareSportMapValueHeatUnit, @NonNull TextView tvShareSportMapValuePace,
      @NonNull TextView tvShareSportMapValuePaceUnit) {
    this.rootView = rootView;
    this.cardShareTemplate2Stats = cardShareTemplate2Stats;
    this.ivShareTemplate2Logo = ivShareTemplate2Logo;
    this.lineShareTemplate2Divider = lineShareTemplate2Divider;
    this.lineShareTemplate2Divider2 = lineShareTemplate2Divider2;
    this.lineShareTemplate2DividerVertical1 = lineShareTemplate2DividerVertical1;
    this.rowShareTemplate2Col3 = rowShareTemplate2Col3;
    this.rowShareTemplate2ThreeCols = rowShareTemplate2ThreeCols;
    this.traceOnlyOverlayShareTemplate2 = traceOnlyOverlayShareTemplate2;
    this.tvShareSportMapDateTime = tvShareSportMapDateTime;
    this.tvShareSportMapDistance = tvShareSportMapDistance;
    this.tvShareSportMapDistanceUnit = tvShareSportMapDistanceUnit;
    this.tvShareSportMapLabelDuration = tvShareSportMapLabelDuration;
    this.tvShareSportMapLabelHeat = tvShareSportMapLabelHeat;
    this.tvShareSportMapLabelPace = tvShareSportMapLabelPace;
    this.tvShareSportMapValueDuration = tvShareSportMapValueDuration;
    this.tvShareSportMapValueHeat = tvShareSportMapValueHeat;
    this.tvShareSportMapValueHeatUnit = tvShareSportMapValueHeatUnit;
    this.tvShareSportMapValuePace = tvShareSportMapValuePace;
    this.tvShareSportMapValuePaceUnit = tvShareSportMapValuePaceUnit;
  }

  /**
   * Gives back the exact view bind received; when inflate did not attach it, the caller adds this
   * view to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no parent-specific layout params are created for the root
   * until the caller places it.
   */
  @NonNull
  public static SportShareOverlaySportTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so callers pass a parent
   * whenever they ask for attaching.
   */
  @NonNull
  public static SportShareOverlaySportTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which
    // bind needs; with true it would return the parent instead. The parent is still passed so
    // layout params match its type.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_2, parent, false);
    // Adding the view afterwards attaches it just as inflating with attach set would, while
    // keeping root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding these ids, whether or not inflate
   * created it.
   */
  @NonNull
  public static SportShareOverlaySportTemplate2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // Any lookup that finds nothing breaks out of this labelled block, leaving id set to the
    // missing view for the code after it; only a full run returns from inside. Example: without
    // tvShareSportMapLabelHeat, the twelve lookups before it succeed, id becomes
    // R.id.tvShareSportMapLabelHeat, the remaining six are skipped, and the exception names that
    // id.
    missingId: {
      id = R.id.cardShareTemplate2Stats;
      // A null result means no view below rootView has this id; a view of the wrong class under
      // the id throws ClassCastException on this assignment instead of reaching the null check.
      ConstraintLayout cardShareTemplate2Stats = ViewBindings.findChildViewById(rootView, id);
      if (cardShareTemplate2Stats == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate2Logo;
      ImageView ivShareTemplate2Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate2Logo == null) {
        break missingId;
      }

      id = R.id.lineShareTemplate2Divider;
      View lineShareTemplate2Divider = ViewBindings.findChildViewById(rootView, id);
      if (lineShareTemplate2Divider == null) {
        break missingId;
      }

      id = R.id.lineShareTemplate2Divider2;
      View lineShareTemplate2Divider2 = ViewBindings.findChildViewById(rootView, id);
      if (lineShareTemplate2Divider2 == null) {
        break missingId;
      }

      id = R.id.lineShareTemplate2DividerVertical1;
      View lineShareTemplate2DividerVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (lineShareTemplate2DividerVertical1 == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate2Col3;
      LinearLayout rowShareTemplate2Col3 = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate2Col3 == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate2ThreeCols;
      LinearLayout rowShareTemplate2ThreeCols = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate2ThreeCols == null) {
        break missingId;
      }

      id = R.id.traceOnlyOverlayShareTemplate2;
      TraceOnlyOverlayView traceOnlyOverlayShareTemplate2 = ViewBindings.findChildViewById(rootView, id);
      if (traceOnlyOverlayShareTemplate2 == null) {
        break missingId;
      }

      id = R.id.tvShareSportMapDateTime;
      TextView tvShareSportMapDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapDateTime == null) {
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

      id = R.id.tvShareSportMapValuePaceUnit;
      TextView tvShareSportMapValuePaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSportMapValuePaceUnit == null) {
        break missingId;
      }

      // Runs only after all 19 lookups succeed; casting rootView throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SportShareOverlaySportTemplate2Binding((ConstraintLayout) rootView,
          cardShareTemplate2Stats, ivShareTemplate2Logo, lineShareTemplate2Divider,
          lineShareTemplate2Divider2, lineShareTemplate2DividerVertical1, rowShareTemplate2Col3,
          rowShareTemplate2ThreeCols, traceOnlyOverlayShareTemplate2, tvShareSportMapDateTime,
          tvShareSportMapDistance, tvShareSportMapDistanceUnit, tvShareSportMapLabelDuration,
          tvShareSportMapLabelHeat, tvShareSportMapLabelPace, tvShareSportMapValueDuration,
          tvShareSportMapValueHeat, tvShareSportMapValueHeatUnit, tvShareSportMapValuePace,
          tvShareSportMapValuePaceUnit);
    }
    // getResourceName gives the id's package:id/name string, so the message names the view, for
    // example id/tvShareSportMapValuePaceUnit, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The call never returns a partly filled binding; a single missing view ends it here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
