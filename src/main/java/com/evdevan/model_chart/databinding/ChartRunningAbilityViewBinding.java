/*
 * Binds a ConstraintLayout-rooted layout holding two name labels, two pace labels, two background
 * views and a center guideline. inflate produces the view unattached, optionally attaches it to
 * the parent, and passes it to bind. bind resolves the seven children in a fixed order and either
 * returns a binding with all of them or throws a NullPointerException naming the first one it
 * could not find.
 */
package com.evdevan.model_chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model_chart.R;

public final class ChartRunningAbilityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPace2;

  @NonNull
  public final View view1Bg;

  @NonNull
  public final View view2Bg;

  private ChartRunningAbilityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenter, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvPace, @NonNull TextView tvPace2, @NonNull View view1Bg,
      @NonNull View view2Bg) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPace = tvPace;
    this.tvPace2 = tvPace2;
    this.view1Bg = view1Bg;
    this.view2Bg = view2Bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's ConstraintLayout; attaching is done
    // manually so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.chart_running_ability_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartRunningAbilityViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its resource ID in id, so when a lookup returns null and breaks
    // out, id identifies exactly that view and the views after it are not searched.
    missingId: {
      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tvPace2;
      TextView tvPace2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPace2 == null) {
        break missingId;
      }

      id = R.id.view1Bg;
      View view1Bg = ViewBindings.findChildViewById(rootView, id);
      if (view1Bg == null) {
        break missingId;
      }

      id = R.id.view2Bg;
      View view2Bg = ViewBindings.findChildViewById(rootView, id);
      if (view2Bg == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to ConstraintLayout here
      // and throws ClassCastException if the layout's root is another type.
      return new ChartRunningAbilityViewBinding((ConstraintLayout) rootView, glCenter, tvName,
          tvName2, tvPace, tvPace2, view1Bg, view2Bg);
    }
    // Resource name of the first missing view, used so the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
