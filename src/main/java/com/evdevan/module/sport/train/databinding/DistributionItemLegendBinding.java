/*
 * Holds typed references to one chart legend entry: a RelativeLayout root with a CardView colour
 * swatch and two TextViews for the proportion and the label. inflate builds the legend layout and
 * passes it to bind. bind looks up the three children by id in a fixed order and throws, naming
 * the first missing id, if any is absent. A returned binding therefore has all three fields set.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class DistributionItemLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CardView used as the legend's colour swatch rather than a plain View.
   */
  @NonNull
  public final CardView legendColor;

  @NonNull
  public final TextView legendProportion;

  @NonNull
  public final TextView legendText;

  private DistributionItemLegendBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView legendColor, @NonNull TextView legendProportion,
      @NonNull TextView legendText) {
    this.rootView = rootView;
    this.legendColor = legendColor;
    this.legendProportion = legendProportion;
    this.legendText = legendText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards when requested, so a null parent is only allowed with
    // attachToParent false.
    View root = inflater.inflate(R.layout.distribution_item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionItemLegendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.legendColor;
      CardView legendColor = ViewBindings.findChildViewById(rootView, id);
      if (legendColor == null) {
        break missingId;
      }

      id = R.id.legendProportion;
      // Searched inside rootView by id, so these views need not be direct children of the root.
      TextView legendProportion = ViewBindings.findChildViewById(rootView, id);
      if (legendProportion == null) {
        break missingId;
      }

      id = R.id.legendText;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      // The cast needs the bound view to be the legend layout's RelativeLayout root.
      return new DistributionItemLegendBinding((RelativeLayout) rootView, legendColor,
          legendProportion, legendText);
    }
    // For example, if legendText alone is missing, the first two lookups succeed and the message
    // names R.id.legendText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
