/*
 * Looks up the eight views of a CreateRunAbilityDialog by resource id and stores them in its
 * fields, then clears those fields again in unbind. The one-argument constructor searches the
 * dialog window's decor view, so the dialog's content view must already be set; the two-argument
 * one searches any given root. A lookup that finds no view, or a view of the wrong type, throws at
 * bind time rather than leaving a null field.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CreateRunAbilityDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private CreateRunAbilityDialog target;

  public CreateRunAbilityDialog_ViewBinding(CreateRunAbilityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRunAbilityDialog_ViewBinding(CreateRunAbilityDialog target, View source) {
    this.target = target;

    target.etTitleTime = Utils.findRequiredViewAsType(source, R.id.et_title_time, "field 'etTitleTime'", EditText.class);
    target.etTitleVdot = Utils.findRequiredViewAsType(source, R.id.et_title_sport_vdot, "field 'etTitleVdot'", EditText.class);
    target.etTitleScore5 = Utils.findRequiredViewAsType(source, R.id.et_title_sport_score_5km, "field 'etTitleScore5'", EditText.class);
    target.etTitleScore10 = Utils.findRequiredViewAsType(source, R.id.et_title_sport_score_10km, "field 'etTitleScore10'", EditText.class);
    target.etTitleScore21 = Utils.findRequiredViewAsType(source, R.id.et_title_sport_score_21km, "field 'etTitleScore21'", EditText.class);
    target.etTitleScore42 = Utils.findRequiredViewAsType(source, R.id.et_title_sport_score_42km, "field 'etTitleScore42'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateRunAbilityDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, and the fields below are nulled
    // only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleTime = null;
    target.etTitleVdot = null;
    target.etTitleScore5 = null;
    target.etTitleScore10 = null;
    target.etTitleScore21 = null;
    target.etTitleScore42 = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
