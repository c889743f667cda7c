/*
 * Exposes the views of the develop-test layout as typed fields: twenty buttons, thirteen
 * FunctionSettingView rows, two edit texts, two text views and a XunTitleView. Both inflate
 * overloads create the tree from R.layout.activity_develop_test and delegate to bind. bind
 * resolves the thirty-eight ids one after another and throws on the first that is not found. Only
 * after every lookup succeeds does bind call the private constructor, so a binding handed to a
 * caller never holds a null view, and getRoot returns the LinearLayout they were all found under.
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
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDevelopTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the value is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain Button fields run from here to btnSyncGoogleFit; each must exist in the layout with a
   * type assignable to Button, or bind fails.
   */
  @NonNull
  public final Button btnClearAppLog;

  @NonNull
  public final Button btnClearCrashLog;

  @NonNull
  public final Button btnClearWatchLog;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnLoadText;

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
  public final Button btnStopAlgorithmLog;

  @NonNull
  public final Button btnSyncGoogleFit;

  /**
   * Despite the btn prefix, this field and the three after it are FunctionSettingView, not Button,
   * so Button-only methods are not available on them.
   */
  @NonNull
  public final FunctionSettingView btnTraceAlgoDistance;

  @NonNull
  public final FunctionSettingView btnTraceAlgoDraw;

  @NonNull
  public final FunctionSettingView btnTraceAlgoStd;

  @NonNull
  public final FunctionSettingView btnTraceGpsAltitude;

  /**
   * This one is a plain Button again; the fields follow name order rather than type.
   */
  @NonNull
  public final Button btnUnregisterPressure;

  /**
   * The two edit texts are exposed as they are; reading or checking their text is left to whoever
   * uses the binding.
   */
  @NonNull
  public final EditText etLa;

  @NonNull
  public final EditText etLo;

  /**
   * Six FunctionSettingView fields share the fsvCreate prefix; like every field here they are
   * final and set once by the constructor.
   */
  @NonNull
  public final FunctionSettingView fsvCreateBloodOxygen;

  @NonNull
  public final FunctionSettingView fsvCreateFatigue;

  @NonNull
  public final FunctionSettingView fsvCreateHeartRate;

  @NonNull
  public final FunctionSettingView fsvCreateMett;

  @NonNull
  public final FunctionSettingView fsvCreatePressure;

  @NonNull
  public final FunctionSettingView fsvCreateSport;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPressure;

  /**
   * These last three fields are also FunctionSettingView, the same type as the fsvCreate and
   * btnTrace fields.
   */
  @NonNull
  public final FunctionSettingView viewAppLog;

  @NonNull
  public final FunctionSettingView viewServer;

  @NonNull
  public final FunctionSettingView viewWatchLog;

  /**
   * Takes one argument per field, in declaration order; it is private so that bind, which checks
   * each view first, is the only path to an instance.
   */
  private ActivityDevelopTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearAppLog, @NonNull Button btnClearCrashLog,
      @NonNull Button btnClearWatchLog, @NonNull Button btnInfo, @NonNull Button btnLoadText,
      @NonNull Button btnRegisterPressure, @NonNull Button btnReqAlgorithmLog,
      @NonNull Button btnReqCrashLog, @NonNull Button btnReqWatchLog, @NonNull Button btnReqWeather,
      @NonNull Button btnSendAlgorithmLog, @NonNull Button btnSendCrashLog,
      @NonNull Button btnSendEph, @NonNull Button btnSendEphLog, @NonNull Button btnSendLogAll,
      @NonNull Button btnSendLogToday, @NonNull Button btnSendWatchLog,
      @NonNull Button btnStopAlgorithmLog, @NonNull Button btnSyncGoogleFit,
      @NonNull FunctionSettingView btnTraceAlgoDistance,
      @NonNull FunctionSettingView btnTraceAlgoDraw,
      @NonNull FunctionSettingView btnTraceAlgoStd,
      @NonNull FunctionSettingView btnTraceGpsAltitude, @NonNull Button btnUnregisterPressure,
      @NonNull EditText etLa, @NonNull EditText etLo,
      @NonNull FunctionSettingView fsvCreateBloodOxygen,
      @NonNull FunctionSettingView fsvCreateFatigue, @NonNull FunctionSettingView fsvCreateHeartRate,
      @NonNull FunctionSettingView fsvCreateMett, @NonNull FunctionSettingView fsvCreatePressure,
      @NonNull FunctionSettingView fsvCreateSport, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvDesc, @NonNull TextView tvPressure,
      @NonNull FunctionSettingView viewAppLog, @NonNull FunctionSettingView viewServer,
      @NonNull FunctionSettingView viewWatchLog) {
    this.rootView = rootView;
    this.btnClearAppLog = btnClearAppLog;
    this.btnClearCrashLog = btnClearCrashLog;
    this.btnClearWatchLog = btnClearWatchLog;
    this.btnInfo = btnInfo;
    this.btnLoadText = btnLoadText;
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
    this.btnStopAlgorithmLog = btnStopAlgorithmLog;
    this.btnSyncGoogleFit = btnSyncGoogleFit;
    this.btnTraceAlgoDistance = btnTraceAlgoDistance;
    this.btnTraceAlgoDraw = btnTraceAlgoDraw;
    this.btnTraceAlgoStd = btnTraceAlgoStd;
    this.btnTraceGpsAltitude = btnTraceGpsAltitude;
    this.btnUnregisterPressure = btnUnregisterPressure;
    this.etLa = etLa;
    this.etLo = etLo;
    this.fsvCreateBloodOxygen = fsvCreateBloodOxygen;
    this.fsvCreateFatigue = fsvCreateFatigue;
    this.fsvCreateHeartRate = fsvCreateHeartRate;
    this.fsvCreateMett = fsvCreateMett;
    this.fsvCreatePressure = fsvCreatePressure;
    this.fsvCreateSport = fsvCreateSport;
    this.mTopBar = mTopBar;
    this.tvDesc = tvDesc;
    this.tvPressure = tvPressure;
    this.viewAppLog = viewAppLog;
    this.viewServer = viewServer;
    this.viewWatchLog = viewWatchLog;
  }

  /**
   * Every public field is a view found under this root, so the fields are on screen only while
   * this root is.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevelopTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevelopTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root, while the attach step is left to the lines below.
    View root = inflater.inflate(R.layout.activity_develop_test, parent, false);
    // parent is declared nullable, but a true flag with a null parent makes the addView call throw
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached; it searches only the root's own
    // subtree.
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopTestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. Because id is
    // assigned before each lookup, after the break it names exactly the view that was absent. For
    // example, if btn_clear_app_log and btn_clear_crash_log exist but btn_clear_watch_log does
    // not, id ends as R.id.btn_clear_watch_log, and the thirty-five views after it are never
    // searched.
    missingId: {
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

      id = R.id.btn_clear_watch_log;
      Button btnClearWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearWatchLog == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_load_text;
      Button btnLoadText = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadText == null) {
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

      id = R.id.btn_stop_algorithm_log;
      Button btnStopAlgorithmLog = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAlgorithmLog == null) {
        break missingId;
      }

      id = R.id.btn_sync_google_fit;
      Button btnSyncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncGoogleFit == null) {
        break missingId;
      }

      id = R.id.btn_trace_algo_distance;
      // findChildViewById returns whatever view type the assignment asks for. If the layout puts a
      // different view type under this id, the assignment throws a ClassCastException instead of
      // reaching the missing-view message.
      FunctionSettingView btnTraceAlgoDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceAlgoDistance == null) {
        break missingId;
      }

      id = R.id.btn_trace_algo_draw;
      FunctionSettingView btnTraceAlgoDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceAlgoDraw == null) {
        break missingId;
      }

      id = R.id.btn_trace_algo_std;
      FunctionSettingView btnTraceAlgoStd = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceAlgoStd == null) {
        break missingId;
      }

      id = R.id.btn_trace_gps_altitude;
      FunctionSettingView btnTraceGpsAltitude = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceGpsAltitude == null) {
        break missingId;
      }

      id = R.id.btn_unregister_pressure;
      Button btnUnregisterPressure = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregisterPressure == null) {
        break missingId;
      }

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

      id = R.id.fsv_create_blood_oxygen;
      FunctionSettingView fsvCreateBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateBloodOxygen == null) {
        break missingId;
      }

      id = R.id.fsv_create_fatigue;
      FunctionSettingView fsvCreateFatigue = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateFatigue == null) {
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

      id = R.id.fsv_create_sport;
      FunctionSettingView fsvCreateSport = ViewBindings.findChildViewById(rootView, id);
      if (fsvCreateSport == null) {
        break missingId;
      }

      // ActivityDayRepeatBinding looks up the same R.id.mTopBar; there is no clash, because each
      // search covers only its own root's subtree.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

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

      id = R.id.view_watch_log;
      FunctionSettingView viewWatchLog = ViewBindings.findChildViewById(rootView, id);
      if (viewWatchLog == null) {
        break missingId;
      }

      // All thirty-eight views are non-null at this point; the LinearLayout cast is the last check
      // and throws ClassCastException if the layout root has another type.
      return new ActivityDevelopTestBinding((LinearLayout) rootView, btnClearAppLog,
          btnClearCrashLog, btnClearWatchLog, btnInfo, btnLoadText, btnRegisterPressure,
          btnReqAlgorithmLog, btnReqCrashLog, btnReqWatchLog, btnReqWeather, btnSendAlgorithmLog,
          btnSendCrashLog, btnSendEph, btnSendEphLog, btnSendLogAll, btnSendLogToday,
          btnSendWatchLog, btnStopAlgorithmLog, btnSyncGoogleFit, btnTraceAlgoDistance,
          btnTraceAlgoDraw, btnTraceAlgoStd, btnTraceGpsAltitude, btnUnregisterPressure, etLa, etLo,
          fsvCreateBloodOxygen, fsvCreateFatigue, fsvCreateHeartRate, fsvCreateMett,
          fsvCreatePressure, fsvCreateSport, mTopBar, tvDesc, tvPressure, viewAppLog, viewServer,
          viewWatchLog);
    }
    // The failing id becomes its package-qualified resource name, ending in
    // ":id/btn_clear_watch_log" in the example above. It is wrapped in a NullPointerException, so
    // a mismatch between layout and binding shows up at bind time rather than later when a field
    // is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
