/*
 * Wires EditHelpActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root and assigns every field. Each lookup fails when its id is absent,
 * and the typed ones also check the view's class. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class EditHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind, which uses it to detect a second call.
   */
  private EditHelpActivity target;

  public EditHelpActivity_ViewBinding(EditHelpActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditHelpActivity_ViewBinding(EditHelpActivity target, View source) {
    this.target = target;

    // statusBar is looked up as a plain View, so no class check applies to it; each later lookup
    // also verifies the class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvHelpDesc = Utils.findRequiredViewAsType(source, R.id.tv_help_desc, "field 'tvHelpDesc'", TextView.class);
    target.tvHelpType = Utils.findRequiredViewAsType(source, R.id.tv_help_type, "field 'tvHelpType'", TextView.class);
    target.tvHelpTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_help_type_value, "field 'tvHelpTypeValue'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPicDesc = Utils.findRequiredViewAsType(source, R.id.tv_pic_desc, "field 'tvPicDesc'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.tvContactDesc = Utils.findRequiredViewAsType(source, R.id.tv_contact_desc, "field 'tvContactDesc'", TextView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'etContactEmail'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    EditHelpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the views be released along with the activity's layout.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvHelpDesc = null;
    target.tvHelpType = null;
    target.tvHelpTypeValue = null;
    target.etContent = null;
    target.tvCount = null;
    target.tvPicDesc = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvContactDesc = null;
    target.etContactPhone = null;
    target.etContactEmail = null;
    target.btnCommit = null;
    target.group = null;
  }
}
