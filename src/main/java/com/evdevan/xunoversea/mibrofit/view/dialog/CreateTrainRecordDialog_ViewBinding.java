/*
 * Binds the seven views of a CreateTrainRecordDialog, five text inputs and two buttons, into its
 * fields by resource id, and releases them in unbind. The ids match the @BindView annotations on
 * the dialog's fields, and a missing or mistyped view throws during construction. The
 * single-argument constructor searches the dialog window's decor view, so the content view must
 * already be set when it runs.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CreateTrainRecordDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private CreateTrainRecordDialog target;

  public CreateTrainRecordDialog_ViewBinding(CreateTrainRecordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateTrainRecordDialog_ViewBinding(CreateTrainRecordDialog target, View source) {
    this.target = target;

    target.etTitleTime = Utils.findRequiredViewAsType(source, R.id.et_title_time, "field 'etTitleTime'", EditText.class);
    target.etTitlePlanId = Utils.findRequiredViewAsType(source, R.id.et_title_plan_id, "field 'etTitlePlanId'", EditText.class);
    target.etTitleDay = Utils.findRequiredViewAsType(source, R.id.et_title_day, "field 'etTitleDay'", EditText.class);
    target.etTitleCourseId = Utils.findRequiredViewAsType(source, R.id.et_title_course_id, "field 'etTitleCourseId'", EditText.class);
    target.etTitleCompleteRatio = Utils.findRequiredViewAsType(source, R.id.et_title_complete_ratio, "field 'etTitleCompleteRatio'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateTrainRecordDialog target = this.target;
    // Guards against releasing twice; the view fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleTime = null;
    target.etTitlePlanId = null;
    target.etTitleDay = null;
    target.etTitleCourseId = null;
    target.etTitleCompleteRatio = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
