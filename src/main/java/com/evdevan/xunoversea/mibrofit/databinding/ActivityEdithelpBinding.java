/*
 * Holds typed references to nineteen views of the activity_edithelp layout, whose root must be a
 * ConstraintLayout. inflate creates the layout from R.layout.activity_edithelp, optionally
 * attaches it, and then calls bind. bind can also be called directly on any already inflated view
 * of this layout. bind resolves every child by id in a fixed order and builds the binding only
 * when all are present. The first absent id turns into a NullPointerException carrying that id's
 * resource name. Every public field is final and non-null for the life of the instance, and the
 * class sets no listeners or values on the views.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityEdithelpBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. getRoot's return type is narrowed to
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etContactEmail;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final EditText etContent;

  /**
   * Group is a ConstraintLayout helper. It is found like any other child, and changing its
   * visibility applies to the views it references rather than to anything it draws itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The four image views are separate fields rather than an array, so code that treats them as a
   * set must name ivImage1 through ivImage4 one by one.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final LinearLayout layoutPic;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvContactDesc;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHelpDesc;

  @NonNull
  public final TextView tvHelpType;

  @NonNull
  public final TextView tvHelpTypeValue;

  @NonNull
  public final TextView tvPicDesc;

  /**
   * Parameter order must match the call at the end of bind. There are runs of same-typed
   * parameters, such as the three EditTexts, the five ImageViews and the six TextViews. Swapping
   * two within a run would compile but would quietly cross the fields.
   */
  private ActivityEdithelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etContactEmail, @NonNull EditText etContactPhone, @NonNull EditText etContent,
      @NonNull Group group, @NonNull ImageView ivArrow, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull LinearLayout layoutPic, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvContactDesc, @NonNull TextView tvCount,
      @NonNull TextView tvHelpDesc, @NonNull TextView tvHelpType, @NonNull TextView tvHelpTypeValue,
      @NonNull TextView tvPicDesc) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContactEmail = etContactEmail;
    this.etContactPhone = etContactPhone;
    this.etContent = etContent;
    this.group = group;
    this.ivArrow = ivArrow;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.layoutPic = layoutPic;
    this.layoutStatusBar = layoutStatusBar;
    this.mTopBar = mTopBar;
    this.tvContactDesc = tvContactDesc;
    this.tvCount = tvCount;
    this.tvHelpDesc = tvHelpDesc;
    this.tvHelpType = tvHelpType;
    this.tvHelpTypeValue = tvHelpTypeValue;
    this.tvPicDesc = tvPicDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdithelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdithelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but not letting it attach means the root's layout params come
    // from parent while adding it stays a separate step.
    View root = inflater.inflate(R.layout.activity_edithelp, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdithelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nineteen lookups run in the order written, and id is updated just before each one. If
    // et_content and tv_count are both absent, the break happens at et_content, which is checked
    // fourth. The message then names et_content.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_contact_email;
      EditText etContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etContactEmail == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.iv_image4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.layout_pic;
      LinearLayout layoutPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPic == null) {
        break missingId;
      }

      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      // R.id.mTopBar is a single constant shared with other layouts. The search covers only what
      // lies under rootView, so it returns this layout's view.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_contact_desc;
      TextView tvContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDesc == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_help_desc;
      TextView tvHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc == null) {
        break missingId;
      }

      id = R.id.tv_help_type;
      TextView tvHelpType = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpType == null) {
        break missingId;
      }

      id = R.id.tv_help_type_value;
      TextView tvHelpTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_pic_desc;
      TextView tvPicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDesc == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException here instead of the missing-view
      // exception.
      return new ActivityEdithelpBinding((ConstraintLayout) rootView, btnCommit, etContactEmail,
          etContactPhone, etContent, group, ivArrow, ivImage1, ivImage2, ivImage3, ivImage4,
          layoutPic, layoutStatusBar, mTopBar, tvContactDesc, tvCount, tvHelpDesc, tvHelpType,
          tvHelpTypeValue, tvPicDesc);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
