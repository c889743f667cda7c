/*
 * Developer-options screen where a tester can flip diagnostic switches, ask the connected watch
 * for its logs and share them, switch the backend server, read the barometer, and insert simulated
 * health readings. Switch rows keep their state in preferences, or in the device setting record
 * for the watch-log switch. Each tap reads the stored value, inverts it, saves it and redraws the
 * icon. Log requests go out through DataSendManager, and the watch answers with chunks that arrive
 * as ReceiveFileEvent on the main thread; these are assembled into files in the OTA cache and
 * later handed to shareWatchLog. The screen depends on initData running before initViews, because
 * only initData binds the views and loads deviceSettingModel; EventBus registration made there is
 * undone in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.test;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.mapadapter.sensor.PressureSensorHelper;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.app.UserBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunSdCardLog;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ReceiveFileEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.util.thirdsync.GoogleFitSyncUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateSportDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.view.user.guide.UserNameGuideAc;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ clasName DevelopTestActivity
 * @ describe 开发者选项
 */
public class DevelopTestActivity extends BaseActivity {
    /**
     * Log tag used with XunLogUtil for the pressure, location, language and exit-reason messages.
     */
    private static final String TAG = "DevelopTestActivity";
    @BindView(R.id.statusBar)
    View statusBar; //顶部留空白
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.view_app_log)
    FunctionSettingView viewAppLog;
    @BindView(R.id.view_watch_log)
    FunctionSettingView viewWatchLog;
    @BindView(R.id.btn_trace_algo_std)
    FunctionSettingView btnTraceAlgoStd;
    @BindView(R.id.btn_trace_algo_distance)
    FunctionSettingView btnTraceAlgoDistance;
    @BindView(R.id.btn_trace_gps_altitude)
    FunctionSettingView btnTraceGpsAltitude;
    @BindView(R.id.btn_trace_algo_draw)
    FunctionSettingView btnTraceAlgoDraw;
    @BindView(R.id.view_server)
    FunctionSettingView viewServer;
    @BindView(R.id.btn_req_watch_log)
    Button btnReqWatchLog;
    @BindView(R.id.btn_req_crash_log)
    Button btnReqCrashLog;
    @BindView(R.id.btn_req_algorithm_log)
    Button btnReqAlgorithmLog;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.etLa)
    EditText etLa;
    @BindView(R.id.etLo)
    EditText etLo;
    @BindView(R.id.fsv_create_pressure)
    FunctionSettingView fsvCreatePressure;
    @BindView(R.id.fsv_create_heart_rate)
    FunctionSettingView fsvCreateHeartRate;
    @BindView(R.id.fsv_create_blood_oxygen)
    FunctionSettingView fsvCreateBloodOxygen;
    @BindView(R.id.fsv_create_fatigue)
    FunctionSettingView fsvCreateFatigue;
    @BindView(R.id.fsv_create_mett)
    FunctionSettingView fsvCreateMett;
    @BindView(R.id.fsv_create_sport)
    FunctionSettingView fsvCreateSport;

    /**
     * Setting record of the current device; it stays null when no MAC is known, and the watch-log
     * switch then shows a tip instead of toggling.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * MAC read once at creation; an empty value blocks every simulated-data row, because the saved
     * values are announced with TimeOutEvent(mac).
     */
    private String mac;
    /**
     * Target files for the three log kinds, all in the OTA cache. algorithmLogPath is replaced by
     * a timestamped name on each algorithm-log request, so later shares point at the newest
     * request.
     */
    private String watchLogPath,crashLogPath,algorithmLogPath;
    /**
     * Holds the whole watch or crash log being received. It is sized from the total size of the
     * first chunk and set back to null after the file is written or a chunk fails.
     */
    private byte[] logByteArray;
    /**
     * Open stream for the algorithm log, which is written chunk by chunk instead of buffered. It
     * spans several events and is closed on the last chunk, on push order 51, or in onDestroy.
     */
    private FileOutputStream fos;
    /**
     * True between the register and unregister pressure buttons, so onDestroy stops the sensor and
     * the altitude location only if they were started.
     */
    private boolean pressureRegistered;

    @Override
    protected int setLayout() {
        return R.layout.activity_develop_test;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // From here on, receive and location events can reach this screen. The matching unregister
        // is the first step of onDestroy.
        EventBus.getDefault().register(this);
        // All @BindView fields are null until this bind runs, and initViews uses them.
        ButterKnife.bind(this);
        mac = DeviceService.getCurrentDeviceMac();
        if(!TextUtils.isEmpty(mac)) {
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        }
        // Watch and crash logs always use these fixed names, so each complete transfer replaces
        // the previous file.
        watchLogPath = AppPath.getAppOTACache()+"watch_log.txt";
        crashLogPath = AppPath.getAppOTACache()+"crash_log.txt";
        algorithmLogPath = AppPath.getAppOTACache()+"algorithm_log.txt";
        // Restores the saved coordinates only when both are non-empty, matching the rule the
        // watchers in inputListener use when they save them.
        String lo = PreferencesUtils.getString("app_weather_lo");
        String la = PreferencesUtils.getString("app_weather_la");
        if(!la.equals("") && !lo.equals("")){
            etLa.setText(la);
            etLo.setText(lo);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Mirrors the register button: the sensor and the location tagged with the altitude string
        // are stopped only when they were started here.
        if (pressureRegistered) {
            PressureSensorHelper.getInstance(activity).unRegisterPressureSensor();
            LocationUtils.getInstance("获取海拔高度").stopLocation();
        }
        // Closes an algorithm-log stream left open by a transfer that never finished. Closing a
        // FileOutputStream that is already closed has no effect.
        if (fos != null) {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The full-screen call lets content draw under the status bar. The spacer view is
        // therefore given the status bar's height, which pushes the title bar below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle("开发者选项");

        viewServer.setTitle("切换服务器");
        // The test label appears only when the stored URL equals the test address exactly; any
        // other value shows the production label.
        String serverUrl = PreferencesUtils.getString("service_url");
        viewServer.setState("https://test.backend.example/service/".equals(serverUrl)?"测试服务器":"正式服务器");

        viewAppLog.setTitle("手机日志记录");
        // The app-log switch is a boolean preference that defaults to off.
        viewAppLog.getIvArrow().setImageResource(PreferencesUtils.getBoolean(activity,"sp_key_app_log_record",false)?R.mipmap.switch_on:R.mipmap.switch_off);

        viewWatchLog.setTitle("手表文件log开关");
        // Shows on only when a device record exists and its control flag is exactly 1.
        viewWatchLog.getIvArrow().setImageResource(deviceSettingModel!=null&&deviceSettingModel.getWatchLogControl()==1?R.mipmap.switch_on:R.mipmap.switch_off);

        btnReqWatchLog.setText("获取手表文件log");
        btnReqCrashLog.setText("获取手表死机log");


        btnTraceAlgoStd.setTitle("轨迹经纬标准差过滤策略");
        btnTraceAlgoDistance.setTitle("轨迹垂距、滤波过滤策略");
        btnTraceGpsAltitude.setTitle("轨迹采集gps海拔高度");
        btnTraceAlgoDraw.setTitle("轨迹绘制优化策略");
        // Each of the four trace switches stores 0 or 1 as an int. Three default to 0 and the draw
        // switch defaults to 1, and the click handlers read with the same defaults, so the icon
        // and the toggle agree before anything is stored.
        btnTraceAlgoStd.getIvArrow().setImageResource(PreferencesUtils.getInt(activity,"sp_key_trace_algo_std",0)==1?R.mipmap.switch_on:R.mipmap.switch_off);
        btnTraceAlgoDistance.getIvArrow().setImageResource(PreferencesUtils.getInt(activity,"sp_key_trace_algo_distance",0)==1?R.mipmap.switch_on:R.mipmap.switch_off);
        btnTraceGpsAltitude.getIvArrow().setImageResource(PreferencesUtils.getInt(activity,"sp_key_trace_gps_altitude",0)==1?R.mipmap.switch_on:R.mipmap.switch_off);
        btnTraceAlgoDraw.getIvArrow().setImageResource(PreferencesUtils.getInt(activity,"sp_key_trace_algo_draw",1)==1?R.mipmap.switch_on:R.mipmap.switch_off);

        fsvCreateHeartRate.setTitle("模拟心率");
        fsvCreateBloodOxygen.setTitle("模拟血氧");
        fsvCreatePressure.setTitle("模拟压力");
        fsvCreateMett.setTitle("模拟梅脱");
        fsvCreateFatigue.setTitle("模拟疲劳度");
        fsvCreateSport.setTitle("模拟运动");

        inputListener();
    }

    /**
     * Keeps the two saved coordinate preferences in step with the fields. Both are saved together
     * only when both fields have text, and both are cleared only when both are empty; with just
     * one field filled the stored pair is left as it was. Example: latitude "31.2" with an empty
     * longitude writes nothing, and typing longitude "121.4" then saves both.
     */
    private void inputListener() {
        etLa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The other field is read fresh on each edit, so the pair written is always the
                // two current texts.
                String lo = etLo.getText().toString();
                if(!s.toString().equals("") && !lo.equals("")){
                    PreferencesUtils.putString("app_weather_lo",lo);
                    PreferencesUtils.putString("app_weather_la",s.toString());
                }else if(s.toString().equals("") &&lo.equals("")){
                    PreferencesUtils.putString("app_weather_lo","");
                    PreferencesUtils.putString("app_weather_la","");
                }
            }
        });

        etLo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the latitude watcher with the roles swapped, so editing either field
                // applies the same both-or-neither rule.
                String la = etLa.getText().toString();
                if(!s.toString().equals("") && !la.equals("")){
                    PreferencesUtils.putString("app_weather_lo",s.toString());
                    PreferencesUtils.putString("app_weather_la",la);
                }else if(s.toString().equals("") &&la.equals("")){
                    PreferencesUtils.putString("app_weather_lo","");
                    PreferencesUtils.putString("app_weather_la","");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The base class runs its own listener setup first; the handlers below add to it.
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Inverts the stored boolean, saves it, then tells XunSdCardLog to start or stop writing
        // files under the app log cache.
        viewAppLog.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOn = !PreferencesUtils.getBoolean(activity,"sp_key_app_log_record",false);
                viewAppLog.getIvArrow().setImageResource(isOn?R.mipmap.switch_on:R.mipmap.switch_off);
                PreferencesUtils.putBoolean("sp_key_app_log_record",isOn);
                XunSdCardLog.getInstance().setLogBaseFile(isOn, AppPath.getAppLogCache());
            }
        });
        viewWatchLog.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No device record means nothing to toggle or send, so only the tip is shown.
                if(deviceSettingModel==null){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                // A value of 1 becomes 0 and any other value becomes 1. The new value is saved
                // locally and sent to the watch, so both sides hold the same flag.
                int control = deviceSettingModel.getWatchLogControl()==1?0:1;
                deviceSettingModel.setWatchLogControl(control);
                viewWatchLog.getIvArrow().setImageResource(deviceSettingModel.getWatchLogControl()==1?R.mipmap.switch_on:R.mipmap.switch_off);
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setWatchLogControl(control);
            }
        });

        // Each trace handler reads with the same default as initViews, inverts it, writes it and
        // redraws. For the draw switch, the first tap with nothing stored reads 1 and writes 0.
        btnTraceAlgoStd.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = PreferencesUtils.getInt(activity,"sp_key_trace_algo_std",0)==1?0:1;
                PreferencesUtils.putInt(activity,"sp_key_trace_algo_std",value);
                btnTraceAlgoStd.getIvArrow().setImageResource(value==1?R.mipmap.switch_on:R.mipmap.switch_off);
            }
        });
        btnTraceAlgoDistance.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = PreferencesUtils.getInt(activity,"sp_key_trace_algo_distance",0)==1?0:1;
                PreferencesUtils.putInt(activity,"sp_key_trace_algo_distance",value);
                btnTraceAlgoDistance.getIvArrow().setImageResource(value==1?R.mipmap.switch_on:R.mipmap.switch_off);
            }
        });

        btnTraceGpsAltitude.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = PreferencesUtils.getInt(activity,"sp_key_trace_gps_altitude",0)==1?0:1;
                PreferencesUtils.putInt(activity,"sp_key_trace_gps_altitude",value);
                btnTraceGpsAltitude.getIvArrow().setImageResource(value==1?R.mipmap.switch_on:R.mipmap.switch_off);
            }
        });

        btnTraceAlgoDraw.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = PreferencesUtils.getInt(activity,"sp_key_trace_algo_draw",1)==1?0:1;
                PreferencesUtils.putInt(activity,"sp_key_trace_algo_draw",value);
                btnTraceAlgoDraw.getIvArrow().setImageResource(value==1?R.mipmap.switch_on:R.mipmap.switch_off);
            }
        });
    }

    /**
     * One handler for every id in this annotation, dispatched by view id; ids not listed here
     * never reach it. The trace and log switches instead use listeners on their arrow icons.
     */
    @OnClick({R.id.view_server,R.id.btnInfo, R.id.btn_clear_watch_log, R.id.btn_req_watch_log,
            R.id.btn_clear_crash_log, R.id.btn_req_crash_log, R.id.btn_clear_app_log, R.id.btn_req_algorithm_log,
            R.id.btn_send_watch_log,R.id.btn_send_crash_log,R.id.btn_send_eph,R.id.btn_send_eph_log
            ,R.id.btn_register_pressure,R.id.btn_unregister_pressure,R.id.btn_send_log_today,R.id.btn_send_log_all,R.id.btn_req_weather,
            R.id.btn_sync_google_fit,R.id.btn_send_algorithm_log,R.id.btn_load_text,R.id.fsv_create_pressure,R.id.fsv_create_heart_rate,
            R.id.fsv_create_blood_oxygen,R.id.fsv_create_fatigue,R.id.fsv_create_mett,R.id.fsv_create_sport,R.id.btn_stop_algorithm_log})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnInfo://信息补全
                infoSupplement();
                break;
            case R.id.btn_clear_watch_log://清除手表文件log
                DataSendManager.clearWatchLog();
                break;
            case R.id.btn_req_watch_log://请求获取手表文件log
                DataSendManager.reqWatchLog(1);
                break;
            case R.id.btn_clear_crash_log://清除手表死机log
                DataSendManager.clearCrashLog();
                break;
            case R.id.btn_req_crash_log://请求手表死机log
                DataSendManager.reqCrashLog(1);
                break;
            case R.id.btn_send_watch_log://分享手表文件log
                shareWatchLog(watchLogPath);
                break;
            case R.id.btn_send_algorithm_log://分享手表算法log
                shareWatchLog(algorithmLogPath);
                break;
            case R.id.btn_req_algorithm_log://请求获取手表算法log
                // A fresh timestamped name per request keeps earlier algorithm logs on disk.
                // receiveAlgorithmLog opens whichever path is current when a chunk with offset 0
                // arrives.
                algorithmLogPath = AppPath.getAppOTACache()+"algorithm_log_"+TimeUtils.getTimeStampLocal()+".txt";
                // The request button sends state 1 and the stop button sends state 0. The data
                // itself comes back later as type 11 receive events.
                DataSendManager.setAlgorithmLogState(1);
                break;
            case R.id.btn_stop_algorithm_log://停止回复手表算法log
                DataSendManager.setAlgorithmLogState(0);
                break;
            case R.id.btn_send_crash_log://分享手表死机log
                shareWatchLog(crashLogPath);
                break;
            case R.id.btn_clear_app_log://清除手机log
                // Deletes the app-specific external documents directory, which is also where
                // btn_send_log_all writes its zip.
                FileUtils.deleteDir(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
                break;
            case R.id.btn_register_pressure://注册压力
                // Each reading is shown in hPa and logged with an altitude computed from the value
                // times 100, truncated to int; for example 1013.25 becomes 101325 before
                // conversion.
                PressureSensorHelper.getInstance(activity).registerPressureSensor(new PressureSensorHelper.OnSensorChangedListener() {
                    @Override
                    public void onSensorChanged(float value) {
                        XunLogUtil.e(TAG, " pressure : " + value + "   altitude : " + CoordinateConvertUtils.convertPressureToAltitude((int) (100 * value)));
                        tvPressure.setText("气压值(hPa)：\n" + value);
                    }
                });
                // This tag must match the string onLocationEvent filters on; otherwise the
                // altitude events from this location are ignored.
                LocationUtils.getInstance("获取海拔高度").startLocation();
                pressureRegistered = true;
                break;
            case R.id.btn_unregister_pressure://取消注册压力
                PressureSensorHelper.getInstance(activity).unRegisterPressureSensor();
                LocationUtils.getInstance("获取海拔高度").stopLocation();
                pressureRegistered = false;
                break;
            case R.id.btn_send_eph_log://分享EPH log
                // The EPH log path comes from preferences. An empty or absent path ends in the
                // "not found" toast inside shareWatchLog.
                shareWatchLog(PreferencesUtils.getString("sp_key_eph_path"));
                break;
            case R.id.btn_send_eph://发送eph
                long currentTime = System.currentTimeMillis();
                // Starts only when more than 30000 ms have passed since the manager's
                // lastStartTime. For example, a tap 20 s after the last start shows the toast
                // instead.
                if(currentTime-SendEphManager.getInstance().lastStartTime>30000)
                    SendEphManager.getInstance().start(0);
                else ToastUtils.show("30s内不允许重复操作");

                break;
            case R.id.btn_send_log_today:
                // The name uses the phone's current date as yyyyMMdd, so just after midnight it
                // points at the new day's file, which may not exist yet.
                String todayPath = AppPath.getAppLogCache()+"MibroFit_"+new SimpleDateFormat("yyyyMMdd").format(new Date())+".txt";
                shareWatchLog(todayPath);
                break;
            case R.id.btn_send_log_all:
                // Zips the whole app log cache into a dated zip in the external documents
                // directory and shares it; a second tap on the same day reuses that name.
                String allPath = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/MibroFit_"+new SimpleDateFormat("yyyyMMdd").format(new Date())+".zip";
                FileUtils.zipFolder(AppPath.getAppLogCache(),allPath);
                shareWatchLog(allPath);
                break;
            case R.id.btn_req_weather://发送天气
                EventBus.getDefault().post(new WeatherEvent(0));
                break;
            case R.id.btn_sync_google_fit://同步Google Fit
                GoogleFitSyncUtils googleFitSyncUtils = GoogleFitSyncUtils.getInstance();
                // Health data is inserted only when init reports success.
                boolean isInited  = googleFitSyncUtils.init(activity, context, true);
                if (isInited) {
                    googleFitSyncUtils.insertHealthData();
                }
                break;
            case R.id.btn_load_text://下载多语言包
                LanguageBiz languageBiz = new LanguageBiz();
                // The loading dialog appears at onStartInit and is dismissed on both success and
                // failure; onStartDownload only logs.
                languageBiz.initLanguage(true, new LanguageBiz.OnLanguageBizCallBack() {
                    @Override
                    public void onStartDownload() {
                        XunLogUtil.e(TAG,"");
                    }

                    @Override
                    public void onStartInit() {
                        XunLogUtil.e(TAG,"开始初始化");
                        LoadingDialog.showLoading(activity);
                    }

                    @Override
                    public void onFail() {
                        XunLogUtil.e(TAG,"初始化失败");
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess() {
                        XunLogUtil.e(TAG,"初始化成功");
                        LoadingDialog.dismissLoading();
                    }
                });
                break;
            case R.id.view_server://切换服务器
                String[] serverTips = {""};
                // The dialog receives one tip entry and one info entry, the info being the label
                // of the server currently in use.
                String[] serverInfos = {"https://test.backend.example/service/".equals(PreferencesUtils.getString("service_url"))?"测试服务器":"正式服务器"};
                List<String> serverList = Arrays.asList("正式服务器","测试服务器");
                SetUserInfoDialog.show(activity, 0, "切换服务器", serverList, null, serverTips, serverInfos, new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
                    @Override
                    public void onSelect(int type, String text, String url, String info) {
                        // Any selection other than the test label stores the production URL.
                        if("测试服务器".equals(text)) {
                            PreferencesUtils.putString("service_url", "https://test.backend.example/service/");
                        }else {
                            PreferencesUtils.putString("service_url", "https://backend.example/service/");
                        }
                        // After the URL is stored, HTTP setup is rebuilt, the user is logged out,
                        // the privacy-agreement flag is reset to 0 and the login screen is opened.
                        MyApp.initHttpRequest();
                        UserBiz.logout();
                        PreferencesUtils.putInt(activity,"share_pref_privacy_agree",0);
                        JumpUtil.goByOnly(activity, LoginActivity.class);

                    }
                });
                break;
            case R.id.fsv_create_pressure://模拟产生压力
                // Each simulated-data row returns early without a device, because the data and the
                // follow-up TimeOutEvent need the MAC.
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                // The codes 100 to 104 pass through the dialog and come back as type1 in
                // showCreateDataDialog, where they choose which record to save and which row to
                // update.
                showCreateDataDialog(102,UserInfoData.getCreatePressureDataList(),"模拟产生压力");

                break;

            case R.id.fsv_create_heart_rate://模拟产生心率
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                showCreateDataDialog(100,UserInfoData.getCreateHeartRateDataList(),"模拟产生心率");

                break;


            case R.id.fsv_create_blood_oxygen://模拟产生血氧
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                showCreateDataDialog(101,UserInfoData.getCreateBloodOxygenDataList(),"模拟产生血氧");

                break;

            case R.id.fsv_create_fatigue://模拟产生疲劳度
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                showCreateDataDialog(104,UserInfoData.getCreateFatigueDataList(),"模拟产生疲劳度");

                break;
            case R.id.fsv_create_mett://模拟产生梅脱
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                showCreateDataDialog(103,UserInfoData.getCreateMettDataList(),"模拟产生梅脱");

                break;
            case R.id.fsv_create_sport://模拟产生运动
                if(TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getString("tip_21_0402_3"));
                    return;
                }
                CreateSportDialog createSportDialog = new CreateSportDialog(context,"模拟产生运动");
                createSportDialog.setCallBack(new CreateSportDialog.OnCommonDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        // A created sport is announced the same way as the simulated readings,
                        // with TimeOutEvent for the current MAC.
                        EventBus.getDefault().post(new TimeOutEvent(mac));
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // The dialog is skipped when the activity is finishing, because the window it
                // would attach to is going away.
                if(!activity.isFinishing())
                    createSportDialog.show();
                break;
        }
    }

    /**
     * Opens a picker over the given list with "90" as its info value. The chosen text must parse
     * as an int and is saved as a record whose label and timestamp depend on type1. Heart rate,
     * oxygen and pressure use the current millisecond time with save. METs and fatigue use
     * forceSave with the time rounded down to the day and to the hour; at 14:37, fatigue gets
     * 14:00 today.
     */
    private void showCreateDataDialog(int type,List<String> list,String title){
        String[] serverTips = {""};
        String[] serverInfos = {"90"};
        SetUserInfoDialog.show(activity, type,title, list, null, serverTips, serverInfos, new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
            @Override
            public void onSelect(int type1, String text, String url, String info) {
                switch (type1){
                    case 100:
                        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率",Integer.parseInt(text),System.currentTimeMillis(),"其他运动数据"));
                        fsvCreateHeartRate.setState(text);
                        break;
                    case 101:
                        DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧",Integer.parseInt(text),System.currentTimeMillis(),"其他运动数据"));
                        fsvCreateBloodOxygen.setState(text);
                        break;
                    case 102:
                        DeviceOtherDataDao.save(new DeviceOtherDataModel("压力",Integer.parseInt(text),System.currentTimeMillis(),"其他运动数据"));
                        fsvCreatePressure.setState(text);
                        break;
                    case 103:
                        // Formatting and reparsing with "yyyy/MM/dd" drops the time of day, so
                        // every METs entry made on one day shares the local midnight timestamp.
                        DeviceOtherDataDao.forceSave(new DeviceOtherDataModel("梅脱",Integer.parseInt(text), DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime(),"其他运动数据"));
                        fsvCreateMett.setState(text);
                        break;
                    case 104:
                        // Keeping "HH" in the pattern truncates only minutes and seconds, giving
                        // one fatigue timestamp per hour.
                        DeviceOtherDataDao.forceSave(new DeviceOtherDataModel("疲劳度",Integer.parseInt(text),DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd HH"), "yyyy/MM/dd HH").getTime(),"其他运动数据"));
                        fsvCreateFatigue.setState(text);
                        break;
                }
                // Posted after every selection, including a type not matched above.
                EventBus.getDefault().post(new TimeOutEvent(mac));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        // Location events from other callers carry other map types and are ignored; only the
        // altitude lookup started by the register button is logged.
        if (!locationEvent.getMapType().equals("获取海拔高度")) return;
        XunLogUtil.e(TAG, "   altitude : " + locationEvent.getAltitude());

    }
    /**
     * ota文件日志回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFileEvent(ReceiveFileEvent receiveFileEvent) {
        // Types 7 and 9 use the buffered receiver, with 9 going to the crash file and the other
        // type to the watch file. Type 11 uses the streaming algorithm receiver, and other types
        // are ignored.
        switch (receiveFileEvent.getType()) {
            case 7:
            case 9:
                receiveWatchLog(receiveFileEvent,receiveFileEvent.getType());
                break;
            case 11:
                receiveAlgorithmLog(receiveFileEvent);
                break;
        }
    }

    /**
     * 接收手表文件log
     */
    private void receiveWatchLog(ReceiveFileEvent receiveFileEvent,int type) {
        // Collects the whole file in memory, copying each chunk at its offset, and writes it to
        // disk only when offset plus size equals the total. Example: total 2500 sent as (0,1024),
        // (1024,1024) and (2048,452); the last chunk gives 2048+452=2500 and triggers the write.
        try {
            // A null buffer or a chunk at offset 0 marks the start of a new transfer. This is where
            // the toast and the "receiving" button text are set.
            if (logByteArray == null || receiveFileEvent.getOffset() == 0) {
                logByteArray = new byte[(int) receiveFileEvent.getTotalSize()];
                if(type == 9) {
                    ToastUtils.show("接收手表死机log开始");
                    btnReqCrashLog.setText("接收死机log中……");
                }else {
                    ToastUtils.show("接收手表文件log开始");
                    btnReqWatchLog.setText("接收文件log中……");
                }
            }
            // An offset or size beyond the buffer throws here, and the catch drops the buffer, so
            // the transfer has to start again from offset 0.
            System.arraycopy(receiveFileEvent.getData(), 0, logByteArray, (int) receiveFileEvent.getOffset(), receiveFileEvent.getSize());

            if (receiveFileEvent.getSize() + receiveFileEvent.getOffset() == receiveFileEvent.getTotalSize()) {


                // Type 9 goes to the crash file and the other buffered type to the watch file, and
                // the matching button text is reset afterwards.
                File logFile = new File(watchLogPath);
                if(type == 9) {
                    logFile = new File(crashLogPath);
                }
                // The old file is removed first, so the result holds only this transfer.
                if (logFile.exists()) {
                    logFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(logFile);



                // Writes in 1024-byte slices and shortens the last one; a total of 2500 is written
                // as 1024, 1024 and 452.
                for (int p = 0; p < receiveFileEvent.getTotalSize(); p += 1024) {
                    int writeSize = 1024;
                    if (p + 1024 > receiveFileEvent.getTotalSize()) {
                        writeSize = (int) receiveFileEvent.getTotalSize() - p;
                    }
                    //截取每段数据
                    byte[] writeData = new byte[writeSize];
                    System.arraycopy(logByteArray, p, writeData, 0, writeSize);
                    fos.write(writeData);
                }
                //强制刷新文件流，把暂存在缓冲区文件流中的数据写入文件
                fos.flush();
                fos.close();
                // Clearing the buffer makes the next transfer allocate a new one sized to its own
                // total.
                logByteArray = null;
                if(type == 9) {
                    ToastUtils.show("接收手表死机log结束，点击‘发送手表死机log’");
                    btnReqCrashLog.setText("获取手表死机log");
                }else {
                    ToastUtils.show("接收手表文件log结束，点击‘发送手表文件log’");
                    btnReqWatchLog.setText("获取手表文件log");
                }
            }
        } catch (Exception e) {
            // A failed chunk discards the partial buffer, so later chunks of the same transfer
            // cannot be appended to it.
            logByteArray = null;
            e.printStackTrace();
        }
    }
    /**
     * Streams each chunk straight to disk instead of buffering. A chunk with offset 0 replaces the
     * file and opens the stream, and the chunk that reaches the total size closes it. Offsets are
     * only checked to spot the start and the end, so chunks are appended in the order they arrive.
     */
    private void receiveAlgorithmLog(ReceiveFileEvent receiveFileEvent) {
        try {
            if (receiveFileEvent.getOffset() == 0) {
                File logFile = new File(algorithmLogPath);

                if (logFile.exists()) {
                    logFile.delete();
                }
                fos = new FileOutputStream(logFile);
                btnReqAlgorithmLog.setText("接收算法log中……");
                ToastUtils.show("接收log开始");
            }
            // Writes the event's whole data array to the shared stream.
            fos.write(receiveFileEvent.getData());
            // Same end test as the buffered receiver: size plus offset equal to the total marks
            // the last chunk.
            if (receiveFileEvent.getSize() + receiveFileEvent.getOffset() == receiveFileEvent.getTotalSize()) {

                //强制刷新文件流，把暂存在缓冲区文件流中的数据写入文件
                fos.flush();
                fos.close();
                btnReqAlgorithmLog.setText("开始接收算法log");
                ToastUtils.show("接收log结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        // Push order 51 also ends the algorithm log: it flushes and closes the stream when one has
        // been opened, and resets the button and the toast.
        if (pushEvent.getOrder() == 51 && fos != null) {

            //发送完成
            try {
                //强制刷新文件流，把暂存在缓冲区文件流中的数据写入文件
                fos.flush();
                fos.close();
                btnReqAlgorithmLog.setText("开始接收算法log");
                ToastUtils.show("接收log结束");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareWatchLog(String path){
        if(TextUtils.isEmpty(path) || !new File(path).exists()){
            ToastUtils.show("没有找到log文件");
            return;
        }
        try {
            //分享log文件
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), new File(path)));
            intent.setType("*/*");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On API 30 and above, logs up to ten recent exit records for the package, each with its
     * timestamp, reason code and description. Below API 30 it does nothing.
     */
    private void getProcessExitReasons() {
        // 判断系统版本是否大于等于R
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 获得系统服务
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // 获得最近最多十个应用退出的消息
            List<ApplicationExitInfo> list = am.getHistoricalProcessExitReasons("com.evdevan.xunoversea.mibrofit", 0, 10);
            for (ApplicationExitInfo info : list) {
                // 打印结束时间
                XunLogUtil.e(TAG,"应用退出时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.getTimestamp()));
                // 打印退出原因和退出描述
                XunLogUtil.e(TAG,"应用退出原因："+info.getReason()+"  应用退出描述："+info.getDescription());
            }
        }
    }

    /**
     * The info-completion button opens the user-name guide screen.
     */
    private void infoSupplement() {
        JumpUtil.go(this,UserNameGuideAc.class);
    }
}
