/*
 * Holds the activity_sport_setting layout's ConstraintLayout root and twelve children: four
 * FunctionSwitchViews, two FunctionSettingViews, two ConstraintLayouts, an XunTitleView and three
 * TextViews. inflate builds the tree and passes it to bind, which fetches each child by id in a
 * fixed order and builds the binding only when all twelve are present; otherwise it throws, naming
 * the first missing id. Field names are camel-case forms of snake-case ids, for example
 * layoutSportAutoPause from layout_sport_auto_pause, while mTopBar uses its id unchanged.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySportSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView layoutSportAutoPause;

  @NonNull
  public final ConstraintLayout layoutSportControl;

  @NonNull
  public final FunctionSwitchView layoutSportEndPrompt;

  @NonNull
  public final FunctionSettingView layoutSportHeart;

  @NonNull
  public final FunctionSwitchView layoutSportKeyPause;

  @NonNull
  public final FunctionSwitchView layoutSportRecognition;

  @NonNull
  public final FunctionSettingView layoutSportRecognitionType;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSportHeart;

  @NonNull
  public final TextView tvSportOther;

  @NonNull
  public final TextView tvSportRecognition;

  /**
   * Private, so an instance exists only after bind has found every child, and no field can be
   * null.
   */
  private ActivitySportSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView layoutSportAutoPause,
      @NonNull ConstraintLayout layoutSportControl,
      @NonNull FunctionSwitchView layoutSportEndPrompt,
      @NonNull FunctionSettingView layoutSportHeart,
      @NonNull FunctionSwitchView layoutSportKeyPause,
      @NonNull FunctionSwitchView layoutSportRecognition,
      @NonNull FunctionSettingView layoutSportRecognitionType,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvSportHeart, @NonNull TextView tvSportOther,
      @NonNull TextView tvSportRecognition) {
    this.rootView = rootView;
    this.layoutSportAutoPause = layoutSportAutoPause;
    this.layoutSportControl = layoutSportControl;
    this.layoutSportEndPrompt = layoutSportEndPrompt;
    this.layoutSportHeart = layoutSportHeart;
    this.layoutSportKeyPause = layoutSportKeyPause;
    this.layoutSportRecognition = layoutSportRecognition;
    this.layoutSportRecognitionType = layoutSportRecognitionType;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvSportHeart = tvSportHeart;
    this.tvSportOther = tvSportOther;
    this.tvSportRecognition = tvSportRecognition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root itself, which bind needs; the
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that lookup's id, so the
    // code after the block can report which view was missing.
    missingId: {
      id = R.id.layout_sport_auto_pause;
      FunctionSwitchView layoutSportAutoPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportAutoPause == null) {
        break missingId;
      }

      id = R.id.layout_sport_control;
      ConstraintLayout layoutSportControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportControl == null) {
        break missingId;
      }

      id = R.id.layout_sport_end_prompt;
      FunctionSwitchView layoutSportEndPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportEndPrompt == null) {
        break missingId;
      }

      id = R.id.layout_sport_heart;
      FunctionSettingView layoutSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportHeart == null) {
        break missingId;
      }

      id = R.id.layout_sport_key_pause;
      FunctionSwitchView layoutSportKeyPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportKeyPause == null) {
        break missingId;
      }

      id = R.id.layout_sport_recognition;
      FunctionSwitchView layoutSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecognition == null) {
        break missingId;
      }

      // For example, if the first six lookups succeed but layout_sport_recognition_type is absent,
      // id holds R.id.layout_sport_recognition_type at the break and the five later lookups are
      // skipped.
      id = R.id.layout_sport_recognition_type;
      FunctionSettingView layoutSportRecognitionType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecognitionType == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      // The found view must be an XunTitleView; a view of another class under mTopBar throws
      // ClassCastException at this assignment.
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_sport_heart;
      TextView tvSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvSportHeart == null) {
        break missingId;
      }

      id = R.id.tv_sport_other;
      TextView tvSportOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSportOther == null) {
        break missingId;
      }

      id = R.id.tv_sport_recognition;
      TextView tvSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecognition == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree whose top view is another class throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivitySportSettingBinding((ConstraintLayout) rootView, layoutSportAutoPause,
          layoutSportControl, layoutSportEndPrompt, layoutSportHeart, layoutSportKeyPause,
          layoutSportRecognition, layoutSportRecognitionType, layoutStatusbar, mTopBar,
          tvSportHeart, tvSportOther, tvSportRecognition);
    }
    // Missing views surface as NullPointerException carrying the full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
