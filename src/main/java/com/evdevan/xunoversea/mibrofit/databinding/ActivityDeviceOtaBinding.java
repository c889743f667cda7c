/*
 * Binds the activity_device_ota layout to typed references for twenty-one child views and its
 * LinearLayout root: a Button, an ImageView, a plain View, three LinearLayout containers, a
 * CircleScaleProgressBar, a XunTitleView and thirteen TextView fields. Both inflate overloads
 * delegate to bind, which resolves the children one by one in a fixed order and constructs the
 * instance only when all of them exist. The first absent child stops the lookups and turns into a
 * NullPointerException naming its id, so a built instance has no null fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDeviceOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Typed as plain View, so bind accepts any view class carrying the line id without a narrower
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Typed to the custom CircleScaleProgressBar, so the assignment in bind fails with
   * ClassCastException if the view with this id is any other class.
   */
  @NonNull
  public final CircleScaleProgressBar mCircleScaleProgressBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersionValue;

  @NonNull
  public final TextView tvFileMessage;

  @NonNull
  public final TextView tvFileMessageTitle;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvNewMessageTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvOtaFail;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so the twenty-two references, root included, arrive only from bind after each has
   * been checked for null.
   */
  private ActivityDeviceOtaBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView ivDeviceImage, @NonNull View line, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llValue,
      @NonNull CircleScaleProgressBar mCircleScaleProgressBar, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvCurrentVersionValue,
      @NonNull TextView tvFileMessage, @NonNull TextView tvFileMessageTitle,
      @NonNull TextView tvNewMessage, @NonNull TextView tvNewMessageTitle,
      @NonNull TextView tvNote, @NonNull TextView tvNoteTitle, @NonNull TextView tvOtaFail,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTip,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivDeviceImage = ivDeviceImage;
    this.line = line;
    this.llMessage = llMessage;
    this.llProgress = llProgress;
    this.llValue = llValue;
    this.mCircleScaleProgressBar = mCircleScaleProgressBar;
    this.mTopBar = mTopBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionValue = tvCurrentVersionValue;
    this.tvFileMessage = tvFileMessage;
    this.tvFileMessageTitle = tvFileMessageTitle;
    this.tvNewMessage = tvNewMessage;
    this.tvNewMessageTitle = tvNewMessageTitle;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvOtaFail = tvOtaFail;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so the inflater only uses parent for layout
    // params; attaching happens in the explicit addView below, which throws NullPointerException
    // when the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_update;
      // Lookups follow the same order as the constructor's parameters, so the constructor call at
      // the end lines up one-to-one with these locals.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById is generic, so the assignment casts to the local's declared type and a
      // view of the wrong class with a matching id throws ClassCastException; View here accepts
      // any class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.mCircleScaleProgressBar;
      CircleScaleProgressBar mCircleScaleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircleScaleProgressBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_current_version_value;
      TextView tvCurrentVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionValue == null) {
        break missingId;
      }

      // Each message TextView and its _title partner are separate ids checked separately; a layout
      // holding tv_fileMessage but not tv_fileMessage_title still fails at the second lookup.
      id = R.id.tv_fileMessage;
      TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessage == null) {
        break missingId;
      }

      id = R.id.tv_fileMessage_title;
      TextView tvFileMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_newMessage;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_newMessage_title;
      TextView tvNewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_ota_fail;
      TextView tvOtaFail = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaFail == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDeviceOtaBinding((LinearLayout) rootView, btnUpdate, ivDeviceImage, line,
          llMessage, llProgress, llValue, mCircleScaleProgressBar, mTopBar, tvCurrentVersion,
          tvCurrentVersionValue, tvFileMessage, tvFileMessageTitle, tvNewMessage,
          tvNewMessageTitle, tvNote, tvNoteTitle, tvOtaFail, tvProgress, tvStatus, tvTip, tvValue);
    }
    // id is left at the lookup that failed, so the earliest missing view in the order above is
    // reported; with tv_note and tv_tip both missing, the message carries tv_note in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
