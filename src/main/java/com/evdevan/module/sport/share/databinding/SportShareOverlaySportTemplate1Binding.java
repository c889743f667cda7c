/*
 * Binds the views of the sport_share_overlay_sport_template_1 layout to typed final fields, so
 * callers reach them without id lookups. inflate builds the layout and hands its root to bind.
 * bind looks up every required id below that root in a fixed order. It then either passes all of
 * them to the private constructor or throws, naming the first id it could not find. A binding is
 * therefore either complete, with every field non-null, or never created, and its fields stay tied
 * to the one view tree it was built from.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one reference per bound id; the views are public final fields that callers read directly,
 * while the root stays private behind getRoot.
 */
public final class SportShareOverlaySportTemplate1Binding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to ConstraintLayout before storing it
   * here, so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both BlurView fields come from the BlurView library; this class only looks them up and stores
   * them, so any blur setup is left to the caller.
   */
  @NonNull
  public final BlurView blurViewShareTemplate1Data;

  @NonNull
  public final BlurView blurViewShareTemplate1Seek;

  /**
   * Guideline views are positioning aids inside a ConstraintLayout and draw nothing; they are
   * bound like the rest, so a layout without either id fails in bind.
   */
  @NonNull
  public final Guideline guidelineShareTemplate1Third1;

  @NonNull
  public final Guideline guidelineShareTemplate1Third2;

  @NonNull
  public final ImageView ivShareTemplate1Logo;

  @NonNull
  public final ImageView ivShareTemplate1Play;

  @NonNull
  public final LinearLayout rowShareTemplate1ConsumeValueUnit;

  @NonNull
  public final LinearLayout rowShareTemplate1Control;

  @NonNull
  public final ConstraintLayout rowShareTemplate1Data;

  @NonNull
  public final LinearLayout rowShareTemplate1SpeedValueUnit;

  @NonNull
  public final LinearLayout rowShareTemplate1StepValueUnit;

  @NonNull
  public final SeekBar seekBarShareTemplate1;

  /**
   * View type from this module's view package; bind only finds and stores it, so the layout must
   * declare this exact class under the id.
   */
  @NonNull
  public final TraceOnlyOverlayView traceOnlyOverlayShareTemplate1;

  @NonNull
  public final TextView tvShareTemplate1ConsumeLabel;

  @NonNull
  public final TextView tvShareTemplate1ConsumeUnit;

  @NonNull
  public final TextView tvShareTemplate1ConsumeValue;

  @NonNull
  public final TextView tvShareTemplate1SpeedLabel;

  @NonNull
  public final TextView tvShareTemplate1SpeedUnit;

  @NonNull
  public final TextView tvShareTemplate1SpeedValue;

  @NonNull
  public final TextView tvShareTemplate1StepLabel;

  @NonNull
  public final TextView tvShareTemplate1StepUnit;

  @NonNull
  public final TextView tvShareTemplate1StepValue;

  @NonNull
  public final TextView tvShareTemplate1Time;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores each
   * argument in the field of the same name and checks nothing itself.
   */
  private SportShareOverlaySportTemplate1Binding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurViewShareTemplate1Data, @NonNull BlurView blurViewShareTemplate1Seek,
      @NonNull Guideline guidelineShareTemplate1Third1,
      @NonNull Guideline guidelineShareTemplate1Third2, @NonNull ImageView ivShareTemplate1Logo,
      @NonNull ImageView ivShareTemplate1Play, @NonNull LinearLayout rowShareTemplate1ConsumeValueUnit,
      @NonNull LinearLayout rowShareTemplate1Control, @NonNull ConstraintLayout rowShareTemplate1Data,
      @NonNull LinearLayout rowShareTemplate1SpeedValueUnit,
      @NonNull LinearLayout rowShareTemplate1StepValueUnit, @NonNull SeekBar seekBarShareTemplate1,
      @NonNull TraceOnlyOverlayView traceOnlyOverlayShareTemplate1,
      @NonNull TextView tvShareTemplate1ConsumeLabel, @NonNull TextView tvShareTemplate1ConsumeUnit,
      @NonNull TextView tvShareTemplate1ConsumeValue, @NonNull TextView tvShareTemplate1SpeedLabel,
      @NonNull TextView tvShareTemplate1SpeedUnit, @NonNull TextView tvShareTemplate1SpeedValue,
      @NonNull TextView tvShareTemplate1StepLabel, @NonNull TextView tvShareTemplate1StepUnit,
      @NonNull TextView tvShareTemplate1StepValue, @NonNull TextView tvShareTemplate1Time) {
    this.rootView = rootView;
    this.blurViewShareTemplate1Data = blurViewShareTemplate1Data;
    this.blurViewShareTemplate1Seek = blurViewShareTemplate1Seek;
    this.guidelineShareTemplate1Third1 = guidelineShareTemplate1Third1;
    this.guidelineShareTemplate1Third2 = guidelineShareTemplate1Third2;
    this.ivShareTemplate1Logo = ivShareTemplate1Logo;
    this.ivShareTemplate1Play = ivShareTemplate1Play;
    this.rowShareTemplate1ConsumeValueUnit = rowShareTemplate1ConsumeValueUnit;
    this.rowShareTemplate1Control = rowShareTemplate1Control;
    this.rowShareTemplate1Data = rowShareTemplate1Data;
    this.rowShareTemplate1SpeedValueUnit = rowShareTemplate1SpeedValueUnit;
    this.rowShareTemplate1StepValueUnit = rowShareTemplate1StepValueUnit;
    this.seekBarShareTemplate1 = seekBarShareTemplate1;
    this.traceOnlyOverlayShareTemplate1 = traceOnlyOverlayShareTemplate1;
    this.tvShareTemplate1ConsumeLabel = tvShareTemplate1ConsumeLabel;
    this.tvShareTemplate1ConsumeUnit = tvShareTemplate1ConsumeUnit;
    this.tvShareTemplate1ConsumeValue = tvShareTemplate1ConsumeValue;
    this.tvShareTemplate1SpeedLabel = tvShareTemplate1SpeedLabel;
    this.tvShareTemplate1SpeedUnit = tvShareTemplate1SpeedUnit;
    this.tvShareTemplate1SpeedValue = tvShareTemplate1SpeedValue;
    this.tvShareTemplate1StepLabel = tvShareTemplate1StepLabel;
    this.tvShareTemplate1StepUnit = tvShareTemplate1StepUnit;
    this.tvShareTemplate1StepValue = tvShareTemplate1StepValue;
    this.tvShareTemplate1Time = tvShareTemplate1Time;
  }

  /**
   * Returns the same view object that was passed to bind; after inflate without attaching, this is
   * the view the caller must add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type to build layout params for, so the root's
   * layout attributes are not turned into params until the caller adds it somewhere.
   */
  @NonNull
  public static SportShareOverlaySportTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static SportShareOverlaySportTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return the parent rather than
    // the inflated view, and bind needs the layout's own root. Passing parent still lets it build
    // layout params that suit that parent type.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_1, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating gives the same tree as attaching during inflation, while
      // root keeps pointing at the layout's root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one built by inflate, as long as
   * rootView itself is a ConstraintLayout.
   */
  @NonNull
  public static SportShareOverlaySportTemplate1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // The labelled block is the single failure exit: a failed lookup breaks out with id still set
    // to the missing view, and only a full pass reaches the return inside. Example: if
    // seekBarShareTemplate1 is absent, the eleven lookups before it succeed, id holds
    // R.id.seekBarShareTemplate1, the break skips the rest, and the exception names that id; views
    // after it are never searched.
    missingId: {
      id = R.id.blurViewShareTemplate1Data;
      // findChildViewById returns null when no view below rootView carries the id. Its result is
      // cast to the local's type, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      BlurView blurViewShareTemplate1Data = ViewBindings.findChildViewById(rootView, id);
      if (blurViewShareTemplate1Data == null) {
        break missingId;
      }

      id = R.id.blurViewShareTemplate1Seek;
      BlurView blurViewShareTemplate1Seek = ViewBindings.findChildViewById(rootView, id);
      if (blurViewShareTemplate1Seek == null) {
        break missingId;
      }

      id = R.id.guidelineShareTemplate1Third1;
      Guideline guidelineShareTemplate1Third1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShareTemplate1Third1 == null) {
        break missingId;
      }

      id = R.id.guidelineShareTemplate1Third2;
      Guideline guidelineShareTemplate1Third2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShareTemplate1Third2 == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate1Logo;
      ImageView ivShareTemplate1Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate1Logo == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate1Play;
      ImageView ivShareTemplate1Play = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate1Play == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate1ConsumeValueUnit;
      LinearLayout rowShareTemplate1ConsumeValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate1ConsumeValueUnit == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate1Control;
      LinearLayout rowShareTemplate1Control = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate1Control == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate1Data;
      ConstraintLayout rowShareTemplate1Data = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate1Data == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate1SpeedValueUnit;
      LinearLayout rowShareTemplate1SpeedValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate1SpeedValueUnit == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate1StepValueUnit;
      LinearLayout rowShareTemplate1StepValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate1StepValueUnit == null) {
        break missingId;
      }

      id = R.id.seekBarShareTemplate1;
      SeekBar seekBarShareTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShareTemplate1 == null) {
        break missingId;
      }

      id = R.id.traceOnlyOverlayShareTemplate1;
      TraceOnlyOverlayView traceOnlyOverlayShareTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (traceOnlyOverlayShareTemplate1 == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1ConsumeLabel;
      TextView tvShareTemplate1ConsumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1ConsumeLabel == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1ConsumeUnit;
      TextView tvShareTemplate1ConsumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1ConsumeUnit == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1ConsumeValue;
      TextView tvShareTemplate1ConsumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1ConsumeValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1SpeedLabel;
      TextView tvShareTemplate1SpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1SpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1SpeedUnit;
      TextView tvShareTemplate1SpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1SpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1SpeedValue;
      TextView tvShareTemplate1SpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1SpeedValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1StepLabel;
      TextView tvShareTemplate1StepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1StepLabel == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1StepUnit;
      TextView tvShareTemplate1StepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1StepUnit == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1StepValue;
      TextView tvShareTemplate1StepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1StepValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate1Time;
      TextView tvShareTemplate1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate1Time == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SportShareOverlaySportTemplate1Binding((ConstraintLayout) rootView,
          blurViewShareTemplate1Data, blurViewShareTemplate1Seek, guidelineShareTemplate1Third1,
          guidelineShareTemplate1Third2, ivShareTemplate1Logo, ivShareTemplate1Play,
          rowShareTemplate1ConsumeValueUnit, rowShareTemplate1Control, rowShareTemplate1Data,
          rowShareTemplate1SpeedValueUnit, rowShareTemplate1StepValueUnit, seekBarShareTemplate1,
          traceOnlyOverlayShareTemplate1, tvShareTemplate1ConsumeLabel, tvShareTemplate1ConsumeUnit,
          tvShareTemplate1ConsumeValue, tvShareTemplate1SpeedLabel, tvShareTemplate1SpeedUnit,
          tvShareTemplate1SpeedValue, tvShareTemplate1StepLabel, tvShareTemplate1StepUnit,
          tvShareTemplate1StepValue, tvShareTemplate1Time);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message ends with
    // something like id/tvShareTemplate1Time rather than a bare number. This local shares its name
    // with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends the call with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
