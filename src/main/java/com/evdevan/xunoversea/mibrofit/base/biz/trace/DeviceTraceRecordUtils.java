/*
 * Records a phone-side track while a device runs a sport, then stores the device's sport summary
 * together with that track. traceMode routes by the value at index 4: 0xcc starts or ends
 * recording depending on index 6, and 0xcd carries the summary for traceDataSave. While recording,
 * the singleton is subscribed to the default EventBus; each successful fix goes into the smoothing
 * tool, the running distance is kept and a split is appended for every new whole kilometre.
 * traceDataSave ends recording, builds a BandSportModel from the payload, the smoothed points and
 * the splits, saves it, clears the track state and posts a TimeOutEvent.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.trace;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import leo.work.support.Support.Common.DateSupport;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.melvanex.algo.XunPathSmoothTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceTraceRecordUtils {
    private static final String TAG = "DeviceTraceRecordUtils";
    private static DeviceTraceRecordUtils instance;
    private boolean isRecordIng;
    /**
     * Empty until the first successful fix, which fixes it once from whether that point lies in
     * mainland China; it is reset at start and after saving.
     */
    private String mapType = "";


    //平滑
    private XunPathSmoothTool mXunPathSmoothTool;
    /**
     * Largest distance the smoothing tool has reported, divided by 1000 for whole kilometres, so
     * it never shrinks when the tool's value drops.
     */
    private int sumDistance;
    /**
     * 轨迹点每公里的时间和距离详情
     */
    private StringBuilder speedBuilder;//每公里用时详情，数据格式4,20;5,110
    /**
     * 已记录的公里点序号
     */
    private int kmIndex;
    /**
     * 上一个记录距离公里点时的距离
     */
    private int lastKmDistance;
    /**
     * 上一个公里点的时间戳
     */
    private long lastKmTime;

    private DeviceTraceRecordUtils() {
    }

    public static synchronized DeviceTraceRecordUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceRecordUtils();
        }
        return instance;
    }


    /**
     * 设备请求app开始结束记录轨迹
     */
    public void traceMode(String serviceSn, List<Integer> integers, byte[] data) {
        // Values other than 0xcc and 0xcd fall through the switch and are ignored.
        int b = integers.get(4);

        switch (b) {//0xcc:开始或结束记录，0xcd:轨迹数据
            case 0xcc:
                // Only 1 at index 6 starts; any other value ends.
                if (integers.get(6) == 1) {
                    traceStart(serviceSn, integers, data);
                } else {
                    traceEnd(serviceSn, integers, data);
                }
                break;
            case 0xcd:
                traceDataSave(serviceSn, integers, data);
                break;
        }
    }

    /**
     * gps可用时开始记录app定位点
     */
    public void traceStart(String serviceSn, List<Integer> integers, byte[] data) {
        // Also reports the GPS state to the device; without location it returns before any state
        // is reset.
        if (!getGpsState(MyBaseApp.getContext())) {
            return;
        }
        if (isRecordIng) {
            XunLogUtil.e(TAG, "App已经在记录手表轨迹");
            return;
        }

        XunLogUtil.e(TAG, "App开始记录手表轨迹");

        // Per-recording state is reset before subscribing, so the first fix starts a fresh track
        // and split list.
        sumDistance = 0;
        speedBuilder = new StringBuilder();
        lastKmDistance = 0;
        kmIndex = 0;
        // The first split is timed from the start request.
        lastKmTime = System.currentTimeMillis();
        mXunPathSmoothTool = new XunPathSmoothTool();
        mapType = "";
        startLocation();
    }

    private void traceRecord(double latitude, double longitude) {
        mXunPathSmoothTool.addPoint(new XunLatLng(latitude, longitude));
        int distance = mXunPathSmoothTool.getDistance();
        if (distance > sumDistance) {
            sumDistance = distance;
        }
        calSpeedList(false);
    }

    /**
     * Closes the last split and stops; when not recording it returns before calSpeedList, so a
     * second end never appends another entry.
     */
    public void traceEnd(String serviceSn, List<Integer> integers, byte[] data) {
        XunLogUtil.e(TAG, "App结束记录手表轨迹");
        if (!isRecordIng) {
            return;
        }
        calSpeedList(true);
        stopLocation();

    }

    private void calSpeedList(boolean isEnd) {
        //计算公里点记录时间
        if (speedBuilder == null) {
            return;
        }
        if (!isEnd) {
            // Example: lastKmDistance 980 and sumDistance 1020 give lastKm 0 and curKm 1, so
            // "1,secs;" is appended and lastKmDistance becomes 1020. A jump from 900 to 2100 still
            // writes only one entry.
            int curKm = (int) (sumDistance / 1000f);//当前公里数向下取整
            int lastKm = (int) (lastKmDistance / 1000f);//上一个公里点取整
            if (curKm == lastKm) {
                //不是新的公里点
                return;
            }
            //是新的公里点，记录此距离时用时
            speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis() - lastKmTime) / 1000L).append(";");
            lastKmDistance = sumDistance;
            lastKmTime = System.currentTimeMillis();
        } else {
            //轨迹记录最后一个点，此为运动记录最后一个点，可能不足一公里
            speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis() - lastKmTime) / 1000L);
            XunLogUtil.e(TAG, "calSpeedList speedBuilder：" + speedBuilder);
        }
    }

    private void traceDataSave(String serviceSn, List<Integer> integers, byte[] data) {
        XunLogUtil.e(TAG, "App存储手表轨迹");
        int type = integers.get(5);
        // The year is sent as an offset from 2000 and clamped to the current year.
        int year = integers.get(6) + 2000;
        year = year > DateSupport.getYear() ? DateSupport.getYear() : year;
        int month = integers.get(7);
        int day = integers.get(8);
        int hour = integers.get(9);
        int minute = integers.get(10);
        // The minute-resolution start time, with the sport type, is the key for the duplicate
        // check below.
        long time = DateSupport.String2Data(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        // Returning before traceEnd leaves any recording in progress untouched when the summary is
        // already stored.
        if (BandSportDao.hasData(type, time)) {
            XunLogUtil.e(TAG, "不是此次运动的数据，直接返回");
            // 本地已经有数据，则这条数据不用处理了
            return;
        }
        //需要结束轨迹记录
        traceEnd(serviceSn, integers, data);

        short sportTime = CommonUtils.byte2Short(CommonUtils.subBytes(data, 11, 2));
        short calorie = CommonUtils.byte2Short(CommonUtils.subBytes(data, 13, 2));
        short step = CommonUtils.byte2Short(CommonUtils.subBytes(data, 15, 2));

        // Whole and hundredths parts are combined, e.g. 3 and 25 give 3.25.
        float distance = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", (float) integers.get(17) + (float) integers.get(18) / 100));
        XunLogUtil.e(TAG, "traceDataSave sumDistance = " + sumDistance);
        int sportTimePer100m = integers.get(19);

        // Index 20 is optional; shorter payloads store 0.
        int stepFrequency = integers.size() > 20 ? integers.get(20) : 0;//可选字段

        final BandSportModel bandSportModel = new BandSportModel(serviceSn
                , type, time, sportTime, calorie, step, distance, stepFrequency, sportTimePer100m, 0);
        // With distance 3.25 and sportTime 1200, the pace is (int)(1200/3.25) = 369 and the speed
        // 3250/1200*3.6 = 9.75; a distance of 0 skips both.
        if (distance != 0) {
            bandSportModel.setAvgDistributionSpeed(Integer.toString((int) (sportTime / distance)));
            bandSportModel.setAvgSpeed(MathUtils.parseFloat(distance * 1000 / sportTime * 3.6f, 2, 1));
        }
        // Empty when no fix was recorded, in which case no locations are set.
        String locations = convertLatLngInfo();
        if (!TextUtils.isEmpty(locations)) {
            bandSportModel.setLocations(locations);
        }
        bandSportModel.setMapType(mapType);

        XunLogUtil.e(TAG, "traceDataSave speedBuilder：" + speedBuilder);
        if (speedBuilder != null && !TextUtils.isEmpty(speedBuilder)) {
            bandSportModel.setDistributionSpeeds(speedBuilder.toString());
        }
        BandSportDao.save(bandSportModel);
        XunLogUtil.e(TAG, "bandSportModel：" + bandSportModel);
        // Clearing makes later calSpeedList calls no-ops and convertLatLngInfo return "" until the
        // next traceStart.
        mXunPathSmoothTool = null;
        speedBuilder = null;
        mapType = "";

        EventBus.getDefault().post(new TimeOutEvent(serviceSn));


    }

    private void startLocation() {
        if (!isRecordIng) {
            // Register only on the first start, matching the guarded unregister in stopLocation.
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;
        LocationUtils.getInstance().startLocation("设备运动轨迹定位");
    }

    private void stopLocation() {
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;
        LocationUtils.getInstance().stopLocation("设备运动轨迹定位");
    }

    /**
     * 将保存的LatLng信息转换成字符串形式：   "$latitude1,$longitude1;$latitude2,$longitude2"
     */
    private String convertLatLngInfo() {
        if (mXunPathSmoothTool == null) {
            return "";
        }
        ArrayList<XunLatLng> curLocList = mXunPathSmoothTool.getCurLocList();
        if (curLocList == null)
            return "";
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < curLocList.size(); i++) {
            // The first point has no leading separator, so the string has no empty entries.
            if (i == 0) {
                info.append(curLocList.get(i).latitude).append(",").append(curLocList.get(i).longitude);
            } else {
                info.append(";").append(curLocList.get(i).latitude).append(",").append(curLocList.get(i).longitude);
            }
        }
        return info.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event.getMapType().equals("设备运动轨迹定位")) {
            if (event.isLocationSuccess()) {
                traceRecord(event.getLatitude(), event.getLongitude());
                // The map type is decided once, from the first successful fix.
                if (TextUtils.isEmpty(mapType)) {

                    mapType = CoordinateConvertUtils.isChinaMainLand(event.getLatitude(), event.getLongitude()) ? "高德" : "谷歌";
                }
            } else if (!LocationUtils.canLocation()) {
                // 无法定位时停止记录
                calSpeedList(true);
                stopLocation();
                DataSendManager.setGpsState(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            // Only while recording, because speedBuilder outlives a stop and a second final entry
            // would be appended.
            if (isRecordIng) {
                calSpeedList(true);
            }
            stopLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            if (isRecordIng) {
                calSpeedList(true);
            }
            stopLocation();
        }
    }

    /**
     * Besides returning availability, it reports it to the device as 1 or 0.
     */
    public boolean getGpsState(Context context) {
        boolean gpsState = LocationUtils.canLocation();
        DataSendManager.setGpsState(gpsState ? 1 : 0);
        return gpsState;
    }

}
