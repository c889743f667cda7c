/*
 * Binds the app_activity_create_test_data layout to typed fields: a LinearLayout root and eleven
 * FunctionSettingView children looked up by id. inflate creates the view tree and hands it to
 * bind. bind finds each child in turn and either builds the binding or throws, naming the first
 * missing id. Callers then reach the views through the public final fields and getRoot without
 * further lookups.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;

public final class AppActivityCreateTestDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSettingView fsvCreateBatting;

  @NonNull
  public final FunctionSettingView fsvCreateBloodOxygen;

  @NonNull
  public final FunctionSettingView fsvCreateHeartRate;

  @NonNull
  public final FunctionSettingView fsvCreateHrv;

  @NonNull
  public final FunctionSettingView fsvCreateMett;

  @NonNull
  public final FunctionSettingView fsvCreatePressure;

  @NonNull
  public final FunctionSettingView fsvCreateRunAbility;

  @NonNull
  public final FunctionSettingView fsvCreateSport;

  @NonNull
  public final FunctionSettingView fsvCreateTrainRecord;

  @NonNull
  public final FunctionSettingView fsvJourney;

  @NonNull
  public final FunctionSettingView fsvShowTrace;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AppActivityCreateTestDataBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSettingView fsvCreateBatting, @NonNull FunctionSettingView fsvCreateBloodOxygen,
      @NonNull FunctionSettingView fsvCreateHeartRate, @NonNull FunctionSettingView fsvCreateHrv,
      @NonNull FunctionSettingView fsvCreateMett, @NonNull FunctionSettingView fsvCreatePressure,
      @NonNull FunctionSettingView fsvCreateRunAbility,
      @NonNull FunctionSettingView fsvCreateSport,
      @NonNull FunctionSettingView fsvCreateTrainRecord, @NonNull FunctionSettingView fsvJourney,
      @NonNull FunctionSettingView fsvShowTrace) {
    this.rootView = rootView;
    this.fsvCreateBatting = fsvCreateBatting;
    this.fsvCreateBloodOxygen = fsvCreateBloodOxygen;
    this.fsvCreateHeartRate = fsvCreateHeartRate;
    this.fsvCreateHrv = fsvCreateHrv;
    this.fsvCreateMett = fsvCreateMett;
    this.fsvCreatePressure = fsvCreatePressure;
    this.fsvCreateRunAbility = fsvCreateRunAbility;
    this.fsvCreateSport = fsvCreateSport;
    this.fsvCreateTrainRecord = fsvCreateTrainRecord;
    this.fsvJourney = fsvJourney;
    this.fsvShowTrace = fsvShowTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityCreateTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityCreateTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent only supplying layout params. Attaching is done
    // separately so that bind receives the layout's root rather than the parent, which inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.app_activity_create_test_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityCreateTestDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error below. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.fsv_create_batting;
      FunctionSettingView fsvCreateBatting = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateBatting == null) {
        break missingId;
      }

      id = R.id.fsv_create_blood_oxygen;
      FunctionSettingView fsvCreateBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateBloodOxygen == null) {
        break missingId;
      }

      id = R.id.fsv_create_heart_rate;
      FunctionSettingView fsvCreateHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateHeartRate == null) {
        break missingId;
      }

      id = R.id.fsv_create_hrv;
      FunctionSettingView fsvCreateHrv = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateHrv == null) {
        break missingId;
      }

      id = R.id.fsv_create_mett;
      FunctionSettingView fsvCreateMett = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateMett == null) {
        break missingId;
      }

      id = R.id.fsv_create_pressure;
      FunctionSettingView fsvCreatePressure = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreatePressure == null) {
        break missingId;
      }

      id = R.id.fsv_create_run_ability;
      FunctionSettingView fsvCreateRunAbility = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateRunAbility == null) {
        break missingId;
      }

      id = R.id.fsv_create_sport;
      FunctionSettingView fsvCreateSport = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateSport == null) {
        break missingId;
      }

      id = R.id.fsv_create_train_record;
      FunctionSettingView fsvCreateTrainRecord = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateTrainRecord == null) {
        break missingId;
      }

      id = R.id.fsv_journey;
      FunctionSettingView fsvJourney = ViewBindings.findChildViewById(rootView, id);
      if (fsvJourney == null) {
        break missingId;
      }

      id = R.id.fsv_show_trace;
      FunctionSettingView fsvShowTrace = ViewBindings.findChildViewById(rootView, id);
      if (fsvShowTrace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AppActivityCreateTestDataBinding((LinearLayout) rootView, fsvCreateBatting,
          fsvCreateBloodOxygen, fsvCreateHeartRate, fsvCreateHrv, fsvCreateMett, fsvCreatePressure,
          fsvCreateRunAbility, fsvCreateSport, fsvCreateTrainRecord, fsvJourney, fsvShowTrace);
    }
    // For example, if fsv_create_hrv is absent, the first three lookups succeed, id still holds
    // fsv_create_hrv's id, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
