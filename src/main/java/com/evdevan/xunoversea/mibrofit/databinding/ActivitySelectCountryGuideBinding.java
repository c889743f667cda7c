/*
 * Binds the activity_select_country_guide layout, whose root is a ConstraintLayout, to seven typed
 * child views. Both inflate overloads end in bind. bind resolves the views one id at a time in a
 * fixed order and returns a holder only when all seven are present. Otherwise it throws, naming
 * the first missing id. The holder's fields are public, final and non-null for its whole life, so
 * callers never need null checks.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Only bind can construct this class, so every instance has all seven views resolved from one
 * root.
 */
public final class ActivitySelectCountryGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The two LinearLayout fields are resolved like the others and must be LinearLayouts in the
   * layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llSelectCountry;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvSelectCountryDesc;

  @NonNull
  public final TextView tvSelectCountryDesc2;

  @NonNull
  public final TextView tvSelectCountryTitle;

  private ActivitySelectCountryGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout llSelectCountry,
      @NonNull LinearLayout llTop, @NonNull TextView tvSelectCountry,
      @NonNull TextView tvSelectCountryDesc, @NonNull TextView tvSelectCountryDesc2,
      @NonNull TextView tvSelectCountryTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llSelectCountry = llSelectCountry;
    this.llTop = llTop;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectCountryDesc = tvSelectCountryDesc;
    this.tvSelectCountryDesc2 = tvSelectCountryDesc2;
    this.tvSelectCountryTitle = tvSelectCountryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout rather than View, so callers can use ConstraintLayout
    // methods on it without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The boolean is applied by hand so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_select_country_guide, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Each lookup searches under rootView only. The same R.id value used by another layout, such
      // as tv_select_country_title, matches nothing outside this tree.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_select_country;
      LinearLayout llSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCountry == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_select_country_desc;
      TextView tvSelectCountryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_country_desc2;
      TextView tvSelectCountryDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_select_country_title;
      TextView tvSelectCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root element is a ConstraintLayout.
      return new ActivitySelectCountryGuideBinding((ConstraintLayout) rootView, btnConfirm,
          llSelectCountry, llTop, tvSelectCountry, tvSelectCountryDesc, tvSelectCountryDesc2,
          tvSelectCountryTitle);
    }
    // For example, if the first five lookups succeed but tv_select_country_desc2 is absent, id
    // holds that value, the title lookup is skipped, and the message names
    // tv_select_country_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
