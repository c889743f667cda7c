/*
 * Binds the create-sport dialog's seven views onto its fields and clears them again. Each
 * constructor looks up every id under a root view and checks its type. unbind may run only once:
 * afterwards the dialog's fields are null, and a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of CreateSportDialog: finds its views by id.
 */
public class CreateSportDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private CreateSportDialog target;

  public CreateSportDialog_ViewBinding(CreateSportDialog target) {
    // The lookup starts at the window's decor view, so the dialog must already have its content
    // view; otherwise findRequiredViewAsType throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSportDialog_ViewBinding(CreateSportDialog target, View source) {
    this.target = target;

    // A view with the wrong type under an id fails the cast, and the error names the field in
    // quotes.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etTitleTime = Utils.findRequiredViewAsType(source, R.id.et_title_time, "field 'etTitleTime'", EditText.class);
    target.etTitleSportType = Utils.findRequiredViewAsType(source, R.id.et_title_sport_type, "field 'etTitleSportType'", EditText.class);
    target.etTitleSportDuration = Utils.findRequiredViewAsType(source, R.id.et_title_sport_duration, "field 'etTitleSportDuration'", EditText.class);
    target.etTitleSportDistance = Utils.findRequiredViewAsType(source, R.id.et_title_sport_distance, "field 'etTitleSportDistance'", EditText.class);
    target.etTitleSportKcal = Utils.findRequiredViewAsType(source, R.id.et_title_sport_kcal, "field 'etTitleSportKcal'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateSportDialog target = this.target;
    // Reads the target before nulling it, so a repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etTitleTime = null;
    target.etTitleSportType = null;
    target.etTitleSportDuration = null;
    target.etTitleSportDistance = null;
    target.etTitleSportKcal = null;
    target.tvSave = null;
  }
}
