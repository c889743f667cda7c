/*
 * Binds the twelve required children of the activity_ai_coach_pb layout to final fields under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind finds each child by id in a fixed order and throws a NullPointerException naming the
 * first id not found. Otherwise it passes all twelve to the private constructor. The object holds
 * no other state, so one instance serves for as long as the view tree it wraps.
 */
package com.evdevan.module.aicoach.databinding;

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

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ActivityAiCoachPbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView coachContext;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * line and lines are separate ids, checked one after the other; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lines;

  @NonNull
  public final TextView newRecordBadge;

  /**
   * newTime and oldTime are typed as FontTextView, so a plain TextView under those ids makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FontTextView newTime;

  @NonNull
  public final TextView oldRecord;

  @NonNull
  public final FontTextView oldTime;

  /**
   * Arguments are positional, in id order. line and lines are both View, and several TextView
   * parameters sit side by side, so swapping them compiles yet binds the wrong views.
   */
  private ActivityAiCoachPbBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView btnShare, @NonNull ConstraintLayout cardRoot,
      @NonNull TextView coachContext, @NonNull ImageView imageBg, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull View lines, @NonNull TextView newRecordBadge,
      @NonNull FontTextView newTime, @NonNull TextView oldRecord, @NonNull FontTextView oldTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnShare = btnShare;
    this.cardRoot = cardRoot;
    this.coachContext = coachContext;
    this.imageBg = imageBg;
    this.ivClose = ivClose;
    this.line = line;
    this.lines = lines;
    this.newRecordBadge = newRecordBadge;
    this.newTime = newTime;
    this.oldRecord = oldRecord;
    this.oldTime = oldTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoachPbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoachPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, is used only for LayoutParams; attaching happens through addView so that the
    // returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_ai_coach_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoachPbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // With avatar through line present but lines absent, the break leaves id equal to R.id.lines,
    // and the exception names it; the views found before it are dropped.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.coachContext;
      TextView coachContext = ViewBindings.findChildViewById(rootView, id);
      if (coachContext == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.new_record_badge;
      TextView newRecordBadge = ViewBindings.findChildViewById(rootView, id);
      if (newRecordBadge == null) {
        break missingId;
      }

      id = R.id.new_time;
      FontTextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.old_record;
      TextView oldRecord = ViewBindings.findChildViewById(rootView, id);
      if (oldRecord == null) {
        break missingId;
      }

      id = R.id.old_time;
      FontTextView oldTime = ViewBindings.findChildViewById(rootView, id);
      if (oldTime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast still fails if the bound
      // root is not a LinearLayout.
      return new ActivityAiCoachPbBinding((LinearLayout) rootView, avatar, btnShare, cardRoot,
          coachContext, imageBg, ivClose, line, lines, newRecordBadge, newTime, oldRecord, oldTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
