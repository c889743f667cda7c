/*
 * Binds the device_pop layout, whose root is a ConstraintLayout, to typed fields. These include a
 * BlurView, a SwipeRecyclerView and the module's own RoundedBottomFrameLayout. inflate creates the
 * tree, optionally adds it to a parent, and calls bind. bind checks twelve children in a fixed
 * order and reuses the root as llContent before building the binding. The first missing child
 * throws a NullPointerException that names its resource; a binding returned normally holds only
 * non-null views.
 */
package com.evdevan.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.device.R;
import com.evdevan.module.device.widget.RoundedBottomFrameLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import eightbitlab.com.blurview.BlurView;

public final class DevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView bg;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final RoundedBottomFrameLayout coachCard;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final View lineTopFlag;

  /**
   * Set from the cast root in bind rather than a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final SwipeRecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this, after all lookups have succeeded; the constructor just stores its
   * arguments.
   */
  private DevicePopBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView bg,
      @NonNull TextView btnAdd, @NonNull ConstraintLayout clAdd,
      @NonNull RoundedBottomFrameLayout coachCard, @NonNull View dragHandle,
      @NonNull Guideline glLine, @NonNull ImageView ivAdd, @NonNull View lineTopFlag,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llSwitch,
      @NonNull SwipeRecyclerView mRecyclerView, @NonNull TextView tvTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnAdd = btnAdd;
    this.clAdd = clAdd;
    this.coachCard = coachCard;
    this.dragHandle = dragHandle;
    this.glLine = glLine;
    this.ivAdd = ivAdd;
    this.lineTopFlag = lineTopFlag;
    this.llContent = llContent;
    this.llSwitch = llSwitch;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params for the root; false keeps the inflater from
    // attaching it, so bind receives the root itself.
    View root = inflater.inflate(R.layout.device_pop, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is rewritten before each search, so a break leaves it holding the id that failed; if
    // drag_handle is absent, for example, the four earlier lookups succeed and the message names
    // R.id.drag_handle.
    missingId: {
      id = R.id.bg;
      BlurView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.clAdd;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.coach_card;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // that is not a RoundedBottomFrameLayout throws ClassCastException rather than the
      // missing-view error.
      RoundedBottomFrameLayout coachCard = ViewBindings.findChildViewById(rootView, id);
      if (coachCard == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.glLine;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after eight lookups
      // have already succeeded.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.llSwitch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DevicePopBinding((ConstraintLayout) rootView, bg, btnAdd, clAdd, coachCard,
          dragHandle, glLine, ivAdd, lineTopFlag, llContent, llSwitch, mRecyclerView, tvTitle,
          viewBottom);
    }
    // getResourceName expands the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
