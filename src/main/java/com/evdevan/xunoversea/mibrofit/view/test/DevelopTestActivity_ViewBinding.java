/*
 * Wires the views of a developer test screen to fields of DevelopTestActivity and sends clicks on
 * 27 of them to the activity's single onClick(View) method. The constructor looks up each view by
 * resource id under a root view and casts it to the field's declared type. For each clickable view
 * it also keeps a private reference, so that the listener can be taken off again later. unbind
 * reverses all of this: it nulls the activity's fields, detaches every listener and drops the held
 * references. It may be called only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DevelopTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. unbind sets it to null, and that null is how a
   * second unbind call is detected and rejected.
   */
  private DevelopTestActivity target;

  /**
   * Each ...ClickView field keeps the view that received a click listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View viewServerClickView;

  private View btnReqWatchLogClickView;

  private View btnReqCrashLogClickView;

  private View btnReqAlgorithmLogClickView;

  private View fsvCreateHeartRateClickView;

  private View fsvCreateBloodOxygenClickView;

  private View fsvCreatePressureClickView;

  private View fsvCreateMettClickView;

  private View fsvCreateFatigueClickView;

  private View fsvCreateSportClickView;

  /**
   * This field and the click fields after it are for views that are bound only for their click and
   * have no field in the activity. These private references are the only handle unbind has on
   * them.
   */
  private View btnSendLogTodayClickView;

  private View btnSendLogAllClickView;

  private View btnClearAppLogClickView;

  private View btnSendWatchLogClickView;

  private View btnClearWatchLogClickView;

  private View btnSendCrashLogClickView;

  private View btnClearCrashLogClickView;

  private View btnSendEphClickView;

  private View btnSendEphLogClickView;

  private View btnStopAlgorithmLogClickView;

  private View btnSendAlgorithmLogClickView;

  private View btnReqWeatherClickView;

  private View btnSyncGoogleFitClickView;

  private View btnLoadTextClickView;

  private View btnRegisterPressureClickView;

  private View btnUnregisterPressureClickView;

  private View btnInfoClickView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity layout. The layout must already be inflated, or the first required lookup
   * fails.
   */
  public DevelopTestActivity_ViewBinding(DevelopTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string, which ButterKnife's Utils puts into the exception
   * message when a required view is missing or has the wrong type. A missing id therefore stops
   * construction at that view, and the fields that come after it stay unset.
   */
  public DevelopTestActivity_ViewBinding(final DevelopTestActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view. It carries the found view from the lookup to
    // the cast, the stored reference and the listener assignment.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // The view is found once as a plain View and then cast to FunctionSettingView. One lookup
    // therefore serves the activity field, the stored click reference and the listener.
    view = Utils.findRequiredView(source, R.id.view_server, "field 'viewServer' and method 'onClick'");
    target.viewServer = Utils.castView(view, R.id.view_server, "field 'viewServer'", FunctionSettingView.class);
    viewServerClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its enable flag
    // has been reset on the main thread. Two quick taps, even on two different views bound here,
    // therefore lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick method, so the activity has to tell sources apart,
        // for example by v.getId(). The anonymous listener captures target, which keeps the
        // activity reachable from the view.
        target.onClick(v);
      }
    });
    // These two log views are bound only as fields with no click listener, so there is no click
    // reference for unbind to clear.
    target.viewAppLog = Utils.findRequiredViewAsType(source, R.id.view_app_log, "field 'viewAppLog'", FunctionSettingView.class);
    target.viewWatchLog = Utils.findRequiredViewAsType(source, R.id.view_watch_log, "field 'viewWatchLog'", FunctionSettingView.class);
    view = Utils.findRequiredView(source, R.id.btn_req_watch_log, "field 'btnReqWatchLog' and method 'onClick'");
    target.btnReqWatchLog = Utils.castView(view, R.id.btn_req_watch_log, "field 'btnReqWatchLog'", Button.class);
    btnReqWatchLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_req_crash_log, "field 'btnReqCrashLog' and method 'onClick'");
    target.btnReqCrashLog = Utils.castView(view, R.id.btn_req_crash_log, "field 'btnReqCrashLog'", Button.class);
    btnReqCrashLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_req_algorithm_log, "field 'btnReqAlgorithmLog' and method 'onClick'");
    target.btnReqAlgorithmLog = Utils.castView(view, R.id.btn_req_algorithm_log, "field 'btnReqAlgorithmLog'", Button.class);
    btnReqAlgorithmLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four trace settings are bound as FunctionSettingView fields only. Any reaction to them
    // has to be set up by the activity itself, because nothing is attached here.
    target.btnTraceAlgoStd = Utils.findRequiredViewAsType(source, R.id.btn_trace_algo_std, "field 'btnTraceAlgoStd'", FunctionSettingView.class);
    target.btnTraceAlgoDistance = Utils.findRequiredViewAsType(source, R.id.btn_trace_algo_distance, "field 'btnTraceAlgoDistance'", FunctionSettingView.class);
    target.btnTraceGpsAltitude = Utils.findRequiredViewAsType(source, R.id.btn_trace_gps_altitude, "field 'btnTraceGpsAltitude'", FunctionSettingView.class);
    target.btnTraceAlgoDraw = Utils.findRequiredViewAsType(source, R.id.btn_trace_algo_draw, "field 'btnTraceAlgoDraw'", FunctionSettingView.class);
    // The six fsvCreate views follow the same pattern: a required lookup, a cast to
    // FunctionSettingView, a stored reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.fsv_create_heart_rate, "field 'fsvCreateHeartRate' and method 'onClick'");
    target.fsvCreateHeartRate = Utils.castView(view, R.id.fsv_create_heart_rate, "field 'fsvCreateHeartRate'", FunctionSettingView.class);
    fsvCreateHeartRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_create_blood_oxygen, "field 'fsvCreateBloodOxygen' and method 'onClick'");
    target.fsvCreateBloodOxygen = Utils.castView(view, R.id.fsv_create_blood_oxygen, "field 'fsvCreateBloodOxygen'", FunctionSettingView.class);
    fsvCreateBloodOxygenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_create_pressure, "field 'fsvCreatePressure' and method 'onClick'");
    target.fsvCreatePressure = Utils.castView(view, R.id.fsv_create_pressure, "field 'fsvCreatePressure'", FunctionSettingView.class);
    fsvCreatePressureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_create_mett, "field 'fsvCreateMett' and method 'onClick'");
    target.fsvCreateMett = Utils.castView(view, R.id.fsv_create_mett, "field 'fsvCreateMett'", FunctionSettingView.class);
    fsvCreateMettClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_create_fatigue, "field 'fsvCreateFatigue' and method 'onClick'");
    target.fsvCreateFatigue = Utils.castView(view, R.id.fsv_create_fatigue, "field 'fsvCreateFatigue'", FunctionSettingView.class);
    fsvCreateFatigueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_create_sport, "field 'fsvCreateSport' and method 'onClick'");
    target.fsvCreateSport = Utils.castView(view, R.id.fsv_create_sport, "field 'fsvCreateSport'", FunctionSettingView.class);
    fsvCreateSportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pressure text and the two edit fields are bound as typed fields only. They are read or
    // written by the activity, not clicked through this binding.
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.etLa = Utils.findRequiredViewAsType(source, R.id.etLa, "field 'etLa'", EditText.class);
    target.etLo = Utils.findRequiredViewAsType(source, R.id.etLo, "field 'etLo'", EditText.class);
    // From here on, each description names only the method, because these views have no field in
    // the activity. The ...ClickView fields are the only references to them that this class keeps.
    view = Utils.findRequiredView(source, R.id.btn_send_log_today, "method 'onClick'");
    btnSendLogTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_log_all, "method 'onClick'");
    btnSendLogAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_app_log, "method 'onClick'");
    btnClearAppLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_watch_log, "method 'onClick'");
    btnSendWatchLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_watch_log, "method 'onClick'");
    btnClearWatchLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_crash_log, "method 'onClick'");
    btnSendCrashLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_crash_log, "method 'onClick'");
    btnClearCrashLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_eph, "method 'onClick'");
    btnSendEphClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_eph_log, "method 'onClick'");
    btnSendEphLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_algorithm_log, "method 'onClick'");
    btnStopAlgorithmLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_algorithm_log, "method 'onClick'");
    btnSendAlgorithmLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_req_weather, "method 'onClick'");
    btnReqWeatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the others in this block, this binding fails at construction if the layout lacks the
    // id, even though the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.btn_sync_google_fit, "method 'onClick'");
    btnSyncGoogleFitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load_text, "method 'onClick'");
    btnLoadTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_pressure, "method 'onClick'");
    btnRegisterPressureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unregister_pressure, "method 'onClick'");
    btnUnregisterPressureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last binding. Once it succeeds, all 27 click fields are non-null, which unbind
    // relies on when it calls setOnClickListener on each of them without a null check.
    view = Utils.findRequiredView(source, R.id.btnInfo, "method 'onClick'");
    btnInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * This method releases the activity's view fields and every listener set in the constructor, so
   * the views no longer hold the activity through the captured target. It must run at most once.
   */
  @Override
  public void unbind() {
    DevelopTestActivity target = this.target;
    // A second call, or a call after the binding was already cleared, finds target null and throws
    // instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call is rejected even if a later
    // step here throws partway through.
    this.target = null;

    // The fields are nulled through the local copy, because this.target is already null.
    // Afterwards the activity holds none of the views bound by the constructor.
    target.statusBar = null;
    target.mTopBar = null;
    target.viewServer = null;
    target.viewAppLog = null;
    target.viewWatchLog = null;
    target.btnReqWatchLog = null;
    target.btnReqCrashLog = null;
    target.btnReqAlgorithmLog = null;
    target.btnTraceAlgoStd = null;
    target.btnTraceAlgoDistance = null;
    target.btnTraceGpsAltitude = null;
    target.btnTraceAlgoDraw = null;
    target.fsvCreateHeartRate = null;
    target.fsvCreateBloodOxygen = null;
    target.fsvCreatePressure = null;
    target.fsvCreateMett = null;
    target.fsvCreateFatigue = null;
    target.fsvCreateSport = null;
    target.tvPressure = null;
    target.etLa = null;
    target.etLo = null;

    // Clearing each listener breaks the view → listener → activity chain that every anonymous
    // listener created by capturing target. Nulling the reference afterwards lets this binding
    // drop the view too.
    viewServerClickView.setOnClickListener(null);
    viewServerClickView = null;
    btnReqWatchLogClickView.setOnClickListener(null);
    btnReqWatchLogClickView = null;
    btnReqCrashLogClickView.setOnClickListener(null);
    btnReqCrashLogClickView = null;
    btnReqAlgorithmLogClickView.setOnClickListener(null);
    btnReqAlgorithmLogClickView = null;
    fsvCreateHeartRateClickView.setOnClickListener(null);
    fsvCreateHeartRateClickView = null;
    fsvCreateBloodOxygenClickView.setOnClickListener(null);
    fsvCreateBloodOxygenClickView = null;
    fsvCreatePressureClickView.setOnClickListener(null);
    fsvCreatePressureClickView = null;
    fsvCreateMettClickView.setOnClickListener(null);
    fsvCreateMettClickView = null;
    fsvCreateFatigueClickView.setOnClickListener(null);
    fsvCreateFatigueClickView = null;
    fsvCreateSportClickView.setOnClickListener(null);
    fsvCreateSportClickView = null;
    // The method-only views are detached the same way. Without these calls they would keep calling
    // the activity's onClick after unbind, because the activity itself holds no reference to them
    // that could be cleared.
    btnSendLogTodayClickView.setOnClickListener(null);
    btnSendLogTodayClickView = null;
    btnSendLogAllClickView.setOnClickListener(null);
    btnSendLogAllClickView = null;
    btnClearAppLogClickView.setOnClickListener(null);
    btnClearAppLogClickView = null;
    btnSendWatchLogClickView.setOnClickListener(null);
    btnSendWatchLogClickView = null;
    btnClearWatchLogClickView.setOnClickListener(null);
    btnClearWatchLogClickView = null;
    btnSendCrashLogClickView.setOnClickListener(null);
    btnSendCrashLogClickView = null;
    btnClearCrashLogClickView.setOnClickListener(null);
    btnClearCrashLogClickView = null;
    btnSendEphClickView.setOnClickListener(null);
    btnSendEphClickView = null;
    btnSendEphLogClickView.setOnClickListener(null);
    btnSendEphLogClickView = null;
    btnStopAlgorithmLogClickView.setOnClickListener(null);
    btnStopAlgorithmLogClickView = null;
    btnSendAlgorithmLogClickView.setOnClickListener(null);
    btnSendAlgorithmLogClickView = null;
    btnReqWeatherClickView.setOnClickListener(null);
    btnReqWeatherClickView = null;
    btnSyncGoogleFitClickView.setOnClickListener(null);
    btnSyncGoogleFitClickView = null;
    btnLoadTextClickView.setOnClickListener(null);
    btnLoadTextClickView = null;
    btnRegisterPressureClickView.setOnClickListener(null);
    btnRegisterPressureClickView = null;
    btnUnregisterPressureClickView.setOnClickListener(null);
    btnUnregisterPressureClickView = null;
    // After this last pair, every click field is null, and target was cleared at the start, so the
    // binding object holds no view or activity.
    btnInfoClickView.setOnClickListener(null);
    btnInfoClickView = null;
  }
}
