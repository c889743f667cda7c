/*
 * Binds the base_dialog_common_tip layout: a title, a content TextView, a second clickable-content
 * TextView, an ImageView, cancel and save buttons, two LinearLayout containers and divider views.
 * inflate builds the layout and hands the new root to bind. bind looks up each child by id in a
 * fixed order and returns only when all are present. Otherwise it throws, naming the first id it
 * could not find. The root is exposed twice, as getRoot() and as the public layoutRoot field, and
 * both refer to one object.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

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

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView ivRes;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child, because bind fills
   * it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View lineTitleDivider;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both LinearLayout containers must be present in the layout, since bind fails without them even
   * though they come last in the lookup order.
   */
  @NonNull
  public final LinearLayout llCommonTipButtons;

  @NonNull
  public final LinearLayout llExtra;

  /**
   * The assignments follow a different order than the parameters. Each field is set exactly once,
   * so the order has no effect.
   */
  private BaseDialogCommonTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull ImageView ivRes, @NonNull ConstraintLayout layoutRoot,
      @NonNull View lineTitleDivider, @NonNull View lineTopFlag, @NonNull TextView tvCancel,
      @NonNull TextView tvClickContent, @NonNull TextView tvContent, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull LinearLayout llCommonTipButtons, @NonNull LinearLayout llExtra) {
    this.rootView = rootView;
    this.llCommonTipButtons = llCommonTipButtons;
    this.llExtra = llExtra;
    this.dragHandle = dragHandle;
    this.ivRes = ivRes;
    this.layoutRoot = layoutRoot;
    this.lineTitleDivider = lineTitleDivider;
    this.lineTopFlag = lineTopFlag;
    this.tvCancel = tvCancel;
    this.tvClickContent = tvClickContent;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; adding to it happens afterwards,
    // and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCommonTipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first. A break therefore leaves id set to the view that was
    // absent, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_res;
      ImageView ivRes = ViewBindings.findChildViewById(rootView, id);
      if (ivRes == null) {
        break missingId;
      }

      // This cast comes before the later lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before line_title_divider and the rest are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line_title_divider;
      View lineTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleDivider == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_click_content;
      TextView tvClickContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClickContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.ll_common_tip_buttons;
      LinearLayout llCommonTipButtons = ViewBindings.findChildViewById(rootView, id);
      if (llCommonTipButtons == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside layoutRoot; both arguments are
      // the same instance.
      return new BaseDialogCommonTipBinding((ConstraintLayout) rootView, dragHandle, ivRes,
          layoutRoot, lineTitleDivider, lineTopFlag, tvCancel, tvClickContent, tvContent, tvSave,
          tvTitle, llCommonTipButtons, llExtra);
    }
    // Builds the message from the resource entry name, for example "…:id/ll_extra" when only the
    // last container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
