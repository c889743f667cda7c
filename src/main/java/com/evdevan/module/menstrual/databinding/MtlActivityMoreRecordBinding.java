/*
 * Binds the mtl_activity_more_record layout, whose root is a LinearLayout, to typed fields for its
 * eight required children: a Button, two ImageViews, two EditTexts, a ConstraintLayout and two
 * TextViews. inflate builds the tree and hands its root to bind. bind looks up each child by id
 * and either constructs the binding or throws, naming the first absent id. A returned instance
 * therefore has no null fields.
 */
package com.evdevan.module.menstrual.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.menstrual.R;

public final class MtlActivityMoreRecordBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; any other root element fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  /**
   * Declared as ImageView, so bind fails with ClassCastException if the layout places a widget
   * under this id that is not an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnTemperatureDelete;

  @NonNull
  public final ImageView btnTemperatureEdit;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final ConstraintLayout layoutTemperature;

  @NonNull
  public final TextView tvNotesLabel;

  @NonNull
  public final TextView tvTemperatureLabel;

  /**
   * Private, so a binding exists only after bind has found every one of these views.
   */
  private MtlActivityMoreRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull ImageView btnTemperatureDelete, @NonNull ImageView btnTemperatureEdit,
      @NonNull EditText etNotes, @NonNull EditText etTemperature,
      @NonNull ConstraintLayout layoutTemperature, @NonNull TextView tvNotesLabel,
      @NonNull TextView tvTemperatureLabel) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnTemperatureDelete = btnTemperatureDelete;
    this.btnTemperatureEdit = btnTemperatureEdit;
    this.etNotes = etNotes;
    this.etTemperature = etTemperature;
    this.layoutTemperature = layoutTemperature;
    this.tvNotesLabel = tvNotesLabel;
    this.tvTemperatureLabel = tvTemperatureLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root itself, then attaches it
    // manually when asked. A non-null parent must be given when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.mtl_activity_more_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlActivityMoreRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this fixed order and stop at the first null, leaving that view's id in id for
    // the error message.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnTemperatureDelete;
      ImageView btnTemperatureDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatureDelete == null) {
        break missingId;
      }

      id = R.id.btnTemperatureEdit;
      ImageView btnTemperatureEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatureEdit == null) {
        break missingId;
      }

      id = R.id.etNotes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etTemperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.layoutTemperature;
      ConstraintLayout layoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperature == null) {
        break missingId;
      }

      id = R.id.tvNotesLabel;
      TextView tvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvTemperatureLabel;
      TextView tvTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLabel == null) {
        break missingId;
      }

      // All eight lookups succeeded, and only this path yields a binding.
      return new MtlActivityMoreRecordBinding((LinearLayout) rootView, btnFinish,
          btnTemperatureDelete, btnTemperatureEdit, etNotes, etTemperature, layoutTemperature,
          tvNotesLabel, tvTemperatureLabel);
    }
    // Example: if only etTemperature is missing, the first four lookups pass and id holds
    // etTemperature's id. getResourceName turns it into a package:id/etTemperature name, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
