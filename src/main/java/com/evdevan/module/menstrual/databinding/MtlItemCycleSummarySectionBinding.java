/*
 * Binds the mtl_item_cycle_summary_section layout: a ConstraintLayout root with three plain View
 * dividers and eight TextViews. inflate produces the root, bind resolves all eleven ids in a fixed
 * order, and the private constructor stores them. Because bind either returns a fully populated
 * instance or throws, callers can use every field without null checks.
 */
package com.evdevan.module.menstrual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.menstrual.R;

public final class MtlItemCycleSummarySectionBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget under this id. No type mismatch can fail
   * for the three divider fields.
   */
  @NonNull
  public final View dividerSection1;

  @NonNull
  public final View dividerSection2;

  @NonNull
  public final View dividerSectionHeader;

  /**
   * For the eight TextView fields, a widget under the id that is not a TextView or a subclass
   * makes bind fail with ClassCastException at that lookup.
   */
  @NonNull
  public final TextView tvSectionCycleDays;

  @NonNull
  public final TextView tvSectionDate;

  @NonNull
  public final TextView tvSectionDaysAgo;

  @NonNull
  public final TextView tvSectionLabelCycle;

  @NonNull
  public final TextView tvSectionLabelLength;

  @NonNull
  public final TextView tvSectionLabelPeriod;

  @NonNull
  public final TextView tvSectionPeriodDays;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so instances come only from bind after all eleven lookups succeeded.
   */
  private MtlItemCycleSummarySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSection1, @NonNull View dividerSection2,
      @NonNull View dividerSectionHeader, @NonNull TextView tvSectionCycleDays,
      @NonNull TextView tvSectionDate, @NonNull TextView tvSectionDaysAgo,
      @NonNull TextView tvSectionLabelCycle, @NonNull TextView tvSectionLabelLength,
      @NonNull TextView tvSectionLabelPeriod, @NonNull TextView tvSectionPeriodDays,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.dividerSection1 = dividerSection1;
    this.dividerSection2 = dividerSection2;
    this.dividerSectionHeader = dividerSectionHeader;
    this.tvSectionCycleDays = tvSectionCycleDays;
    this.tvSectionDate = tvSectionDate;
    this.tvSectionDaysAgo = tvSectionDaysAgo;
    this.tvSectionLabelCycle = tvSectionLabelCycle;
    this.tvSectionLabelLength = tvSectionLabelLength;
    this.tvSectionLabelPeriod = tvSectionLabelPeriod;
    this.tvSectionPeriodDays = tvSectionPeriodDays;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlItemCycleSummarySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlItemCycleSummarySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, attachToRoot false still gives the root layout params from that
    // parent without adding it, and inflate returns the root itself for bind.
    View root = inflater.inflate(R.layout.mtl_item_cycle_summary_section, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlItemCycleSummarySectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. id keeps that view's id, so the error reports the earliest
    // missing view in this order rather than every missing one.
    missingId: {
      id = R.id.divider_section_1;
      View dividerSection1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSection1 == null) {
        break missingId;
      }

      id = R.id.divider_section_2;
      View dividerSection2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSection2 == null) {
        break missingId;
      }

      id = R.id.divider_section_header;
      View dividerSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerSectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_section_cycle_days;
      TextView tvSectionCycleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCycleDays == null) {
        break missingId;
      }

      id = R.id.tv_section_date;
      TextView tvSectionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDate == null) {
        break missingId;
      }

      id = R.id.tv_section_days_ago;
      TextView tvSectionDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDaysAgo == null) {
        break missingId;
      }

      id = R.id.tv_section_label_cycle;
      TextView tvSectionLabelCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLabelCycle == null) {
        break missingId;
      }

      id = R.id.tv_section_label_length;
      TextView tvSectionLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLabelLength == null) {
        break missingId;
      }

      id = R.id.tv_section_label_period;
      TextView tvSectionLabelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLabelPeriod == null) {
        break missingId;
      }

      id = R.id.tv_section_period_days;
      TextView tvSectionPeriodDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionPeriodDays == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only when every one of the eleven views was found.
      return new MtlItemCycleSummarySectionBinding((ConstraintLayout) rootView, dividerSection1,
          dividerSection2, dividerSectionHeader, tvSectionCycleDays, tvSectionDate, tvSectionDaysAgo,
          tvSectionLabelCycle, tvSectionLabelLength, tvSectionLabelPeriod, tvSectionPeriodDays,
          tvSectionTitle);
    }
    // Example: if tv_section_days_ago is the only missing id, the five lookups before it succeed
    // and the break leaves id at tv_section_days_ago. getResourceName turns it into a
    // package:id/tv_section_days_ago name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an exception instead of a null result, so no partly filled
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
