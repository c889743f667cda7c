/*
 * Records a workout path on the phone while a connected device reports a sport session, then
 * stores the session. Device commands reach traceMode, where a start command begins phone location
 * updates and a save command ends them and persists the record. Each location event, filtered by a
 * fixed tag string, feeds a path smoother; its growing distance drives per-kilometre split times.
 * On save, device stats taken from the command list and raw bytes are merged with the smoothed
 * path and splits into a BandTraceModel, stored through BandTraceDao, and a TimeOutEvent is
 * posted. All state lives in one shared instance, so start must come before location events and
 * save.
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
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One lazily created instance holds all session state; the EventBus subscription exists only while
 * isRecordIng is true.
 */
public class DeviceTraceRecordUtils {

    private DeviceTraceRecordUtils() {
    }

    private static final String TAG = "DeviceTraceRecordUtils";
    private static DeviceTraceRecordUtils instance;
    /**
     * Last record built by traceDataSave; not read anywhere else here.
     */
    private static BandTraceModel bandTraceModel;

    /**
     * Created in traceStart and cleared after a save.
     */
    private XunPathSmoothTool mXunPathSmoothTool;
    /**
     * Largest distance the smoother has reported; divided by 1000 for kilometre buckets and the
     * corrected distance.
     */
    private int sumDistance;
    /**
     * Split list as "index,seconds;" entries, the final entry without a trailing separator, e.g.
     * "1,300;2,310;3,95".
     */
    private StringBuilder speedBuilder;
    private int lastKmDistance;
    private long lastKmTime;
    private int kmIndex;

    private boolean isRecordIng;
    /**
     * Filled once from the first accepted location and not cleared after a save.
     */
    private String mapType = "";

    public synchronized static DeviceTraceRecordUtils getInstance() {
        if (null == instance) {
            instance = new DeviceTraceRecordUtils();
        }
        return instance;
    }

    /**
     * Index 4 of body selects the command: 204 starts when index 6 is 1 and ends otherwise, 205
     * saves, and any other value is ignored.
     */
    public void traceMode(String step, List<Integer> body, byte[] value) {
        int command = body.get(4);
        switch (command) {
            case 204://开始或结束
                int k = body.get(6);
                if (k == 1) {
                    traceStart(step, body, value);
                } else {
                    traceEnd(step, body, value);
                }
                break;
            case 205://数据保存
                traceDataSave(step, body, value);
                break;
        }
    }

    /**
     * 开始
     *
     * @param body
     * @param value
     */
    public void traceStart(String step, List<Integer> body, byte[] value) {
        // Without GPS nothing starts; getGpsState also reports the state to DataSendManager.
        if (!getGpsState(MyApp.getContext())) {
            return;
        }
        // Counters are reset even if already recording, so split timing restarts from this call.
        sumDistance = 0;
        speedBuilder = new StringBuilder();
        lastKmDistance = 0;
        kmIndex = 0;
        lastKmTime = System.currentTimeMillis();
        // An active session keeps its existing smoother and subscription.
        if (isRecordIng) {
            XunLogUtil.e(TAG, "App已经在记录手表轨迹");
        } else {
            XunLogUtil.e(TAG, "App开始记录手表轨迹");
            mXunPathSmoothTool = new XunPathSmoothTool();
            startLocation();
        }
    }

    private void traceRecord(double latitude, double longitude) {
        mXunPathSmoothTool.addPoint(new ALocation(latitude, longitude, 0));
        int distance = mXunPathSmoothTool.getDistance();
        // Only increases are kept, so sumDistance never shrinks.
        if (distance > sumDistance) {
            sumDistance = distance;
        }
        calSpeedList(false);
    }

    /**
     * 结束
     *
     * @param step
     * @param body
     * @param value
     */
    public void traceEnd(String step, List<Integer> body, byte[] value) {
        XunLogUtil.e(TAG, "App结束记录手表轨迹");
        // The final partial split is appended before location stops, and only for an active
        // session.
        if (isRecordIng) {
            calSpeedList(true);
            stopLocation();
        }
    }

    /**
     * 每千米间隔的 配速
     * @param isEnd 是否结束
     */
    private void calSpeedList(boolean isEnd) {
        if (this.speedBuilder == null) {
            return;
        }
        //结束时不足一千米也把剩余的时间差加进去
        if (!isEnd && ((int) (sumDistance / 1000f) != (int) (lastKmDistance / 1000f))) {
            this.speedBuilder.append(++kmIndex).append(",")
                    .append((System.currentTimeMillis() - lastKmTime) / 1000)
                    .append(";");
            lastKmDistance = sumDistance;
            lastKmTime = System.currentTimeMillis();
        } else if (isEnd) {
            this.speedBuilder.append(++kmIndex).append(",")
                    .append((System.currentTimeMillis() - lastKmTime) / 1000);
        }
    }

    /**
     * 数据保存，未上传存DB
     *
     * @param step
     * @param commandList
     * @param value
     */
    private void traceDataSave(String step, List<Integer> commandList, byte[] value) {
        XunLogUtil.e(TAG, "App存储手表轨迹");
        int type = commandList.get(5);
        // Year is sent as an offset from 2000 and capped at the current year.
        int year = commandList.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = commandList.get(7);
        int day = commandList.get(8);
        int h = commandList.get(9);
        int m = commandList.get(10);
        // Timestamp has minute precision and, together with type, identifies the session.
        long timeStamp = DateSupport.String2Data(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d", year, month, day, h, m), "yyyy-MM-dd HH:mm").getTime();

        boolean b = BandTraceDao.hasData(type, timeStamp);
        // A stored record with the same type and timestamp ends handling here, without calling
        // traceEnd.
        if (b) {
            XunLogUtil.e(TAG, "不是此次运动的数据，直接返回");
            return;
        }
        // Ends recording first so the last split is appended and location stops before the path is
        // read.
        traceEnd(step, commandList, value);

        // These three values are read as two-byte fields from the raw bytes at offsets 11, 13 and
        // 15.
        short duration = CommonUtil.byte2Short(CommonUtil.subBytes(value, 11, 2));//运动时长，单位s
        short stepCount = CommonUtil.byte2Short(CommonUtil.subBytes(value, 13, 2));//运动步数，单位步
        short calorie = CommonUtil.byte2Short(CommonUtil.subBytes(value, 15, 2));//卡路里，单位大卡
        int big = commandList.get(17);//公里，单位公里
        float small = commandList.get(18);//公里、乘100，单位0.01公里
        // Example: big 3 and small 45 give 3 + 0.45, formatted to "3.45".
        float distance = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", big + small / 100));
        XunLogUtil.e(TAG, "traceDataSave sumDistance = " + sumDistance);
        int avgHeart = commandList.get(19);//平均心率
        int maxHeart = 0;
        // Maximum heart rate is optional and stays 0 when index 20 is absent.
        if (commandList.size() > 20) {
             maxHeart = commandList.get(20);//最大心率
        }
        bandTraceModel = new BandTraceModel();
        bandTraceModel.setFromType("2");
        bandTraceModel.setMac(step);
        bandTraceModel.setMovementType(type);
        bandTraceModel.setTimestamp(timeStamp);
        bandTraceModel.setDistance(distance);
        bandTraceModel.setDistanceCorrect(sumDistance / 1000f);
        bandTraceModel.setMotionDuration(duration);
        bandTraceModel.setConsumeKcal(calorie);
        bandTraceModel.setStepCount(stepCount);
        bandTraceModel.setAvgHeartRate(avgHeart);
        // Pace and speed are set only for a nonzero distance; e.g. duration 1800 and distance 3.45
        // give pace 521 s/km and speed 3450 / 1800 * 3.6 = 6.9 km/h.
        if (distance != 0) {
            bandTraceModel.setAvgDistributionSpeed(Integer.toString((int) (duration / distance)));
            bandTraceModel.setAvgSpeed(MathUtils.parseFloat(distance * 1000 / duration * 3.6f, 2, 1));
        }
        // Points are joined as "lat,lng;lat,lng"; an empty result leaves locations unset.
        String latLngInfo = convertLatLngInfo();
        if (!TextUtils.isEmpty(latLngInfo)) {
            bandTraceModel.setLocations(latLngInfo);
        }
        bandTraceModel.setMapType(mapType);
        XunLogUtil.e(TAG, "轨迹数据列表：" + bandTraceModel.getLocations());
        if (speedBuilder != null && !TextUtils.isEmpty(speedBuilder)) {
            bandTraceModel.setDistributionSpeeds(speedBuilder.toString());
        }
        bandTraceModel.setUpToService(false);
        XunLogUtil.e(TAG, "轨迹数据Model：" + bandTraceModel.toString());
        BandTraceDao.save(bandTraceModel);
        // Clearing session state lets the next start build a fresh smoother and split list.
        mXunPathSmoothTool = null;
        sumDistance = 0;
        speedBuilder = null;
        // The step argument, also stored as the MAC, is passed on with the event.
        EventBus.getDefault().post(new TimeOutEvent(step));
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Registering only when idle prevents EventBus from rejecting a second registration of the
        // same subscriber.
        if (!isRecordIng) {
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;
        // The same tag string is used to stop updates and to filter incoming location events.
        LocationUtils.getInstance("\u8bbe\u5907\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").startLocation();
    }

    /**
     * 结束定位
     */
    private void stopLocation() {
        // Unregisters only what startLocation registered.
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;
        LocationUtils.getInstance("\u8bbe\u5907\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").stopLocation();
    }

    /**
     * Returns an empty string when there is no smoother or point list.
     */
    private String convertLatLngInfo() {
        if (null == mXunPathSmoothTool) {
            return "";
        }
        ArrayList<ALocation> curLocs = mXunPathSmoothTool.getCurLocs();
        if (curLocs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < curLocs.size(); i++) {
            if (i == 0) {
                sb.append(curLocs.get(i).getLatitude()).append(",")
                        .append(curLocs.get(i).getLongitude());
            } else {
                sb.append(";")
                        .append(curLocs.get(i).getLatitude()).append(",")
                        .append(curLocs.get(i).getLongitude());
            }
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        XunLogUtil.e(TAG, "拿到轨迹数据定位结果：" + locationEvent.getLatitude() + " : " + locationEvent.getLongitude() + " " + locationEvent.getMapType());
        // Events carrying any other tag come from other location requests and are ignored.
        if (!locationEvent.getMapType().equals("\u8bbe\u5907\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d")) {
            return;
        }
        traceRecord(locationEvent.getLatitude(), locationEvent.getLongitude());
        // The map type label is chosen from the first accepted point by whether
        // CoordinateConvertUtils places it in mainland China.
        if (TextUtils.isEmpty(mapType)) {
            mapType = CoordinateConvertUtils.isChinaMainLand(locationEvent.getLatitude(), locationEvent.getLongitude()) ? "高德" : "谷歌";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationError(LocationError locationError) {
        // A location failure ends recording and reports GPS state 0; the path collected so far
        // stays until a save.
        stopLocation();
        DataSendManager.setGpsState(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        // A disconnect of this type stops location but keeps the collected path and splits.
        if (bleConnectResultEvent.getType().equals("连接断开")) {
            stopLocation();
        }
    }

    /**
     * Maps the GPS check to 1 or 0, pushes it to DataSendManager and returns it as a boolean.
     */
    public boolean getGpsState(Context mContext) {
        int state = PermissionUtils.getGpsStatus(mContext) ? 1 : 0;
        DataSendManager.setGpsState(state);
        return state != 0;
    }
}
