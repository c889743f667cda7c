/*
 * Static helpers that turn the app's home-feature health data into chart input. Sleep detail
 * records are cleaned of duplicates, sorted, nested under their sleep and walked with a time
 * cursor to give a list of coloured chart segments plus start and end times. The other methods
 * flatten period summaries into int arrays: per-slot values first, then a few summary numbers at
 * the end of the array. They size each array from the period and from the days of the timestamp's
 * month, and fetch data through each model's getListByComplete. Most of the heart rate, oxygen and
 * pressure work is shared through slotCount and values2ints.
 */
package com.evdevan.xunoversea.mibrofit.Biz.util;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.DateSupport;

/**
 * Holds only static methods and no fields, so calls share no state and can run in any order.
 */
public class TempBiz {

    /**
     * Builds the sleep segment chart. Only types 1 (sleep), 2 and 4 are kept. Stage records are
     * placed under the sleep whose range holds their start. Then one pass emits lines with other=2
     * for gaps inside a sleep, 1 for type 2, 4 for type 4 and 3 for the time between two sleeps. X
     * is in minutes and the start and end fields are in seconds.
     */
    public static SleepDayModel sleepInfo2SleepDayModel(HomeFeatureSleepInfo info) {
        List<BaseChartModel> mLineList = new ArrayList<>();
        long normalSleepTime = 0;

        List<HomeFeatureSleepInfo.ListBean> oldList = new ArrayList<>();
        List<HomeFeatureSleepInfo.ListBean> newList = new ArrayList<>();
        List<HomeFeatureSleepInfo.ListBean> oldListAwake = new ArrayList<>();
        Map<String, String> mapCheck = new HashMap<>();
        int i = 0;
        int j = 0;

        //预处理一些脏数据：同一类型同一时间段的重复数据只保留第一个，并按类型分组
        for (HomeFeatureSleepInfo.ListBean bean : info.getList()) {
            bean.toDay();
            // The key is type, start and end, so two records differ if any one of the three
            // differs.
            if (!mapCheck.containsKey(bean.getType() + "," + bean.getTimestamp() + "," + bean.getEndTimestamp())) {
                if (bean.getType() == 1) {
                    oldList.add(bean);
                } else if (bean.getType() == 2 || bean.getType() == 4) {
                    oldListAwake.add(bean);
                }
            }
            // The key is stored even when the record was not kept. So any later record with the
            // same key is dropped, and types other than 1, 2 and 4 are recorded but never listed.
            mapCheck.put(bean.getType() + "," + bean.getTimestamp() + "," + bean.getEndTimestamp(), "");
        }
        // Cleared so the next pass can reuse the map to track what was placed in newList.
        mapCheck.clear();

        // Bubble sort by start, ascending. It swaps only on a strictly greater start, so records
        // with equal starts keep their input order.
        for (i = 0; i < oldList.size() - 1; i++) {
            for (j = 0; j < oldList.size() - 1 - i; j++) {
                if (oldList.get(j).getTimestamp() > oldList.get(j + 1).getTimestamp()) {
                    Collections.swap(oldList, j, j + 1);
                }
            }
        }
        for (i = 0; i < oldListAwake.size() - 1; i++) {
            for (j = 0; j < oldListAwake.size() - 1 - i; j++) {
                if (oldListAwake.get(j).getTimestamp() > oldListAwake.get(j + 1).getTimestamp()) {
                    Collections.swap(oldListAwake, j, j + 1);
                }
            }
        }
        //可能还是有重复时间戳的干扰，可以遍历方式处理下防干扰数据  返回的数据示例 【【type=1,timestamp=1586448120,】【type=1，timestamp】【type=2,timestamp=1586448120】【type=2,timestamp】睡醒睡醒睡
        //上面取到的类型为1的睡眠数据 里面的睡醒字段取到赋值给list  这样list就是按顺序排列的   然后遍历 发现重复的睡觉时间时 去重
        for (HomeFeatureSleepInfo.ListBean bean1 : oldList) {
            // After the clear, this check only sees keys added in this loop. Each sleep is
            // followed by the stage records that start within its closed range [start, end]. The
            // map stops a stage from being listed again under a later overlapping sleep. Stages
            // that start outside every sleep never reach newList.
            if (!mapCheck.containsKey(bean1.getType() + "," + bean1.getTimestamp() + "," + bean1.getEndTimestamp())) {
                newList.add(bean1);
            }
            for (HomeFeatureSleepInfo.ListBean bean2 : oldListAwake) {
                //通过type等于1的起始时间戳和截止时间戳 来判断是否有type=2、type=4（快速眼动）的数据
                if (bean2.getTimestamp() >= bean1.getTimestamp() && bean2.getTimestamp() <= bean1.getEndTimestamp()) {
                    if (!mapCheck.containsKey(bean2.getType() + "," + bean2.getTimestamp() + "," + bean2.getEndTimestamp())) {
                        newList.add(bean2);
                    }
                    mapCheck.put(bean2.getType() + "," + bean2.getTimestamp() + "," + bean2.getEndTimestamp(), "");
                }
            }
            mapCheck.put(bean1.getType() + "," + bean1.getTimestamp() + "," + bean1.getEndTimestamp(), "");

        }
        // lastSleepEnd and sleepEndTime are in seconds; tempTypeBean1 is the latest sleep seen in
        // the walk, or null before the first one.
        long lastSleepEnd = 0;
        long cursor = 0;
        long sleepEndTime = 0;
        mapCheck.clear();
        HomeFeatureSleepInfo.ListBean tempTypeBean1 = null;

        // cursor is the end of the last segment drawn, in seconds. X values are
        // minutes, truncated by integer division. Example: sleep at 1000 for 60 min, then type 2
        // at 1600 for 10 min. This gives an other=2 line with X=10 (1000..1600) and an other=1
        // line with X=10, and the cursor moves to 2200. The closing line then gets
        // X=(4600-2200)/60=40.
        for (HomeFeatureSleepInfo.ListBean bean1 : newList) {
            bean1.toDay();

            switch (bean1.getType()) {
                case 1: //睡眠数据  type=1的
                    // newList follows the sorted sleep order, so this keeps the earliest sleep
                    // start. It stays 0 if there is no type 1 record.
                    if (normalSleepTime == 0) {
                        normalSleepTime = bean1.getTimestamp();
                    }
                    // Duration is in minutes and is turned into seconds. After the loop this holds
                    // the end of the last sleep in newList.
                    sleepEndTime = bean1.getTimestamp() + bean1.getDuration() * 60L;
                    // When a new sleep starts, the previous one is closed first. Example: the
                    // previous sleep ends at 4600 and the cursor is 2200; the next sleep starts at
                    // 5200. This gives other=2 with X=40, then other=3 with X=(5200-4600)/60=10.
                    if (tempTypeBean1 != null) {
                        lastSleepEnd = tempTypeBean1.getTimestamp() + tempTypeBean1.getDuration() * 60L;
                        //添加一根deepLight线
                        long temp = (lastSleepEnd - cursor) / 60L;
                        BaseChartModel m = new BaseChartModel();
                        m.setOther(2);
                        m.setX(temp);
                        m.setStartSleepTimestamp(cursor);
                        m.setEndSleepTimestamp(lastSleepEnd);
                        mLineList.add(m);

                        //和awake同等逻辑
                        long temp3 = (bean1.getTimestamp() - lastSleepEnd) / 60L;
                        BaseChartModel m3 = new BaseChartModel();
                        m3.setOther(3);
                        m3.setX(temp3);
                        m3.setStartSleepTimestamp(lastSleepEnd);
                        m3.setEndSleepTimestamp(bean1.getTimestamp());
                        mLineList.add(m3);
                    }
                    tempTypeBean1 = bean1;
                    // The cursor restarts at the new sleep's start, so the first stage's gap is
                    // measured from there.
                    cursor = bean1.getTimestamp();
                    break;
                case 2://深睡
                    // Each stage in newList comes after its sleep, so this guard only skips a
                    // stage that has no sleep before it.
                    if (tempTypeBean1 != null) {
                        long nowDeepLightTimes = (bean1.getTimestamp() - cursor) / 60L; //上次睡眠类型到这次这类型差值 这里就是deepLight类型的开始跟之前的type的结束时间的差值 比如上次睡到这次睡之间差了5分钟  这个值就是5
                        BaseChartModel m = new BaseChartModel();
                        m.setOther(2);
                        m.setX(nowDeepLightTimes);
                        m.setStartSleepTimestamp(cursor);
                        m.setEndSleepTimestamp(bean1.getTimestamp());
                        mLineList.add(m);

                        BaseChartModel m2 = new BaseChartModel();
                        m2.setOther(1);  //其实就是DeepSleep
                        m2.setX(bean1.getDuration());
                        // The stage line's start is counted back from endTimestamp, while the
                        // cursor below moves forward from timestamp. The two match only when
                        // endTimestamp equals timestamp plus duration*60.
                        m2.setStartSleepTimestamp(bean1.getEndTimestamp() - bean1.getDuration() * 60L);
                        m2.setEndSleepTimestamp(bean1.getEndTimestamp());
                        mLineList.add(m2);
                    }
                    cursor = bean1.getTimestamp() + bean1.getDuration() * 60L;
                    break;
                case 4://快速眼动
                    // The same two lines as type 2, but the stage line uses other=4.
                    if (tempTypeBean1 != null) {
                        long temp = (bean1.getTimestamp() - cursor) / 60L;
                        BaseChartModel m = new BaseChartModel();
                        m.setOther(2);
                        m.setX(temp);
                        m.setStartSleepTimestamp(cursor);
                        m.setEndSleepTimestamp(bean1.getTimestamp());
                        mLineList.add(m);

                        BaseChartModel m2 = new BaseChartModel();
                        m2.setOther(4);
                        m2.setX(bean1.getDuration());
                        m2.setStartSleepTimestamp(bean1.getEndTimestamp() - bean1.getDuration() * 60L);
                        m2.setEndSleepTimestamp(bean1.getEndTimestamp());
                        mLineList.add(m2);
                    }
                    cursor = bean1.getTimestamp() + bean1.getDuration() * 60L;
                    break;
            }
        }

        // Closes the last sleep with a gap line from the cursor to that sleep's end.
        if (tempTypeBean1 != null) { //最后一个

            lastSleepEnd = tempTypeBean1.getTimestamp() + tempTypeBean1.getDuration() * 60L;
            long nowDeepLightTimes = (lastSleepEnd - cursor) / 60L;
            // A remainder of zero minutes is skipped, as when the last stage ends right at the
            // sleep's end. Only this line sets Y, to the last sleep's start.
            if (nowDeepLightTimes != 0) {
                BaseChartModel m2 = new BaseChartModel();
                m2.setOther(2);
                m2.setX(nowDeepLightTimes);
                m2.setY(tempTypeBean1.getTimestamp());
                m2.setStartSleepTimestamp(cursor);
                m2.setEndSleepTimestamp(lastSleepEnd);
                mLineList.add(m2);
            }
        }
        // With no type 1 record the list is empty and both times are 0. The other figures come
        // straight from info.
        SleepDayModel model = new SleepDayModel(mLineList, info.getSleepTimeCount(),
                info.getAvgDayDeepSleepShare(), info.getAvgDayLightSleepShare(),
                info.getAvgDayRemSleepShare(), info.getAvgDayAwakeShare(),
                normalSleepTime, sleepEndTime, info.getSporadicNapTimeCount());
        return model;

    }

    /**
     * Heart rate ints for the period. Day holds one reading per point. Other periods hold
     * "min,max" pairs at [2i] and [2i+1], plus one spare int at the end.
     */
    public static int[] heartbeatInfo2intsNew(HomeFeatureHeartbeatInfo info, String period,long currentDateTs){
        int count = 25;
        int type = -1;
        switch(period){
            case "day":
                type = 0;
                break;
            case "week":
                type = 1;
                break;
            case "month":
                type = 2;
                break;
            case "year":
                type = 3;
                break;
        }
        int[]ints = null;
        switch (type){
            case 0:
                // An empty day list still gives 25 zero ints.
                if(info.getList().size() != 0){
                    count = info.getList().size();
                }

                ints = new int[count];
                break;
            case 1:
                ints = new int[17]; //为了凑满X轴是8根线 内部调用的是getListByComplete   如果实际有16根线传16，这里就要加1
                // Eight slots are asked for, and the pairs fill 16 of the 17 ints.
                count = 8;
                break;
            case 2:
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDateTs, "yyyy")), Integer.valueOf(DateSupport.toString(currentDateTs, "MM")));
                count = days + 1; //由于当月可能没显示完最后一天 特意加1 保证当月每一天都显示
                // Example: a 30-day month gives count 31 and 63 ints, which is 31 pairs and one
                // spare.
                ints = new int[(count - 1) * 2 + 3]; // 月需要每天的min，max 值
                break;
            default:
                // "year", and any period not named above, gets 13 pairs plus one int.
                ints = new int[13*2+1];
                count = 13;
        }

        List<HomeFeatureHeartbeatInfo.ListBean> sportList;

        // Day uses the raw list; other periods use the list completed to count slots.
        if(period.equals("day")){
           sportList = info.getList();
        } else {
            sportList = info.getListByComplete(period, 1, count);
        }
        int min,max;

        for(int i = 0;i < sportList.size(); i++){
            // n repeats the period mapping, so every period but "day" takes the pair branch.
            int n = -1;
            switch (period){
                case "day" :
                    n = 0;
                    break;
                case "week" :
                    n = 1;
                    break;
                case "month" :
                    n = 2;
                    break;
                case "year" :
                    n = 3;
                    break;
            }
            switch (n){
                case 0:
                    //心率集合right各点值
                    ints[i] = Integer.parseInt(sportList.get(i).getY());
                    break;
                default:
                    // Each part is read as a float and cut to an int, so "62.7,98.2" gives 62 and
                    // 98.
                    String[]ss = sportList.get(i).getY().split(",");
                    min =Float.valueOf(ss[0]).intValue();//数据可能带小数，先用float接收
                    max =Float.valueOf(ss[1]).intValue();
                    ints[2 * i] = min;
                    ints[2 * i + 1] = max;
                    break;
            }
        }

        return ints;
    }

    /**
     * 睡眠数据转成图表用的数组
     * @param info   4个睡眠数据集合 day为一维 其他为2维
     * @param ts
     * @return ints[]
     */
    public static int[] sleepInfo2ints(HomeFeatureSleepInfo info,String period,long ts){
        // The layout is four ints per slot (awake, light, deep, REM), with five summary ints
        // taking the last five places. "day" fills only those five.
        int count = 25;
        int p = -1;
        switch (period){
            case "week":
                p = 0;
                break;
            case "month":
                p = 1;
                break;
            case "year":
                p = 2;
                break;
        }
        int[] ints = null;
        switch (p){
            case -1:
                // Any period other than week, month or year, including "day", gets the 53-int
                // layout of 13 slots.
                ints = new int[13*4+1]; //13天 每天4个睡眠类型 最后一天多加一个睡眠时长
                count = 13;
                break;
            case 0:
                ints = new int[32+1]; //8*4+1
                count = 8;
                break;
            case 1:
                int dayNums = DateSupport.getDaysOfMonth(Integer.parseInt(DateSupport.toString(ts, "yyyy")), Integer.parseInt(DateSupport.toString(ts, "MM")));
                count = dayNums +1;// 当月可能截止当天 没显示完到最后一天 加1 最后显示出比如有30天 但显示31条数据
                // Example: a 30-day month gives count 31 and 30*4+5=125 ints.
                ints = new int[(count-1)*4+1+4]; // 每天的4条睡眠类型 外加最后一天多加一个时间
                break;
            case 2:
                ints = new int[12*4+1+4];
                count = 13;
                break;
        }
        // Every period uses completion flag 1 with count slots.
        List<HomeFeatureSleepInfo.ListBean> sportList = info.getListByComplete(1,count);//用于周 月 年的数据顺序
        String[] values;
        String[] item;
        int sleepType1 = 0,sleepType2=0,sleepType3=0,sleepType4=0;

        int n = -1;
        switch (period){
            case "day":
                n = 4;
                break;
            case "week":
                n = 0;
                break;
            case "month":
                n = 1;
                break;
            case "year":
                n = 2;
                break;
        }
        for(int i = 0;i < sportList.size(); i++){
            switch (n){
                case 4:
                    //天数据不在此处理
                    break;
                default: //以当周，当月，当年为基础 将时间分割为 周一 到 周日 ；一号到31号；1月到12月；
                    // A slot's y is "type,minutes" pairs joined by ";", for example
                    // "1,90;2,200;3,15;4,60".
                    values = sportList.get(i).getY().split(";");
                    sleepType1 = 0;//深睡
                    sleepType2 = 0;//浅睡
                    sleepType3 = 0;//醒
                    sleepType4 = 0;//快速眼动
                    // Values are cut to ints. A repeated type keeps its last value, and unknown
                    // types are ignored.
                    for(int j = 0; j < values.length; j++){
                        item = values[j].split(",");
                        if(item[0].equals("1")){
                            sleepType1 = Float.valueOf(item[1]).intValue();

                        }else if(item[0].equals("2")){
                            sleepType2 = Float.valueOf(item[1]).intValue();

                        }else if(item[0].equals("4")){
                            sleepType4 = Float.valueOf(item[1]).intValue();

                        }else if(item[0].equals("3")){
                            sleepType3 = Float.valueOf(item[1]).intValue();

                        }
                    }
                    // For a year slot with a nonzero total z, light becomes z minus deep. This
                    // happens only if that result is not smaller than the awake value; otherwise
                    // the parsed light stays.
                    if(period.equals("year") ){
                        int sleepValues = 0;
                        //类型1-深睡   类型2-浅睡  类型3 清醒
                        //睡眠总时长 减去 深睡  就是浅睡
                        if(sportList.get(i).getZ() != 0){
                            sleepValues = sportList.get(i).getZ() - sleepType1;//睡眠总时长 - 深睡
                            if((sleepValues - sleepType3)>=0){
                                sleepType2 = sleepValues;
                            }
                        }
                    }
                    // Slots with no data keep zeros, because the four values are reset before each
                    // slot.
                    ints[i*4] = sleepType3;
                    ints[i*4+1] = sleepType2;
                    ints[i*4+2] = sleepType1;
                    ints[i*4+3] = sleepType4;
                    break;
            }
        }

        // When deep and light shares sum to 0, all five summary ints are zero. This also avoids
        // the divisions below.
        if(info.getAvgDayDeepSleepShare() + info.getAvgDayLightSleepShare() == 0){
            ints[ints.length - 5] = 0;
            ints[ints.length - 4] = 0;
            ints[ints.length - 3] = 0;
            ints[ints.length - 2] = 0;
            ints[ints.length - 1] = 0;
        }else{
            ints[ints.length - 5] = info.getAvgDaySleepTimeCount();
            // All operands are ints, so the division truncates. Example: total 480 with shares 30,
            // 50 and 20 gives deep 480*30/100=144 and REM 96.
            ints[ints.length - 4] = info.getAvgDaySleepTimeCount()*info.getAvgDayDeepSleepShare()/(info.getAvgDayDeepSleepShare()+info.getAvgDayLightSleepShare()+info.getAvgDayRemSleepShare()); //深睡
            ints[ints.length - 2] = info.getAvgDaySleepTimeCount()*info.getAvgDayRemSleepShare()/(info.getAvgDayDeepSleepShare()+info.getAvgDayLightSleepShare()+info.getAvgDayRemSleepShare()); //快速眼动
            // Light is the remainder, so deep, light and REM add up to the total exactly. In the
            // example it is 480-96-144=240.
            ints[ints.length - 3] = info.getAvgDaySleepTimeCount() - ints[ints.length - 2] - ints[ints.length - 4]; //浅睡
            // Awake is divided by deep plus light only, without REM. With an awake share of 10 it
            // is 480*10/80=60.
            ints[ints.length - 1] = info.getAvgDaySleepTimeCount()*info.getAvgDayAwakeShare()/(info.getAvgDayDeepSleepShare()+info.getAvgDayLightSleepShare());//醒与眠
        }
        return ints;
    }


    /**
     * Step counts per slot, followed by two summary ints. Day is 25 hourly values plus the one-day
     * count and the goal distance. Other periods are their slots plus the one-day count and the
     * daily average.
     */
    public static int[] stepInfo2ints(HomeFeatureStepInfo info,String period,long ts){
        int count = 25;

        int n = -1;
         switch (period){
             case "day":
                 n = 0;
                 break;
             case "week":
                 n = 1;
                 break;
             case "month":
                 n = 2;
                 break;
             case "year":
                 n = 3;
                 break;
         }
         int[] ints = null;
         switch (n){
             case 0:
                 ints = new int[25+2];
                 break;
             case 1:
                 ints = new int[8+1];
                 count = 8;
                 break;

             case 2:
                 int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(ts, "yyyy")), Integer.valueOf(DateSupport.toString(ts, "MM")));

                 count = days + 1; //由于当月可能没显示完最后一天 为保证以每一天显示 特意加1
                 // Example: a 30-day month asks for 31 slots, and 32 ints leave one place at the
                 // end beyond them.
                 ints = new int[count + 1];
                 break;
             default:
                 ints = new int[12+2];
                 count = 13;
         }
        // Day asks with flag 0; all other periods, including unknown ones, ask with flag 1.
        List<HomeFeatureStepInfo.ListBean> sportList = info.getListByComplete(n == 0 ? 0 : 1, count);
        int n1 = -1;
        switch (period){
            case "day":
                n1 = 0;
                break;
            case "week":
                n1 = 1;
                break;
            case "month":
                n1 = 2;
                break;
            case "year":
                n1 = 3;
                break;
        }
        // An unknown period gets the 14-int array but no values are copied into it.
        switch (n1){
            case -1:
                break;
            default:
                for(int i = 0;i < sportList.size(); i++){
                    // Each y must be an integer string, or Integer.parseInt throws.
                    ints[i] = Integer.parseInt(sportList.get(i).getY());
                }
                break;
        }
         int n2 = -1;
         switch (period){
             case "day":
                 n2 = 0;
                 break;
             case "week":
                 n2 = 1;
                 break;
             case "month":
                 n2 = 2;
                 break;
             case "year":
                 n2 = 3;
                 break;
         }

        switch (n2){
            case -1:
                break;
            case 0:
                ints[ints.length-2] = info.getOneStepCount();
                // The cast drops any fractional part of the goal distance.
                ints[ints.length-1] = (int)info.getGoalDistance();
                break;
            case 1:
            case 2:
            case 3:
                ints[ints.length-2] = info.getOneStepCount();
                ints[ints.length-1] = info.getAvgDayStepCount();
                break;
        }
        return ints;
    }
    /**
     * Active minutes per slot, then the period sum and a target or average in the last two ints.
     */
    public static int[] validActiveInfo2ints(HomeFeatureValidActiveInfo info,String period,long ts){
        int count = 25;

        int m = -1;
        switch (period){
            case "week":
                m = 0;
                break;
            case "month":
                m = 1;
                break;
            case "year":
                m = 2;
                break;
        }
        int[] ints = null;
        // default comes first but is still only the fallback. "day" and unknown periods get 13
        // slots in 14 ints.
        switch (m){
            default:
                ints = new int[12+2];
                count = 13;
                break;
            case 0:
                ints = new int[8+1];
                count = 8;
                break;
            case 1:
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(ts, "yyyy")), Integer.valueOf(DateSupport.toString(ts, "MM")));
                count = days + 1;
                ints = new int[count + 1];
                break;
        }
        List<HomeFeatureValidActiveInfo.ListBean> sportList;
        // Completion flag 1 is used for every period.
        sportList = info.getListByComplete(1,count);
        for(int i = 0;i < sportList.size(); i++){
            ints[i] = Integer.parseInt(sportList.get(i).getY());
        }
        int o = -1;
        switch (period){
            case "week":
                o = 0;
                break;
            case "month":
                o = 1;
                break;
            case "year":
                o = 2;
                break;
        }

        // For "day" or an unknown period the last two ints keep whatever the copy loop wrote.
        switch (o){
            case -1:
                break;
            case 0:
                ints[ints.length-2] = info.getAllSum();
                ints[ints.length-1] = 10*60;    // 默认目标为600分钟
                break;
            case 1:
            case 2:
                ints[ints.length-2] = info.getAllSum();
                ints[ints.length-1] = info.getTheWeekAvg();
                break;
        }
        return ints;
    }

    /**
     * Asks for slotCount slots for day and one extra for other periods, with completion flag 0 for
     * day and 1 otherwise. The y strings then go to values2ints with the model's max, min and
     * average. Example: week gives 8 pairs and 19 ints.
     */
    public static int[] heartbeatInfo2ints(HomeFeatureHeartbeatInfo info, String period, long ts) {
        List<String> ys = new ArrayList<>();
        for (HomeFeatureHeartbeatInfo.ListBean bean : info.getListByComplete(period, period.equals("day") ? 0 : 1, slotCount(period, ts) + (period.equals("day") ? 0 : 1))) ys.add(bean.getY());
        return values2ints(ys, period, info.getTheDayMax(), info.getTheDayMin(), info.getTheDayAvg());
    }

    /**
     * Same request and layout as heart rate, applied to oxygen data.
     */
    public static int[] oxygenInfo2ints(HomeFeatureOxygenInfo info, String period, long ts) {
        List<String> ys = new ArrayList<>();
        for (HomeFeatureOxygenInfo.ListBean bean : info.getListByComplete(period, period.equals("day") ? 0 : 1, slotCount(period, ts) + (period.equals("day") ? 0 : 1))) ys.add(bean.getY());
        return values2ints(ys, period, info.getTheDayMax(), info.getTheDayMin(), info.getTheDayAvg());
    }

    /**
     * Same request and layout as heart rate, applied to this model's data.
     */
    public static int[] trieInfo2ints(HomeFeatureTrieInfo info, String period, long ts) {
        List<String> ys = new ArrayList<>();
        for (HomeFeatureTrieInfo.ListBean bean : info.getListByComplete(period, period.equals("day") ? 0 : 1, slotCount(period, ts) + (period.equals("day") ? 0 : 1))) ys.add(bean.getY());
        return values2ints(ys, period, info.getTheDayMax(), info.getTheDayMin(), info.getTheDayAvg());
    }

    /**
     * Blood pressure in DeviceBiz's layout: slot i at [2i] (value1) and [2i+1] (value2), then the averages of the
     * slots that hold a reading at the last two places (day 24*2+2, week 7*2+2, month days*2+2, year 12*2+2).
     */
    public static int[] pressureInfo2ints(HomeFeaturePressureInfo info, String period, long ts) {
        // Example: week gives 7 slots and 16 ints.
        int count = slotCount(period, ts);
        int[] ints = new int[count * 2 + 2];
        List<HomeFeaturePressureInfo.ListBean> list = info.getListByComplete(period, period.equals("day") ? 0 : 1, count + (period.equals("day") ? 0 : 1));
        long low = 0, high = 0;
        int actual = 0;
        // Non-day lists are asked for with one extra slot, but only the first count are read.
        for (int i = 0; i < list.size() && i < count; i++) {
            String[] ss = list.get(i).getY().split(",");
            ints[2 * i] = Float.valueOf(ss[0]).intValue();
            // A y with no comma gives value2 0.
            ints[2 * i + 1] = ss.length > 1 ? Float.valueOf(ss[1]).intValue() : 0;
            // A slot whose first value is 0 counts as having no reading and is left out of both
            // averages.
            if (ints[2 * i] != 0) {
                low += ints[2 * i];
                high += ints[2 * i + 1];
                actual++;
            }
        }
        // Sums are long and division truncates. Example: (120,80), (0,0), (110,70) gives actual 2
        // and averages 115 and 75.
        ints[ints.length - 2] = actual == 0 ? 0 : (int) (low / actual);
        ints[ints.length - 1] = actual == 0 ? 0 : (int) (high / actual);
        return ints;
    }

    /** Slots of a period: 24 hours a day, 7 days a week, the days of ts's month, 12 months a year. */
    private static int slotCount(String period, long ts) {
        // Any period string not listed, not only "year", gives 12.
        switch (period) {
            case "day":
                return 24;
            case "week":
                return 7;
            case "month":
                return DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(ts, "yyyy")), Integer.valueOf(DateSupport.toString(ts, "MM")));
            default:
                return 12;
        }
    }

    /**
     * DeviceBiz's layout: a day is 28 ints, hourly values at [0..23], [24] 0, then max, min and average at
     * [25..27]; other periods hold each slot's "min,max" as max at [2i] and min at [2i+1], then max, min and average.
     */
    private static int[] values2ints(List<String> ys, String period, int max, int min, int avg) {
        // Values are read as floats and cut to ints. A y that is not numeric throws
        // NumberFormatException.
        boolean day = period.equals("day");
        int[] ints = new int[day ? 24 + 4 : ys.size() * 2 + 3];
        for (int i = 0; i < ys.size(); i++) {
            String[] ss = ys.get(i).split(",");
            if (day) {
                // For day only the first part of each y is used.
                ints[i] = Float.valueOf(ss[0]).intValue();
            } else {
                // The last part goes to [2i] and the first to [2i+1]. A y with one part fills both
                // with the same value.
                ints[2 * i] = Float.valueOf(ss[ss.length - 1]).intValue();
                ints[2 * i + 1] = Float.valueOf(ss[0]).intValue();
            }
        }
        ints[ints.length - 3] = max;
        ints[ints.length - 2] = min;
        ints[ints.length - 1] = avg;
        return ints;
    }
}
