/*
 * Holds typed references to the views of the sport_share_overlay_sport_template_3 layout: a
 * RelativeLayout root with four ImageViews, three LinearLayouts, a TraceOnlyOverlayView and six
 * TextViews (a suffix and a value for each of calories, distance and steps). Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up all fourteen child views by id before calling the
 * private constructor. A binding therefore exists only when every view was found, and any absent
 * view makes bind throw instead of returning a partial object.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView;

public final class SportShareOverlaySportTemplate3Binding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; unlike the other fields it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareTemplate0Calories;

  @NonNull
  public final ImageView ivShareTemplate0Distance;

  @NonNull
  public final ImageView ivShareTemplate0Logo;

  @NonNull
  public final ImageView ivShareTemplate0Steps;

  @NonNull
  public final LinearLayout linData;

  @NonNull
  public final LinearLayout rowShareTemplate3Col3;

  @NonNull
  public final LinearLayout shareTemplate0DataBlock;

  @NonNull
  public final TraceOnlyOverlayView traceOnlyOverlayShareTemplate3;

  @NonNull
  public final TextView tvShareTemplate0CaloriesSuffix;

  @NonNull
  public final TextView tvShareTemplate0CaloriesValue;

  @NonNull
  public final TextView tvShareTemplate0DistanceSuffix;

  @NonNull
  public final TextView tvShareTemplate0DistanceValue;

  @NonNull
  public final TextView tvShareTemplate0StepsSuffix;

  @NonNull
  public final TextView tvShareTemplate0StepsValue;

  /**
   * Private so that bind is the only way to build a binding; it stores the root and the fourteen
   * children as given, with no checks of its own, and relies on bind having rejected nulls.
   */
  private SportShareOverlaySportTemplate3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareTemplate0Calories, @NonNull ImageView ivShareTemplate0Distance,
      @NonNull ImageView ivShareTemplate0Logo, @NonNull ImageView ivShareTemplate0Steps,
      @NonNull LinearLayout linData, @NonNull LinearLayout rowShareTemplate3Col3,
      @NonNull LinearLayout shareTemplate0DataBlock,
      @NonNull TraceOnlyOverlayView traceOnlyOverlayShareTemplate3,
      @NonNull TextView tvShareTemplate0CaloriesSuffix, @NonNull TextView tvShareTemplate0CaloriesValue,
      @NonNull TextView tvShareTemplate0DistanceSuffix,
      @NonNull TextView tvShareTemplate0DistanceValue,
      @NonNull TextView tvShareTemplate0StepsSuffix, @NonNull TextView tvShareTemplate0StepsValue) {
    this.rootView = rootView;
    this.ivShareTemplate0Calories = ivShareTemplate0Calories;
    this.ivShareTemplate0Distance = ivShareTemplate0Distance;
    this.ivShareTemplate0Logo = ivShareTemplate0Logo;
    this.ivShareTemplate0Steps = ivShareTemplate0Steps;
    this.linData = linData;
    this.rowShareTemplate3Col3 = rowShareTemplate3Col3;
    this.shareTemplate0DataBlock = shareTemplate0DataBlock;
    this.traceOnlyOverlayShareTemplate3 = traceOnlyOverlayShareTemplate3;
    this.tvShareTemplate0CaloriesSuffix = tvShareTemplate0CaloriesSuffix;
    this.tvShareTemplate0CaloriesValue = tvShareTemplate0CaloriesValue;
    this.tvShareTemplate0DistanceSuffix = tvShareTemplate0DistanceSuffix;
    this.tvShareTemplate0DistanceValue = tvShareTemplate0DistanceValue;
    this.tvShareTemplate0StepsSuffix = tvShareTemplate0StepsSuffix;
    this.tvShareTemplate0StepsValue = tvShareTemplate0StepsValue;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SportShareOverlaySportTemplate3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced in addView;
   * with false, parent may be null and only shapes the root's layout params.
   */
  @NonNull
  public static SportShareOverlaySportTemplate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build layout params matching parent's type
    // without attaching, so the returned view is always the layout's own root rather than parent;
    // attachment then happens once, explicitly, below.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout with every required id somewhere below it; a
   * root of another type fails at the cast on return, only after all lookups succeed.
   */
  @NonNull
  public static SportShareOverlaySportTemplate3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: break skips the return and falls
    // through to the throw, while id still holds the id of the failing lookup.
    missingId: {
      id = R.id.ivShareTemplate0Calories;
      ImageView ivShareTemplate0Calories = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate0Calories == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate0Distance;
      ImageView ivShareTemplate0Distance = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate0Distance == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate0Logo;
      ImageView ivShareTemplate0Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate0Logo == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate0Steps;
      ImageView ivShareTemplate0Steps = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate0Steps == null) {
        break missingId;
      }

      id = R.id.lin_data;
      LinearLayout linData = ViewBindings.findChildViewById(rootView, id);
      if (linData == null) {
        break missingId;
      }

      id = R.id.rowShareTemplate3Col3;
      LinearLayout rowShareTemplate3Col3 = ViewBindings.findChildViewById(rootView, id);
      if (rowShareTemplate3Col3 == null) {
        break missingId;
      }

      id = R.id.shareTemplate0DataBlock;
      LinearLayout shareTemplate0DataBlock = ViewBindings.findChildViewById(rootView, id);
      if (shareTemplate0DataBlock == null) {
        break missingId;
      }

      id = R.id.traceOnlyOverlayShareTemplate3;
      TraceOnlyOverlayView traceOnlyOverlayShareTemplate3 = ViewBindings.findChildViewById(rootView, id);
      if (traceOnlyOverlayShareTemplate3 == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0CaloriesSuffix;
      TextView tvShareTemplate0CaloriesSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0CaloriesSuffix == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0CaloriesValue;
      TextView tvShareTemplate0CaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0CaloriesValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0DistanceSuffix;
      TextView tvShareTemplate0DistanceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0DistanceSuffix == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0DistanceValue;
      TextView tvShareTemplate0DistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0DistanceValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0StepsSuffix;
      TextView tvShareTemplate0StepsSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0StepsSuffix == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate0StepsValue;
      TextView tvShareTemplate0StepsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate0StepsValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; argument order must match the
      // constructor's parameters, since neighbouring arguments share types and a swap would still
      // compile.
      return new SportShareOverlaySportTemplate3Binding((RelativeLayout) rootView,
          ivShareTemplate0Calories, ivShareTemplate0Distance, ivShareTemplate0Logo,
          ivShareTemplate0Steps, linData, rowShareTemplate3Col3, shareTemplate0DataBlock,
          traceOnlyOverlayShareTemplate3, tvShareTemplate0CaloriesSuffix,
          tvShareTemplate0CaloriesValue, tvShareTemplate0DistanceSuffix, tvShareTemplate0DistanceValue,
          tvShareTemplate0StepsSuffix, tvShareTemplate0StepsValue);
    }
    // Lookups stop at the first missing view, so only that one is named even if later ones are
    // absent too; for example, if lin_data alone is missing, id equals R.id.lin_data here and the
    // message ends with its resource name in package:type/entry form. The label and this local
    // share the name missingId, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
