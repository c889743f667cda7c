/*
 * Wraps an inflated layout_sport_week_situation tree and holds a typed, non-null reference to each
 * of its 22 looked-up child views plus the root, so callers reach them without repeated searches.
 * Both inflate overloads inflate the resource and then hand the tree to bind, and callers with an
 * existing tree call bind directly. bind resolves every child by id in a fixed order and then
 * calls the private constructor. All fields are final, so the references never change once the
 * object exists, and getRoot hands back the top view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.sport.ExpandListView;

public final class LayoutSportWeekSituationBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child, so any change made through either reference affects one
   * view.
   */
  @NonNull
  public final ConstraintLayout clWeekSportSituation;

  /**
   * Like every public child field below, this is set once from a lookup in bind that has already
   * passed a null check, so the NonNull annotation holds for the object's whole life.
   */
  @NonNull
  public final ExpandListView elvData1;

  @NonNull
  public final ExpandListView elvData2;

  @NonNull
  public final ImageView ivWeekHeat;

  @NonNull
  public final ImageView ivWeekTime;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvBlankViewSituation;

  @NonNull
  public final TextView tvHeatPre;

  @NonNull
  public final TextView tvHeatUnit1;

  @NonNull
  public final TextView tvHeatUnit2;

  @NonNull
  public final TextView tvMonthLayout;

  @NonNull
  public final TextView tvMonthLayout2;

  @NonNull
  public final TextView tvTimeUnit1;

  @NonNull
  public final TextView tvWeekAddHeat;

  @NonNull
  public final TextView tvWeekAddTime;

  @NonNull
  public final TextView tvWeekNoteSituation;

  @NonNull
  public final TextView tvWeekPre;

  @NonNull
  public final TextView tvWeekSportSituation;

  @NonNull
  public final TextView tvWeekTotalHeat;

  @NonNull
  public final TextView tvWeekTotalHeatNote;

  @NonNull
  public final TextView tvWeekTotalTime;

  @NonNull
  public final TextView tvWeekTotalTimeNote;

  @NonNull
  public final TextView tvWeekUnit2;

  /**
   * Private so that instances come only from bind, which checks every argument for null first; the
   * parameter order must match the order of the new expression in bind, because most arguments
   * share a type and a swap would still compile.
   */
  private LayoutSportWeekSituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekSportSituation, @NonNull ExpandListView elvData1,
      @NonNull ExpandListView elvData2, @NonNull ImageView ivWeekHeat,
      @NonNull ImageView ivWeekTime, @NonNull LinearLayout llList,
      @NonNull TextView tvBlankViewSituation, @NonNull TextView tvHeatPre,
      @NonNull TextView tvHeatUnit1, @NonNull TextView tvHeatUnit2,
      @NonNull TextView tvMonthLayout, @NonNull TextView tvMonthLayout2,
      @NonNull TextView tvTimeUnit1, @NonNull TextView tvWeekAddHeat,
      @NonNull TextView tvWeekAddTime, @NonNull TextView tvWeekNoteSituation,
      @NonNull TextView tvWeekPre, @NonNull TextView tvWeekSportSituation,
      @NonNull TextView tvWeekTotalHeat, @NonNull TextView tvWeekTotalHeatNote,
      @NonNull TextView tvWeekTotalTime, @NonNull TextView tvWeekTotalTimeNote,
      @NonNull TextView tvWeekUnit2) {
    this.rootView = rootView;
    this.clWeekSportSituation = clWeekSportSituation;
    this.elvData1 = elvData1;
    this.elvData2 = elvData2;
    this.ivWeekHeat = ivWeekHeat;
    this.ivWeekTime = ivWeekTime;
    this.llList = llList;
    this.tvBlankViewSituation = tvBlankViewSituation;
    this.tvHeatPre = tvHeatPre;
    this.tvHeatUnit1 = tvHeatUnit1;
    this.tvHeatUnit2 = tvHeatUnit2;
    this.tvMonthLayout = tvMonthLayout;
    this.tvMonthLayout2 = tvMonthLayout2;
    this.tvTimeUnit1 = tvTimeUnit1;
    this.tvWeekAddHeat = tvWeekAddHeat;
    this.tvWeekAddTime = tvWeekAddTime;
    this.tvWeekNoteSituation = tvWeekNoteSituation;
    this.tvWeekPre = tvWeekPre;
    this.tvWeekSportSituation = tvWeekSportSituation;
    this.tvWeekTotalHeat = tvWeekTotalHeat;
    this.tvWeekTotalHeatNote = tvWeekTotalHeatNote;
    this.tvWeekTotalTime = tvWeekTotalTime;
    this.tvWeekTotalTimeNote = tvWeekTotalTimeNote;
    this.tvWeekUnit2 = tvWeekUnit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored instance on every call; nothing is re-inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static LayoutSportWeekSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportWeekSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always false here and done separately below, so root is the layout's own top
    // view and not the parent.
    View root = inflater.inflate(R.layout.layout_sport_week_situation, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; a null parent with true fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required child fails the same way
    // as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast without a check below; any other view
   * type throws ClassCastException at the first cast.
   */
  @NonNull
  public static LayoutSportWeekSituationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error path, with id still holding the id that failed.
    missingId: {
      // The root is reused as clWeekSportSituation rather than being found among its own
      // descendants.
      ConstraintLayout clWeekSportSituation = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, on a break, it names exactly the view that was
      // not found; lookups run in this fixed order and stop at the first miss.
      id = R.id.elvData1;
      // findChildViewById returns null when no descendant has the id; the generic result is cast
      // to the declared type at this assignment, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      ExpandListView elvData1 = ViewBindings.findChildViewById(rootView, id);
      if (elvData1 == null) {
        break missingId;
      }

      // Example: if elvData1 is found but no view has R.id.elvData2, the break leaves id equal to
      // R.id.elvData2 and the exception message ends with that id's resource name.
      id = R.id.elvData2;
      ExpandListView elvData2 = ViewBindings.findChildViewById(rootView, id);
      if (elvData2 == null) {
        break missingId;
      }

      id = R.id.ivWeekHeat;
      ImageView ivWeekHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekHeat == null) {
        break missingId;
      }

      id = R.id.ivWeekTime;
      ImageView ivWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekTime == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.tvBlankViewSituation;
      TextView tvBlankViewSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankViewSituation == null) {
        break missingId;
      }

      id = R.id.tvHeatPre;
      TextView tvHeatPre = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatPre == null) {
        break missingId;
      }

      id = R.id.tvHeatUnit1;
      TextView tvHeatUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatUnit1 == null) {
        break missingId;
      }

      id = R.id.tvHeatUnit2;
      TextView tvHeatUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatUnit2 == null) {
        break missingId;
      }

      id = R.id.tvMonthLayout;
      TextView tvMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLayout == null) {
        break missingId;
      }

      id = R.id.tvMonthLayout2;
      TextView tvMonthLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLayout2 == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit1;
      TextView tvTimeUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit1 == null) {
        break missingId;
      }

      id = R.id.tvWeekAddHeat;
      TextView tvWeekAddHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAddHeat == null) {
        break missingId;
      }

      id = R.id.tvWeekAddTime;
      TextView tvWeekAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAddTime == null) {
        break missingId;
      }

      id = R.id.tvWeekNoteSituation;
      TextView tvWeekNoteSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNoteSituation == null) {
        break missingId;
      }

      id = R.id.tvWeekPre;
      TextView tvWeekPre = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPre == null) {
        break missingId;
      }

      id = R.id.tvWeekSportSituation;
      TextView tvWeekSportSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSportSituation == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalHeat;
      TextView tvWeekTotalHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalHeat == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalHeatNote;
      TextView tvWeekTotalHeatNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalHeatNote == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalTime;
      TextView tvWeekTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalTime == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalTimeNote;
      TextView tvWeekTotalTimeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalTimeNote == null) {
        break missingId;
      }

      id = R.id.tvWeekUnit2;
      TextView tvWeekUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekUnit2 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast repeats the one at the top of the block
      // and cannot fail at this point.
      return new LayoutSportWeekSituationBinding((ConstraintLayout) rootView,
          clWeekSportSituation, elvData1, elvData2, ivWeekHeat, ivWeekTime, llList,
          tvBlankViewSituation, tvHeatPre, tvHeatUnit1, tvHeatUnit2, tvMonthLayout, tvMonthLayout2,
          tvTimeUnit1, tvWeekAddHeat, tvWeekAddTime, tvWeekNoteSituation, tvWeekPre,
          tvWeekSportSituation, tvWeekTotalHeat, tvWeekTotalHeatNote, tvWeekTotalTime,
          tvWeekTotalTimeNote, tvWeekUnit2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
