/*
 * Binds the views of the padel_sheet_course_action layout to typed fields, so callers reach each
 * child view without their own lookups. A caller creates an instance through inflate, which
 * inflates the layout and hands its root to bind, or calls bind directly on a view that is already
 * inflated. bind looks up each required child id in a fixed order and throws as soon as one is
 * absent, so a returned binding has every field filled. The instance only holds the views it is
 * given and shares no other state.
 */
package com.evdevan.module.padel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.padel.R;
import com.evdevan.module.padel.widget.PadelTopRoundedClipLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Every public field is final and set once in the private constructor, so a binding can only come
 * from bind, directly or through inflate.
 */
public final class PadelSheetCourseActionBinding implements ViewBinding {
  /**
   * The root must be a PadelTopRoundedClipLayout, because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final PadelTopRoundedClipLayout rootView;

  @NonNull
  public final FrameLayout padelSheetActionBlurBackdrop;

  @NonNull
  public final LinearLayout padelSheetActionBody;

  @NonNull
  public final ImageView padelSheetActionClose;

  @NonNull
  public final LinearLayout padelSheetActionErrorsCard;

  @NonNull
  public final TextView padelSheetActionErrorsHeading;

  @NonNull
  public final LinearLayout padelSheetActionErrorsList;

  @NonNull
  public final LinearLayout padelSheetActionFocusCard;

  @NonNull
  public final TextView padelSheetActionFocusHeading;

  @NonNull
  public final LinearLayout padelSheetActionFocusList;

  @NonNull
  public final FrameLayout padelSheetActionHero;

  @NonNull
  public final ImageView padelSheetActionHeroIv;

  @NonNull
  public final NestedScrollView padelSheetActionScroll;

  @NonNull
  public final TextView padelSheetActionTitle;

  @NonNull
  public final BlurView padelSheetActionTitleBlur;

  /**
   * Takes views that bind has already resolved and checked for null, and only stores them.
   */
  private PadelSheetCourseActionBinding(@NonNull PadelTopRoundedClipLayout rootView,
      @NonNull FrameLayout padelSheetActionBlurBackdrop, @NonNull LinearLayout padelSheetActionBody,
      @NonNull ImageView padelSheetActionClose, @NonNull LinearLayout padelSheetActionErrorsCard,
      @NonNull TextView padelSheetActionErrorsHeading,
      @NonNull LinearLayout padelSheetActionErrorsList,
      @NonNull LinearLayout padelSheetActionFocusCard,
      @NonNull TextView padelSheetActionFocusHeading,
      @NonNull LinearLayout padelSheetActionFocusList, @NonNull FrameLayout padelSheetActionHero,
      @NonNull ImageView padelSheetActionHeroIv, @NonNull NestedScrollView padelSheetActionScroll,
      @NonNull TextView padelSheetActionTitle, @NonNull BlurView padelSheetActionTitleBlur) {
    this.rootView = rootView;
    this.padelSheetActionBlurBackdrop = padelSheetActionBlurBackdrop;
    this.padelSheetActionBody = padelSheetActionBody;
    this.padelSheetActionClose = padelSheetActionClose;
    this.padelSheetActionErrorsCard = padelSheetActionErrorsCard;
    this.padelSheetActionErrorsHeading = padelSheetActionErrorsHeading;
    this.padelSheetActionErrorsList = padelSheetActionErrorsList;
    this.padelSheetActionFocusCard = padelSheetActionFocusCard;
    this.padelSheetActionFocusHeading = padelSheetActionFocusHeading;
    this.padelSheetActionFocusList = padelSheetActionFocusList;
    this.padelSheetActionHero = padelSheetActionHero;
    this.padelSheetActionHeroIv = padelSheetActionHeroIv;
    this.padelSheetActionScroll = padelSheetActionScroll;
    this.padelSheetActionTitle = padelSheetActionTitle;
    this.padelSheetActionTitleBlur = padelSheetActionTitleBlur;
  }

  /**
   * Returns the root that the binding was built from, typed as the layout's root class rather than
   * a plain View.
   */
  @Override
  @NonNull
  public PadelTopRoundedClipLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PadelSheetCourseActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView with no
   * null check.
   */
  @NonNull
  public static PadelSheetCourseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so inflate returns the inflated root rather than the parent. The parent is
    // still used to build the root's layout params, and the view is attached by hand on the next
    // lines only if the caller asked for it.
    View root = inflater.inflate(R.layout.padel_sheet_course_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below rootView and fails on the first one that is missing, so a
   * layout edit that drops or renames one of these ids shows up here at runtime. A root that is
   * not a PadelTopRoundedClipLayout fails at the cast, even when every child is found.
   */
  @NonNull
  public static PadelSheetCourseActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the labelled block with id still holding the id that was not
    // found, and the code after the block uses that id to build the error message.
    missingId: {
      id = R.id.padelSheetActionBlurBackdrop;
      FrameLayout padelSheetActionBlurBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionBlurBackdrop == null) {
        break missingId;
      }

      id = R.id.padelSheetActionBody;
      LinearLayout padelSheetActionBody = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionBody == null) {
        break missingId;
      }

      id = R.id.padelSheetActionClose;
      ImageView padelSheetActionClose = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionClose == null) {
        break missingId;
      }

      id = R.id.padelSheetActionErrorsCard;
      LinearLayout padelSheetActionErrorsCard = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionErrorsCard == null) {
        break missingId;
      }

      id = R.id.padelSheetActionErrorsHeading;
      TextView padelSheetActionErrorsHeading = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionErrorsHeading == null) {
        break missingId;
      }

      id = R.id.padelSheetActionErrorsList;
      LinearLayout padelSheetActionErrorsList = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionErrorsList == null) {
        break missingId;
      }

      id = R.id.padelSheetActionFocusCard;
      LinearLayout padelSheetActionFocusCard = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionFocusCard == null) {
        break missingId;
      }

      id = R.id.padelSheetActionFocusHeading;
      TextView padelSheetActionFocusHeading = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionFocusHeading == null) {
        break missingId;
      }

      id = R.id.padelSheetActionFocusList;
      LinearLayout padelSheetActionFocusList = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionFocusList == null) {
        break missingId;
      }

      id = R.id.padelSheetActionHero;
      FrameLayout padelSheetActionHero = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionHero == null) {
        break missingId;
      }

      id = R.id.padelSheetActionHeroIv;
      ImageView padelSheetActionHeroIv = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionHeroIv == null) {
        break missingId;
      }

      id = R.id.padelSheetActionScroll;
      NestedScrollView padelSheetActionScroll = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionScroll == null) {
        break missingId;
      }

      id = R.id.padelSheetActionTitle;
      TextView padelSheetActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionTitle == null) {
        break missingId;
      }

      id = R.id.padelSheetActionTitleBlur;
      BlurView padelSheetActionTitleBlur = ViewBindings.findChildViewById(rootView, id);
      if (padelSheetActionTitleBlur == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed.
      return new PadelSheetCourseActionBinding((PadelTopRoundedClipLayout) rootView,
          padelSheetActionBlurBackdrop, padelSheetActionBody, padelSheetActionClose,
          padelSheetActionErrorsCard, padelSheetActionErrorsHeading, padelSheetActionErrorsList,
          padelSheetActionFocusCard, padelSheetActionFocusHeading, padelSheetActionFocusList,
          padelSheetActionHero, padelSheetActionHeroIv, padelSheetActionScroll,
          padelSheetActionTitle, padelSheetActionTitleBlur);
    }
    // getResourceName turns the numeric id into its full resource name for the message, such as a
    // name ending in padelSheetActionTitle when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
