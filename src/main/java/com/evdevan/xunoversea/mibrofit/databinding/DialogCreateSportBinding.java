/*
 * Binds the dialog_create_sport layout to an object holding its root and twelve typed child views:
 * five EditText fields and seven TextView fields. Both inflate overloads inflate the layout and
 * hand the new root to bind. bind looks up each child, and only when all twelve are present does
 * it call the private constructor, so each field of a returned instance is non-null. A missing
 * child stops binding at once with an exception that names it. getRoot exposes the private root as
 * a ConstraintLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class DialogCreateSportBinding implements ViewBinding {
  /**
   * Held privately; getRoot is the only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five EditText fields are editable, so callers read the entered text from them; the binding
   * itself never reads or writes any view's content.
   */
  @NonNull
  public final EditText etTitleSportDistance;

  @NonNull
  public final EditText etTitleSportDuration;

  @NonNull
  public final EditText etTitleSportKcal;

  @NonNull
  public final EditText etTitleSportType;

  @NonNull
  public final EditText etTitleTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleSportDistance;

  @NonNull
  public final TextView tvTitleSportDuration;

  @NonNull
  public final TextView tvTitleSportKcal;

  @NonNull
  public final TextView tvTitleSportType;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * Reachable only from bind, which calls it once every lookup has returned a view.
   */
  private DialogCreateSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTitleSportDistance, @NonNull EditText etTitleSportDuration,
      @NonNull EditText etTitleSportKcal, @NonNull EditText etTitleSportType,
      @NonNull EditText etTitleTime, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvTitleSportDistance, @NonNull TextView tvTitleSportDuration,
      @NonNull TextView tvTitleSportKcal, @NonNull TextView tvTitleSportType,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.etTitleSportDistance = etTitleSportDistance;
    this.etTitleSportDuration = etTitleSportDuration;
    this.etTitleSportKcal = etTitleSportKcal;
    this.etTitleSportType = etTitleSportType;
    this.etTitleTime = etTitleTime;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitleSportDistance = tvTitleSportDistance;
    this.tvTitleSportDuration = tvTitleSportDuration;
    this.tvTitleSportKcal = tvTitleSportKcal;
    this.tvTitleSportType = tvTitleSportType;
    this.tvTitleTime = tvTitleTime;
  }

  /**
   * The covariant ConstraintLayout return type spares callers a cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes from the XML are
   * not applied.
   */
  @NonNull
  public static DialogCreateSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_create_sport, parent, false);
    // Adding the view by hand gives the same result as attaching during inflation; the parent must
    // not be null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateSportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The block label is the target of every break below; falling out of it means a lookup failed.
    missingId: {
      id = R.id.et_title_sport_distance;
      EditText etTitleSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (etTitleSportDistance == null) {
        break missingId;
      }

      id = R.id.et_title_sport_duration;
      EditText etTitleSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (etTitleSportDuration == null) {
        break missingId;
      }

      id = R.id.et_title_sport_kcal;
      EditText etTitleSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (etTitleSportKcal == null) {
        break missingId;
      }

      id = R.id.et_title_sport_type;
      EditText etTitleSportType = ViewBindings.findChildViewById(rootView, id);
      if (etTitleSportType == null) {
        break missingId;
      }

      id = R.id.et_title_time;
      EditText etTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (etTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_sport_distance;
      TextView tvTitleSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_sport_duration;
      TextView tvTitleSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_sport_kcal;
      TextView tvTitleSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSportKcal == null) {
        break missingId;
      }

      id = R.id.tv_title_sport_type;
      TextView tvTitleSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSportType == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogCreateSportBinding((ConstraintLayout) rootView, etTitleSportDistance,
          etTitleSportDuration, etTitleSportKcal, etTitleSportType, etTitleTime, tvCancel, tvSave,
          tvTitleSportDistance, tvTitleSportDuration, tvTitleSportKcal, tvTitleSportType,
          tvTitleTime);
    }
    // For example, if et_title_sport_kcal is absent, id still holds R.id.et_title_sport_kcal when
    // the break lands here, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
