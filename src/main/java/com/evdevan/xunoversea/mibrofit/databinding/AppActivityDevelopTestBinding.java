/*
 * Wraps the views of the app_activity_develop_test layout in one object, with a typed final field
 * for each widget so callers skip their own id lookups. Control enters through either inflate
 * overload, which inflates the layout resource and hands its root to bind. bind looks up each
 * required id below that root in a fixed order. When every view is found it builds the instance
 * through the private constructor; the first id not found ends the process with a
 * NullPointerException naming that resource. Fields are assigned once, so a binding keeps pointing
 * at the same views for as long as it is held.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

/**
 * Implements ViewBinding so getRoot can hand back the layout's top view. Instances are made only
 * by bind, so each non-null annotation on a field is backed by a null check done before
 * construction.
 */
public final class AppActivityDevelopTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root to that class, so a root of any other type fails in bind with a ClassCastException rather
   * than later.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button fields start here and run down to btnUnregisterPressure; each one is the descendant
   * found under R.id with the matching snake_case or camelCase name, for example btn_clear_app_log
   * becomes btnClearAppLog.
   */
  @NonNull
  public final Button btnClearAppLog;

  @NonNull
  public final Button btnClearCrashLog;

  @NonNull
  public final Button btnClearDomain;

  @NonNull
  public final Button btnClearWatchLog;

  @NonNull
  public final Button btnEvaluateClear;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnRegisterPressure;

  @NonNull
  public final Button btnReqAlgorithmLog;

  @NonNull
  public final Button btnReqCrashLog;

  @NonNull
  public final Button btnReqWatchLog;

  @NonNull
  public final Button btnReqWeather;

  @NonNull
  public final Button btnSendAlgorithmLog;

  @NonNull
  public final Button btnSendCrashLog;

  @NonNull
  public final Button btnSendEph;

  @NonNull
  public final Button btnSendEphLog;

  @NonNull
  public final Button btnSendLogAll;

  @NonNull
  public final Button btnSendLogToday;

  @NonNull
  public final Button btnSendWatchLog;

  @NonNull
  public final Button btnSportSensor;

  @NonNull
  public final Button btnStopAlgorithmLog;

  @NonNull
  public final Button btnSwithArea;

  @NonNull
  public final Button btnTTd;

  @NonNull
  public final Button btnTestAll;

  @NonNull
  public final Button btnUnregisterPressure;

  /**
   * etLa and etLo are the only EditText widgets in the binding; any value typed into them is read
   * straight from these references.
   */
  @NonNull
  public final EditText etLa;

  @NonNull
  public final EditText etLo;

  /**
   * The fsv fields, and the view fields further down, share the FunctionSettingView type; since
   * they are distinguished only by name, swapping two of them at the constructor call would still
   * compile.
   */
  @NonNull
  public final FunctionSettingView fsvCreateBloodOxygen;

  @NonNull
  public final FunctionSettingView fsvCreateHeartRate;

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
  public final FunctionSettingView fsvEphLorvevel;

  @NonNull
  public final FunctionSettingView fsvFactoryOta;

  @NonNull
  public final FunctionSettingView fsvJourney;

  @NonNull
  public final FunctionSettingView fsvShowTrace;

  @NonNull
  public final FunctionSettingView fsvTraceAlgoDraw;

  @NonNull
  public final FunctionSettingView fsvTraceScoreSwitch;

  /**
   * Top bar of the screen, looked up by the camelCase id mTopBar, so the field keeps the id's name
   * unchanged.
   */
  @NonNull
  public final XunTitleView mTopBar;

  /**
   * TextView fields; tvPressure comes from the snake_case id tv_pressure, while the others already
   * use camelCase ids.
   */
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBusDomain;

  @NonNull
  public final TextView tvCenDomain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPressure;

  /**
   * Bound from ids with the view_ prefix rather than fsv_, though their type is the same as the
   * fsv fields above.
   */
  @NonNull
  public final FunctionSettingView viewAppLog;

  @NonNull
  public final FunctionSettingView viewServer;

  @NonNull
  public final FunctionSettingView viewWatchLog;

  /**
   * Private so that only bind can build a binding, and only after every lookup has returned a
   * non-null view. Arguments are matched by position, and many share a type (all the Buttons, all
   * the FunctionSettingViews), so the parameter order here must match the argument order in bind
   * exactly or fields end up wired to the wrong widgets without any compile error.
   */
  private AppActivityDevelopTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearAppLog, @NonNull Button btnClearCrashLog,
      @NonNull Button btnClearDomain, @NonNull Button btnClearWatchLog,
      @NonNull Button btnEvaluateClear, @NonNull Button btnInfo,
      @NonNull Button btnRegisterPressure, @NonNull Button btnReqAlgorithmLog,
      @NonNull Button btnReqCrashLog, @NonNull Button btnReqWatchLog, @NonNull Button btnReqWeather,
      @NonNull Button btnSendAlgorithmLog, @NonNull Button btnSendCrashLog,
      @NonNull Button btnSendEph, @NonNull Button btnSendEphLog, @NonNull Button btnSendLogAll,
      @NonNull Button btnSendLogToday, @NonNull Button btnSendWatchLog,
      @NonNull Button btnSportSensor, @NonNull Button btnStopAlgorithmLog,
      @NonNull Button btnSwithArea, @NonNull Button btnTTd, @NonNull Button btnTestAll,
      @NonNull Button btnUnregisterPressure, @NonNull EditText etLa, @NonNull EditText etLo,
      @NonNull FunctionSettingView fsvCreateBloodOxygen,
      @NonNull FunctionSettingView fsvCreateHeartRate, @NonNull FunctionSettingView fsvCreateMett,
      @NonNull FunctionSettingView fsvCreatePressure,
      @NonNull FunctionSettingView fsvCreateRunAbility,
      @NonNull FunctionSettingView fsvCreateSport,
      @NonNull FunctionSettingView fsvCreateTrainRecord,
      @NonNull FunctionSettingView fsvEphLorvevel, @NonNull FunctionSettingView fsvFactoryOta,
      @NonNull FunctionSettingView fsvJourney, @NonNull FunctionSettingView fsvShowTrace,
      @NonNull FunctionSettingView fsvTraceAlgoDraw,
      @NonNull FunctionSettingView fsvTraceScoreSwitch, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvArea, @NonNull TextView tvBusDomain, @NonNull TextView tvCenDomain,
      @NonNull TextView tvDesc, @NonNull TextView tvPressure, @NonNull FunctionSettingView viewAppLog,
      @NonNull FunctionSettingView viewServer, @NonNull FunctionSettingView viewWatchLog) {
    // Each assignment stores the reference it was given; the views are shared with the inflated
    // hierarchy, not copied.
    this.rootView = rootView;
    this.btnClearAppLog = btnClearAppLog;
    this.btnClearCrashLog = btnClearCrashLog;
    this.btnClearDomain = btnClearDomain;
    this.btnClearWatchLog = btnClearWatchLog;
    this.btnEvaluateClear = btnEvaluateClear;
    this.btnInfo = btnInfo;
    this.btnRegisterPressure = btnRegisterPressure;
    this.btnReqAlgorithmLog = btnReqAlgorithmLog;
    this.btnReqCrashLog = btnReqCrashLog;
    this.btnReqWatchLog = btnReqWatchLog;
    this.btnReqWeather = btnReqWeather;
    this.btnSendAlgorithmLog = btnSendAlgorithmLog;
    this.btnSendCrashLog = btnSendCrashLog;
    this.btnSendEph = btnSendEph;
    this.btnSendEphLog = btnSendEphLog;
    this.btnSendLogAll = btnSendLogAll;
    this.btnSendLogToday = btnSendLogToday;
    this.btnSendWatchLog = btnSendWatchLog;
    this.btnSportSensor = btnSportSensor;
    this.btnStopAlgorithmLog = btnStopAlgorithmLog;
    this.btnSwithArea = btnSwithArea;
    this.btnTTd = btnTTd;
    this.btnTestAll = btnTestAll;
    this.btnUnregisterPressure = btnUnregisterPressure;
    this.etLa = etLa;
    this.etLo = etLo;
    this.fsvCreateBloodOxygen = fsvCreateBloodOxygen;
    this.fsvCreateHeartRate = fsvCreateHeartRate;
    this.fsvCreateMett = fsvCreateMett;
    this.fsvCreatePressure = fsvCreatePressure;
    this.fsvCreateRunAbility = fsvCreateRunAbility;
    this.fsvCreateSport = fsvCreateSport;
    this.fsvCreateTrainRecord = fsvCreateTrainRecord;
    this.fsvEphLorvevel = fsvEphLorvevel;
    this.fsvFactoryOta = fsvFactoryOta;
    this.fsvJourney = fsvJourney;
    this.fsvShowTrace = fsvShowTrace;
    this.fsvTraceAlgoDraw = fsvTraceAlgoDraw;
    this.fsvTraceScoreSwitch = fsvTraceScoreSwitch;
    this.mTopBar = mTopBar;
    this.tvArea = tvArea;
    this.tvBusDomain = tvBusDomain;
    this.tvCenDomain = tvCenDomain;
    this.tvDesc = tvDesc;
    this.tvPressure = tvPressure;
    this.viewAppLog = viewAppLog;
    this.viewServer = viewServer;
    this.viewWatchLog = viewWatchLog;
  }

  /**
   * Returns the same root instance on every call, the one that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; with a null parent the inflater has
   * no container to resolve the root's layout parameters against.
   */
  @NonNull
  public static AppActivityDevelopTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a parent is available, so the inflater can build layout parameters for
   * the root that suit that container.
   */
  @NonNull
  public static AppActivityDevelopTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true; attaching is done
    // by hand below so that the value handed to bind is the inflated root itself and not the
    // parent that LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.app_activity_develop_test, parent, false);
    // The root is added to the parent before binding, so it is already in the parent's hierarchy
    // even if bind then throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view is checked here, so a layout that lacks a required id fails at inflation instead
    // of at first use of a field.
    return bind(root);
  }

  /**
   * Expects rootView to be the top view of this layout, or an equivalent LinearLayout holding all
   * the required ids. Lookups go in the order below, so when several views are missing only the
   * first one in that order is reported.
   */
  @NonNull
  public static AppActivityDevelopTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path as soon as a required view is missing.
    int id;
    // Any break leaves this block with id still holding the id that failed, and that value is what
    // the error message below reports.
    missingId: {
      // Lookups search beneath rootView; a view that exists but sits outside this hierarchy counts
      // as missing.
      id = R.id.btn_clear_app_log;
      Button btnClearAppLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAppLog == null) {
        break missingId;
      }

      id = R.id.btn_clear_crash_log;
      Button btnClearCrashLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCrashLog == null) {
        break missingId;
      }

      // Mixed naming in the layout: camelCase ids like btnClearDomain map to fields of the same
      // name, while snake_case ids are converted to camelCase.
      id = R.id.btnClearDomain;
      Button btnClearDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDomain == null) {
        break missingId;
      }

      id = R.id.btn_clear_watch_log;
      Button btnClearWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearWatchLog == null) {
        break missingId;
      }

      id = R.id.btnEvaluateClear;
      Button btnEvaluateClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluateClear == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_register_pressure;
      Button btnRegisterPressure = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPressure == null) {
        break missingId;
      }

      id = R.id.btn_req_algorithm_log;
      Button btnReqAlgorithmLog = ViewBindings.findChildViewById(rootView, id);
      if (btnReqAlgorithmLog == null) {
        break missingId;
      }

      id = R.id.btn_req_crash_log;
      Button btnReqCrashLog = ViewBindings.findChildViewById(rootView, id);
      if (btnReqCrashLog == null) {
        break missingId;
      }

      id = R.id.btn_req_watch_log;
      Button btnReqWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (btnReqWatchLog == null) {
        break missingId;
      }

      id = R.id.btn_req_weather;
      Button btnReqWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnReqWeather == null) {
        break missingId;
      }

      id = R.id.btn_send_algorithm_log;
      Button btnSendAlgorithmLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAlgorithmLog == null) {
        break missingId;
      }

      id = R.id.btn_send_crash_log;
      Button btnSendCrashLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCrashLog == null) {
        break missingId;
      }

      id = R.id.btn_send_eph;
      Button btnSendEph = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEph == null) {
        break missingId;
      }

      id = R.id.btn_send_eph_log;
      Button btnSendEphLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEphLog == null) {
        break missingId;
      }

      id = R.id.btn_send_log_all;
      Button btnSendLogAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLogAll == null) {
        break missingId;
      }

      id = R.id.btn_send_log_today;
      Button btnSendLogToday = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLogToday == null) {
        break missingId;
      }

      id = R.id.btn_send_watch_log;
      Button btnSendWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWatchLog == null) {
        break missingId;
      }

      // Each lookup is typed by the local variable it is assigned to, so the view under this id is
      // expected to be a Button.
      id = R.id.btn_sport_sensor;
      Button btnSportSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnSportSensor == null) {
        break missingId;
      }

      id = R.id.btn_stop_algorithm_log;
      Button btnStopAlgorithmLog = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAlgorithmLog == null) {
        break missingId;
      }

      id = R.id.btnSwithArea;
      Button btnSwithArea = ViewBindings.findChildViewById(rootView, id);
      if (btnSwithArea == null) {
        break missingId;
      }

      id = R.id.btnTTd;
      Button btnTTd = ViewBindings.findChildViewById(rootView, id);
      if (btnTTd == null) {
        break missingId;
      }

      id = R.id.btnTestAll;
      Button btnTestAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTestAll == null) {
        break missingId;
      }

      id = R.id.btn_unregister_pressure;
      Button btnUnregisterPressure = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregisterPressure == null) {
        break missingId;
      }

      // These ids are used unchanged as field names, since they are already camelCase.
      id = R.id.etLa;
      EditText etLa = ViewBindings.findChildViewById(rootView, id);
      if (etLa == null) {
        break missingId;
      }

      id = R.id.etLo;
      EditText etLo = ViewBindings.findChildViewById(rootView, id);
      if (etLo == null) {
        break missingId;
      }

      // FunctionSettingView lookups begin here; each one is assigned to a local of that custom
      // widget type.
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

      // The id and the field keep the spelling lorvevel exactly; renaming one without the other
      // breaks the lookup.
      id = R.id.fsv_eph_lorvevel;
      FunctionSettingView fsvEphLorvevel = ViewBindings.findChildViewById(rootView, id);
      if (fsvEphLorvevel == null) {
        break missingId;
      }

      id = R.id.fsv_factory_ota;
      FunctionSettingView fsvFactoryOta = ViewBindings.findChildViewById(rootView, id);
      if (fsvFactoryOta == null) {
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

      id = R.id.fsv_trace_algo_draw;
      FunctionSettingView fsvTraceAlgoDraw = ViewBindings.findChildViewById(rootView, id);
      if (fsvTraceAlgoDraw == null) {
        break missingId;
      }

      id = R.id.fsv_trace_score_switch;
      FunctionSettingView fsvTraceScoreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fsvTraceScoreSwitch == null) {
        break missingId;
      }

      // The title bar lookup is typed XunTitleView, so the view under mTopBar in the layout must
      // be of that class.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBusDomain;
      TextView tvBusDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvBusDomain == null) {
        break missingId;
      }

      id = R.id.tvCenDomain;
      TextView tvCenDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvCenDomain == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Snake_case id tv_pressure maps to the field tvPressure.
      id = R.id.tv_pressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.view_app_log;
      FunctionSettingView viewAppLog = ViewBindings.findChildViewById(rootView, id);
      if (viewAppLog == null) {
        break missingId;
      }

      id = R.id.view_server;
      FunctionSettingView viewServer = ViewBindings.findChildViewById(rootView, id);
      if (viewServer == null) {
        break missingId;
      }

      // Last required lookup; reaching the next statement means no break was taken, so every local
      // is non-null.
      id = R.id.view_watch_log;
      FunctionSettingView viewWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (viewWatchLog == null) {
        break missingId;
      }

      // Only success path out of the labeled block; the cast of rootView to LinearLayout happens
      // here, after all child lookups have passed.
      return new AppActivityDevelopTestBinding((LinearLayout) rootView, btnClearAppLog,
          btnClearCrashLog, btnClearDomain, btnClearWatchLog, btnEvaluateClear, btnInfo,
          btnRegisterPressure, btnReqAlgorithmLog, btnReqCrashLog, btnReqWatchLog, btnReqWeather,
          btnSendAlgorithmLog, btnSendCrashLog, btnSendEph, btnSendEphLog, btnSendLogAll,
          btnSendLogToday, btnSendWatchLog, btnSportSensor, btnStopAlgorithmLog, btnSwithArea,
          btnTTd, btnTestAll, btnUnregisterPressure, etLa, etLo, fsvCreateBloodOxygen,
          fsvCreateHeartRate, fsvCreateMett, fsvCreatePressure, fsvCreateRunAbility,
          fsvCreateSport, fsvCreateTrainRecord, fsvEphLorvevel, fsvFactoryOta, fsvJourney,
          fsvShowTrace, fsvTraceAlgoDraw, fsvTraceScoreSwitch, mTopBar, tvArea, tvBusDomain,
          tvCenDomain, tvDesc, tvPressure, viewAppLog, viewServer, viewWatchLog);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry, such as one ending in id/btn_req_weather, so the message names the
    // layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout and this binding do not match; callers get no partly
    // filled binding, since the constructor is never reached on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
