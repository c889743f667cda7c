/*
 * Records a GPS track on the phone while a paired watch runs a workout, and stores the watch's
 * summary with that track when the workout ends. traceMode reads each decoded watch packet and
 * branches on its state byte: start begins phone location updates, end closes the per-kilometre
 * pace list and saves a BandTraceModel, and stop reports whether phone GPS is on. Location fixes
 * arrive through EventBus subscribers that feed the smoothing tool and the distance and pace
 * counters. Location errors and BLE disconnects stop recording.
 */
package com.evdevan.xunoversea.mibrofit.Biz.trace;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.trace.algo.ALocation;
import com.evdevan.xunoversea.mibrofit.Biz.trace.algo.XunPathSmoothTool;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationError;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 手表运动轨迹记录工具类
 */
public class DeviceTraceRecordUtils2 {
    private static final String TAG = "DeviceTraceRecordUtils2";
    private static DeviceTraceRecordUtils2 instance;

    /**
     * Also decides EventBus registration: subscribers are registered only while this is true.
     */
    private boolean isRecordIng;//是否在记录中
    /**
     * Set once from the first accepted fix while it is still empty; nothing shown resets it, so it
     * keeps its value for the life of the singleton.
     */
    private String mapType = "";//地址类型，高德 或 谷歌
    private XunPathSmoothTool mXunPathSmoothTool;
    /**
     * Static; holds the model most recently built by traceDataSave.
     */
    private static BandTraceModel bandTraceModel;//轨迹对象

    //每公里配速信息（单位秒）示例：1,300;2,234
    private int sumDistance;//总里程
    /**
     * Entries are "kmIndex,seconds" joined by ';', for example "1,300;2,234"; the last entry,
     * added at finish, has no trailing ';'.
     */
    private StringBuilder speedBuilder;//配速(每千米所用时间)
    /**
     * Distance in metres at the last kilometre boundary; only its whole-kilometre part is
     * compared.
     */
    private int lastKmDistance;//上一个千米距离
    private long lastKmTime;//时间戳记录
    private int kmIndex;

    private DeviceTraceRecordUtils2() {
    }

    public synchronized static DeviceTraceRecordUtils2 getInstance() {
        if (instance == null) {
            instance = new DeviceTraceRecordUtils2();
        }
        return instance;
    }

    /**
     * 主函数：
     * 输入参数：设备 mac、解析后的数据、原始数据
     * 只针对运动命令 (57) 做处理
     */
    public void traceMode(String macAddress, List<Integer> decodedData, byte[] mBandCache) {

        // Bytes 2 and 3 of the raw packet hold the command as a little-endian int; only command 57
        // carries workout state.
        if (DataConvertUtils.littleEndian2int(mBandCache, 2, 2) != 57) {
            return;
        }
        // Element 5 is the workout state; states 2 and 3 are accepted but do nothing.
        if (decodedData.get(5) == 0) {//停止
            getGpsState(MyApp.getContext());
        } else if (decodedData.get(5) == 1) {//开始
            traceStart(macAddress, decodedData, mBandCache);
        } else if (decodedData.get(5) == 2) {
        } else if (decodedData.get(5) == 3) {
        } else if (decodedData.get(5) == 4) {//结束
            traceEnd(macAddress, decodedData, mBandCache);
            // Runs even when no recording was active, so the watch summary is saved without a
            // track in that case.
            traceDataSave(macAddress, decodedData, mBandCache);
        }
    }


    //开始运动
    public void traceStart(String macAddress, List<Integer> decodedData, byte[] mBandCache) {
        // The pace counters are reset before the isRecordIng check, so a repeated start restarts
        // pace timing while the existing smoothing tool keeps its points.
        sumDistance = 0;

        speedBuilder = new StringBuilder();
        lastKmDistance = 0;
        kmIndex = 0;
        lastKmTime = System.currentTimeMillis();

        if (isRecordIng) {//已在记录中则直接返回
            XunLogUtil.e(TAG, "App已经在记录手表轨迹");
            return;
        }
        XunLogUtil.e(TAG, "App开始记录手表轨迹");

        mXunPathSmoothTool = new XunPathSmoothTool();
        startLocation();
    }

    private void traceRecord(double latitude, double longitude) {
        ALocation location = new ALocation(latitude, longitude, 0);
        mXunPathSmoothTool.addPoint(location);
        int distance = mXunPathSmoothTool.getDistance();
        // Keeps sumDistance non-decreasing even if smoothing reports a shorter path after a new
        // point.
        if (distance > sumDistance) {
            sumDistance = distance;
        }

        calSpeedList(false);
    }


    //停止运动
    private void traceEnd(String macAddress, List<Integer> decodedData, byte[] mBandCache) {
        XunLogUtil.e(TAG, "App结束记录手表轨迹");


        if (!isRecordIng) return;//如果不记录中，常规返回

        calSpeedList(true);
        stopLocation();
    }

    private void calSpeedList(boolean isFinish) {
        if (speedBuilder == null) {
            return;
        }

        // Adds an entry when the whole-kilometre count changes. Example: lastKmDistance 900 (km 0)
        // and sumDistance 1020 (km 1) append "1,<seconds since lastKmTime>;". A jump from 900 to
        // 2100 adds only one entry.
        if (!isFinish && (int) (sumDistance / 1000f) != (int) (lastKmDistance / 1000f)) {
            speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis() - lastKmTime) / 1000).append(";");
            lastKmDistance = sumDistance;
            lastKmTime = System.currentTimeMillis();
        } else if (isFinish) {
            // On finish the partial last segment is always appended, even if a boundary was just
            // recorded.
            speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis() - lastKmTime) / 1000);
        }
    }

    //stop模式后，存储运动数据
    private void traceDataSave(String macAddress, List<Integer> decodedData, byte[] mBandCache) {
        XunLogUtil.e(TAG, "App存储手表轨迹");
        // 1运动类型（type） --》movement_type
        int sport_type = decodedData.get(4);
        // 2 运动时间戳 (sport_timestamp) --》timestamp
        long sport_timestamp = DataConvertUtils.littleEndian2long(mBandCache, 6, 4) * 1000;


        //START ---历史数据更新
        if (BandTraceDao.hasData(sport_type, sport_timestamp)) {
            XunLogUtil.e(TAG, "不是此次运动的数据，直接返回");

            return;
        } else {
            // A zero timestamp marks an invalid workout and is never stored.
            if (sport_timestamp == 0) {
                XunLogUtil.e(TAG, "无效运动的数据，直接返回");
                return;
            }
        }
        //END ---历史数据更新

        //update new model
        XunLogUtil.e(TAG, "traceDataSave sumDistance = " + sumDistance);


        // 3运动时长（Timer）(sport_timer) --》motion_duration
        long sport_timer = DataConvertUtils.littleEndian2long(mBandCache, 10, 4);
        // 4运动步数(sport_steps) --》step_count
        long sport_steps = DataConvertUtils.littleEndian2long(mBandCache, 14, 4);
        // 5运动卡路里(sport_calories ) ）--》consume_kcal
        long sport_calories = DataConvertUtils.littleEndian2long(mBandCache, 18, 4);
        // 6运动距离(sport_distance) --》distance
        float sport_distance = DataConvertUtils.littleEndian2long(mBandCache, 22, 4) / 1000f;
        //平均配速：读取但不使用
        decodedData.get(26);
        // 7 平均心率（avr_hr）--》avg_heart_rate
        int avr_hr = decodedData.get(27);

        bandTraceModel = new BandTraceModel();
        //来源类型
        bandTraceModel.setFromType("2");
        //watch mac
        bandTraceModel.setMac(macAddress);
        //運動type
        bandTraceModel.setMovementType(sport_type);
        //運動時間戳作为标示
        bandTraceModel.setTimestamp(sport_timestamp);

        //历史距离也要保存
        bandTraceModel.setDistance(sport_distance);
        //轨迹总距离
        if (sumDistance != 0) {
            // GPS-measured distance in kilometres, kept next to the watch's own distance and set
            // only when the phone recorded any.
            bandTraceModel.setDistanceCorrect(sumDistance / 1000f);
        }
        //運動時長（秒）
        bandTraceModel.setMotionDuration((int) sport_timer);
        //運動卡路里
        bandTraceModel.setConsumeKcal(sport_calories);
        //運動步數
        bandTraceModel.setStepCount((int) sport_steps);
        //平均心率
        bandTraceModel.setAvgHeartRate(avr_hr);
        // Average pace is seconds per kilometre, for example 1800 s over 5 km gives "360". Average
        // speed is metres per second times 3.6, giving km/h: 5000 / 1800 * 3.6 = 10.0.
        if (sport_distance != 0) {
            //設置每公里配速秒數 平均配速（秒为单位）
            bandTraceModel.setAvgDistributionSpeed(Integer.toString((int) (sport_timer / sport_distance)));
            //設置平均速度
            bandTraceModel.setAvgSpeed(MathUtils.parseFloat((sport_distance * 1000) / sport_timer * 3.6f, 2, 1));
        }

        String latLngStr = "";
        // An empty result, from no tool, no list or no points, leaves locations unset.
        if (!TextUtils.isEmpty(latLngStr = convertLatLngInfo())) {
            bandTraceModel.setLocations(latLngStr);
        }

        //加入地图类型
        bandTraceModel.setMapType(mapType);

        //每公里 速度,时间 点
        if (speedBuilder != null && !TextUtils.isEmpty(speedBuilder.toString())) {
            bandTraceModel.setDistributionSpeeds(speedBuilder.toString());
        }

        XunLogUtil.e(TAG, "轨迹数据列表：" + bandTraceModel.getLocations());
        //上传状态；默认 false
        bandTraceModel.setUpToService(false);
        XunLogUtil.e(TAG, "轨迹数据Model：" + bandTraceModel.toString());
        //存到数据库
        BandTraceDao.save(bandTraceModel);

        // Posted after the save, carrying the watch MAC.
        EventBus.getDefault().post(new TimeOutEvent(macAddress));

    }

    private void startLocation() {
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only on the transition into recording.
        if (!isRecordIng) {
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;
        LocationUtils.getInstance("设备运动轨迹定位").startLocation();
    }

    private void stopLocation() {
        // Unregisters only if registered; the location service is stopped either way.
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;
        LocationUtils.getInstance("设备运动轨迹定位").stopLocation();
    }


    /**
     * 转化经纬度信息
     */
    private String convertLatLngInfo() {
        if (mXunPathSmoothTool == null) {
            return "";
        }
        ArrayList<ALocation> curLocs = mXunPathSmoothTool.getCurLocs();
        if (curLocs == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < curLocs.size(); i++) {
            if (i == 0) {
                stringBuilder.append(curLocs.get(i).getLatitude());
                stringBuilder.append(",");
                stringBuilder.append(curLocs.get(i).getLongitude());
            } else {
                stringBuilder.append(";");
                stringBuilder.append(curLocs.get(i).getLatitude());
                stringBuilder.append(",");
                stringBuilder.append(curLocs.get(i).getLongitude());
            }
        }

        return stringBuilder.toString();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        XunLogUtil.e(TAG, "拿到轨迹数据定位结果：" + event.getLatitude() + " : " + event.getLongitude() + " " + event.getMapType());
        // The location service is shared, so fixes requested under any other tag are ignored.
        if (!event.getMapType().equals("设备运动轨迹定位")) return;

        traceRecord(event.getLatitude(), event.getLongitude());
        if (TextUtils.isEmpty(mapType)) {
            // Chooses between two map types by whether the first fix lies in mainland China.
            mapType = CoordinateConvertUtils.isChinaMainLand(event.getLatitude(), event.getLongitude()) ?
                    "高德" : "谷歌";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationError(LocationError event) {
        // Ends recording and tells the watch GPS is off (0).
        stopLocation();
        DataSendManager.setGpsState(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect event type stops location; other connection results are ignored.
        if (event.getType().equals("连接断开")) {
            stopLocation();
        }
    }


    /**
     * 获取GPS状态 0 关闭
     */
    public boolean getGpsState(Context context) {
        // Sends 1 when GPS is enabled and 0 otherwise, and returns the same state as a boolean.
        int isEnable = PermissionUtils.getGpsStatus(context) ? 1 : 0;
        DataSendManager.setGpsState(isEnable);
        return isEnable == 1;
    }

}
