/*
 * Builds the string lists that the settings and test-data choosers offer, one new list per call,
 * so callers may change it freely. Most lists are fixed numeric ranges. The birth-date lists
 * depend on today's date from DateSupport. The height and weight bounds come from
 * UnitConvertUtils, and the labelled lists from texts looked up by key in StringDao. The reminder
 * list and the two reminder lookups share one index order.
 */
package com.evdevan.xunoversea.mibrofit.base.info;

import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class UserInfoData {

    /**
     * 获取性别列表
     * 0:男性 1:女性
     *
     * @return
     */
    public static List<String> getSexList() {
        // The list position is the code in the mapping above, so the entries must keep this order.
        List<String> list = new ArrayList<>();
        list.add(StringDao.getString("nan"));//0
        list.add(StringDao.getString("nv"));//1
        return list;
    }

    /**
     * 获取身高列表
     *
     * @return
     */
    public static List<String> getHeightList() {
        List<String> list = new ArrayList<>();
        // Runs from 1 to one below the rounded CM2Inch(251), excluding the bound. If that returns
        // 98.8, it rounds to 99 and the last entry is 98. The bound is recomputed on each loop
        // step.
        for (int i = 1; i < Math.round(UnitConvertUtils.getInstance().CM2Inch(251)); i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取体重列表
     *
     * @return
     */
    public static List<String> getWeightList() {
        // Starts at the rounded Kilo2Lb(25) and stops one below the rounded Kilo2Lb(251). With
        // 55.1 and 553.4 the entries run from 55 to 552.
        List<String> list = new ArrayList<>();
        //从25-251
        for (int i = Math.round(UnitConvertUtils.getInstance().Kilo2Lb(25)); i < Math.round(UnitConvertUtils.getInstance().Kilo2Lb(251)); i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static List<String> getWeightList2() {
        List<String> list = new ArrayList<>();
        // Ten suffixes, from .0 to .9.
        for (int i = 0; i < 10; i++) {
            list.add(String.format(".%s", i));
        }
        return list;
    }

    /**
     * 获取出生年列表
     *
     * @return
     */
    public static List<String> getBirthDayYearList() {
        List<String> list = new ArrayList<>();
        // Both ends are included, so the current year is always the last entry.
        for (int i = 1900; i <= DateSupport.getYear(); i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取出生年List
     *
     * @return
     */
    public static List<String> getBirthDayYearNewList() {
        List<String> list = new ArrayList<>();
        // Same as the list above, but starting at 1950.
        for (int i = 1950; i <= DateSupport.getYear(); i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取出生月list
     *
     * @param b 为true时只到当前月
     * @return List
     */
    public static List<String> getBirthDayMonthList(boolean b) {
        List<String> list = new ArrayList<>();
        int month = DateSupport.getMonth();
        // With b set, only months up to DateSupport.getMonth() are kept, so a month value of 3
        // gives 1, 2 and 3.
        for (int i = 1; i <= 12; i++) {
            if (b) {
                if (i <= month) {
                    list.add(Integer.toString(i));
                }
            } else {
                list.add(Integer.toString(i));
            }
        }
        return list;
    }

    /**
     * 获取出生日
     *
     * @return
     */
    public static List<String> getBirthDayDayList() {
        List<String> list = new ArrayList<>();
        // Always 31 days, whatever the month.
        for (int i = 1; i <= 31; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取出生日
     *
     * @param b 为true时只到当天
     */
    public static List<String> getBirthDayDayList(boolean b) {
        List<String> list = getBirthDayDayList();
        // subList(0, getDay()) keeps day 1 through today, so day 15 gives 1 to 15. Copying it into
        // a new ArrayList detaches it from the list it was cut from.
        return b ? new ArrayList<>(list.subList(0, DateSupport.getDay())) : list;
    }


    /**
     * 获取运动计步目标
     *
     * @return
     */
    public static List<String> getSportGoalList() {
        // Nineteen step goals, from 2000 to 20000 in steps of 1000.
        List<String> list = new ArrayList<>();
        list.add("2000");
        list.add("3000");
        list.add("4000");
        list.add("5000");
        list.add("6000");
        list.add("7000");
        list.add("8000");
        list.add("9000");
        list.add("10000");
        list.add("11000");
        list.add("12000");
        list.add("13000");
        list.add("14000");
        list.add("15000");
        list.add("16000");
        list.add("17000");
        list.add("18000");
        list.add("19000");
        list.add("20000");
        return list;
    }

    /**
     * 获取运动卡路里目标
     *
     * @return
     */
    public static List<String> getKcalGoalList() {
        // Steps of 100 up to 500, then steps of 1000 up to 5000: ten entries.
        List<String> list = new ArrayList<>();
        list.add("100");
        list.add("200");
        list.add("300");
        list.add("400");
        list.add("500");
        list.add("1000");
        list.add("2000");
        list.add("3000");
        list.add("4000");
        list.add("5000");
        return list;
    }

    /**
     * 获取运动时间目标
     *
     * @return
     */
    public static List<String> getSportTimeGoalList() {
        List<String> list = new ArrayList<>();
        // Both ends are included, giving 17 entries.
        for (int i = 10; i <= 90; i = i + 5) {
            list.add(Integer.toString(i));
        }
        return list;
    }

    /**
     * 获取发呆活动次数预设值
     *
     * @return
     */
    public static List<String> getActivityTimesList() {
        List<String> list = new ArrayList<>();
        // Eleven entries, both ends included.
        for (int i = 6; i <= 16; i++) {
            list.add(Integer.toString(i));
        }
        return list;
    }

    /**
     * 获取月经周期长度预设值
     *
     * @return
     */
    public static List<String> getMenstrualCycleLengthList() {
        List<String> list = new ArrayList<>();
        // 44 entries, both ends included.
        for (int i = 17; i <= 60; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取月经期长度预设值
     *
     * @return
     */
    public static List<String> getMenstrualLengthList() {
        List<String> list = new ArrayList<>();
        // 14 entries, both ends included.
        for (int i = 2; i <= 15; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取小时预设值
     *
     * @return
     */
    public static List<String> geHourList() {
        List<String> list = new ArrayList<>();
        // Zero-padded two-digit texts, 00 to 09 here, then 10 to 23: 24 entries in all.
        for (int i = 0; i <= 9; i++) {
            list.add(String.format("0%s", i));
        }
        for (int i = 10; i <= 23; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取分钟预设值
     *
     * @return
     */
    public static List<String> geMinuteList() {
        List<String> list = new ArrayList<>();
        // Same padding as the hours list: 60 entries, 00 to 59.
        for (int i = 0; i <= 9; i++) {
            list.add(String.format("0%s", i));
        }
        for (int i = 10; i <= 59; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取事项提醒预设数据
     * 0:不提醒 1:提前1天 2:提前2天 3:提前3天
     *
     * @return
     */
    public static List<String> getReminderAdvanceList() {
        List<String> list = new ArrayList<>();
        // This order is the index that getReminderByPosition and getPositionByReminder convert
        // from and to.
        list.add(StringDao.getString("reminder_no"));
        list.add(StringDao.getString("reminder_advance_day_1"));
        list.add(StringDao.getString("reminder_advance_day_2"));
        list.add(StringDao.getString("reminder_advance_day_3"));
        return list;
    }

    /**
     * 通过下标获取事项值
     *
     * @param position
     * @return
     */
    public static String getReminderByPosition(int position) {
        // Any position outside 0 to 3 falls back to the no-reminder text.
        String schedule_hint = StringDao.getString("reminder_no");
        switch (position) {
            case 0:
                schedule_hint = StringDao.getString("reminder_no");
                break;
            case 1:
                schedule_hint = StringDao.getString("reminder_advance_day_1");
                break;
            case 2:
                schedule_hint = StringDao.getString("reminder_advance_day_2");
                break;
            case 3:
                schedule_hint = StringDao.getString("reminder_advance_day_3");
                break;
        }
        return schedule_hint;
    }

    /**
     * 通过事项获取下标
     *
     * @param reminder
     * @return
     */
    public static int getPositionByReminder(String reminder) {
        // Text matching none of the four entries maps to 0. A null reminder throws
        // NullPointerException, because equals is called on it.
        int index = 0;
        if (reminder.equals(StringDao.getString("reminder_no"))) {
            index = 0;
        } else if (reminder.equals(StringDao.getString("reminder_advance_day_1"))) {
            index = 1;
        } else if (reminder.equals(StringDao.getString("reminder_advance_day_2"))) {
            index = 2;
        } else if (reminder.equals(StringDao.getString("reminder_advance_day_3"))) {
            index = 3;
        }
        return index;
    }

    /**
     * 获取心率最大区域值
     *
     * @return
     */
    public static List<String> getHeartZoneMaxDataList() {
        List<String> list = new ArrayList<>();
        // Both ends are included: 56 entries.
        for (int i = 165; i <= 220; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }


    /**
     * 获取心率静息区域值
     *
     * @return
     */
    public static List<String> getHeartZoneRestDataList() {
        List<String> list = new ArrayList<>();
        // 81 entries, both ends included.
        for (int i = 30; i <= 110; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取心率静息最大值
     *
     * @return
     */
    public static List<String> getHeartRestMaxDataList() {
        List<String> list = new ArrayList<>();
        // Six entries, 100 to 150 in steps of 10.
        for (int i = 10; i <= 15; i++) {
            list.add(String.valueOf(i * 10));
        }
        return list;
    }

    /**
     * 获取心率静息最小值
     *
     * @return
     */
    public static List<String> getHeartRestMinDataList() {
        List<String> list = new ArrayList<>();
        list.add("40");
        list.add("45");
        list.add("50");
        return list;
    }

    /**
     * 获取心率剧烈运动最小值
     *
     * @return
     */
    public static List<String> getHeartSportDataList() {
        List<String> list = new ArrayList<>();
        // 46 entries, both ends included.
        for (int i = 175; i <= 220; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取心率测试数据列表
     *
     * @return
     */
    public static List<String> getCreateHeartRateDataList() {
        List<String> list = new ArrayList<>();
        // 221 entries, both ends included.
        for (int i = 30; i <= 250; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取血氧测试数据列表
     *
     * @return
     */
    public static List<String> getCreateBloodOxygenDataList() {
        List<String> list = new ArrayList<>();
        // 40 entries, both ends included.
        for (int i = 60; i <= 99; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取压力测试数据列表
     *
     * @return
     */
    public static List<String> getCreatePressureDataList() {
        List<String> list = new ArrayList<>();
        // 99 entries.
        for (int i = 1; i <= 99; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取Mett测试数据列表
     *
     * @return
     */
    public static List<String> getCreateMettDataList() {
        List<String> list = new ArrayList<>();
        // Same 1 to 99 range as the pressure list.
        for (int i = 1; i <= 99; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取疲劳指数测试数据列表
     *
     * @return
     */
    public static List<String> getCreateFatigueDataList() {
        List<String> list = new ArrayList<>();
        // 200 entries.
        for (int i = 1; i <= 200; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }


}
