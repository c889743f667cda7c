/*
 * Splits a day's sleep records into continuous segments, with data type 3 records acting as
 * breaks, and keeps each segment's start, end and length.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceSleepDurationModel {
    private long startTime;
    private long endTime;
    private int duration;

    public DeviceSleepDurationModel(long startTime, long endTime, int duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Reads records in list order, and each duration moves the times forward by duration × 60.
     * With dayStartTime 1000 and records of type 1 (30), 2 (20), 3 (10) and 1 (15), the end
     * reaches 4000. The type 3 record then emits 1000–4000 (3000) and sets the next start to 4600,
     * and the last record emits 4600–5500 (900).
     */
    public static List<DeviceSleepDurationModel> getSleepDurationModelList(long dayStartTime, List<DeviceSleepModel> deviceSleepModelList) {
        List<DeviceSleepDurationModel> resultList = new ArrayList<>();
        long startTime = dayStartTime;
        long endTime = dayStartTime;
        for (int i = 0; i < deviceSleepModelList.size(); i++) {
            DeviceSleepModel deviceSleepModel = deviceSleepModelList.get(i);
            if (deviceSleepModel.getDataType() != 3) {
                // The end advances from the previous end, so it covers every non-type-3 record of
                // the segment.
                endTime = deviceSleepModel.getDuration() * 60L + endTime;
            }
            // A break closes the current segment even if it is empty, so two breaks in a row give
            // a zero-length segment; the break's own duration is skipped as a gap before the next
            // start.
            if (deviceSleepModel.getDataType() == 3) {
                resultList.add(new DeviceSleepDurationModel(startTime, endTime, (int) (endTime - startTime)));
                startTime = endTime + deviceSleepModel.getDuration() * 60L;
                endTime = startTime;
            }
            // Only a trailing non-break record needs this step, because a list ending in type 3
            // has already been closed above; an empty list returns no segments.
            if (i == deviceSleepModelList.size() - 1) {
                if (deviceSleepModel.getDataType() != 3) {
                    resultList.add(new DeviceSleepDurationModel(startTime, endTime, (int) (endTime - startTime)));
                }
            }

        }
        return resultList;
    }
}
