/*
 * Gives typed access to the eight views of the at_activity_select_country_guide layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each view by ID in a fixed order and either returns an instance holding all of them or
 * throws an exception naming the first ID it could not find. Callers use the public final fields
 * and attach the view returned by getRoot.
 */
package com.evdevan.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.account.R;

/**
 * A view binding class for the layout file
 * {@link R.layout#at_activity_select_country_guide} with compile-time type-safety.
 * <p>
 * A view binding avoids the need to deal with {@code findViewById} and casting by using generated
 * code. It is not necessary to construct this binding directly.
 */
public final class AtActivitySelectCountryGuideBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it is given to ConstraintLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivArrow;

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

  /**
   * Private, so instances come only from bind, which passes every view only after checking it for
   * null.
   */
  private AtActivitySelectCountryGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llSelectCountry, @NonNull LinearLayout llTop,
      @NonNull TextView tvSelectCountry, @NonNull TextView tvSelectCountryDesc,
      @NonNull TextView tvSelectCountryDesc2, @NonNull TextView tvSelectCountryTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivArrow = ivArrow;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static AtActivitySelectCountryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivitySelectCountryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater returns the parent instead of the layout
    // root, and bind would search the wrong view. Passing the parent still supplies its layout
    // params to the root.
    View root = inflater.inflate(R.layout.at_activity_select_country_guide, parent, false);
    // A true flag needs a non-null parent, or the addView call below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivitySelectCountryGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first missing ID. The
    // order of the steps decides which absent view is reported.
    missingId: {
      // R.id.btn_confirm is the same int used by the check-account binding, because IDs with the
      // same name share one value in R. Each lookup searches only the tree inflated here.
      id = R.id.btn_confirm;
      // Searches below rootView, not rootView itself, and gives null if the ID is absent or the
      // root is not a ViewGroup.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // Reached only after all eight lookups returned a view.
      return new AtActivitySelectCountryGuideBinding((ConstraintLayout) rootView, btnConfirm,
          ivArrow, llSelectCountry, llTop, tvSelectCountry, tvSelectCountryDesc,
          tvSelectCountryDesc2, tvSelectCountryTitle);
    }
    // Converts the int ID into its package:type/entry name. For example, if only
    // tv_select_country_title is missing, the seven earlier lookups pass and the message ends in
    // id/tv_select_country_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
