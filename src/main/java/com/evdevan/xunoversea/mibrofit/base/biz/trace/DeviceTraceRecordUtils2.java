/*
 * Records a phone-side GPS track while a watch runs a silent sport session, then stores it with
 * per-kilometre split times. traceMode reads a sort code from the packet and, for code 57, acts on
 * status index 5: 0 reports the GPS state back, 1 starts recording, and 4 ends and saves. While
 * recording, the singleton is registered on EventBus, and each successful location event feeds the
 * path smoothing tool, raises the running distance and may append a split. A Bluetooth-off event,
 * a disconnect, or location becoming unavailable stops location updates. traceEnd runs before
 * traceDataSave so that the final partial kilometre is in the split string before it is saved.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.trace;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.melvanex.algo.XunPathSmoothTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备运动轨迹管理
 */
public class DeviceTraceRecordUtils2 {
    private static final String TAG = "DeviceTraceRecordUtils2";

    //经纬度坐标地图类型（谷歌、高德）
    private String mapType = "";

    /**
     * 静默定位方式采集运动轨迹数据
     */
    private boolean isRecordIng;

    //里程与每一公里耗时数据
    private StringBuilder speedBuilder;

    //平滑路径工具类（包含路径数据）
    private XunPathSmoothTool mXunPathSmoothTool;

    /**
     * Largest distance the smoothing tool has reported this session. It only grows, and
     * calSpeedList treats it as metres.
     */
    private int sumDistance;
    /**
     * Value of sumDistance when the last split was appended.
     */
    private int lastKmDistance;
    /**
     * Number of split entries written so far. Each entry takes the next number, starting at 1.
     */
    private int kmIndex;
    /**
     * Wall-clock time of the last split, or of session start, used to compute each split's
     * duration.
     */
    private long lastKmTime;

    private static DeviceTraceRecordUtils2 instance;
    /**
     * Lazily created singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DeviceTraceRecordUtils2 getInstance() {
        if (instance==null){
            instance = new DeviceTraceRecordUtils2();
        }
        return instance;
    }

    private DeviceTraceRecordUtils2() {
    }

    /**
     * 运动模式（静默、实时）主逻辑
     */
    public void traceMode(String unique, List<Integer> statusByte, byte[] value){
        // Two little-endian bytes at offset 2 hold the sort code.
        int sortCode = DataConvertUtils.littleEndian2int(value, 2, 2);
        //GPS数据
        if (sortCode==57){
            // Each status check is independent; values other than 0, 1 and 4 do nothing.
            if (statusByte.get(5)==0){
                //GPS权限关闭或者关闭手机定位开关
                getGpsState(MyBaseApp.getContext());
            }
            if (statusByte.get(5)==1){
                //app收到GPS权限开启有权限的信号（必须要有一次运动开始回复的广播，不然设备端静默模式不会开始）
                traceStart(unique, statusByte, value);
            }
            if (statusByte.get(5)==4){
                //表示静默结束
                traceEnd(unique, statusByte, value);
                // Runs even if traceEnd returned early because recording had already stopped, so
                // whatever session state remains is saved.
                traceDataSave(unique, statusByte, value);
            }
        }
    }

    /**
     * 开始记录手表运动轨迹
     */
    public void traceStart(String unique, List<Integer> statusByte, byte[] value){
        // A repeated start is ignored, and the current session's path and splits are kept.
        if (isRecordIng){
            XunLogUtil.e(TAG, "App已经在记录手表轨迹");
            return;
        }
        XunLogUtil.e(TAG, "App开始记录手表轨迹");
        mapType = "";
        sumDistance = 0;
        speedBuilder = new StringBuilder();
        lastKmDistance = 0;
        kmIndex = 0;
        // Baseline for the first split's duration.
        lastKmTime = System.currentTimeMillis();
        mXunPathSmoothTool = new XunPathSmoothTool();

        // startLocation registers for location events before requesting fixes.
        startLocation();
    }

    private void traceRecord(double lat, double lng){
        mXunPathSmoothTool.addPoint(new XunLatLng(lat, lng));
        int distance = mXunPathSmoothTool.getDistance();
        // Taking the maximum keeps a smaller recomputed path distance from lowering the total.
        if (distance>sumDistance){
            sumDistance = distance;
        }
        calSpeedList(false);
    }

    /**
     * 结束记录手表运动轨迹
     */
    private void traceEnd(String unique, List<Integer> statusByte, byte[] value){
        XunLogUtil.e(TAG, "App结束记录手表轨迹");
        // If a disconnect or Bluetooth-off already stopped location, the final split is not
        // appended.
        if (!isRecordIng){
            return;
        }
        //结束计算最后一公里的速度
        calSpeedList(true);

        stopLocation();
    }

    private void calSpeedList(boolean isEnd) {

        if (speedBuilder!=null){
            //如果不是结束，且当前km数跟上一次km数不一样，说明跑完一公里
            if (!isEnd && (int)(sumDistance/1000f)!=(int)(lastKmDistance/1000f)){
                speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis()-lastKmTime)/1000).append(";");
                lastKmDistance = sumDistance;
                lastKmTime = System.currentTimeMillis();
            }else { //结束
                if (isEnd){
                    // The final entry has no trailing semicolon and covers the time since the last
                    // split, giving for example "1,312;2,298;3,95".
                    speedBuilder.append(++kmIndex).append(",").append((System.currentTimeMillis()-lastKmTime)/1000);
                    XunLogUtil.e(TAG, "calSpeedList speedBuilder："+speedBuilder);
                }
            }
        }
    }

    /**
     * 保存运动数据
     */
    private void traceDataSave(String unique, List<Integer> statusByte, byte[] value){
        XunLogUtil.e(TAG, "App存储手表轨迹");

        // Sport type comes from status index 4. The start time is 4 little-endian bytes at offset
        // 6, in seconds, converted to milliseconds.
        int sportType = statusByte.get(4);
        long start = DataConvertUtils.littleEndian2long(value, 6, 4) * 1000L;

        BandSportModel bandSportModel;
        // A stored record with the same type and start means this session was already saved. The
        // method returns without clearing the in-memory state.
        if (BandSportDao.hasData(sportType, start)){
            XunLogUtil.e(TAG, "不是此次运动的数据，直接返回");
            return;
        }

        if (start==0){
            XunLogUtil.e(TAG, "无效运动的数据，直接返回");
            return;
        }

        XunLogUtil.e(TAG, "traceDataSave sumDistance = " + sumDistance);
        bandSportModel = new BandSportModel(unique, sportType, start);
        // Produces "lat,lng;lat,lng;…", or "" when there is no path.
        String holdLatLngInfo = convertLatLngInfo();
        if (!TextUtils.isEmpty(holdLatLngInfo)){
            bandSportModel.setLocations(holdLatLngInfo);//位置信息
        }

        // mapType is only set while it is empty and is cleared at each session start. It keeps the
        // value from the first fix of the session, or "" if there has been none.
        bandSportModel.setMapType(mapType);

        XunLogUtil.e(TAG, "traceDataSave speedBuilder："+speedBuilder);
        if (speedBuilder!=null && !TextUtils.isEmpty(speedBuilder.toString())){
            bandSportModel.setDistributionSpeeds(speedBuilder.toString());//每公里速度
        }

        BandSportDao.save(bandSportModel);//保存运动数据到数据库中
        // Clearing these means a later save without a new traceStart stores no locations or
        // splits.
        speedBuilder = null;
        mXunPathSmoothTool = null;
        XunLogUtil.e(TAG, "bandSportModel："+bandSportModel.toString());
        EventBus.getDefault().post(new RefreshHomeEvent());
    }

    /**
     * 开启定位
     */
    private void startLocation(){

        // Registers only when moving into recording, because greenrobot EventBus throws if the
        // same subscriber is registered twice.
        if (!isRecordIng) {
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;

        //获取到当前手机的地理位置
        LocationUtils.getInstance().startLocation("设备运动轨迹定位");
    }

    /**
     * 结束定位
     */
    private void stopLocation(){

        // Unregisters only when recording, which keeps unregister paired with the register in
        // startLocation.
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;

        LocationUtils.getInstance().stopLocation("设备运动轨迹定位");
    }

    /**
     * Returns "" when there is no tool, no list, or an empty list.
     */
    private String convertLatLngInfo(){
        if (mXunPathSmoothTool==null){
            return "";
        }

        ArrayList<XunLatLng> curLocList = mXunPathSmoothTool.getCurLocList();
        if (curLocList==null){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < curLocList.size(); i++) {
            if (i==0){
                builder.append(curLocList.get(i).latitude).append(",").append(curLocList.get(i).longitude);
            }else {
                builder.append(";").append(curLocList.get(i).latitude).append(",").append(curLocList.get(i).longitude);
            }
        }

        return builder.toString();
    }

    //*********************************************** 手机定位相关 *******************************************

    //定位结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        //地理位置回调
        if (event.getMapType().equals("设备运动轨迹定位")) {//手机定位
            // A failed fix stops recording only when location is unavailable altogether. Other
            // failures are ignored and the next fix is awaited.
            if (!event.isLocationSuccess()) {//手机定位失败
                if (!LocationUtils.canLocation()) {
                    //定位本身失败关闭定位功能
                    stopLocation();
                    // Tells the device that phone GPS is off.
                    DataSendManager.setGpsState(0);//若关闭定位开关则上报DataSendManager.setGpsState(0);
                    return;
                }
            } else {//手机定位成功
                traceRecord(event.getLatitude(), event.getLongitude());

                //根据首个位置点判读经纬度属于哪个坐标地图
                if (TextUtils.isEmpty(mapType)){
                    // The map type is decided once, from the first successful fix of the session.
                    mapType = CoordinateConvertUtils.isChinaMainLand(event.getLatitude(), event.getLongitude())
                            ? "高德" : "谷歌";
                }
            }
        }
    }

    //连接断开
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // A disconnect stops fixes but keeps the path and splits, which a later traceDataSave can
        // still store.
        if (event.getType().equals("连接断开")){
            stopLocation();//关闭定位服务
        }
    }

    //蓝牙关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")){
            stopLocation();//关闭定位服务
        }
    }

    public boolean getGpsState(Context context) {
        // Reports 1 or 0 to the device based on whether the phone can currently locate.
        boolean canLocationOpen = LocationUtils.canLocation();
        //当位置点手机权限开启有值，且没有权限，则上报让表端关闭定位功能
        DataSendManager.setGpsState(canLocationOpen?1:0);
        return canLocationOpen;
    }
}
