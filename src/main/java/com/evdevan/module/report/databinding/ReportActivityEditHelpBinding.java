/*
 * Holds direct references to the views of the report_activity_edit_help layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind, and bind can also wrap a root that was inflated elsewhere. bind looks up 22 required
 * views by ID in a fixed order and throws on the first one it cannot find, so a returned instance
 * has every field set. The layout's root must be a ConstraintLayout, because bind casts the root
 * to that type.
 */
package com.evdevan.module.report.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class ReportActivityEditHelpBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the given root to
   * ConstraintLayout, so a layout with a different root type fails there with a
   * ClassCastException.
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
   * A ConstraintLayout Group draws nothing of its own; changing its visibility or elevation
   * applies to every view it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivArrow;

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
  public final ConstraintLayout llType;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final NestedScrollView nest;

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

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the fields stay fixed for the object's lifetime.
   */
  private ReportActivityEditHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etContactEmail, @NonNull EditText etContactPhone, @NonNull EditText etContent,
      @NonNull Group group, @NonNull ImageView ivArrow, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull LinearLayout layoutPic, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull ConstraintLayout llType, @NonNull XunTitleView mTopBar, @NonNull NestedScrollView nest,
      @NonNull TextView tvContactDesc, @NonNull TextView tvCount, @NonNull TextView tvHelpDesc,
      @NonNull TextView tvHelpType, @NonNull TextView tvHelpTypeValue, @NonNull TextView tvPicDesc,
      @NonNull TextView tvSecondTitle) {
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
    this.llType = llType;
    this.mTopBar = mTopBar;
    this.nest = nest;
    this.tvContactDesc = tvContactDesc;
    this.tvCount = tvCount;
    this.tvHelpDesc = tvHelpDesc;
    this.tvHelpType = tvHelpType;
    this.tvHelpTypeValue = tvHelpTypeValue;
    this.tvPicDesc = tvPicDesc;
    this.tvSecondTitle = tvSecondTitle;
  }

  /**
   * Returns the layout's top view, which is the view to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller places it.
   */
  @NonNull
  public static ReportActivityEditHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets the inflater build layout parameters
   * from the parent, while attachment is left to the explicit addView below.
   */
  @NonNull
  public static ReportActivityEditHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_activity_edit_help, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view tree inflated by other code, as long as it has these IDs with these view
   * types and a ConstraintLayout root.
   */
  @NonNull
  public static ReportActivityEditHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the view that
    // was not found, and the search stops at the first miss. For example, if et_content were
    // absent, the first three lookups would succeed, id would be R.id.et_content when the break
    // fires, and the exception would name that entry.
    missingId: {
      id = R.id.btn_commit;
      // findChildViewById searches the root's descendants; assigning the result to a Button
      // assumes the view has that type, otherwise a ClassCastException is thrown.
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

      id = R.id.llType;
      ConstraintLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nest;
      NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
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

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views, which is what makes the @NonNull
      // fields hold.
      return new ReportActivityEditHelpBinding((ConstraintLayout) rootView, btnCommit, etContactEmail,
          etContactPhone, etContent, group, ivArrow, ivImage1, ivImage2, ivImage3, ivImage4,
          layoutPic, layoutStatusBar, llType, mTopBar, nest, tvContactDesc, tvCount, tvHelpDesc,
          tvHelpType, tvHelpTypeValue, tvPicDesc, tvSecondTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message names the
    // exact resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind is called, instead of showing up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
