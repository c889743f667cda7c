/*
 * Keeps a shared list of recorded menstrual periods and the user's default interval and length,
 * and classifies single days as other (0), menstruation (1) or fertile window (2).
 * updateMenstrualModel must run first, because every other instance method reads the list, its
 * first element and the user it stores. getMenstrualDiffBeanList calls getMenstrualTypeBean once
 * per day over a fixed span. For a day the user marks or edits, updateMenstrualTypeBean and
 * updateMenstrualInfoBean build correction beans from the same state. getPregnantLength supplies
 * the fertile-window offsets.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.CorrectMenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class MenstrualUtils {

    /**
     * Recorded periods, in the order given by MenstrualPeriodsBean's compareTo. beginDate values
     * here are seconds, so every comparison multiplies them by 1000 or divides the millisecond
     * time by 1000.
     */
    public List<MenstrualPeriodsBean> periodsBeanList = new ArrayList<>();
    /**
     * First element of periodsBeanList after the last non-empty update; dates that no recorded
     * period covers are projected forward from it. It keeps its previous value when an empty list
     * is passed in.
     */
    private MenstrualPeriodsBean lastPeriodsBean;
    private UserModel userModel;

    private MenstrualUtils(){

    }

    /**
     * Created lazily on the first getInstance call; every caller then shares the same list and
     * user.
     */
    private static MenstrualUtils mInstance;

    public static MenstrualUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MenstrualUtils();
        }
        return mInstance;
    }


    /**
     * Sorts the caller's list in place, copies it into periodsBeanList and rereads the user from
     * UserDao. The other methods depend on the state set here.
     */
    public void updateMenstrualModel(List<MenstrualPeriodsBean> menstrualPeriodsBeanList){
        Collections.sort(menstrualPeriodsBeanList);
        periodsBeanList.clear();
        periodsBeanList.addAll(menstrualPeriodsBeanList);
        if (menstrualPeriodsBeanList.size() > 0){
            lastPeriodsBean = menstrualPeriodsBeanList.get(0);
        }
        userModel = UserDao.getUser();
    }

    /**
     * Returns 121 daily entries, from 90 days before the given time to 30 days after it, each one
     * 86400000 ms after the previous.
     */
    public List<MenstrualDiffBean>  getMenstrualDiffBeanList(long nowTimeMillis){
        List<MenstrualDiffBean> menstrualDiffBeanList = new ArrayList<>();

        long startTime = DateSupport.addDay(nowTimeMillis, -90);

        for (int i=0; i<=120; i++){
            MenstrualDiffBean menstrualTypeBean = getMenstrualTypeBean(startTime + i * 86400000L);
            menstrualDiffBeanList.add(menstrualTypeBean);
        }
        return menstrualDiffBeanList;
    }

    // menstrual type: 0 other, 1 menstruation, 2 fertile window
    public MenstrualDiffBean getMenstrualTypeBean(long nowTimeMillis) {
        // The type stays 0 unless a period can be resolved. calType is 1 when a recorded period
        // covers the date, and 2 when the period is projected or the date is later than the
        // current clock.
        MenstrualDiffBean menstrualDiffBean = new MenstrualDiffBean();
        menstrualDiffBean.setMenstrualType(0);
        // Without periods, or with a zero default interval or length, no projection is possible,
        // so the day is reported as type 0.
        if (periodsBeanList == null || periodsBeanList.size() == 0 || userModel == null ||userModel.getIntervals() == 0 || userModel.getLen() == 0){
            return menstrualDiffBean;
        }
        MenstrualPeriodsBean menstrualPeriodsBean = null;
        for (MenstrualPeriodsBean mp : periodsBeanList) {
            // Takes the first recorded period, in list order, that begins at or before the date
            // and whose cycle still spans it.
            if (nowTimeMillis >= mp.getBeginDate() * 1000 && CommonUtil.differentDaysByMillisecond(mp.getBeginDate() * 1000, nowTimeMillis) < mp.getCycle()){
                menstrualDiffBean.setCalType(1);
                menstrualPeriodsBean = mp;
                break;
            }
        }
        // A date after the first element's begin that no recorded cycle covers gets a projected
        // period. It starts one recorded cycle after that element and uses the user's default
        // interval and length.
        if (menstrualPeriodsBean == null && nowTimeMillis >= lastPeriodsBean.getBeginDate() * 1000){
            menstrualPeriodsBean = new MenstrualPeriodsBean();
            menstrualPeriodsBean.setBeginDate(lastPeriodsBean.getBeginDate() + lastPeriodsBean.getCycle() * 24L * 60 * 60);
            menstrualPeriodsBean.setCycle(userModel.getIntervals());
            menstrualPeriodsBean.setLength(userModel.getLen());
            menstrualDiffBean.setCalType(2);
        }
        if (menstrualPeriodsBean == null || menstrualPeriodsBean.getCycle() == 0){
            return menstrualDiffBean;
        }
        int diff = CommonUtil.differentDaysByMillisecond(menstrualPeriodsBean.getBeginDate() * 1000, nowTimeMillis);
        // A projected start later than the date gives a negative diff, and the day stays type 0.
        if (diff < 0){
            return menstrualDiffBean;
        }
        // The modulo wraps dates that lie several cycles past a projected start onto a cycle day.
        // With cycle 28, diff 35 gives diff2 7; with length 5 that day is not menstruation.
        int diff2 = diff % menstrualPeriodsBean.getCycle();
        if (diff2 < menstrualPeriodsBean.getLength()){
            menstrualDiffBean.setMenstrualType(1);
        }
        // The fertile window is marked only for periods beginning at or after the first list
        // element. For length 5 and cycle 28, getPregnantLength gives {4, 10}, so cycle days 9 to
        // 18 become type 2.
        if (menstrualPeriodsBean.getBeginDate() >= periodsBeanList.get(0).getBeginDate()){
            int[] pregnantLength = MenstrualUtils.getPregnantLength(menstrualPeriodsBean.getLength(), menstrualPeriodsBean.getCycle());
            if (diff2 >= menstrualPeriodsBean.getLength() + pregnantLength[0] && diff2 < menstrualPeriodsBean.getLength() + pregnantLength[0] + pregnantLength[1]){
                menstrualDiffBean.setMenstrualType(2);
            }
        }
        menstrualDiffBean.setDiff(diff2);
        menstrualDiffBean.setLength(menstrualPeriodsBean.getLength());
        menstrualDiffBean.setCycle(menstrualPeriodsBean.getCycle());
        if (nowTimeMillis > System.currentTimeMillis()){
            menstrualDiffBean.setCalType(2);
        }
        return menstrualDiffBean;
    }

    /**
     * 修改月经标记
     */
    public CorrectMenstrualDiffBean updateMenstrualTypeBean(MenstrualDiffBean nowDiffBean, long nowTimeMillis) {
        CorrectMenstrualDiffBean menstrualDiffBean = new CorrectMenstrualDiffBean();
        // First case: the date lies within a recorded period's length plus 5 days of its begin.
        // signType 2 then edits that period, using the day index carried in nowDiffBean, and
        // returns on the first match.
        for (MenstrualPeriodsBean mp : periodsBeanList) {
            if (nowTimeMillis >= mp.getBeginDate() * 1000 && CommonUtil.differentDaysByMillisecond(mp.getBeginDate() * 1000, nowTimeMillis) < mp.getLength() + 5){
                menstrualDiffBean.setSignType(2);
                menstrualDiffBean.setOffset(nowDiffBean.getDiff());
                if (nowDiffBean.getDiff() == 0){
                    menstrualDiffBean.setBeginDate(0);
                }else {
                    menstrualDiffBean.setBeginDate(mp.getBeginDate());
                }
                // Marking the period's last day lengthens it by one more day. Length 5 with diff 4
                // gives 6, while diff 2 gives 3.
                if (nowDiffBean.getDiff() == nowDiffBean.getLength() - 1){
                    menstrualDiffBean.setLength(nowDiffBean.getDiff() + 2);
                }else {
                    menstrualDiffBean.setLength(nowDiffBean.getDiff() + 1);
                }
                menstrualDiffBean.setCycle(nowDiffBean.getCycle());
                menstrualDiffBean.setOldBeginDate(mp.getOriginBeginDate());
                return menstrualDiffBean;
            }
        }
        MenstrualPeriodsBean lastPeriod = null;
        // Scans from the end of the list and takes the first period whose begin is later than the
        // date in seconds.
        for (int i=periodsBeanList.size() - 1; i>=0; i--){
            MenstrualPeriodsBean periodsBean = periodsBeanList.get(i);
            if (periodsBean.getBeginDate() <= (nowTimeMillis / 1000)){
                continue;
            }

            lastPeriod = periodsBean;
            break;
        }
        if (lastPeriod != null){
            menstrualDiffBean.setSignType(1);
            menstrualDiffBean.setOffset(CommonUtil.differentDaysByMillisecond(lastPeriod.getBeginDate() * 1000, nowTimeMillis));
            // If the date is at least length plus 5 days before that later period, a fresh period
            // with the user's defaults starts on the date. Otherwise the later period is moved
            // back to the date and stretched by the gap: an offset of -2 turns length 5 and cycle
            // 28 into 7 and 30.
            if (-menstrualDiffBean.getOffset() >= lastPeriod.getLength() + 5){
                menstrualDiffBean.setBeginDate(nowTimeMillis / 1000);
                menstrualDiffBean.setLength(userModel.getLen());
                menstrualDiffBean.setCycle(userModel.getIntervals());
                menstrualDiffBean.setOldBeginDate(0);
            }else {
                menstrualDiffBean.setBeginDate(nowTimeMillis / 1000);
                menstrualDiffBean.setLength(lastPeriod.getLength() - menstrualDiffBean.getOffset());
                menstrualDiffBean.setCycle(lastPeriod.getCycle() - menstrualDiffBean.getOffset());
                menstrualDiffBean.setOldBeginDate(lastPeriod.getOriginBeginDate());
            }
        }else {
            // With no later period, a new period starts on the date with the user's default length
            // and interval.
            menstrualDiffBean.setSignType(1);
            menstrualDiffBean.setBeginDate(nowTimeMillis / 1000);
            menstrualDiffBean.setLength(userModel.getLen());
            menstrualDiffBean.setCycle(userModel.getIntervals());
            menstrualDiffBean.setOldBeginDate(0);
        }

        return menstrualDiffBean;

    }

    /**
     * 修改生理信息
     */
    public CorrectMenstrualDiffBean updateMenstrualInfoBean(MenstrualDiffBean nowDiffBean, long nowTimeMillis) {
        CorrectMenstrualDiffBean menstrualDiffBean = new CorrectMenstrualDiffBean();
        // These defaults are what gets returned when no recorded period begins at or before the
        // date.
        menstrualDiffBean.setCycle(userModel.getIntervals());
        menstrualDiffBean.setLength(userModel.getLen());
        MenstrualPeriodsBean lastPeriod = null;
        for (int i=periodsBeanList.size() - 1; i>=0; i--){
            MenstrualPeriodsBean periodsBean = periodsBeanList.get(i);
            if (periodsBean.getBeginDate() <= (nowTimeMillis / 1000)){
                continue;
            }

            lastPeriod = periodsBean;
            break;
        }
        // Uses the first period in list order that begins at or before the date. Its cycle shrinks
        // to the gap before the later period when that gap is smaller: cycle 28 with the next
        // start 25 days later gives 25.
        for (MenstrualPeriodsBean menstrualPeriodsBean : periodsBeanList){
            if (nowTimeMillis < menstrualPeriodsBean.getBeginDate() * 1000){
                continue;
            }
            menstrualDiffBean.setLength(nowDiffBean.getLength());
            if (lastPeriod != null && CommonUtil.differentDaysByMillisecond(menstrualPeriodsBean.getBeginDate() * 1000, lastPeriod.getBeginDate() * 1000) < menstrualPeriodsBean.getCycle()){
                menstrualDiffBean.setCycle(CommonUtil.differentDaysByMillisecond(menstrualPeriodsBean.getBeginDate() * 1000, lastPeriod.getBeginDate() * 1000));
            }else {
                menstrualDiffBean.setCycle(menstrualPeriodsBean.getCycle());
            }
            break;
        }
        return menstrualDiffBean;
    }

    /**
     * Splits the days after menstruation into a gap and a fertile span; the last 9 days of a cycle
     * are never fertile, and the span is capped at 10 days. Length 5 and cycle 28 give other 23
     * and {4, 10}. Cycle 20 gives other 15 and {0, 6}. An other of 9 or less gives {0, 0}.
     */
    public static int[] getPregnantLength(int length, int cycle){
        int other = cycle - length;
        int[] pregnantLength = new int[2];
        if (other <= 9){
            pregnantLength[0] = 0;
            pregnantLength[1] = 0;
        }else if (other - 9 <= 10){
            pregnantLength[0] = 0;
            pregnantLength[1] = other - 9;
        }else {
            pregnantLength[0] = other - 9 - 10;
            pregnantLength[1] = 10;
        }
        return pregnantLength;
    }
}
