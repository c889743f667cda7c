package com.evdevan.module.padel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.padel.R;

public final class PadelDialogCourseConfirmBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout padelConfirmRoot;

  @NonNull
  public final View padelConfirmDragHandle;

  @NonNull
  public final TextView padelConfirmTitle;

  @NonNull
  public final TextView padelConfirmMessage;

  @NonNull
  public final TextView padelConfirmCancel;

  @NonNull
  public final TextView padelConfirmPositive;

  private PadelDialogCourseConfirmBottomBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout padelConfirmRoot, @NonNull View padelConfirmDragHandle, @NonNull TextView padelConfirmTitle, @NonNull TextView padelConfirmMessage, @NonNull TextView padelConfirmCancel, @NonNull TextView padelConfirmPositive) {
    this.rootView = rootView;
    this.padelConfirmRoot = padelConfirmRoot;
    this.padelConfirmDragHandle = padelConfirmDragHandle;
    this.padelConfirmTitle = padelConfirmTitle;
    this.padelConfirmMessage = padelConfirmMessage;
    this.padelConfirmCancel = padelConfirmCancel;
    this.padelConfirmPositive = padelConfirmPositive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadelDialogCourseConfirmBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadelDialogCourseConfirmBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.padel_dialog_course_confirm_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadelDialogCourseConfirmBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.padelConfirmRoot;
      LinearLayout padelConfirmRoot = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmRoot == null) {
        break missingId;
      }

      id = R.id.padelConfirmDragHandle;
      View padelConfirmDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmDragHandle == null) {
        break missingId;
      }

      id = R.id.padelConfirmTitle;
      TextView padelConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmTitle == null) {
        break missingId;
      }

      id = R.id.padelConfirmMessage;
      TextView padelConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmMessage == null) {
        break missingId;
      }

      id = R.id.padelConfirmCancel;
      TextView padelConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmCancel == null) {
        break missingId;
      }

      id = R.id.padelConfirmPositive;
      TextView padelConfirmPositive = ViewBindings.findChildViewById(rootView, id);
      if (padelConfirmPositive == null) {
        break missingId;
      }

      return new PadelDialogCourseConfirmBottomBinding((FrameLayout) rootView, padelConfirmRoot, padelConfirmDragHandle, padelConfirmTitle, padelConfirmMessage, padelConfirmCancel, padelConfirmPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
