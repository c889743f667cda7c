/*
 * Writes one track model as a FIT activity file in a fixed message order: file id, activity, sport
 * and timer start, then one record per point with a nonzero position, then timer stop, one lap,
 * one session and device info, and finally close. Model times are seconds and pass through
 * createFitDateTime. The model distance is multiplied by 1000 here and divided by 1000 again by
 * FITParser. The lap and session start and end positions are the first and last points written.
 */
package com.evdevan.traceroute.format.fit;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.DeviceInfoMesg;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.LapMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.SportMesg;
import com.garmin.fit.SubSport;
import com.garmin.fit.util.SemicirclesConverter;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

public class FITExporter {

    /**
     * 导出轨迹数据到 FIT 文件
     *
     * @param trackDetailBean 轨迹数据
     * @param filePath        导出文件路径
     */
    public static void exporterTraceRoute(TraceRouteDetailModel trackDetailBean, String filePath) {
        // No exception is caught in this method, so an error from the FIT SDK while encoding
        // reaches the caller.
        FileEncoder encoder = new FileEncoder(
                new File(filePath),
                Fit.ProtocolVersion.V2_0
        );

        // 1. 文件 ID 消息
        FileIdMesg fileIdMesg = new FileIdMesg();
        fileIdMesg.setType(com.garmin.fit.File.ACTIVITY);
        fileIdMesg.setManufacturer(255);
        fileIdMesg.setProduct(1000);
        fileIdMesg.setSerialNumber(123456789L);
        fileIdMesg.setTimeCreated(createFitDateTime(trackDetailBean.beginTime));
        encoder.write(fileIdMesg);
        
        // 1.1 活动消息
        ActivityMesg activityMesg = new ActivityMesg();
        activityMesg.setTimestamp(createFitDateTime(trackDetailBean.beginTime));
        // TimeZone.getOffset takes milliseconds and returns milliseconds, so the begin time is
        // scaled up and the result divided by 1000; at UTC+8 the offset is 28,800,000 ms, which
        // adds 28,800 seconds.
        activityMesg.setLocalTimestamp(createFitDateTime(trackDetailBean.beginTime).getTimestamp()
                + TimeZone.getDefault().getOffset(trackDetailBean.beginTime * 1000L) / 1000);
        // The model duration in seconds serves here and again as both timer and elapsed time for
        // the lap and the session.
        activityMesg.setTotalTimerTime((float) trackDetailBean.duration);
        activityMesg.setNumSessions(1);
        activityMesg.setEvent(Event.ACTIVITY);
        activityMesg.setEventType(EventType.STOP);
        encoder.write(activityMesg);
        
        // 1.2 运动消息
        SportMesg sportMesg = new SportMesg();
        sportMesg.setSport(Sport.RUNNING);
        sportMesg.setSubSport(SubSport.GENERIC);
        encoder.write(sportMesg);
        
        // 1.3 定时器事件消息
        EventMesg timerEventMesg = new EventMesg();
        timerEventMesg.setTimestamp(createFitDateTime(trackDetailBean.beginTime));
        timerEventMesg.setEvent(Event.TIMER);
        timerEventMesg.setEventType(EventType.START);
        encoder.write(timerEventMesg);
        
        double startLatitude = 0;
        double startLongitude = 0;
        double endLatitude = 0;
        double endLongitude = 0;
        // 2. 记录消息 - 轨迹点数据
        if (trackDetailBean.onTimeDataBeanList != null) {
            for (TraceRouteDetailModel.OnTimeDataBean point : trackDetailBean.onTimeDataBeanList) {
                // A point with latitude or longitude exactly 0 is skipped, and FITParser drops the
                // same points when reading.
                if (point.lat != 0 && point.lon != 0) {
                    RecordMesg recordMesg = new RecordMesg();
                    recordMesg.setTimestamp(createFitDateTime(point.timestamp));

                    // 设置位置信息（使用 SemicirclesConverter 转换为半圆坐标）
                    recordMesg.setPositionLat(SemicirclesConverter.degreesToSemicircles(point.lat));
                    recordMesg.setPositionLong(SemicirclesConverter.degreesToSemicircles(point.lon));

                    // 设置海拔
                    recordMesg.setAltitude((float) point.altitude);
                    recordMesg.setEnhancedAltitude((float) point.altitude);

                    // 设置速度
                    recordMesg.setSpeed((float) point.speed);
                    recordMesg.setEnhancedSpeed((float) point.speed);

                    encoder.write(recordMesg);


                    // 记录起点和终点位置
                    if (startLongitude == 0) {
                        startLatitude = point.lat;
                        startLongitude = point.lon;
                    }
                    endLatitude = point.lat;
                    endLongitude = point.lon;
                }
            }
        }

        // 1.4 定时器停止事件
        EventMesg timerStopEventMesg = new EventMesg();
        // The stop event takes endTime, while the lap and session timestamps below use beginTime.
        timerStopEventMesg.setTimestamp(createFitDateTime(trackDetailBean.endTime));
        timerStopEventMesg.setEvent(Event.TIMER);
        timerStopEventMesg.setEventType(EventType.STOP_ALL);
        encoder.write(timerStopEventMesg);

        // 3. 圈消息
        LapMesg lapMesg = new LapMesg();
        lapMesg.setTimestamp(createFitDateTime(trackDetailBean.beginTime));
        lapMesg.setStartTime(createFitDateTime(trackDetailBean.beginTime));
        lapMesg.setTotalElapsedTime((float) trackDetailBean.duration);
        lapMesg.setTotalTimerTime((float) trackDetailBean.duration);
        // The model distance is scaled by 1000, e.g. 5.2 becomes 5200.
        lapMesg.setTotalDistance((float) (trackDetailBean.distance * 1000));

        // 设置起点和终点位置（使用 SemicirclesConverter 转换为半圆坐标）
        lapMesg.setStartPositionLat(SemicirclesConverter.degreesToSemicircles(startLatitude));
        lapMesg.setStartPositionLong(SemicirclesConverter.degreesToSemicircles(startLongitude));
        lapMesg.setEndPositionLat(SemicirclesConverter.degreesToSemicircles(endLatitude));
        lapMesg.setEndPositionLong(SemicirclesConverter.degreesToSemicircles(endLongitude));

        lapMesg.setSport(Sport.RUNNING);
        lapMesg.setSubSport(SubSport.GENERIC);
        encoder.write(lapMesg);

        // 4. 会话消息
        SessionMesg sessionMesg = new SessionMesg();
        sessionMesg.setTimestamp(createFitDateTime(trackDetailBean.beginTime));
        sessionMesg.setStartTime(createFitDateTime(trackDetailBean.beginTime));
        sessionMesg.setTotalTimerTime((float) trackDetailBean.duration);
        sessionMesg.setTotalElapsedTime((float) trackDetailBean.duration);
        sessionMesg.setTotalDistance((float) trackDetailBean.distance*1000);
        sessionMesg.setMaxAltitude((float) trackDetailBean.maxAltitude);
        sessionMesg.setMinAltitude((float) trackDetailBean.minAltitude);
        // Climb and descent are truncated to whole numbers, e.g. 12.9 becomes 12.
        sessionMesg.setTotalAscent((int) trackDetailBean.accumulatedClimb);
        sessionMesg.setTotalDescent((int) trackDetailBean.accumulatedDecrease);

        // 设置起点和终点位置（使用 SemicirclesConverter 转换为半圆坐标）
        sessionMesg.setStartPositionLat(SemicirclesConverter.degreesToSemicircles(startLatitude));
        sessionMesg.setStartPositionLong(SemicirclesConverter.degreesToSemicircles(startLongitude));
        sessionMesg.setEndPositionLat(SemicirclesConverter.degreesToSemicircles(endLatitude));
        sessionMesg.setEndPositionLong(SemicirclesConverter.degreesToSemicircles(endLongitude));

        sessionMesg.setSport(Sport.RUNNING);
        sessionMesg.setSubSport(SubSport.GENERIC);
        sessionMesg.setEvent(Event.SESSION);
        sessionMesg.setEventType(EventType.STOP);
        encoder.write(sessionMesg);

        // 5. 设备信息
        DeviceInfoMesg deviceInfoMesg = new DeviceInfoMesg();
        deviceInfoMesg.setDeviceIndex((short) 0);
        deviceInfoMesg.setManufacturer(255);
        deviceInfoMesg.setProduct(1000);
        deviceInfoMesg.setProductName("mibro");
        deviceInfoMesg.setSerialNumber(123456789L);
        deviceInfoMesg.setSoftwareVersion((float) 1.0);
        deviceInfoMesg.setTimestamp(createFitDateTime(trackDetailBean.beginTime));
        encoder.write(deviceInfoMesg);

        // 关闭文件
        encoder.close();
    }

    /**
     * 创建 FIT 时间戳
     *
     * @param timestamp Unix 时间戳（秒）
     * @return FIT DateTime
     */
    private static DateTime createFitDateTime(long timestamp) {
        // 将 Unix 时间戳转换为 Java Date，然后创建 FIT DateTime
        Date date = new Date(timestamp * 1000L);
        // The milliseconds Date is handed to the FIT SDK DateTime, which counts seconds from FIT's
        // own epoch and not from the Unix one.
        return new DateTime(date);
    }
}
