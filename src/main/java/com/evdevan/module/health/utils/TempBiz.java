/*
 * Converts health reply models into the shapes the charts use. A sleep reply becomes a
 * SleepDayModel of timed stage intervals, and heartbeat, sleep, step and valid-activity replies
 * become flat int arrays. Each array method picks its length and an expected period count from the
 * type string (day, week, month or year, with unknown values sized like year). Each one takes its
 * list from getListByComplete, except for heartbeat day data, and parses each entry's Y string
 * into slots; the sleep, step and valid-activity methods then write summary values into the
 * trailing slots. sleepInfo2intsPreferDurationList is the one method that calls another, swapping
 * the info's list before it delegates to sleepInfo2ints.
 */
package com.evdevan.module.health.utils;

import com.evdevan.module.health.model.SleepDayModel;
import com.evdevan.module.health.model.SleepIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.DateSupport;

public class TempBiz {
    /**
     * Builds the day's interval timeline in four passes: deduplicate and split entries into type 1
     * segments and type 2/4 entries, sort both by start, regroup so each segment is followed by
     * the entries starting inside it, then walk the result once to emit SleepIntervalModels.
     * Timestamps are treated as seconds and durations as minutes, so an end is timestamp +
     * duration * 60 and each X is a minute count.
     */
    public static SleepDayModel sleepInfo2SleepDayModel(HomeFeatureSleepInfo homeFeatureSleepInfo){
        // map drops duplicates in step one; map1 marks entries already placed in the merged list
        // in step three.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>();
        List<HomeFeatureSleepInfo.ListBean> list1 = new ArrayList<>();
        List<HomeFeatureSleepInfo.ListBean> list2 = new ArrayList<>();
        /**
         * 第一步，将所有sleep和awake条件到一起去重
         */
        for (final HomeFeatureSleepInfo.ListBean ff : homeFeatureSleepInfo.getList()) {
            ff.toDay();
            // Entries with the same type, start and end count once and only the first is kept; any
            // type other than 1, 2 or 4 is dropped here.
            final String key1 = ff.getType() + "," + ff.getTimestamp() + "," + ff.getEndTimestamp();
            if (!map.containsKey(key1)) {
                if (ff.getType() == 1) {
                    list1.add(ff);
                } else if(ff.getType() == 2 || ff.getType() == 4) {
                    list2.add(ff);
                }
            }
            map.put(key1, "");
        }
        map.clear();
        /**
         * 第二步，将所有sleep和awake按照时间戳排序
         */
        for(int i = 0; i < list1.size() -1 ; i ++){
            for(int j = 0; j < list1.size() -1 -i; j ++) {
                if (list1.get(j).getTimestamp() > list1.get(j + 1).getTimestamp()) {
                    Collections.swap(list1, j, j + 1);
                }
            }
        }
        for(int i = 0; i < list2.size() -1 ; i ++){
            for(int j = 0; j < list2.size() -1 -i; j ++) {
                if (list2.get(j).getTimestamp() > list2.get(j + 1).getTimestamp()) {
                    Collections.swap(list2, j, j + 1);
                }
            }
        }
        /**
         * 第三步，将所有sleep和awake按照区间包含排序
         */
        List<HomeFeatureSleepInfo.ListBean> list = new ArrayList<>();
        // Each type 1 segment is appended, then every type 2 or 4 entry whose start lies between
        // the segment's timestamp and endTimestamp, both inclusive. Entries that start outside
        // every segment never reach the list. map1 stops an entry that falls inside two
        // overlapping segments from being appended twice.
        for (HomeFeatureSleepInfo.ListBean ff1 : list1) {
            final String key1 = ff1.getType() + "," + ff1.getTimestamp() + "," + ff1.getEndTimestamp();
            if (!map1.containsKey(key1)) {
                list.add(ff1);
            }
            for (HomeFeatureSleepInfo.ListBean ff2 : list2) {
                if (ff2.getTimestamp() >= ff1.getTimestamp() && ff2.getTimestamp() <= ff1.getEndTimestamp()) {
                    final String key2 = ff2.getType() + "," + ff2.getTimestamp() + "," + ff2.getEndTimestamp();
                    if (!map1.containsKey(key2)) {
                        list.add(ff2);
                    }
                    map1.put(key2, "");
                }
            }
            map1.put(key1, "");
        }



        map1.clear();


        List<SleepIntervalModel> sleepIntervalModelList = new ArrayList<>();
        // lastFF is the latest type 1 segment and startFFLastTimeSecond the start of the currently
        // open sleepType 2 stretch; the other two record the first segment's start and the latest
        // segment's end for the SleepDayModel.
        HomeFeatureSleepInfo.ListBean lastFF = null;
        long startFFLastTimeSecond = 0 ;
        long startFFStartTimeSecond = 0 ;
        long endFFLastTimeSecond =  0 ;
        // Split the sleep segments into intervals around the type 2 and type 4 entries they contain
        for (final HomeFeatureSleepInfo.ListBean ff2 : list) {
            ff2.toDay();
            switch (ff2.getType()) {
                case 1:
                    // Only the first segment sets the day start, unless that segment's timestamp
                    // is itself 0.
                    if (startFFStartTimeSecond == 0) {
                        startFFStartTimeSecond = ff2.getTimestamp();
                    }
                    endFFLastTimeSecond = ff2.getTimestamp() + ff2.getDuration() * 60L;
                    // A previous segment is closed here: its open stretch runs to that segment's
                    // timestamp plus duration, and the gap from there to this segment's start
                    // becomes a sleepType 3 interval.
                    if (lastFF != null) {
                        Long endFFLastTimeSecondTemp = lastFF.getTimestamp() + lastFF.getDuration() * 60L;
                        Long stateIntervalTime = (endFFLastTimeSecondTemp - startFFLastTimeSecond) / 60L;
                        final SleepIntervalModel e = new SleepIntervalModel();
                        e.setSleepType(2);
                        e.setX(stateIntervalTime);
                        e.setStartSleepTimestamp(startFFLastTimeSecond);
                        e.setEndSleepTimestamp(endFFLastTimeSecondTemp);
                        sleepIntervalModelList.add(e);

                        stateIntervalTime = (ff2.getTimestamp() - endFFLastTimeSecondTemp) / 60L;
                        final SleepIntervalModel e2 = new SleepIntervalModel();
                        e2.setSleepType(3);
                        e2.setX(stateIntervalTime);
                        e2.setStartSleepTimestamp(endFFLastTimeSecondTemp);
                        e2.setEndSleepTimestamp(ff2.getTimestamp());
                        sleepIntervalModelList.add(e2);
                    }
                    startFFLastTimeSecond = ff2.getTimestamp();
                    lastFF = ff2;
                    break;
                case 2:
                    // Entries before any segment are skipped; the merged list always begins with a
                    // segment when it is not empty, so this only matters if step three changes.
                    if (lastFF == null) {
                        break;
                    }
                    // Closes the open stretch at this entry's start, then emits the entry as
                    // sleepType 1 ending at its endTimestamp, and opens the next stretch after its
                    // duration. Example: a segment at 0 and an entry at 3600 lasting 30 give a 60
                    // minute sleepType 2 from 0 to 3600, a 30 minute sleepType 1, and a new
                    // stretch from 5400.
                    final Long stateIntervalTime2 = (ff2.getTimestamp() - startFFLastTimeSecond) / 60L;
                    final SleepIntervalModel e3 = new SleepIntervalModel();
                    e3.setSleepType(2);
                    e3.setX(stateIntervalTime2);
                    e3.setStartSleepTimestamp(startFFLastTimeSecond);
                    e3.setEndSleepTimestamp(ff2.getTimestamp());
                    sleepIntervalModelList.add(e3);

                    final SleepIntervalModel e4 = new SleepIntervalModel();
                    e4.setSleepType(1);
                    e4.setX((long) ff2.getDuration());
                    e4.setStartSleepTimestamp(ff2.getEndTimestamp() - ff2.getDuration() * 60L);
                    e4.setEndSleepTimestamp(ff2.getEndTimestamp());
                    sleepIntervalModelList.add(e4);
                    startFFLastTimeSecond = ff2.getTimestamp() + ff2.getDuration() * 60L;
                    break;
                // Same steps as case 2, but the entry is emitted as sleepType 4.
                case 4:
                    if (lastFF == null) {
                        break;
                    }
                    final Long stateIntervalTime3 = (ff2.getTimestamp() - startFFLastTimeSecond) / 60L;
                    final SleepIntervalModel e5 = new SleepIntervalModel();
                    e5.setSleepType(2);
                    e5.setX(stateIntervalTime3);
                    e5.setStartSleepTimestamp(startFFLastTimeSecond);
                    e5.setEndSleepTimestamp(ff2.getTimestamp());
                    sleepIntervalModelList.add(e5);

                    final SleepIntervalModel e6 = new SleepIntervalModel();
                    e6.setSleepType(4);
                    e6.setX((long) ff2.getDuration());
                    e6.setStartSleepTimestamp(ff2.getEndTimestamp() - ff2.getDuration() * 60L);
                    e6.setEndSleepTimestamp(ff2.getEndTimestamp());
                    sleepIntervalModelList.add(e6);
                    startFFLastTimeSecond = ff2.getTimestamp() + ff2.getDuration() * 60L;
                    break;
            }
        }
        // Closes the last open stretch at the final segment's end. Continuing the example with a
        // 480 minute segment, the end is 28800 and X is (28800 - 5400) / 60 = 390. A zero-minute
        // stretch is not emitted, and only this closing interval also sets Y, to the segment's
        // start.
        if (lastFF != null) {
            Long FFlistDurationTime = lastFF.getTimestamp() + lastFF.getDuration() * 60L;
            Long stateIntervalTime = (FFlistDurationTime - startFFLastTimeSecond) / 60L;
            if (stateIntervalTime != 0) {
                final SleepIntervalModel e7 = new SleepIntervalModel();
                e7.setSleepType(2);
                e7.setX(stateIntervalTime);
                e7.setY(lastFF.getTimestamp());
                e7.setStartSleepTimestamp(startFFLastTimeSecond);
                e7.setEndSleepTimestamp(FFlistDurationTime);
                sleepIntervalModelList.add(e7);
            }
        }

        // The first segment's start and the latest segment's end bound the day; the totals and
        // shares come straight from the reply.
        SleepDayModel  SleepDayModel= new SleepDayModel(sleepIntervalModelList,
                homeFeatureSleepInfo.getSleepTimeCount(),
                homeFeatureSleepInfo.getAvgDayDeepSleepShare(),
                homeFeatureSleepInfo.getAvgDayLightSleepShare(),
                homeFeatureSleepInfo.getAvgDayRemSleepShare(),
                homeFeatureSleepInfo.getAvgDayAwakeShare(),
                startFFStartTimeSecond,
                endFFLastTimeSecond,
                homeFeatureSleepInfo.getSporadicNapTimeCount());

        return SleepDayModel;
    }

    /**
     * Returns one value per list entry for day data, otherwise a min and max pair per period. For
     * week, month and year the array holds 2 × dataCount + 1 slots, for example 17 for the 8 week
     * periods and 2 × (days + 1) + 1 for a month.
     */
    public static int []  heartbeatInfo2int(HomeFeatureHeartbeatInfo info, String type, long data){
        int dataCount = 0;
        int[] ents = new int[27];
        switch (type) {
            case "day":
                // An empty day list still yields 25 zero slots.
                if (info.getList().size() != 0) {
                    dataCount = info.getList().size();
                } else {
                    dataCount = 25;
                }
                ents = new int[dataCount];
                break;
            case "week":
                dataCount = 8;
                ents = new int[17];
                break;
            case "month":
                // The day count comes from TimeUtils.getDaysOfMonth for the year and month
                // formatted from data, and dataCount is one more than it.
                int dayNum = TimeUtils.getDaysOfMonth(Integer.valueOf(DateSupport.toString(data, "yyyy")), Integer.valueOf(DateSupport.toString(data, "MM")));
                dataCount = dayNum + 1;
                ents = new int[dayNum * 2 + 1 + 2];
                break;
            case "year":
            default:
                dataCount = 13;
                ents = new int[27];
                break;
        }
        List<HomeFeatureHeartbeatInfo.ListBean> list;
        if (type.equals("day")) {
            list = info.getList();
        } else {
            list = info.getListByComplete(type, 1, dataCount);
        }
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            switch (type) {
                case "day":
                    // Day Y must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    ents[i] = Integer.parseInt(list.get(i).getY());
                    break;
                default:
                    // Other Y values hold two comma-separated numbers, each parsed as a float and
                    // truncated, so "62.7,118.2" puts 62 in slot 2i and 118 in slot 2i + 1.
                    String[] strings = list.get(i).getY().split(",");
                    int min = Float.valueOf(strings[0]).intValue();
                    int max = Float.valueOf(strings[1]).intValue();
                    ents[2 * i] = min;
                    ents[2 * i + 1] = max;
                    break;
            }
        }
        return ents;
    }


    /**
     * Same slots as sleepInfo2ints, but filled from the V3 duration list (sleepList) when the
     * reply has one; otherwise from the older stage list. The info's own list is left unchanged.
     */
    public static int[] sleepInfo2intsPreferDurationList(HomeFeatureSleepInfo info, String type, long data) {
        // With no duration list, the stage list is used as it is.
        List<HomeFeatureSleepInfo.ListBean> durations = info.getSleepList();
        if (durations == null || durations.isEmpty()) {
            return sleepInfo2ints(info, type, data);
        }
        List<HomeFeatureSleepInfo.ListBean> old = info.getList();
        // The duration list stands in for the info's list during the call because sleepInfo2ints
        // takes its data from info; the finally block puts the original back even when parsing
        // throws.
        info.setList(durations);
        try {
            return sleepInfo2ints(info, type, data);
        } finally {
            info.setList(old);
        }
    }

    /**
     * Fills four slots per period, in the order wake, light, deep, REM, then writes averages into
     * the last five slots. Arrays hold 4 × dataCount + 1 slots, 33 for week and 53 for year. "day"
     * and unknown types are sized like year, and the loop fills nothing for day, so only the
     * averages are set then.
     */
    public static int[] sleepInfo2ints(HomeFeatureSleepInfo info, String type, long data)
    {
        int dataCount = 0;
        int[] ents = new int[53];
        switch (type) {
            case "week":
                dataCount = 8;
                ents = new int[33];
                break;
            case "month":
                int dayNum = TimeUtils.getDaysOfMonth(Integer.parseInt(DateSupport.toString(data, "yyyy")), Integer.parseInt(DateSupport.toString(data, "MM")));
                dataCount = dayNum + 1;
                ents = new int[dayNum * 4 + 5];
                break;
            case "year":
            default:
                dataCount = 13;
                ents = new int[53];
                break;
        }
        List<HomeFeatureSleepInfo.ListBean> list = info.getListByComplete(1, dataCount);
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            switch (type) {
                case "day":
                    break;
                default:
                    int wakeTime = 0;
                    int remeTime = 0;
                    int lightTime = 0;
                    int deepTime = 0;
                    // Y lists stage,value pairs separated by semicolons, where code 1 is deep, 2
                    // light, 3 wake and 4 REM. Missing codes stay 0, a repeated code keeps its
                    // last value, other codes are ignored, and values are truncated floats.
                    String[] strings = list.get(i).getY().split(";");
                    for (int j = 0; j < strings.length; j++) {
                        String[] substrings = strings[j].split(",");
                        if (substrings[0].equals("1")) {
                            deepTime = Float.valueOf(substrings[1]).intValue();
                        } else if (substrings[0].equals("2")) {
                            lightTime = Float.valueOf(substrings[1]).intValue();
                        } else if (substrings[0].equals("4")) {
                            remeTime = Float.valueOf(substrings[1]).intValue();
                        } else if (substrings[0].equals("3")) {
                            wakeTime = Float.valueOf(substrings[1]).intValue();
                        }
                    }
                    ents[4 * i] = wakeTime;
                    ents[4 * i + 1] = lightTime;
                    ents[4 * i + 2] = deepTime;
                    ents[4 * i + 3] = remeTime;

                    break;
            }
        }
        // When the deep and light shares sum to zero, all five summary slots are zero, which also
        // keeps the awake division below from dividing by zero.
        if (info.getAvgDayDeepSleepShare() + info.getAvgDayLightSleepShare() == 0) {
            ents[ents.length - 5] = 0;
            ents[ents.length - 4] = 0;
            ents[ents.length - 3] = 0;
            ents[ents.length - 2] = 0;
            ents[ents.length - 1] = 0;
        } else {
            ents[ents.length - 5] = info.getAvgDaySleepTimeCount();

            // Deep and REM take their share of the average sleep time by integer division, and
            // light gets the remainder, so the three add up to the average exactly. Example: 480
            // with shares 20, 60 and 20 gives deep 96, REM 96 and light 288; an awake share of 10
            // gives 480 × 10 / 80 = 60.
            ents[ents.length - 4] = info.getAvgDaySleepTimeCount() * info.getAvgDayDeepSleepShare() /
                    (info.getAvgDayDeepSleepShare() + info.getAvgDayLightSleepShare() + info.getAvgDayRemSleepShare());
            ents[ents.length - 2] = info.getAvgDaySleepTimeCount() * info.getAvgDayRemSleepShare() /
                    (info.getAvgDayDeepSleepShare() + info.getAvgDayLightSleepShare() + info.getAvgDayRemSleepShare());
            ents[ents.length - 3] = info.getAvgDaySleepTimeCount() - ents[ents.length - 2] - ents[ents.length - 4];
            ents[ents.length - 1] = info.getAvgDaySleepTimeCount() * info.getAvgDayAwakeShare() /
                    (info.getAvgDayDeepSleepShare() + info.getAvgDayLightSleepShare());
        }
        return ents;
    }

    /**
     * Copies one integer per period, then puts the one-step count and either the goal distance
     * (day) or the average day step count into the last two slots. Arrays hold dataCount + 2 slots
     * for day and dataCount + 1 otherwise. Unknown types get year sizing but match no fill or
     * summary case, so they return 14 zeros.
     */
    public static int[] stepInfo2ints(HomeFeatureStepInfo info, String type, long data)
    {
        int dataCount = 0;
        int listSize = 0;
        int[] ents = new int[27];
        switch (type) {
            case "day":
                dataCount = 25;
                ents = new int[27];
                break;
            case "week":
                dataCount = 8;
                // listSize is the first argument to getListByComplete: 0 for day, 1 for every
                // other type.
                listSize = 1;
                ents = new int[9];
                break;
            case "month":
                listSize = 1;
                int dayNum = TimeUtils.getDaysOfMonth(Integer.valueOf(DateSupport.toString(data, "yyyy")), Integer.valueOf(DateSupport.toString(data, "MM")));
                dataCount = dayNum + 1;
                ents = new int[dayNum + 2];
                break;
            case "year":
            default:
                listSize = 1;
                dataCount = 13;
                ents = new int[14];
                break;
        }
        List<HomeFeatureStepInfo.ListBean> list = info.getListByComplete(listSize, dataCount);
        int listSize2 = list.size();
        for (int i = 0; i < listSize2; i++) {
            switch (type) {
                case "day":
                case "week":
                case "month":
                case "year":
                    // Y must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    ents[i] = Integer.parseInt(list.get(i).getY());
                    break;
            }
        }
        switch (type) {
            case "day":
                ents[ents.length - 2] = info.getOneStepCount();
                // The goal distance is cast to int, so any fraction is dropped.
                ents[ents.length - 1] = (int) info.getGoalDistance();
                break;
            case "week":
            case "month":
            case "year":
                ents[ents.length - 2] = info.getOneStepCount();
                ents[ents.length - 1] = info.getAvgDayStepCount();
                break;
        }
        return ents;
    }


    /**
     * Copies one integer per period into dataCount + 1 slots, then for week, month and year writes
     * getAllSum into the second-to-last slot.
     */
    public static int[] validActiveInfo2ints(HomeFeatureValidActiveInfo info, String type, long data)
    {
        int dataCount = 0;
        int[] ents = new int[14];
        switch (type) {
            case "week":
                dataCount = 8;
                ents = new int[9];
                break;
            case "month":
                int dayNum = TimeUtils.getDaysOfMonth(Integer.valueOf(DateSupport.toString(data, "yyyy")), Integer.valueOf(DateSupport.toString(data, "MM")));
                dataCount = dayNum + 1;
                ents = new int[dayNum + 2];
                break;
            case "year":
            default:
                dataCount = 13;
                ents = new int[14];
                break;
        }
        List<HomeFeatureValidActiveInfo.ListBean> list = info.getListByComplete(1, dataCount);
        int listSize2 = list.size();
        for (int i = 0; i < listSize2; i++) {
            // Y must be an integer string, or Integer.parseInt throws NumberFormatException.
            ents[i] = Integer.parseInt(list.get(i).getY());
        }
        // Week stores the fixed value 600 in the last slot, and month and year store the week
        // average; "day" and unknown types match no case and keep the copied values there.
        switch (type) {
            case "week":
                ents[ents.length - 2] = info.getAllSum();
                ents[ents.length - 1] = 600;
                break;
            case "month":
            case "year":
                ents[ents.length - 2] = info.getAllSum();
                ents[ents.length - 1] = info.getTheWeekAvg();
                break;
        }
        return ents;
    }
}
