/*
 * Replays a recorded sport track on a map supplied by the map adapter layer and can record that
 * replay as a screen video. initData loads the SportResultModel and builds the point list and
 * key-point list, initViews attaches the map fragment and fills the header stats, and once the map
 * reports it has loaded, showSportTrace draws the whole path with its markers. The play button
 * starts a TracePlayHandler that redraws the path one segment per message and updates the distance
 * text. The record button opens a confirm dialog that starts screen capture; the capture-started
 * callback presses play, and playEnd stops the capture, following the mScreenCaptureStatus state.
 */
package com.evdevan.module.sport.traceplay;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.ke.screencapture.ScreenCaptureListener;
import com.ke.screencapture.ScreenCaptureManager;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.api.XunMapFragment;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.module.sport.utils.SportRecordUtils;
import com.evdevan.module.sport.common.utils.TraceVisualUtils;
import com.evdevan.module.sport.utils.VideoSaveUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.algo.PathSmoothTool;
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportDetailedDataBean;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.melvanex.playgroundsports.GnssData;
import com.melvanex.playgroundsports.GnssUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * Registers itself as both the map-load listener and the screen-capture listener, so onMapLoaded
 * and the capture callbacks below all report back into this activity's state.
 */
public class MapTracePlayActivity extends BaseActivity implements XunMap.OnMapLoadListener, ScreenCaptureListener {
    private static final String TAG = "MapTraceActivity";


    @Override
    protected int setLayout() {
        return R.layout.sport_activity_trace_map;
    }

    /**
     * Stays null until the asynchronous onMapReady callback in initViews, so anything that draws
     * on the map must run after that callback.
     */
    private XunMap mXunMap;
    private XunMapFragment mXunMapFragment;
    /**
     * Read from the "mapProvider" intent extra; it also picks the adapter's map utilities and the
     * starting map type.
     */
    private MapConstant.MapProvider mapProvider;
    private MapConstant.MapType mapType;
    private XunMapManager mXunMapManager;

    private SportResultModel sportResultModel;
    @BindView(R2.id.iv_trace_switch)
    ImageView ivTraceSwitch;

    /**
     * Filled by setLocationList and possibly replaced by calPathPlaygroundSmooth; each point
     * carries a curDistance that playback reads.
     */
    private List<XunLatLng> mLatLngList;//坐标点
    private List<XunLatLng> mkmLatLngList;//关键点对应坐标

    private XunLatLng mStartPoint;
    private XunLatLng mEndPoint;

    private int detailType;
    @BindView(R2.id.iv_trace_play)
    ImageButton ivTracePlay;
    @BindView(R2.id.iv_trace_record)
    ImageView ivTraceRecord;
    @BindView(R2.id.tv_sport_speed)
    TextView tvSportSpeed;
    @BindView(R2.id.tv_sport_duration)
    TextView tvSportDuration;
    @BindView(R2.id.tv_sport_kcal)
    TextView tvSportKcal;
    /**
     * Returned by whichever SportRecordUtils.setLocationList variant filled the list and passed on
     * to getKmLatLngList; stays 0 when no variant ran.
     */
    private float distanceRate;
    private int section;//每个关键点之间间隔的里程数
    /**
     * Index of the point drawn by the current playback step; reset to 0 on TRACE_PLAY_INIT.
     */
    private int locationIndex;
    /**
     * Capture moves STOPPED to STARTING on dialog confirm, to STARTED in onScreenCaptureStarted,
     * to STOPPING in playEnd, and back to STOPPED on the stopped or error callback; a new capture
     * can start only from STOPPED.
     */
    private static final int SCREEN_CAPTURE_STATUS_STARTING = 1;
    private static final int SCREEN_CAPTURE_STATUS_STARTED = 2;
    private static final int SCREEN_CAPTURE_STATUS_STOPPING = 3;
    private static final int SCREEN_CAPTURE_STATUS_STOPPED = 4;
    private int mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;
    @BindView(R2.id.iv_trace_logo)
    ImageView ivTraceLogo;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_avatar)
    ShapeableImageView ivAvatar;

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_distance_unit)
    TextView tvDistanceUnit;
    //录制
    private CommonTipDialog tracePlayDialog;
    /**
     * Video file names are built by appending the current millisecond timestamp and ".mp4" to this
     * path.
     */
    private static final String ROOT_PATH = AppPath.getAppScreenCache();
    private ScreenCaptureManager mScreenCaptureManager;
    @BindView(R2.id.iv_sport_speed)
    ImageView ivSportSpeed;
    @BindView(R2.id.iv_sport_duration)
    ImageView ivSportDuration;
    @BindView(R2.id.iv_sport_kcal)
    ImageView ivSportKcal;
    @BindView(R2.id.layout_sport_info)
    View layoutSportInfo;
    @BindView(R2.id.layout_map_view)
    ConstraintLayout mLayoutMapView;
    /**
     * curDistance is the distance of the point being played; lastDistance holds its whole-number
     * part, so a change shows that a new whole unit was crossed.
     */
    private float curDistance = 0;
    private int lastDistance = 0;//上一次记录的整数里程数
    private boolean showSportPointFlag;//是否展示关键点

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here: the model, the map manager and showSportPointFlag must all be set
        // before setLocationList, which uses all three.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity);
        // An intent extra takes priority; otherwise the model is parsed from the JSON string held
        // in the stored detailed-data bean.
        if (getIntent().hasExtra("mSportResultModel"))
            this.sportResultModel = (SportResultModel) getIntent().getSerializableExtra("mSportResultModel");
        else {
            SportDetailedDataBean sportDetailedDataBean = SportDetailedDao.getSportDetailedDataBean();
            if (sportDetailedDataBean != null) {
                sportResultModel = JSONObject.parseObject(sportDetailedDataBean.getDataStr(), SportResultModel.class);
            }
        }
        this.mapProvider = (MapConstant.MapProvider) getIntent().getSerializableExtra("mapProvider");
        this.detailType = getIntent().getIntExtra("detailType", 0);
        mXunMapManager = XunMapManager.getInstance();
        mXunMapManager.initActivityMapManager(context, "", this.mapProvider);
        // Detail types 7 and 11 hide the key-point markers. In that case mkmLatLngList stays
        // empty.
        showSportPointFlag = !(detailType == 7 ||
                detailType == 11);
        setLocationList();
        // An existing manager is rebound to this activity, otherwise one is obtained; registering
        // the listener routes the capture callbacks here.
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.resetActivity(this);
        } else {
            mScreenCaptureManager = ScreenCaptureManager.getInstance(this);
        }
        mScreenCaptureManager.registerListener(this);

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The map fragment is added to layout_map_view, and createMap delivers the map
        // asynchronously through onMapReady.
        mXunMapFragment = mXunMapManager.getXunMapFragment(this.mapProvider);
        Fragment fragment = mXunMapFragment.createMapFragment(context);
        getFragmentManager().beginTransaction().add(R.id.layout_map_view, fragment).commit();
        mXunMapFragment.createMap(new XunMapFragment.OnMapReadyCallback() {
            @Override
            public void onMapReady(XunMap xunMap) {
                mXunMap = xunMap;
                // Registering this activity as the load listener leads to onMapLoaded, which draws
                // the trace.
                mXunMap.mapLoad(MapTracePlayActivity.this);
                mXunMap.uiSetting(context);
                // Google maps start in normal mode and every other provider starts in satellite
                // mode.
                mapType = mapProvider == MapConstant.MapProvider.GOOGLE_MAP ? MapConstant.MapType.MAP_TYPE_NORMAL : MapConstant.MapType.MAP_TYPE_SATELLITE;
                setMapTypeImage(mapType);
            }
        });

        // Only the speed icon is hidden for detail type 11; the speed text is still filled below.
        ivSportSpeed.setVisibility(detailType == 11 ? View.GONE : View.VISIBLE);

        Glide.with(context).load(sportResultModel.getAvatar()).into(ivAvatar);
        // Distance is converted with Km2Mile and shown with 2 decimals; playEnd restores this same
        // text after a replay.
        tvDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(sportResultModel.getDistance()), 2, 0));
        tvDistanceUnit.setText(UnitHelper.INSTANCE.getGLUnit());
        tvName.setText(sportResultModel.getNickName());
        // createTime is in seconds, so it is multiplied by 1000 to get milliseconds.
        tvTime.setText(DateSupport.toString(sportResultModel.getCreateTime() * 1000L, "yyyy/M/d"));
        if (sportResultModel.getManuList() != null && !sportResultModel.getManuList().isEmpty()) {
            // Each menu entry is matched by its type string; types other than the three below are
            // ignored.
            for (SportResultModel.MenuBean menuBean : sportResultModel.getManuList()) {
                switch (menuBean.getType()) {
                    case "motionDuration":
                        // The value is seconds as a decimal string: "3725.4" gives 3725400 ms,
                        // which is at least 3600000, so HH:mm:ss is used; "95" gives 95000 ms and
                        // uses mm:ss.
                        long ms = (long) (Float.parseFloat(menuBean.getValue()) * 1000);
                        tvSportDuration.setText(CommonUtils.toString(new Date(ms), ms >= 1000 * 60 * 60 ? "HH:mm:ss" : "mm:ss"));
                        break;
                    case "avgDistributionSpeed":
                        // The integer value is passed through Mile2Km and truncated to int before
                        // it is formatted as a pace.
                        tvSportSpeed.setText(CommonUtils.getPaceSecondText((int) UnitConvertUtils.getInstance().Mile2Km(Integer.parseInt(menuBean.getValue()))));
                        break;
                    case "consumeKcal":
                        // Parsed as a float and truncated, so "123.9" shows as 123.
                        tvSportKcal.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                }
            }
        }
    }

    /**
     * Applies the map type with the night-mode flag, then colours the text white over satellite
     * imagery and dark otherwise, and swaps each icon to its matching variant (the "2" icons for
     * the normal map); it needs mXunMap to be set.
     */
    private void setMapTypeImage(MapConstant.MapType mapType) {
        mXunMap.setMapType(context, mapType, NightModeManager.isNightModeYes(activity));
        tvName.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        tvTime.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        tvDistance.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        tvDistanceUnit.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));

        tvSportDuration.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        tvSportSpeed.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        tvSportKcal.setTextColor(ContextCompat.getColor(this, mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.color.always_white : R.color.color_txt_black));
        ivSportDuration.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.sport_icon_trace_duration : R.mipmap.sport_icon_trace_duration2);
        ivSportSpeed.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.sport_icon_trace_speed : R.mipmap.sport_icon_trace_speed2);
        ivSportKcal.setImageResource(mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? R.mipmap.sport_icon_trace_kcal : R.mipmap.sport_icon_trace_kcal2);

        mXunMap.showMapText(context, false);
    }

    /**
     * 设置经纬度以及关键点内容
     */
    public void setLocationList() {
        // Three sources are tried in order (on-time data, the location list, then the sub-sport
        // list), and each is used only while mLatLngList is still empty.
        mLatLngList = new ArrayList<>();
        List<SportResultModel.OnTimeDataBean> onTimeDataBeanList = new ArrayList<>();
        if (sportResultModel.getOnTimeData() != null && !sportResultModel.getOnTimeData().isEmpty()) {
            //坐标1
            distanceRate = SportRecordUtils.setLocationList(mXunMapManager.getMXMapUtils(mapProvider), mLatLngList, onTimeDataBeanList, sportResultModel);
        }
        if (mLatLngList.isEmpty()) {
            //坐标2
            if (!sportResultModel.getLocationList().isEmpty()) {
                distanceRate = SportRecordUtils.setLocationList2(mXunMapManager.getMXMapUtils(mapProvider), mLatLngList, onTimeDataBeanList, sportResultModel);
            }
        }
        if (mLatLngList.isEmpty()) {
            if (!sportResultModel.getSubSportList().isEmpty()) {

                //坐标3
                distanceRate = SportRecordUtils.setLocationList3(mXunMapManager.getMXMapUtils(mapProvider), mLatLngList, onTimeDataBeanList, sportResultModel);
            }
        }
        // Spreads key points over at most about 12 marks: distance 5 gives (int)(4/12)+1 = 1,
        // distance 13 gives (int)(12/12)+1 = 2, and distance 30 gives (int)(29/12)+1 = 3.
        section = (int) ((sportResultModel.getDistance() - 1) / 12) + 1;
        if (showSportPointFlag)
            mkmLatLngList = SportRecordUtils.getKmLatLngList(mXunMapManager.getMXMapUtils(mapProvider), mLatLngList, section, distanceRate);
        else
            mkmLatLngList = new ArrayList<>();
        // Start and end markers come from the first and last points, so this step relies on one of
        // the three sources having produced points.
        mStartPoint = mLatLngList.get(0);
        mEndPoint = mLatLngList.get(mLatLngList.size() - 1);
    }

    //播放
    private TracePlayHandler mHandler;

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(view -> finish());
        // playStart hides the play button and the info panel; playEnd restores them and the
        // distance text, and if recording is STARTED it moves to STOPPING and stops capture, so
        // the video ends with the replay.
        ivTracePlay.setOnClickListener(view -> {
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
                        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPING;
                        mScreenCaptureManager.stopScreenCapture();
                    }
                }
            });
        });
        ivTraceRecord.setOnClickListener(view -> {
            showTracePlayDialog();
        });

        ivTraceSwitch.setOnClickListener(view -> {
            // Toggles only between satellite and normal.
            mapType = mapType == MapConstant.MapType.MAP_TYPE_SATELLITE ? MapConstant.MapType.MAP_TYPE_NORMAL : MapConstant.MapType.MAP_TYPE_SATELLITE;
            setMapTypeImage(mapType);
        });
    }

    @Override
    public void onDestroy() {
        // Removing pending messages stops the replay loop from touching the map after the activity
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Any capture that is not yet STOPPED is stopped before the manager is unregistered and
        // destroyed.
        if (mScreenCaptureStatus != SCREEN_CAPTURE_STATUS_STOPPED) {
            mScreenCaptureManager.stopScreenCapture();
        }
        mScreenCaptureManager.unregisterListener(this);
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.destroy();
        }
        mScreenCaptureManager=null;
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Drawing waits for this callback so that the map is ready for markers and polylines.
        showSportTrace();
    }


    /**
     * 地图上展示轨迹
     */
    public void showSportTrace() {
        // Playground smoothing runs only when the "sp_key_trace_algo_draw" preference is 1 and the
        // movement type is 134.
        if (PreferencesUtils.getInt(context, "sp_key_trace_algo_draw", 0) == 1) {
            if (sportResultModel.getMovementType() == 134) {
                calPathPlaygroundSmooth();
            }
        }
        // Clearing first and resetting the distance counters lets this method redraw from scratch;
        // the play button becomes visible only after this first draw.
        mXunMap.clear();
        curDistance = 0;
        lastDistance = 0;
        showSportPath();
        showSportPoint();
        ivTracePlay.setVisibility(View.VISIBLE);
    }

    private void calPathSmooth() {
        // Replaces mLatLngList with the PathSmoothTool output at intensity 4.
        PathSmoothTool mPathSmoothTool = new PathSmoothTool();
        mPathSmoothTool.setIntensity(4);
        mLatLngList = mPathSmoothTool.pathOptimize(mLatLngList);
    }

    /**
     * 算法
     */
    private void calPathPlaygroundSmooth() {
        // Copies the path and the key points into parallel latitude and longitude arrays, which is
        // the form GnssUtils.TransitionGnss takes.
        double[] lat = new double[mLatLngList.size()];
        double[] lon = new double[mLatLngList.size()];
        for (int i = 0; i < mLatLngList.size(); i++) {
            lat[i] = mLatLngList.get(i).latitude;
            lon[i] = mLatLngList.get(i).longitude;
        }
        int KmLonlatSize = mkmLatLngList.size();
        double[] klat = new double[KmLonlatSize];
        double[] klon = new double[mkmLatLngList.size()];
        for (int i = 0; i < mkmLatLngList.size(); i++) {
            klat[i] = mkmLatLngList.get(i).latitude;
            klon[i] = mkmLatLngList.get(i).longitude;
        }
        GnssUtils gnssUtils = new GnssUtils();
        GnssData gnssData = gnssUtils.TransitionGnss(lat, lon, klat, klon);
        XunLogUtil.e(TAG, "gnssData.result:" + gnssData.result);
        // Only result 0 replaces the data; any other result leaves the original path and markers
        // unchanged.
        if (gnssData.result == 0) {
            mLatLngList.clear();
            mkmLatLngList.clear();
            for (int i = 0; i < gnssData.lat.length; i++) {
                mLatLngList.add(new XunLatLng(gnssData.lat[i], gnssData.lon[i]));
            }
            for (int i = 0; i < KmLonlatSize; i++) {
                // coor_index holds the start at slot 0, the K key points at slots 1..K and the end
                // at slot K+1; with K = 3, slots 1–3 become key points and slot 4 the end. Key
                // points reuse the point objects already in mLatLngList.
                mkmLatLngList.add(mLatLngList.get(gnssData.coor_index[i + 1]));
            }
            mStartPoint = new XunLatLng(gnssData.lat[gnssData.coor_index[0]], gnssData.lon[gnssData.coor_index[0]]);
            mEndPoint = new XunLatLng(gnssData.lat[gnssData.coor_index[KmLonlatSize + 1]], gnssData.lon[gnssData.coor_index[KmLonlatSize + 1]]);
        }
    }


    public void tracePlay(PlayStateCallback playStateCallback) {
        // Each call binds a fresh handler to the given callback and starts at TRACE_PLAY_INIT.
        mHandler = new TracePlayHandler(playStateCallback);
        mHandler.sendEmptyMessage(TracePlayHandler.TRACE_PLAY_INIT);
    }

    /**
     * 展示关键点图标
     */
    private void showSportPoint() {
        // Start and end markers are always added; key-point markers are skipped when
        // showSportPointFlag is false.
        mXunMap.addMarker(context, new XunMarker(context).setXunLatLng(mStartPoint).setResId(R.mipmap.sport_icon_map_trace_start));
        mXunMap.addMarker(context, new XunMarker(context).setXunLatLng(mEndPoint).setResId(R.mipmap.sport_icon_map_trace_end));
        if (!showSportPointFlag)
            return;
        for (int i = 0; i < mkmLatLngList.size(); i++) {
            // The i-th marker is titled section*(i+1), so a section of 2 gives the labels 2, 4, 6
            // and so on; the anchor centres the icon on the point.
            mXunMap.addMarker(context, new XunMarker(context).
                    setXunLatLng(mkmLatLngList.get(i)).setTitle(String.valueOf(section * (i + 1)))
                    .setResId(R.mipmap.sport_icon_map_trace_ing).setAnchor(0.5f, 0.5f));
        }
    }

    //画轨迹线
    private void showSportPath() {
        // The whole list is drawn as one polyline, and the camera is then animated to frame those
        // points.
        mXunMap.addPolyline(new XunPolyline(context).setXunLatLngList(mLatLngList)
                .setWidth(context.getResources().getDimension(R.dimen.dp_trace_line_width))
                .setColorId(TraceVisualUtils.color_normal));
        mXunMap.animateCamera(context, mLatLngList, 100, true);
    }

    private void showTracePlayDialog() {
        // Any earlier dialog is dismissed so that only one is shown at a time.
        if (tracePlayDialog != null)
            tracePlayDialog.dismiss();
        tracePlayDialog = new CommonTipDialog(activity, StringDao.getStringId(R.string.tip89),
                StringDao.getStringId(R.string.sport_trace_save_tip),
                new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.dialog_queding)}
        );
        tracePlayDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {
                // Confirming starts a capture only from STOPPED, so repeated confirms during a
                // recording are ignored; cancel does nothing.
                if (mScreenCaptureStatus == SCREEN_CAPTURE_STATUS_STOPPED) {
                    mScreenCaptureManager.startScreenCapture(2, ROOT_PATH + System.currentTimeMillis() + ".mp4");
                    mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STARTING;
                }
            }

        });
        tracePlayDialog.show();
    }

    @Override
    public void onScreenCaptureStarted() {
        // Starting playback from the capture callback means the recording covers the replay; the
        // click is posted to the UI thread because it changes views.
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STARTED;
        runOnUiThread(() -> {
            ivTracePlay.callOnClick();
        });
    }

    @Override
    public void onScreenCaptureStopped(String outputPath) {
        // The toast is posted through a view, then the file at outputPath is saved to the album.
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;
        ivTraceRecord.post(() -> ToastUtils.show(StringDao.getStringId(R.string.sport_trace_save_success)));
        VideoSaveUtils.saveVideoToAlbum(this, outputPath);
    }

    @Override
    public void onScreenCaptureError(int errorCode, String errorMessage) {
        // Resetting to STOPPED lets the user start recording again after a failure.
        mScreenCaptureStatus = SCREEN_CAPTURE_STATUS_STOPPED;
        ToastUtils.show(StringDao.getStringId(R.string.sport_trace_save_error));
    }


    @Override
    public void onScreenCaptureBitmap(Bitmap bitmap) {

    }

    /**
     * Lets the play button react when the replay begins and when it finishes.
     */
    public interface PlayStateCallback {
        void playStart();

        void playEnd();
    }

    /**
     * Drives the replay as a chain of messages: INIT once, NEXT for each point, then END. As an
     * inner class it reads and writes the activity's map, lists and counters directly.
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
                    // Clears the full trace, locks map gestures during replay, re-adds start and
                    // end markers at the first and last list points, blanks the distance, sends
                    // the first NEXT at once, then calls playStart.
                    mXunMap.clear();
                    mXunMap.setAllGesturesEnabled(false);
                    curDistance = 0;
                    lastDistance = 0;
                    mXunMap.addMarker(context, new XunMarker(context).
                            setXunLatLng(new XunLatLng(mLatLngList.get(0).latitude, mLatLngList.get(0).longitude)).
                            setResId(R.mipmap.sport_icon_map_trace_start));
                    mXunMap.addMarker(context, new XunMarker(context).
                            setXunLatLng(new XunLatLng(mLatLngList.get(mLatLngList.size() - 1).latitude,
                                    mLatLngList.get(mLatLngList.size() - 1).longitude)).
                            setResId(R.mipmap.sport_icon_map_trace_end));
                    tvDistance.setText("");
                    locationIndex = 0;
                    mHandler.sendEmptyMessage(TRACE_PLAY_NEXT);
                    if (callback != null)
                        callback.playStart();
                    break;
                case TRACE_PLAY_NEXT:
                    //地图显示
                    if (locationIndex >= 1) {
                        List<XunLatLng> xunLatLngList = new ArrayList<>();
                        xunLatLngList.add(mLatLngList.get(locationIndex - 1));
                        xunLatLngList.add(mLatLngList.get(locationIndex));
                        mXunMap.addPolyline(new XunPolyline(context).setXunLatLngList(xunLatLngList)
                                .setWidth(context.getResources().getDimension(R.dimen.dp_trace_line_width))
                                .setColorId(TraceVisualUtils.color_normal));
                    }
                    // The first and last points do not update the distance text.
                    if (locationIndex > 0 && locationIndex < mLatLngList.size() - 1) {
                        curDistance = (float) mLatLngList.get(locationIndex).curDistance;
                        // A marker is added only when the whole-number distance changes to a
                        // multiple of section: with section 2, going from 1.98 to 2.01 adds marker
                        // "2", while 2.9 to 3.1 adds none; a jump from 1.9 to 3.1 skips the marker
                        // for 2.
                        if (showSportPointFlag && (int) curDistance != lastDistance) {
                            lastDistance = (int) curDistance;
                            if (lastDistance % section == 0) {
                                mXunMap.addMarker(context, new XunMarker(context)
                                        .setXunLatLng(mLatLngList.get(locationIndex))
                                        .setAnchor(0.5f, 0.5f)
                                        .setTitle(String.valueOf(lastDistance))
                                        .setResId(R.mipmap.sport_icon_map_trace_ing));
                            }
                        }
                        tvDistance.setText(MathUtils.formatFloat(curDistance, 2, 1));
                    }
                    // The last index ends playback; otherwise the index advances and the next step
                    // is delayed by getTimeInterval.
                    if (locationIndex == mLatLngList.size() - 1) {
                        mHandler.sendEmptyMessage(TRACE_PLAY_END);
                    } else {
                        locationIndex++;
                        mHandler.sendEmptyMessageDelayed(TRACE_PLAY_NEXT, getTimeInterval(mLatLngList.size()));
                    }
                    break;
                case TRACE_PLAY_END:
                    // Gestures are re-enabled before playEnd restores the UI.
                    mXunMap.setAllGesturesEnabled(true);
                    if (callback != null)
                        callback.playEnd();
                    break;
            }
        }
    }

    /**
     * Returns the delay in milliseconds between steps, shorter for longer tracks: 150 points give
     * 149 steps of 30 ms, about 4.5 s, and 40 points give 39 steps of 100 ms, about 3.9 s.
     */
    public int getTimeInterval(int size) {
        if (size > 200)
            return 10;
        else if (size > 100)
            return 30;
        else if (size > 50)
            return 50;
        else
            return 100;
    }
}
