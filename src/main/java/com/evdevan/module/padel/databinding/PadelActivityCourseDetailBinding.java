/*
 * Wires a course detail screen layout to typed Java references. `inflate` builds the view tree
 * from the layout resource. `bind` then finds each required child by id. The private constructor
 * stores what was found in public final fields, so callers reach views without repeated lookups.
 * Callers must obtain an instance through `inflate` or `bind` before touching any field, and the
 * instance keeps no state beyond these references. The layout's root must be a `ConstraintLayout`
 * and every listed id must resolve, or `bind` fails before any instance exists.
 */
package com.evdevan.module.padel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evdevan.module.padel.R;
import com.evdevan.module.padel.widget.PadelDotRingLoadingView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final reference per bound view plus the root. Every field is assigned once in the
 * constructor and never changes, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class PadelActivityCourseDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by `getRoot`. `bind` casts the same object for the
   * `padelCourseDetailRoot` field, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView padelCourseDescriptionTitle;

  @NonNull
  public final TextView padelCourseDetailAboutBody;

  /**
   * Declared as `ImageView`, so the view found under this id must be an `ImageView` or a subclass.
   * Otherwise the assignment in `bind` fails with `ClassCastException` instead of taking the
   * missing-view path.
   */
  @NonNull
  public final ImageView padelCourseDetailBack;

  @NonNull
  public final ConstraintLayout padelCourseDetailContentHost;

  @NonNull
  public final ImageView padelCourseDetailCoverIv;

  @NonNull
  public final ConstraintLayout padelCourseDetailFooter;

  @NonNull
  public final ConstraintLayout padelCourseDetailHero;

  /**
   * Not looked up by id like the other fields. `bind` fills it by casting the root passed in, so
   * it is always identical to what `getRoot` returns.
   */
  @NonNull
  public final ConstraintLayout padelCourseDetailRoot;

  @NonNull
  public final NestedScrollView padelCourseDetailScroll;

  /**
   * Typed as plain `View`, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View padelCourseDetailSectionDivider;

  @NonNull
  public final ImageView padelCourseDownloadDoneIcon;

  @NonNull
  public final FrameLayout padelCourseDownloadIconSlot;

  @NonNull
  public final ImageView padelCourseDownloadIdleIcon;

  @NonNull
  public final TextView padelCourseDownloadPercent;

  @NonNull
  public final FrameLayout padelCourseDownloadProgressSlot;

  /**
   * Material `CircularProgressIndicator`; a view of any other class under this id makes the cast
   * in `bind` throw.
   */
  @NonNull
  public final CircularProgressIndicator padelCourseDownloadRing;

  @NonNull
  public final ConstraintLayout padelCourseDownloadRow;

  @NonNull
  public final TextView padelCourseDownloadSize;

  @NonNull
  public final TextView padelCourseDownloadTitle;

  /**
   * `RecyclerView` reference only. No adapter or layout manager is set here, so callers must
   * supply both before items appear.
   */
  @NonNull
  public final RecyclerView padelCourseFlowRv;

  @NonNull
  public final ConstraintLayout padelCourseStartBtn;

  @NonNull
  public final TextView padelCourseStartBtnLabel;

  /**
   * Project widget `PadelDotRingLoadingView`, bound by the same id lookup as the platform views.
   */
  @NonNull
  public final PadelDotRingLoadingView padelCourseStartBtnProgress;

  @NonNull
  public final LinearLayout padelCourseTagsRow;

  @NonNull
  public final HorizontalScrollView padelCourseTagsScroll;

  @NonNull
  public final FrameLayout padelHeroBlurBackdrop;

  /**
   * Like the second divider below, typed as plain `View`, so the layout may use any view class for
   * it.
   */
  @NonNull
  public final View padelHeroStatDivider1;

  @NonNull
  public final View padelHeroStatDivider2;

  @NonNull
  public final LinearLayout padelHeroStatDurCol;

  @NonNull
  public final TextView padelHeroStatDurLabel;

  @NonNull
  public final TextView padelHeroStatDurNumber;

  @NonNull
  public final TextView padelHeroStatDurUnit;

  @NonNull
  public final LinearLayout padelHeroStatDurValueRow;

  @NonNull
  public final LinearLayout padelHeroStatEquipmentCol;

  @NonNull
  public final LinearLayout padelHeroStatEquipmentIcons;

  @NonNull
  public final LinearLayout padelHeroStatLevelCol;

  @NonNull
  public final TextView padelHeroStatLevelLabel;

  @NonNull
  public final TextView padelHeroStatLevelValue;

  /**
   * `BlurView` from the blurview library. Binding only finds the view; any blur setup it needs is
   * left to callers.
   */
  @NonNull
  public final BlurView padelHeroStatsBlur;

  @NonNull
  public final TextView padelWorkoutFlowTitle;

  @NonNull
  public final TextView padelWorkoutSegmentCounter;

  /**
   * Private, so instances come only from `bind`. The parameter order must match the argument list
   * at the end of `bind` exactly. Many parameters share a type, so two swapped arguments would
   * still compile yet store the wrong views in the fields.
   */
  private PadelActivityCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView padelCourseDescriptionTitle, @NonNull TextView padelCourseDetailAboutBody,
      @NonNull ImageView padelCourseDetailBack,
      @NonNull ConstraintLayout padelCourseDetailContentHost,
      @NonNull ImageView padelCourseDetailCoverIv,
      @NonNull ConstraintLayout padelCourseDetailFooter,
      @NonNull ConstraintLayout padelCourseDetailHero,
      @NonNull ConstraintLayout padelCourseDetailRoot,
      @NonNull NestedScrollView padelCourseDetailScroll,
      @NonNull View padelCourseDetailSectionDivider,
      @NonNull ImageView padelCourseDownloadDoneIcon,
      @NonNull FrameLayout padelCourseDownloadIconSlot,
      @NonNull ImageView padelCourseDownloadIdleIcon,
      @NonNull TextView padelCourseDownloadPercent,
      @NonNull FrameLayout padelCourseDownloadProgressSlot,
      @NonNull CircularProgressIndicator padelCourseDownloadRing,
      @NonNull ConstraintLayout padelCourseDownloadRow,
      @NonNull TextView padelCourseDownloadSize, @NonNull TextView padelCourseDownloadTitle,
      @NonNull RecyclerView padelCourseFlowRv, @NonNull ConstraintLayout padelCourseStartBtn,
      @NonNull TextView padelCourseStartBtnLabel,
      @NonNull PadelDotRingLoadingView padelCourseStartBtnProgress,
      @NonNull LinearLayout padelCourseTagsRow, @NonNull HorizontalScrollView padelCourseTagsScroll,
      @NonNull FrameLayout padelHeroBlurBackdrop, @NonNull View padelHeroStatDivider1,
      @NonNull View padelHeroStatDivider2, @NonNull LinearLayout padelHeroStatDurCol,
      @NonNull TextView padelHeroStatDurLabel, @NonNull TextView padelHeroStatDurNumber,
      @NonNull TextView padelHeroStatDurUnit, @NonNull LinearLayout padelHeroStatDurValueRow,
      @NonNull LinearLayout padelHeroStatEquipmentCol,
      @NonNull LinearLayout padelHeroStatEquipmentIcons,
      @NonNull LinearLayout padelHeroStatLevelCol, @NonNull TextView padelHeroStatLevelLabel,
      @NonNull TextView padelHeroStatLevelValue, @NonNull BlurView padelHeroStatsBlur,
      @NonNull TextView padelWorkoutFlowTitle, @NonNull TextView padelWorkoutSegmentCounter) {
    // Stores references only; no views are created, copied or changed while the binding is built.
    this.rootView = rootView;
    this.padelCourseDescriptionTitle = padelCourseDescriptionTitle;
    this.padelCourseDetailAboutBody = padelCourseDetailAboutBody;
    this.padelCourseDetailBack = padelCourseDetailBack;
    this.padelCourseDetailContentHost = padelCourseDetailContentHost;
    this.padelCourseDetailCoverIv = padelCourseDetailCoverIv;
    this.padelCourseDetailFooter = padelCourseDetailFooter;
    this.padelCourseDetailHero = padelCourseDetailHero;
    this.padelCourseDetailRoot = padelCourseDetailRoot;
    this.padelCourseDetailScroll = padelCourseDetailScroll;
    this.padelCourseDetailSectionDivider = padelCourseDetailSectionDivider;
    this.padelCourseDownloadDoneIcon = padelCourseDownloadDoneIcon;
    this.padelCourseDownloadIconSlot = padelCourseDownloadIconSlot;
    this.padelCourseDownloadIdleIcon = padelCourseDownloadIdleIcon;
    this.padelCourseDownloadPercent = padelCourseDownloadPercent;
    this.padelCourseDownloadProgressSlot = padelCourseDownloadProgressSlot;
    this.padelCourseDownloadRing = padelCourseDownloadRing;
    this.padelCourseDownloadRow = padelCourseDownloadRow;
    this.padelCourseDownloadSize = padelCourseDownloadSize;
    this.padelCourseDownloadTitle = padelCourseDownloadTitle;
    this.padelCourseFlowRv = padelCourseFlowRv;
    this.padelCourseStartBtn = padelCourseStartBtn;
    this.padelCourseStartBtnLabel = padelCourseStartBtnLabel;
    this.padelCourseStartBtnProgress = padelCourseStartBtnProgress;
    this.padelCourseTagsRow = padelCourseTagsRow;
    this.padelCourseTagsScroll = padelCourseTagsScroll;
    this.padelHeroBlurBackdrop = padelHeroBlurBackdrop;
    this.padelHeroStatDivider1 = padelHeroStatDivider1;
    this.padelHeroStatDivider2 = padelHeroStatDivider2;
    this.padelHeroStatDurCol = padelHeroStatDurCol;
    this.padelHeroStatDurLabel = padelHeroStatDurLabel;
    this.padelHeroStatDurNumber = padelHeroStatDurNumber;
    this.padelHeroStatDurUnit = padelHeroStatDurUnit;
    this.padelHeroStatDurValueRow = padelHeroStatDurValueRow;
    this.padelHeroStatEquipmentCol = padelHeroStatEquipmentCol;
    this.padelHeroStatEquipmentIcons = padelHeroStatEquipmentIcons;
    this.padelHeroStatLevelCol = padelHeroStatLevelCol;
    this.padelHeroStatLevelLabel = padelHeroStatLevelLabel;
    this.padelHeroStatLevelValue = padelHeroStatLevelValue;
    this.padelHeroStatsBlur = padelHeroStatsBlur;
    this.padelWorkoutFlowTitle = padelWorkoutFlowTitle;
    this.padelWorkoutSegmentCounter = padelWorkoutSegmentCounter;
  }

  /**
   * Narrows the `ViewBinding` contract's `View` return to `ConstraintLayout`, so callers can use
   * constraint-specific APIs on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout attributes on the root that need a parent's
   * layout params are therefore not turned into params here. The result is suited to a call such
   * as `setContentView` on the root.
   */
  @NonNull
  public static PadelActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` may be null only when `attachToParent` is false. With `attachToParent` true and a
   * null parent, `parent.addView` throws `NullPointerException` after inflation has already run.
   */
  @NonNull
  public static PadelActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` is always passed even when attaching is requested. With `true`, `LayoutInflater`
    // would return the parent rather than the layout's own root. `bind` needs the real root to
    // find children and to cast it to `ConstraintLayout`. Passing `parent` still lets the inflater
    // build layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.padel_activity_course_detail, parent, false);
    // Attaching by hand after inflation gives the same end result as inflating attached, while
    // keeping `root` pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // From here on `inflate` behaves exactly like calling `bind` on an already inflated tree,
    // including the exception on a missing id.
    return bind(root);
  }

  /**
   * Accepts a view tree built elsewhere, for example by an inflater or by a fragment. Its root
   * must be a `ConstraintLayout` holding every id listed below. Each lookup goes through
   * `ViewBindings.findChildViewById` on `rootView`, so ids are matched among the views under the
   * root.
   */
  @NonNull
  public static PadelActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // A labeled block used as a single exit for failures. Every lookup that returns null breaks
    // out with `id` still holding the failing id. A full pass returns from inside the block, so
    // code after it runs only on a miss.
    missingId: {
      // `id` is set before each lookup, not after, so at any `break` it names exactly the view
      // that was not found. For example, if the back button is absent, the break sits right after
      // `id` was set to `R.id.padelCourseDetailBack`. The lookups after it are then skipped, and
      // the message names that id.
      id = R.id.padelCourseDescriptionTitle;
      // `findChildViewById` is generic, so the cast to `TextView` happens at this assignment. A
      // view with this id but another class throws `ClassCastException` here rather than reaching
      // the labeled break.
      TextView padelCourseDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailAboutBody;
      TextView padelCourseDetailAboutBody = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailAboutBody == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailBack;
      ImageView padelCourseDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailBack == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailContentHost;
      ConstraintLayout padelCourseDetailContentHost = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailContentHost == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailCoverIv;
      ImageView padelCourseDetailCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailCoverIv == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailFooter;
      ConstraintLayout padelCourseDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailFooter == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailHero;
      ConstraintLayout padelCourseDetailHero = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailHero == null) {
        break missingId;
      }

      // The root is cast directly with no null check and no id lookup. A root that is not a
      // `ConstraintLayout` throws `ClassCastException` here, after the first seven lookups have
      // already succeeded.
      ConstraintLayout padelCourseDetailRoot = (ConstraintLayout) rootView;

      id = R.id.padelCourseDetailScroll;
      NestedScrollView padelCourseDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailScroll == null) {
        break missingId;
      }

      id = R.id.padelCourseDetailSectionDivider;
      View padelCourseDetailSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDetailSectionDivider == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadDoneIcon;
      ImageView padelCourseDownloadDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadDoneIcon == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadIconSlot;
      FrameLayout padelCourseDownloadIconSlot = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadIconSlot == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadIdleIcon;
      ImageView padelCourseDownloadIdleIcon = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadIdleIcon == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadPercent;
      TextView padelCourseDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadPercent == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadProgressSlot;
      FrameLayout padelCourseDownloadProgressSlot = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadProgressSlot == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadRing;
      // A lookup typed to a library widget; the same cast rule as for the text views applies, so a
      // mismatched class fails here instead of at use.
      CircularProgressIndicator padelCourseDownloadRing = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadRing == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadRow;
      ConstraintLayout padelCourseDownloadRow = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadRow == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadSize;
      TextView padelCourseDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadSize == null) {
        break missingId;
      }

      id = R.id.padelCourseDownloadTitle;
      TextView padelCourseDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseDownloadTitle == null) {
        break missingId;
      }

      id = R.id.padelCourseFlowRv;
      RecyclerView padelCourseFlowRv = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseFlowRv == null) {
        break missingId;
      }

      id = R.id.padelCourseStartBtn;
      ConstraintLayout padelCourseStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseStartBtn == null) {
        break missingId;
      }

      id = R.id.padelCourseStartBtnLabel;
      TextView padelCourseStartBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseStartBtnLabel == null) {
        break missingId;
      }

      id = R.id.padelCourseStartBtnProgress;
      // A lookup typed to the project's own loading view, checked the same way as the library and
      // platform lookups around it.
      PadelDotRingLoadingView padelCourseStartBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseStartBtnProgress == null) {
        break missingId;
      }

      id = R.id.padelCourseTagsRow;
      LinearLayout padelCourseTagsRow = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseTagsRow == null) {
        break missingId;
      }

      id = R.id.padelCourseTagsScroll;
      HorizontalScrollView padelCourseTagsScroll = ViewBindings.findChildViewById(rootView, id);
      if (padelCourseTagsScroll == null) {
        break missingId;
      }

      id = R.id.padelHeroBlurBackdrop;
      FrameLayout padelHeroBlurBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroBlurBackdrop == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDivider1;
      View padelHeroStatDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDivider1 == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDivider2;
      View padelHeroStatDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDivider2 == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDurCol;
      LinearLayout padelHeroStatDurCol = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDurCol == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDurLabel;
      TextView padelHeroStatDurLabel = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDurLabel == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDurNumber;
      TextView padelHeroStatDurNumber = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDurNumber == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDurUnit;
      TextView padelHeroStatDurUnit = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDurUnit == null) {
        break missingId;
      }

      id = R.id.padelHeroStatDurValueRow;
      LinearLayout padelHeroStatDurValueRow = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatDurValueRow == null) {
        break missingId;
      }

      id = R.id.padelHeroStatEquipmentCol;
      LinearLayout padelHeroStatEquipmentCol = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatEquipmentCol == null) {
        break missingId;
      }

      id = R.id.padelHeroStatEquipmentIcons;
      LinearLayout padelHeroStatEquipmentIcons = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatEquipmentIcons == null) {
        break missingId;
      }

      id = R.id.padelHeroStatLevelCol;
      LinearLayout padelHeroStatLevelCol = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatLevelCol == null) {
        break missingId;
      }

      id = R.id.padelHeroStatLevelLabel;
      TextView padelHeroStatLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatLevelLabel == null) {
        break missingId;
      }

      id = R.id.padelHeroStatLevelValue;
      TextView padelHeroStatLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatLevelValue == null) {
        break missingId;
      }

      id = R.id.padelHeroStatsBlur;
      // The last library-typed lookup; a plain `FrameLayout` left under this id in the layout
      // would fail the cast at this line.
      BlurView padelHeroStatsBlur = ViewBindings.findChildViewById(rootView, id);
      if (padelHeroStatsBlur == null) {
        break missingId;
      }

      id = R.id.padelWorkoutFlowTitle;
      TextView padelWorkoutFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelWorkoutFlowTitle == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the constructor call below proves every earlier view
      // was found and every cast held.
      id = R.id.padelWorkoutSegmentCounter;
      TextView padelWorkoutSegmentCounter = ViewBindings.findChildViewById(rootView, id);
      if (padelWorkoutSegmentCounter == null) {
        break missingId;
      }

      // The root is cast again for the `rootView` field. This cannot fail here because the same
      // cast already succeeded when the `padelCourseDetailRoot` local was set.
      return new PadelActivityCourseDetailBinding((ConstraintLayout) rootView,
          padelCourseDescriptionTitle, padelCourseDetailAboutBody, padelCourseDetailBack,
          padelCourseDetailContentHost, padelCourseDetailCoverIv, padelCourseDetailFooter,
          padelCourseDetailHero, padelCourseDetailRoot, padelCourseDetailScroll,
          padelCourseDetailSectionDivider, padelCourseDownloadDoneIcon, padelCourseDownloadIconSlot,
          padelCourseDownloadIdleIcon, padelCourseDownloadPercent, padelCourseDownloadProgressSlot,
          padelCourseDownloadRing, padelCourseDownloadRow, padelCourseDownloadSize,
          padelCourseDownloadTitle, padelCourseFlowRv, padelCourseStartBtn,
          padelCourseStartBtnLabel, padelCourseStartBtnProgress, padelCourseTagsRow,
          padelCourseTagsScroll, padelHeroBlurBackdrop, padelHeroStatDivider1,
          padelHeroStatDivider2, padelHeroStatDurCol, padelHeroStatDurLabel,
          padelHeroStatDurNumber, padelHeroStatDurUnit, padelHeroStatDurValueRow,
          padelHeroStatEquipmentCol, padelHeroStatEquipmentIcons, padelHeroStatLevelCol,
          padelHeroStatLevelLabel, padelHeroStatLevelValue, padelHeroStatsBlur,
          padelWorkoutFlowTitle, padelWorkoutSegmentCounter);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. This lets
    // the message show, for example, `padelCourseDownloadRing` instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as `NullPointerException`, so callers catching other exception types
    // will not intercept it. Nothing is returned, so no partly filled binding ever escapes `bind`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
