/*
 * Reads a FIT file into a TraceRouteDetailModel. The name comes from the file name, all messages
 * are decoded with the FIT SDK, and the handlers then run over activity, session, lap and record
 * messages in that order, so session values overwrite the begin time and duration taken from the
 * activity. Records become track points only when both coordinates are nonzero. Altitude extremes
 * are gathered in static fields, reset for each file, and fill the model's min or max only where
 * the session left it at 0. Errors are logged and the model is returned as far as it was filled.
 */
package com.evdevan.traceroute.format.fit;

import android.util.Log;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.FitDecoder;
import com.garmin.fit.FitMessages;
import com.garmin.fit.LapMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.util.SemicirclesConverter;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class FITParser {
    private static final String TAG = "FITParser";
    /**
     * These sentinels remain if no record has a nonzero altitude. They are never copied into the
     * model.
     */
    private static double maxAltitude = Integer.MIN_VALUE;
    private static double minAltitude = Integer.MAX_VALUE;

    /**
     * Never returns null: on any error the caller gets the model with whatever fields were set
     * before the failure.
     */
    public static TraceRouteDetailModel readTraceRoute(String fileFullPath) {
        TraceRouteDetailModel trackDetailBean = new TraceRouteDetailModel();
        try {
            File gpxFile = new File(fileFullPath);
            // A trailing "..bin" and the extension are dropped. A name without a dot is used whole.
            String name = gpxFile.getName().replaceFirst("\\.\\.bin$", "");
            // For example "track.fit..bin" becomes "track.fit" and then "track", while "ride"
            // stays "ride".
            int dotIndex = name.lastIndexOf(".");
            trackDetailBean.fileName = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
            trackDetailBean.name = trackDetailBean.fileName;
            // 读取 FIT 文件内容
            parseFITContentWithSDK(gpxFile, trackDetailBean);
            
        } catch (Exception e) {
            Log.e(TAG, "Error parsing FIT file: " + fileFullPath, e);
        }
        return trackDetailBean;
    }

    private static void parseFITContentWithSDK(File fitFile, TraceRouteDetailModel trackDetailBean) {
        // 每个文件单独统计海拔极值
        maxAltitude = Integer.MIN_VALUE;
        minAltitude = Integer.MAX_VALUE;
        try (FileInputStream inputStream = new FileInputStream(fitFile)) {
            // 使用 FIT SDK 的解码器
            FitDecoder decoder = new FitDecoder();
            // The whole stream is decoded into message lists before any handler runs, so the
            // handler order below does not depend on the order of messages in the file.
            FitMessages messages = decoder.decode(inputStream);
            
            // 2. 解析活动消息
            for (ActivityMesg activityMesg : messages.getActivityMesgs()) {
                handleActivityMesg(activityMesg, trackDetailBean);
            }
            // 3. 解析会话消息
            for (SessionMesg sessionMesg : messages.getSessionMesgs()) {
                handleSessionMesg(sessionMesg, trackDetailBean);
            }
            // 4. 解析圈消息
            for (LapMesg lapMesg : messages.getLapMesgs()) {
                handleLapMesg(lapMesg, trackDetailBean);
            }
            // 5. 解析记录消息（轨迹点）
            trackDetailBean.onTimeDataBeanList = new ArrayList<>();
            for (RecordMesg recordMesg : messages.getRecordMesgs()) {
                handleRecordMesg(recordMesg, trackDetailBean);
            }
            // Fallback only when no session value or a 0 value was set and at least one record had
            // a nonzero altitude, e.g. a session without altitudes over records of 40 and 55 gives
            // min 40 and max 55.
            if (trackDetailBean.minAltitude == 0 && minAltitude != Integer.MAX_VALUE){
                trackDetailBean.minAltitude = minAltitude;
            }
            if (trackDetailBean.maxAltitude == 0 && maxAltitude != Integer.MIN_VALUE){
                trackDetailBean.maxAltitude = maxAltitude;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing FIT content with SDK", e);
        }
    }

    /**
     * 处理记录消息（轨迹点）
     */
    private static void handleRecordMesg(RecordMesg recordMesg, TraceRouteDetailModel trackDetailBean) {
        try {
            TraceRouteDetailModel.OnTimeDataBean onTimeDataBean = new TraceRouteDetailModel.OnTimeDataBean();
            
            // 提取位置信息（半圆坐标转换为度）
            if (recordMesg.getPositionLat() != null && recordMesg.getPositionLong() != null) {
                // 使用 FIT SDK 提供的内置转换方法
                double lat = SemicirclesConverter.semicirclesToDegrees(recordMesg.getPositionLat());
                double lng = SemicirclesConverter.semicirclesToDegrees(recordMesg.getPositionLong());
                onTimeDataBean.lat = lat;
                onTimeDataBean.lon = lng;
            }

            // 提取时间戳
            if (recordMesg.getTimestamp() != null) {
                onTimeDataBean.timestamp = recordMesg.getTimestamp().getTimestamp();
            }

            // 提取海拔（优先使用增强海拔）
            if (recordMesg.getEnhancedAltitude() != null) {
                // Enhanced altitude is tried first; when it is absent or exactly 0, the plain
                // altitude field is used.
                onTimeDataBean.altitude = recordMesg.getEnhancedAltitude();
            }
            if (onTimeDataBean.altitude==0 && recordMesg.getAltitude() != null) {
                onTimeDataBean.altitude = recordMesg.getAltitude();
            }
            // Altitudes of exactly 0 are left out of the extremes. Records without a position
            // still count here even though they are dropped below.
            if (onTimeDataBean.altitude!=0 && onTimeDataBean.altitude > maxAltitude){
                maxAltitude = onTimeDataBean.altitude ;
            }
            if (onTimeDataBean.altitude!=0 && onTimeDataBean.altitude < minAltitude){
                minAltitude = onTimeDataBean.altitude ;
            }


            // 提取速度
            if (recordMesg.getSpeed() != null) {
                onTimeDataBean.speed = recordMesg.getSpeed();
            }

            // 提取心率
            if (recordMesg.getHeartRate() != null) {
                onTimeDataBean.heartRate = recordMesg.getHeartRate();
            }
            // Points with a zero or missing coordinate are not added, so the list holds only
            // positioned points.
            if (onTimeDataBean.lat!=0 && onTimeDataBean.lon!=0) trackDetailBean.onTimeDataBeanList.add(onTimeDataBean);
        } catch (Exception e) {
            Log.e(TAG, "Error handling record message", e);
        }
    }

    /**
     * 处理圈消息
     */
    private static void handleLapMesg(LapMesg lapMesg, TraceRouteDetailModel trackDetailBean) {
    }

    /**
     * 处理活动消息
     */
    private static void handleActivityMesg(ActivityMesg activityMesg, TraceRouteDetailModel trackDetailBean) {
        // The begin time is set before the duration so that endTime below is computed from this
        // message's begin time.
        if (activityMesg.getTimestamp() != null) {
            // 设置活动时间
            trackDetailBean.beginTime = activityMesg.getTimestamp().getTimestamp();
        }

        if (activityMesg.getTotalTimerTime() != null) {
            // intValue truncates fractional seconds, e.g. begin 1000 with timer time 1800.7 gives
            // duration 1800 and end 2800.
            trackDetailBean.duration = activityMesg.getTotalTimerTime().intValue();
            trackDetailBean.endTime = trackDetailBean.beginTime + trackDetailBean.duration;
        }
        XunLogUtil.e(TAG, "traceRouteModel.beginTime: "+trackDetailBean.beginTime+"  traceRouteModel.duration: "+trackDetailBean.duration);
    }
    /**
     * 处理会话消息
     */
    private static void handleSessionMesg(SessionMesg sessionMesg, TraceRouteDetailModel trackDetailBean) {
        if (sessionMesg.getStartTime() != null) {
            // Overwrites any begin time taken from an activity message.
            trackDetailBean.beginTime = sessionMesg.getStartTime().getTimestamp();
        }

        if (sessionMesg.getTotalTimerTime() != null) {
            trackDetailBean.duration = sessionMesg.getTotalTimerTime().intValue();
            trackDetailBean.endTime = trackDetailBean.beginTime + trackDetailBean.duration;
        }

        if (sessionMesg.getTotalDistance() != null) {
            // Divided by 1000, undoing the exporter's scaling, e.g. 5200 becomes 5.2.
            trackDetailBean.distance = sessionMesg.getTotalDistance()/1000;
        }

        if (sessionMesg.getTotalAscent() != null) {
            trackDetailBean.accumulatedClimb = sessionMesg.getTotalAscent().intValue();
        }


        if (sessionMesg.getTotalDescent() != null) {
            trackDetailBean.accumulatedDecrease = sessionMesg.getTotalDescent().intValue();
        }

        if (sessionMesg.getMaxAltitude() != null) {
            // Session extremes are set as given; the record fallback in parseFITContentWithSDK
            // applies only if these end up exactly 0.
            trackDetailBean.maxAltitude = sessionMesg.getMaxAltitude();
        }
        if (sessionMesg.getMinAltitude() != null) {
            trackDetailBean.minAltitude =  sessionMesg.getMinAltitude();
        }
        XunLogUtil.e(TAG, "traceRouteModel.distance: "+trackDetailBean.distance+"  traceRouteModel.accumulatedClimb: "+trackDetailBean.accumulatedClimb);
    }


}
