/*
 * Binds the sixteen children of the health_dialog_tip_met layout, under a ConstraintLayout root,
 * to typed fields. inflate() creates the layout and passes its root to bind(), which finds each
 * child by id in declaration order. It throws a NullPointerException naming the first id it cannot
 * find, so no public field of a built binding is null.
 */
package com.evdevan.module.health.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;

public final class HealthDialogTipMetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods; the same holds for lineTopFlag
   * and both viewSeatNoTitle fields.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View viewSeatNoTitle1;

  @NonNull
  public final View viewSeatNoTitle2;

  /**
   * Private, reached only from bind() once all sixteen lookups succeed.
   */
  private HealthDialogTipMetBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle,
      @NonNull ImageView ivClosed, @NonNull ImageView ivLoading, @NonNull ImageView ivState,
      @NonNull RelativeLayout layoutImg, @NonNull View lineTopFlag,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull View viewSeatNoTitle1,
      @NonNull View viewSeatNoTitle2) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.ivClosed = ivClosed;
    this.ivLoading = ivLoading;
    this.ivState = ivState;
    this.layoutImg = layoutImg;
    this.lineTopFlag = lineTopFlag;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewSeatNoTitle1 = viewSeatNoTitle1;
    this.viewSeatNoTitle2 = viewSeatNoTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind(), the view to attach or display.
    return rootView;
  }

  @NonNull
  public static HealthDialogTipMetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDialogTipMetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the returned root is the layout's own root and not the
    // parent; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.health_dialog_tip_met, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDialogTipMetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that, after a break, it names the missing view.
    missingId: {
      // Snake-case XML ids such as drag_handle, tv_cancel and view_seat_no_title1 map to camelCase
      // fields, while ivClosed, llContent and tvTitle1 keep their XML spelling.
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.ivClosed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layout_img;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title1;
      View viewSeatNoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle1 == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title2;
      View viewSeatNoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HealthDialogTipMetBinding((ConstraintLayout) rootView, dragHandle, ivClosed,
          ivLoading, ivState, layoutImg, lineTopFlag, llContent, tvCancel, tvContent, tvContent2,
          tvSave, tvTitle, tvTitle1, tvTitle2, viewSeatNoTitle1, viewSeatNoTitle2);
    }
    // The resource name, not the raw integer, goes into the message, so a missing tv_save reports
    // a name ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
