/*
 * Shows one recorded workout route on an embedded map, with the athlete's name, date and summary
 * stats above it. It can also replay the route point by point and can record the screen during
 * that replay. The route is drawn only once both the location list and the loaded map are present,
 * whichever arrives last. The static drawing and the replay share one point list and one set of
 * running-distance fields, and each resets them first. Recording is started from a confirm dialog;
 * its started callback triggers the replay, and the replay's end stops the recording, which is
 * then saved as a video.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ke.screencapture.ScreenCaptureListener;
import com.ke.screencapture.ScreenCaptureManager;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapFragment;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.algo.PathSmoothTool;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.sport.utils.VideoSaveUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * Listens both for the map finishing loading and for screen-capture events.
 */
public class MapTraceActivity extends BaseActivity implements XunMap.OnMapLoadListener, ScreenCaptureListener {

    @BindView(R.id.layout_map_view)
    ConstraintLayout mLayoutMapView;
    @BindView(R.id.iv_trace_play)
    ImageButton ivTracePlay;
    @BindView(R.id.iv_trace_logo)
    ImageView ivTraceLogo;
    @BindView(R.id.iv_trace_switch)
    ImageView ivTraceSwitch;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_trace_record)
    ImageView ivTraceRecord;
    @BindView(R.id.iv_sport_duration)
    ImageView ivSportDuration;
    @BindView(R.id.tv_sport_duration)
    TextView tvSportDuration;
    @BindView(R.id.iv_sport_speed)
    ImageView ivSportSpeed;
    @BindView(R.id.tv_sport_speed)
    TextView tvSportSpeed;
    @BindView(R.id.iv_sport_kcal)
    ImageView ivSportKcal;
    @BindView(R.id.tv_sport_kcal)
    TextView tvSportKcal;
    @BindView(R.id.layout_sport_info)
    View layoutSportInfo;
    private static final String TAG = "MapTraceActivity";

    /**
     * Capture status moves from STOPPED to STARTING when a recording is requested, to STARTED on
     * the started callback, and back to STOPPED when capture stops or fails.
     */
    private static final int SCREEN_CAPTURE_STATUS_STARTING = 1;
    private static final int SCREEN_CAPTURE_STATUS_STARTED = 2;
    private static final int SCREEN_CAPTURE_STATUS_STOPPING = 3;
    private static final int SCREEN_CAPTURE_STATUS_STOPPED = 4;
    /**
     * A millisecond timestamp and ".mp4" are appended directly to this prefix to form each
     * recording's file name.
     */
    private static final String ROOT_PATH = AppPath.getAppScreenCache();

    private XunMapManager mXunMapManager;
    private XunMapFragment mXunMapFragment;
    private XunMap mXunMap;
    /**
     * Together with a non-null locationList, this gates initLocationList, which can be reached
     * from setLocationList or from onMapLoaded.
     */
    private boolean isMapLoaded = false;

    /**
     * Points actually drawn and replayed, rebuilt by initLocationList from locationList and
     * possibly smoothed. Both drawing paths read index 0 and the last index, so the list must not
     * be empty.
     */
    private List<XunLatLng> mOriginLatLngList;
    private MapConstant.MapProvider mapProvider;
    private MapConstant.MapType mapType;

    private SportResultModel sportResultModel;
    private List<SportResultModel.ChartBean> locationList;

    private int mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;

    private TracePlayHandler mHandler;
    private int locationIndex;
    /**
     * Running distance: sumDistance is the sum of segment lengths divided by 1000, sumDistanceUnit
     * is its Km2Mile conversion, and lastDistance is the last whole unit that received a marker.
     * showSportPoint and the replay both accumulate into these fields, so each must reset them
     * before it starts.
     */
    private float sumDistance = 0.0f;
    private float sumDistanceUnit = 0.0f;
    private int lastDistance = 0;

    private CommonTipDialog tracePlayDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_trace_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before any field below is read, including the capture callbacks that
        // reach ivTracePlay.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        // An intent extra "position" of 1, which is also the default, selects A_MAP; any other
        // value selects GOOGLE_MAP.
        mapProvider = getIntent().getIntExtra("position", 1) == 1 ? MapConstant.MapProvider.A_MAP : MapConstant.MapProvider.GOOGLE_MAP;
        // The serialized result is required; every later step reads it without a null check.
        sportResultModel = (SportResultModel) getIntent().getSerializableExtra("sportResultModel");
        // While the map has not loaded, this only stores the list, and onMapLoaded draws it later.
        setLocationList(sportResultModel.getLocationList());
        // Unregistered in onDestroy, so capture callbacks only arrive while the activity is alive.
        ScreenCaptureManager.getInstance(this).registerListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mXunMapManager = XunMapManager.getInstance();
        mXunMapManager.initActivityMapManager(context, "", mapProvider);
        mXunMapFragment = mXunMapManager.getXunMapFragment(mapProvider);
        Fragment mapFragment = mXunMapFragment.createMapFragment(context);
        getFragmentManager()
                .beginTransaction()
                .add(R.id.layout_map_view, mapFragment)
                .commit();
        // The map arrives asynchronously. Registering the load listener here is what later calls
        // onMapLoaded and triggers the route drawing.
        mXunMapFragment.createMap(mXunMap -> {
            this.mXunMap = mXunMap;
            this.mXunMap.mapLoad(MapTraceActivity.this);
            this.mXunMap.uiSetting(context);
            // The starting type is normal for GOOGLE_MAP and satellite for A_MAP. Passing it
            // through setMapType also applies the matching text colours, icons and style.
            mapType = mapProvider == MapConstant.MapProvider.GOOGLE_MAP ? MapConstant.MapType.MAP_TYPE_NORMAL : MapConstant.MapType.MAP_TYPE_SATELLITE;
            this.mXunMap.setMapType(mapType);
            setMapType(mapType);
        });

        Glide.with(context).load(sportResultModel.getAvatar()).into(ivAvatar);
        // Total distance goes through Km2Mile before formatting with two decimals. The unit label
        // key follows getUnit(): 1 gives "unit_gongli", anything else gives "unit_mile".
        tvDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(sportResultModel.getDistance()), 2, 0));
        tvDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"));
        tvName.setText(sportResultModel.getNickName());
        String time;
        // createTime may be given in seconds or in milliseconds
        if (sportResultModel.getCreateTime() < 1000000000000L) {
            time = DateSupport.toString(sportResultModel.getCreateTime() * 1000L, "yyyy/M/d");
        } else {
            time = DateSupport.toString(sportResultModel.getCreateTime(), "yyyy/M/d");
        }
        tvTime.setText(time);
        // With no menu entries the three stat views keep their layout defaults. The return is safe
        // only because nothing follows the loop in this method.
        if (sportResultModel.getManuList() == null || sportResultModel.getManuList().isEmpty()) {
            return;
        }
        for (SportResultModel.MenuBean menuBean : sportResultModel.getManuList()) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    // The value is seconds as a decimal string. For example, "1830.5" becomes
                    // 1,830,500 ms, which is under 3,600,000 and so is shown as mm:ss. An hour or
                    // more switches to HH:mm:ss.
                    long t = (long) (Float.parseFloat(menuBean.getValue()) * 1000f);
                    tvSportDuration.setText(CommonUtil.toString(new Date(t), t >= 1000 * 60 * 60 ? "HH:mm:ss" : "mm:ss"));
                    break;
                case "avgDistributionSpeed":
                    // This value must be an integer string, because Integer.parseInt throws on
                    // input such as "5.5". The Mile2Km result is truncated to an int before it is
                    // turned into pace text.
                    tvSportSpeed.setText(CommonUtil.getPaceSecondText((int) UnitConvertUtils.getInstance().Mile2Km(Integer.parseInt(menuBean.getValue()))));
                    break;
                case "consumeKcal":
                    // Calories are truncated rather than rounded, so "312.8" is shown as 312.
                    tvSportKcal.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                    break;
            }
        }
    }

    /**
     * Satellite mode uses white text, the plain icon set and no custom style. Every other type
     * uses black text, the icons ending in 2 and the custom style. Map labels are hidden in both
     * cases.
     */
    private void setMapType(MapConstant.MapType mapType) {
        mXunMap.setMapType(mapType);
        tvName.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvTime.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvDistance.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvDistanceUnit.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvSportDuration.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvSportSpeed.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        tvSportKcal.setTextColor(getResources().getColor(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.white : R.color.black));
        ivSportDuration.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.icon_trace_sport_duration : R.mipmap.icon_trace_sport_duration2);
        ivSportSpeed.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.icon_trace_sport_speed : R.mipmap.icon_trace_sport_speed2);
        ivSportKcal.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.icon_trace_sport_kcal : R.mipmap.icon_trace_sport_kcal2);
        if (mapType == MapConstant.MapType.MAP_TYPE_SATELLITE) {
            this.mXunMap.clearMapStyle();
        } else {
            this.mXunMap.customMapStyle(context);
        }
        this.mXunMap.showMapText(context, false);
    }

    /**
     * A public entry point that can replace the route. It redraws at once only when the map is
     * already loaded.
     */
    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
        if (!isMapLoaded) {
            return;
        }
        initLocationList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // During the replay the button and the stats panel are hidden. At the end the distance
        // text is restored to the total, because the replay overwrote it with the running value.
        // If recording is active it is stopped here, so the video ends with the replay.
        ivTracePlay.setOnClickListener(v -> {
            tracePlay(new PlayStateCallback() {
                @Override
                public void playStart() {
                    ivTracePlay.setVisibility(View.GONE);
                    layoutSportInfo.setVisibility(View.GONE);
                }

                @Override
                public void playEnd() {
                    ivTracePlay.setVisibility(View.VISIBLE);
                    layoutSportInfo.setVisibility(View.VISIBLE);
                    tvDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(sportResultModel.getDistance()), 2, 0));
                    if (mScreenCaptureStatus == SCREEN_CAPTURE_STATUS_STARTED) {
                        ScreenCaptureManager.getInstance(MapTraceActivity.this).stopScreenCapture();
                    }
                }
            });
        });
        // Recording is only ever started through this confirm dialog.
        ivTraceRecord.setOnClickListener(v -> {
            showTracePlayDialog();
        });

        // Switches between normal and satellite. Any other type is left unchanged but is applied
        // again.
        ivTraceSwitch.setOnClickListener(v -> {
            if (mapType == MapConstant.MapType.MAP_TYPE_NORMAL) {
                mapType = MapConstant.MapType.MAP_TYPE_SATELLITE;
            } else if (mapType == MapConstant.MapType.MAP_TYPE_SATELLITE) {
                mapType = MapConstant.MapType.MAP_TYPE_NORMAL;
            }
            setMapType(mapType);
        });
    }

    @Override
    public void onDestroy() {
        // Drops pending replay steps so that no queued message touches the map or the views after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A capture still running is stopped before the listener is removed; otherwise its stopped
        // callback would never reach this activity.
        if (mScreenCaptureStatus == SCREEN_CAPTURE_STATUS_STARTED) {
            ScreenCaptureManager.getInstance(this).stopScreenCapture();
        }
        ScreenCaptureManager.getInstance(this).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        if (locationList == null) {
            return;
        }
        initLocationList();
    }

    /**
     * Builds map points with X as the first coordinate and Y as the second. When the stored
     * preference equals 1, the list is smoothed with intensity 4. The map is then cleared and the
     * distance fields reset, because showSportPoint accumulates into them. The path is drawn
     * before the markers, and only after that does the play button appear.
     */
    public void initLocationList() {
        mOriginLatLngList = new ArrayList<>();
        for (int i = 0, s = locationList.size(); i < s; i++) {
            XunLatLng point = new XunLatLng(locationList.get(i).getX(), locationList.get(i).getY());
            mOriginLatLngList.add(point);
        }

        int optimize = PreferencesUtils.getInt("sp_key_trace_algo_draw");

        if (optimize == 1) {
            PathSmoothTool pathSmoothTool = new PathSmoothTool();
            pathSmoothTool.setIntensity(4);
            mOriginLatLngList = pathSmoothTool.pathOptimize(mOriginLatLngList);
        }

        mXunMap.clear();
        sumDistance = 0.0f;
        sumDistanceUnit = 0.0f;
        lastDistance = 0;

        showSportPath();
        showSportPoint();
        ivTracePlay.setVisibility(View.VISIBLE);
    }

    /**
     * Start and end markers use the first and last points; with a single point both sit on the
     * same spot. The loop measures the segment into each inner point and skips the segment into
     * the final point.
     */
    private void showSportPoint() {
        mXunMap.addMarker(context, new XunMarker(context)
                .setXunLatLng(new XunLatLng(mOriginLatLngList.get(0).latitude, mOriginLatLngList.get(0).longitude))
                .setResId(R.mipmap.icon_map_trace_start));
        mXunMap.addMarker(context, new XunMarker(context)
                .setXunLatLng(new XunLatLng(mOriginLatLngList.get(mOriginLatLngList.size() - 1).latitude, mOriginLatLngList.get(mOriginLatLngList.size() - 1).longitude))
                .setResId(R.mipmap.icon_map_trace_end));

        for (int i = 1; i < mOriginLatLngList.size() - 1; i++) {
            float distance = mXunMapManager.getMXMapUtils(mapProvider).calculateLineDistance(mOriginLatLngList.get(i - 1), mOriginLatLngList.get(i)) / 1000;
            sumDistance += distance;
            sumDistanceUnit = UnitConvertUtils.getInstance().Km2Mile(sumDistance);
            // A marker is placed each time the whole-number part of the converted distance
            // changes. For example, 0.98 followed by 1.03 gives 1 ≠ 0, so a marker titled "1" is
            // placed on that point.
            if ((int) sumDistanceUnit != lastDistance) {
                lastDistance = (int) sumDistanceUnit;
                mXunMap.addMarker(context, new XunMarker(context)
                        .setXunLatLng(new XunLatLng(mOriginLatLngList.get(i).latitude, mOriginLatLngList.get(i).longitude))
                        .setTitle(String.valueOf(lastDistance))
                        .setResId(R.mipmap.icon_map_trace_ing)
                        .setAnchor(0.5f, 0.5f));
            }
        }
    }

    /**
     * A wide dark line is drawn first and a narrower bright line over it, which makes an outlined
     * track. The camera is then fitted to all the points with 100 as padding.
     */
    private void showSportPath() {
        mXunMap.addPolyline(new XunPolyline(context)
                .setXunLatLngList(mOriginLatLngList)
                .setWidth(24.0f)
                .setColorId(Color.rgb(77, 118, 48)));
        mXunMap.addPolyline(new XunPolyline(context)
                .setXunLatLngList(mOriginLatLngList)
                .setWidth(16.0f)
                .setColorId(Color.rgb(10, 199, 123)));
        mXunMap.animateCamera(context, mOriginLatLngList, 100, true);
    }

    /**
     * The snapshot is asynchronous, so the bitmap reaches the callback later rather than being
     * returned.
     */
    public void share(OnMapShareCallBack callBack) {
        mXunMap.snapShot(bitmap -> {
            callBack.onMapScreenShot(bitmap);
        });
    }

    /**
     * Lets the caller hide and restore its controls around a replay.
     */
    public interface PlayStateCallback {
        void playStart();

        void playEnd();
    }

    /**
     * Each call makes a fresh handler bound to the given callback; the INIT message then starts
     * the replay steps.
     */
    public void tracePlay(PlayStateCallback callback) {
        mHandler = new TracePlayHandler(callback);
        mHandler.sendEmptyMessage(TracePlayHandler.TRACE_PLAY_INIT);
    }

    /**
     * Any dialog already showing is dismissed first, so only one is on screen at a time.
     * Confirming starts capture only from STOPPED, so confirming again while a recording is
     * pending or running does nothing.
     */
    private void showTracePlayDialog() {
        if (tracePlayDialog != null) {
            tracePlayDialog.dismiss();
        }
        tracePlayDialog = new CommonTipDialog(activity, StringDao.getString("tip89"), StringDao.getString("sport_trace_save_tip"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
        tracePlayDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                if (mScreenCaptureStatus == SCREEN_CAPTURE_STATUS_STOPPED) {
                    ScreenCaptureManager.getInstance(MapTraceActivity.this).startScreenCapture(2, ROOT_PATH + System.currentTimeMillis() + ".mp4");
                    mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STARTING;
                }
            }

            @Override
            public void onFail() {
            }
        });
        tracePlayDialog.show();
    }

    @Override
    public void onScreenCaptureStarted() {
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STARTED;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivTracePlay.callOnClick();
            }
        });
    }

    @Override
    public void onScreenCaptureStopped(String savePath) {
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;
        ivTraceRecord.post(() -> ToastUtils.show(StringDao.getString("sport_trace_save_success")));
        VideoSaveUtils.saveVideoToAlbum(this, savePath);
    }

    @Override
    public void onScreenCaptureError(int errorCode, String message) {
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;
        if (errorCode == 1003) {
            ToastUtils.show(StringDao.getString("sport_trace_save_error"));
        }
    }

    @Override
    public void onScreenCaptureBitmap(Bitmap bitmap) {

    }

    /**
     * Runs the replay as a chain of messages on the main looper: INIT once, then NEXT repeated for
     * each point index, then END. Because it is an inner class, it reads and writes the activity's
     * point list, distance fields and views directly.
     */
    private class TracePlayHandler extends Handler {
        static final int TRACE_PLAY_INIT = 1;
        static final int TRACE_PLAY_NEXT = 2;
        static final int TRACE_PLAY_END = 3;

        PlayStateCallback callback;

        public TracePlayHandler(PlayStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TRACE_PLAY_INIT:
                    // Gestures are turned off for the replay so the user cannot move the map while
                    // the path is drawn; END turns them back on.
                    mXunMap.clear();
                    mXunMap.setAllGesturesEnabled(false);

                    sumDistance = 0.0f;
                    sumDistanceUnit = 0.0f;
                    lastDistance = 0;

                    mXunMap.addMarker(context, new XunMarker(context)
                            .setXunLatLng(new XunLatLng(mOriginLatLngList.get(0).latitude, mOriginLatLngList.get(0).longitude))
                            .setResId(R.mipmap.icon_map_trace_start));
                    mXunMap.addMarker(context, new XunMarker(context)
                            .setXunLatLng(new XunLatLng(mOriginLatLngList.get(mOriginLatLngList.size() - 1).latitude, mOriginLatLngList.get(mOriginLatLngList.size() - 1).longitude))
                            .setResId(R.mipmap.icon_map_trace_end));
                    tvDistance.setText("");

                    locationIndex = 0;
                    // The first step is queued rather than called, so it runs only after playStart
                    // below has hidden the controls.
                    mHandler.sendEmptyMessage(TRACE_PLAY_NEXT);

                    if (callback != null) {
                        callback.playStart();
                    }
                    break;
                case TRACE_PLAY_NEXT:
                    // The sublist covers points 0 to locationIndex inclusive, so the first step
                    // draws a single point. Each step adds two more polylines on top of the
                    // earlier ones rather than replacing them.
                    List<XunLatLng> temp = mOriginLatLngList.subList(0, locationIndex + 1);
                    mXunMap.addPolyline(new XunPolyline(context)
                            .setXunLatLngList(temp)
                            .setWidth(24.0f)
                            .setColorId(Color.rgb(77, 118, 48)));
                    mXunMap.addPolyline(new XunPolyline(context)
                            .setXunLatLngList(temp)
                            .setWidth(16.0f)
                            .setColorId(Color.rgb(10, 199, 123)));

                    // Uses the same segment and marker rule as showSportPoint, skipping index 0
                    // and the final point, so the replay places the same distance markers as the
                    // static view.
                    if (locationIndex > 0 && locationIndex < mOriginLatLngList.size() - 1) {
                        float distance = mXunMapManager.getMXMapUtils(mapProvider).calculateLineDistance(mOriginLatLngList.get(locationIndex - 1), mOriginLatLngList.get(locationIndex)) / 1000;
                        sumDistance += distance;
                        sumDistanceUnit = UnitConvertUtils.getInstance().Km2Mile(sumDistance);
                        if ((int) sumDistanceUnit != lastDistance) {
                            lastDistance = (int) sumDistanceUnit;
                            mXunMap.addMarker(context, new XunMarker(context)
                                    .setXunLatLng(new XunLatLng(mOriginLatLngList.get(locationIndex).latitude, mOriginLatLngList.get(locationIndex).longitude))
                                    .setAnchor(0.5f, 0.5f)
                                    .setTitle(String.valueOf(lastDistance))
                                    .setResId(R.mipmap.icon_map_trace_ing));
                        }
                        tvDistance.setText(MathUtils.formatFloat(sumDistanceUnit, 2, 1));
                    }
                    // The final index ends the replay at once. Otherwise the next step waits for
                    // an interval chosen from the point count; for example, 150 points wait 30 ms
                    // each, about 149 × 30 = 4.47 s in all.
                    if (locationIndex == mOriginLatLngList.size() - 1) {
                        mHandler.sendEmptyMessage(TRACE_PLAY_END);
                    } else {
                        locationIndex++;
                        mHandler.sendEmptyMessageDelayed(TRACE_PLAY_NEXT, getTimeInterval(mOriginLatLngList.size()));
                    }
                    break;
                case TRACE_PLAY_END:
                    mXunMap.setAllGesturesEnabled(true);
                    if (callback != null) {
                        callback.playEnd();
                    }
                    break;
            }
        }
    }


    /**
     * Longer routes get shorter steps so the replay stays short. A count of 201 gives 10 ms, 200
     * gives 30 ms, 51 gives 50 ms, and 50 or fewer gives 100 ms.
     */
    public int getTimeInterval(int pointSum) {
        int interval = 100;
        if (pointSum > 200) {
            interval = 10;
        } else if (pointSum > 100) {
            interval = 30;
        } else if (pointSum > 50) {
            interval = 50;
        }
        return interval;
    }


}
