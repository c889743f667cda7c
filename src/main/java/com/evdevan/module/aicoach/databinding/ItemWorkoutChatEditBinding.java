/*
 * Binds the item_workout_chat_edit layout, a RelativeLayout root with five required children, to
 * typed public fields. The children include an EditText and a GradientTextView from the base
 * widget package. inflate creates the view hierarchy and passes it to bind. bind finds each child
 * by id in a set order and builds the object only when all five are present; otherwise it throws,
 * naming the first missing child.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class ItemWorkoutChatEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final GradientTextView textCard;

  private ItemWorkoutChatEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSend,
      @NonNull EditText etInput, @NonNull ImageView icon, @NonNull LinearLayout lyEdit,
      @NonNull GradientTextView textCard) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.icon = icon;
    this.lyEdit = lyEdit;
    this.textCard = textCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the result is
    // detached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workout_chat_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutChatEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Lookup order is btnSend, etInput, icon, ly_edit, text_card. If only text_card is missing,
    // the four earlier lookups succeed and id equals R.id.text_card when the block is left.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.text_card;
      GradientTextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemWorkoutChatEditBinding((RelativeLayout) rootView, btnSend, etInput, icon,
          lyEdit, textCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
