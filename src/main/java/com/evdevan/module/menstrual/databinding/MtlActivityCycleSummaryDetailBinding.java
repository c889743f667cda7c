/*
 * Holds typed references to the views of the mtl_activity_cycle_summary_detail layout, whose root
 * must be a LinearLayout. Both inflate methods inflate that layout and pass its root to bind. bind
 * looks up each of the 36 child views by id in a fixed order and builds the binding only when all
 * are found. The views form three sections, each with a ConstraintLayout container, three dividers
 * and eight TextViews. If any id is not found, bind throws a NullPointerException naming the first
 * missing resource, so a caller gets either a complete binding or none.
 */
package com.evdevan.module.menstrual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.menstrual.R;

/**
 * Final and built only through bind, so every instance holds one fully looked-up set of views for
 * a single root.
 */
public final class MtlActivityCycleSummaryDetailBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Dividers of the before-last section; like every public field here, set once by the constructor
   * and non-null because bind refuses to build with a missing view.
   */
  @NonNull
  public final View dividerBeforeLast1;

  @NonNull
  public final View dividerBeforeLast2;

  @NonNull
  public final View dividerBeforeLastHeader;

  /**
   * Dividers of the current section, found under divider_current_1, divider_current_2 and
   * divider_current_header.
   */
  @NonNull
  public final View dividerCurrent1;

  @NonNull
  public final View dividerCurrent2;

  @NonNull
  public final View dividerCurrentHeader;

  /**
   * Dividers of the last section, found under the divider_last ids.
   */
  @NonNull
  public final View dividerLast1;

  @NonNull
  public final View dividerLast2;

  @NonNull
  public final View dividerLastHeader;

  /**
   * Section containers; bind assigns the found views as ConstraintLayout, so a view of another
   * class under these ids fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout sectionBeforeLast;

  @NonNull
  public final ConstraintLayout sectionCurrent;

  @NonNull
  public final ConstraintLayout sectionLast;

  /**
   * The before-last section's eight TextViews start here; the current and last sections follow
   * with the same eight suffixes in the same order.
   */
  @NonNull
  public final TextView tvSectionBeforeLastCycleDays;

  @NonNull
  public final TextView tvSectionBeforeLastDate;

  @NonNull
  public final TextView tvSectionBeforeLastDaysAgo;

  @NonNull
  public final TextView tvSectionBeforeLastLabelCycle;

  @NonNull
  public final TextView tvSectionBeforeLastLabelLength;

  @NonNull
  public final TextView tvSectionBeforeLastLabelPeriod;

  @NonNull
  public final TextView tvSectionBeforeLastPeriodDays;

  @NonNull
  public final TextView tvSectionBeforeLastTitle;

  /**
   * Current section TextViews, in the same suffix order as the before-last ones.
   */
  @NonNull
  public final TextView tvSectionCurrentCycleDays;

  @NonNull
  public final TextView tvSectionCurrentDate;

  @NonNull
  public final TextView tvSectionCurrentDaysAgo;

  @NonNull
  public final TextView tvSectionCurrentLabelCycle;

  @NonNull
  public final TextView tvSectionCurrentLabelLength;

  @NonNull
  public final TextView tvSectionCurrentLabelPeriod;

  @NonNull
  public final TextView tvSectionCurrentPeriodDays;

  @NonNull
  public final TextView tvSectionCurrentTitle;

  /**
   * Last section TextViews, same suffix order again.
   */
  @NonNull
  public final TextView tvSectionLastCycleDays;

  @NonNull
  public final TextView tvSectionLastDate;

  @NonNull
  public final TextView tvSectionLastDaysAgo;

  @NonNull
  public final TextView tvSectionLastLabelCycle;

  @NonNull
  public final TextView tvSectionLastLabelLength;

  @NonNull
  public final TextView tvSectionLastLabelPeriod;

  @NonNull
  public final TextView tvSectionLastPeriodDays;

  @NonNull
  public final TextView tvSectionLastTitle;

  /**
   * Private, so bind is the only way to create a binding; the argument order must match the call
   * at the end of bind exactly, because many arguments share a type and a swap would still
   * compile.
   */
  private MtlActivityCycleSummaryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBeforeLast1, @NonNull View dividerBeforeLast2,
      @NonNull View dividerBeforeLastHeader, @NonNull View dividerCurrent1,
      @NonNull View dividerCurrent2, @NonNull View dividerCurrentHeader,
      @NonNull View dividerLast1, @NonNull View dividerLast2, @NonNull View dividerLastHeader,
      @NonNull ConstraintLayout sectionBeforeLast, @NonNull ConstraintLayout sectionCurrent,
      @NonNull ConstraintLayout sectionLast, @NonNull TextView tvSectionBeforeLastCycleDays,
      @NonNull TextView tvSectionBeforeLastDate, @NonNull TextView tvSectionBeforeLastDaysAgo,
      @NonNull TextView tvSectionBeforeLastLabelCycle,
      @NonNull TextView tvSectionBeforeLastLabelLength,
      @NonNull TextView tvSectionBeforeLastLabelPeriod,
      @NonNull TextView tvSectionBeforeLastPeriodDays, @NonNull TextView tvSectionBeforeLastTitle,
      @NonNull TextView tvSectionCurrentCycleDays, @NonNull TextView tvSectionCurrentDate,
      @NonNull TextView tvSectionCurrentDaysAgo, @NonNull TextView tvSectionCurrentLabelCycle,
      @NonNull TextView tvSectionCurrentLabelLength,
      @NonNull TextView tvSectionCurrentLabelPeriod,
      @NonNull TextView tvSectionCurrentPeriodDays, @NonNull TextView tvSectionCurrentTitle,
      @NonNull TextView tvSectionLastCycleDays, @NonNull TextView tvSectionLastDate,
      @NonNull TextView tvSectionLastDaysAgo, @NonNull TextView tvSectionLastLabelCycle,
      @NonNull TextView tvSectionLastLabelLength, @NonNull TextView tvSectionLastLabelPeriod,
      @NonNull TextView tvSectionLastPeriodDays, @NonNull TextView tvSectionLastTitle) {
    // Plain field copies; no lookup or check happens here because bind has done both.
    this.rootView = rootView;
    this.dividerBeforeLast1 = dividerBeforeLast1;
    this.dividerBeforeLast2 = dividerBeforeLast2;
    this.dividerBeforeLastHeader = dividerBeforeLastHeader;
    this.dividerCurrent1 = dividerCurrent1;
    this.dividerCurrent2 = dividerCurrent2;
    this.dividerCurrentHeader = dividerCurrentHeader;
    this.dividerLast1 = dividerLast1;
    this.dividerLast2 = dividerLast2;
    this.dividerLastHeader = dividerLastHeader;
    this.sectionBeforeLast = sectionBeforeLast;
    this.sectionCurrent = sectionCurrent;
    this.sectionLast = sectionLast;
    this.tvSectionBeforeLastCycleDays = tvSectionBeforeLastCycleDays;
    this.tvSectionBeforeLastDate = tvSectionBeforeLastDate;
    this.tvSectionBeforeLastDaysAgo = tvSectionBeforeLastDaysAgo;
    this.tvSectionBeforeLastLabelCycle = tvSectionBeforeLastLabelCycle;
    this.tvSectionBeforeLastLabelLength = tvSectionBeforeLastLabelLength;
    this.tvSectionBeforeLastLabelPeriod = tvSectionBeforeLastLabelPeriod;
    this.tvSectionBeforeLastPeriodDays = tvSectionBeforeLastPeriodDays;
    this.tvSectionBeforeLastTitle = tvSectionBeforeLastTitle;
    this.tvSectionCurrentCycleDays = tvSectionCurrentCycleDays;
    this.tvSectionCurrentDate = tvSectionCurrentDate;
    this.tvSectionCurrentDaysAgo = tvSectionCurrentDaysAgo;
    this.tvSectionCurrentLabelCycle = tvSectionCurrentLabelCycle;
    this.tvSectionCurrentLabelLength = tvSectionCurrentLabelLength;
    this.tvSectionCurrentLabelPeriod = tvSectionCurrentLabelPeriod;
    this.tvSectionCurrentPeriodDays = tvSectionCurrentPeriodDays;
    this.tvSectionCurrentTitle = tvSectionCurrentTitle;
    this.tvSectionLastCycleDays = tvSectionLastCycleDays;
    this.tvSectionLastDate = tvSectionLastDate;
    this.tvSectionLastDaysAgo = tvSectionLastDaysAgo;
    this.tvSectionLastLabelCycle = tvSectionLastLabelCycle;
    this.tvSectionLastLabelLength = tvSectionLastLabelLength;
    this.tvSectionLastLabelPeriod = tvSectionLastLabelPeriod;
    this.tvSectionLastPeriodDays = tvSectionLastPeriodDays;
    this.tvSectionLastTitle = tvSectionLastTitle;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout the binding was built on.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static MtlActivityCycleSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static MtlActivityCycleSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so attaching is done by the explicit addView below; a
    // given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.mtl_activity_cycle_summary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the inflated root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout; rootView must be a LinearLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static MtlActivityCycleSummaryDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the view not found,
    // used for the error message.
    int id;
    // Every break leaves this labelled block at the first missing view and skips the return,
    // falling through to the throw, so only the first missing id is reported.
    missingId: {
      // Lookups follow the constructor's parameter order: the nine dividers, the three containers,
      // then the TextViews section by section.
      id = R.id.divider_before_last_1;
      View dividerBeforeLast1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeLast1 == null) {
        break missingId;
      }

      // Each step repeats the same pattern: set id, look the view up under rootView, stop at the
      // first null.
      id = R.id.divider_before_last_2;
      View dividerBeforeLast2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeLast2 == null) {
        break missingId;
      }

      id = R.id.divider_before_last_header;
      View dividerBeforeLastHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeLastHeader == null) {
        break missingId;
      }

      id = R.id.divider_current_1;
      View dividerCurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrent1 == null) {
        break missingId;
      }

      id = R.id.divider_current_2;
      View dividerCurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrent2 == null) {
        break missingId;
      }

      id = R.id.divider_current_header;
      View dividerCurrentHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentHeader == null) {
        break missingId;
      }

      id = R.id.divider_last_1;
      View dividerLast1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast1 == null) {
        break missingId;
      }

      id = R.id.divider_last_2;
      View dividerLast2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast2 == null) {
        break missingId;
      }

      id = R.id.divider_last_header;
      View dividerLastHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerLastHeader == null) {
        break missingId;
      }

      // Container lookups; a view found under these ids is used as ConstraintLayout.
      id = R.id.section_before_last;
      ConstraintLayout sectionBeforeLast = ViewBindings.findChildViewById(rootView, id);
      if (sectionBeforeLast == null) {
        break missingId;
      }

      id = R.id.section_current;
      ConstraintLayout sectionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (sectionCurrent == null) {
        break missingId;
      }

      id = R.id.section_last;
      ConstraintLayout sectionLast = ViewBindings.findChildViewById(rootView, id);
      if (sectionLast == null) {
        break missingId;
      }

      // Start of the eight before-last section TextView lookups.
      id = R.id.tv_section_before_last_cycle_days;
      TextView tvSectionBeforeLastCycleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastCycleDays == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_date;
      TextView tvSectionBeforeLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastDate == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_days_ago;
      TextView tvSectionBeforeLastDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastDaysAgo == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_label_cycle;
      TextView tvSectionBeforeLastLabelCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastLabelCycle == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_label_length;
      TextView tvSectionBeforeLastLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastLabelLength == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_label_period;
      TextView tvSectionBeforeLastLabelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastLabelPeriod == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_period_days;
      TextView tvSectionBeforeLastPeriodDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastPeriodDays == null) {
        break missingId;
      }

      id = R.id.tv_section_before_last_title;
      TextView tvSectionBeforeLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionBeforeLastTitle == null) {
        break missingId;
      }

      // Eight current section TextView lookups, in the same suffix order.
      id = R.id.tv_section_current_cycle_days;
      TextView tvSectionCurrentCycleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentCycleDays == null) {
        break missingId;
      }

      id = R.id.tv_section_current_date;
      TextView tvSectionCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_section_current_days_ago;
      TextView tvSectionCurrentDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentDaysAgo == null) {
        break missingId;
      }

      id = R.id.tv_section_current_label_cycle;
      TextView tvSectionCurrentLabelCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentLabelCycle == null) {
        break missingId;
      }

      id = R.id.tv_section_current_label_length;
      TextView tvSectionCurrentLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentLabelLength == null) {
        break missingId;
      }

      id = R.id.tv_section_current_label_period;
      TextView tvSectionCurrentLabelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentLabelPeriod == null) {
        break missingId;
      }

      id = R.id.tv_section_current_period_days;
      TextView tvSectionCurrentPeriodDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentPeriodDays == null) {
        break missingId;
      }

      id = R.id.tv_section_current_title;
      TextView tvSectionCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCurrentTitle == null) {
        break missingId;
      }

      // Eight last section TextView lookups, in the same suffix order.
      id = R.id.tv_section_last_cycle_days;
      TextView tvSectionLastCycleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastCycleDays == null) {
        break missingId;
      }

      id = R.id.tv_section_last_date;
      TextView tvSectionLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastDate == null) {
        break missingId;
      }

      id = R.id.tv_section_last_days_ago;
      TextView tvSectionLastDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastDaysAgo == null) {
        break missingId;
      }

      id = R.id.tv_section_last_label_cycle;
      TextView tvSectionLastLabelCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastLabelCycle == null) {
        break missingId;
      }

      id = R.id.tv_section_last_label_length;
      TextView tvSectionLastLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastLabelLength == null) {
        break missingId;
      }

      id = R.id.tv_section_last_label_period;
      TextView tvSectionLastLabelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastLabelPeriod == null) {
        break missingId;
      }

      id = R.id.tv_section_last_period_days;
      TextView tvSectionLastPeriodDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastPeriodDays == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all 36 views were found.
      id = R.id.tv_section_last_title;
      TextView tvSectionLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastTitle == null) {
        break missingId;
      }

      // Every local is non-null here; the LinearLayout cast throws ClassCastException if the
      // layout root is of another class.
      return new MtlActivityCycleSummaryDetailBinding((LinearLayout) rootView, dividerBeforeLast1,
          dividerBeforeLast2, dividerBeforeLastHeader, dividerCurrent1, dividerCurrent2,
          dividerCurrentHeader, dividerLast1, dividerLast2, dividerLastHeader, sectionBeforeLast,
          sectionCurrent, sectionLast, tvSectionBeforeLastCycleDays, tvSectionBeforeLastDate,
          tvSectionBeforeLastDaysAgo, tvSectionBeforeLastLabelCycle, tvSectionBeforeLastLabelLength,
          tvSectionBeforeLastLabelPeriod, tvSectionBeforeLastPeriodDays,
          tvSectionBeforeLastTitle, tvSectionCurrentCycleDays, tvSectionCurrentDate,
          tvSectionCurrentDaysAgo, tvSectionCurrentLabelCycle, tvSectionCurrentLabelLength,
          tvSectionCurrentLabelPeriod, tvSectionCurrentPeriodDays, tvSectionCurrentTitle,
          tvSectionLastCycleDays, tvSectionLastDate, tvSectionLastDaysAgo, tvSectionLastLabelCycle,
          tvSectionLastLabelLength, tvSectionLastLabelPeriod, tvSectionLastPeriodDays,
          tvSectionLastTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException with the resource name in its message, and no
    // binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
