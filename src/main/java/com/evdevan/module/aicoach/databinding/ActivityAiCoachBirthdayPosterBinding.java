/*
 * Binds the views of the activity_ai_coach_birthday_poster layout to typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * then passes it to bind. bind can also be called directly on a tree inflated elsewhere. It finds
 * all 29 required children under the root and hands them to the private constructor. The result
 * holds no state beyond these references, and getRoot returns the ConstraintLayout root.
 * Construction succeeds only when every child exists; otherwise bind throws, naming the first id
 * it failed to find.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.AspectRatioImageView;

public final class ActivityAiCoachBirthdayPosterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies ViewBinding with the narrower
   * ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the layout ids in alphabetical order. bind checks the ids in that same order,
   * and the constructor takes its parameters in that order too, so a new field must be added at
   * the same position in all three places.
   */
  @NonNull
  public final ImageView avater1;

  @NonNull
  public final ImageView avater2;

  @NonNull
  public final ImageView avater3;

  @NonNull
  public final ImageView avater4;

  @NonNull
  public final ImageView avater5;

  @NonNull
  public final TextView blessing1;

  @NonNull
  public final TextView blessing2;

  @NonNull
  public final TextView blessing3;

  @NonNull
  public final TextView blessing4;

  @NonNull
  public final TextView blessing5;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final View divider;

  /**
   * Typed as the AspectRatioImageView subclass, so the lookup in bind assigns to that type; a view
   * of another class under this id makes the assignment throw ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView ivBirthday;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecor;

  @NonNull
  public final AspectRatioImageView ivHappy;

  @NonNull
  public final LinearLayout llBlessingRow1;

  /**
   * Rows 2 and 4 are RelativeLayout while rows 1, 3 and 5 are LinearLayout. Each field type must
   * match the view actually inflated under its id, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBlessingRow2;

  @NonNull
  public final LinearLayout llBlessingRow3;

  @NonNull
  public final RelativeLayout llBlessingRow4;

  @NonNull
  public final LinearLayout llBlessingRow5;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBlessingDivider1;

  @NonNull
  public final View vBlessingDivider2;

  @NonNull
  public final View vBlessingDivider3;

  @NonNull
  public final View vBlessingDivider4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters are positional and many share a type, so swapping two ImageView or TextView
   * arguments would compile and silently bind the wrong views.
   */
  private ActivityAiCoachBirthdayPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avater1, @NonNull ImageView avater2, @NonNull ImageView avater3,
      @NonNull ImageView avater4, @NonNull ImageView avater5, @NonNull TextView blessing1,
      @NonNull TextView blessing2, @NonNull TextView blessing3, @NonNull TextView blessing4,
      @NonNull TextView blessing5, @NonNull ImageView btnDownload, @NonNull ImageView btnShare,
      @NonNull LinearLayout cardRoot, @NonNull View divider, @NonNull AspectRatioImageView ivBirthday,
      @NonNull ImageView ivClose, @NonNull ImageView ivDecor, @NonNull AspectRatioImageView ivHappy,
      @NonNull LinearLayout llBlessingRow1, @NonNull RelativeLayout llBlessingRow2,
      @NonNull LinearLayout llBlessingRow3, @NonNull RelativeLayout llBlessingRow4,
      @NonNull LinearLayout llBlessingRow5, @NonNull NestedScrollView nestedScroll,
      @NonNull TextView tvTitle, @NonNull View vBlessingDivider1, @NonNull View vBlessingDivider2,
      @NonNull View vBlessingDivider3, @NonNull View vBlessingDivider4) {
    this.rootView = rootView;
    this.avater1 = avater1;
    this.avater2 = avater2;
    this.avater3 = avater3;
    this.avater4 = avater4;
    this.avater5 = avater5;
    this.blessing1 = blessing1;
    this.blessing2 = blessing2;
    this.blessing3 = blessing3;
    this.blessing4 = blessing4;
    this.blessing5 = blessing5;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.cardRoot = cardRoot;
    this.divider = divider;
    this.ivBirthday = ivBirthday;
    this.ivClose = ivClose;
    this.ivDecor = ivDecor;
    this.ivHappy = ivHappy;
    this.llBlessingRow1 = llBlessingRow1;
    this.llBlessingRow2 = llBlessingRow2;
    this.llBlessingRow3 = llBlessingRow3;
    this.llBlessingRow4 = llBlessingRow4;
    this.llBlessingRow5 = llBlessingRow5;
    this.nestedScroll = nestedScroll;
    this.tvTitle = tvTitle;
    this.vBlessingDivider1 = vBlessingDivider1;
    this.vBlessingDivider2 = vBlessingDivider2;
    this.vBlessingDivider3 = vBlessingDivider3;
    this.vBlessingDivider4 = vBlessingDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; this suits
   * setContentView, which supplies its own.
   */
  @NonNull
  public static ActivityAiCoachBirthdayPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater still uses it to build the root's LayoutParams even though
   * attachToRoot is false. Attaching is left to addView so that inflate returns the layout root
   * rather than parent, and bind needs that root. attachToParent true requires a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static ActivityAiCoachBirthdayPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_coach_birthday_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because of the cast at the end. Each child must carry its
   * listed id and have the declared type, or its typed assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityAiCoachBirthdayPosterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break here skips the return and falls through to the throw below, with id still holding
    // the id whose lookup came back null. Example: if avater1 to avater5 are present but blessing1
    // is absent, id is R.id.blessing1 and the exception names that id.
    missingId: {
      id = R.id.avater1;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so the root's own id never satisfies a lookup.
      ImageView avater1 = ViewBindings.findChildViewById(rootView, id);
      if (avater1 == null) {
        break missingId;
      }

      id = R.id.avater2;
      ImageView avater2 = ViewBindings.findChildViewById(rootView, id);
      if (avater2 == null) {
        break missingId;
      }

      id = R.id.avater3;
      ImageView avater3 = ViewBindings.findChildViewById(rootView, id);
      if (avater3 == null) {
        break missingId;
      }

      id = R.id.avater4;
      ImageView avater4 = ViewBindings.findChildViewById(rootView, id);
      if (avater4 == null) {
        break missingId;
      }

      id = R.id.avater5;
      ImageView avater5 = ViewBindings.findChildViewById(rootView, id);
      if (avater5 == null) {
        break missingId;
      }

      id = R.id.blessing1;
      TextView blessing1 = ViewBindings.findChildViewById(rootView, id);
      if (blessing1 == null) {
        break missingId;
      }

      id = R.id.blessing2;
      TextView blessing2 = ViewBindings.findChildViewById(rootView, id);
      if (blessing2 == null) {
        break missingId;
      }

      id = R.id.blessing3;
      TextView blessing3 = ViewBindings.findChildViewById(rootView, id);
      if (blessing3 == null) {
        break missingId;
      }

      id = R.id.blessing4;
      TextView blessing4 = ViewBindings.findChildViewById(rootView, id);
      if (blessing4 == null) {
        break missingId;
      }

      id = R.id.blessing5;
      TextView blessing5 = ViewBindings.findChildViewById(rootView, id);
      if (blessing5 == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_root;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_birthday;
      AspectRatioImageView ivBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthday == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_decor;
      ImageView ivDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivDecor == null) {
        break missingId;
      }

      id = R.id.iv_happy;
      AspectRatioImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivHappy == null) {
        break missingId;
      }

      id = R.id.ll_blessing_row_1;
      LinearLayout llBlessingRow1 = ViewBindings.findChildViewById(rootView, id);
      if (llBlessingRow1 == null) {
        break missingId;
      }

      id = R.id.ll_blessing_row_2;
      RelativeLayout llBlessingRow2 = ViewBindings.findChildViewById(rootView, id);
      if (llBlessingRow2 == null) {
        break missingId;
      }

      id = R.id.ll_blessing_row_3;
      LinearLayout llBlessingRow3 = ViewBindings.findChildViewById(rootView, id);
      if (llBlessingRow3 == null) {
        break missingId;
      }

      id = R.id.ll_blessing_row_4;
      RelativeLayout llBlessingRow4 = ViewBindings.findChildViewById(rootView, id);
      if (llBlessingRow4 == null) {
        break missingId;
      }

      id = R.id.ll_blessing_row_5;
      LinearLayout llBlessingRow5 = ViewBindings.findChildViewById(rootView, id);
      if (llBlessingRow5 == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_blessing_divider_1;
      View vBlessingDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vBlessingDivider1 == null) {
        break missingId;
      }

      id = R.id.v_blessing_divider_2;
      View vBlessingDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vBlessingDivider2 == null) {
        break missingId;
      }

      id = R.id.v_blessing_divider_3;
      View vBlessingDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vBlessingDivider3 == null) {
        break missingId;
      }

      id = R.id.v_blessing_divider_4;
      View vBlessingDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vBlessingDivider4 == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null, so every field holds a view, as its
      // @NonNull annotation states.
      return new ActivityAiCoachBirthdayPosterBinding((ConstraintLayout) rootView, avater1, avater2,
          avater3, avater4, avater5, blessing1, blessing2, blessing3, blessing4, blessing5,
          btnDownload, btnShare, cardRoot, divider, ivBirthday, ivClose, ivDecor, ivHappy,
          llBlessingRow1, llBlessingRow2, llBlessingRow3, llBlessingRow4, llBlessingRow5,
          nestedScroll, tvTitle, vBlessingDivider1, vBlessingDivider2, vBlessingDivider3,
          vBlessingDivider4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is more
    // readable in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means callers never receive a partly bound object;
    // views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
