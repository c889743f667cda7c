/*
 * Works out which phase of a menstrual cycle a moment falls in, and how stored periods should be
 * corrected when the user marks a start. updateMenstrualModel must run first: it fills
 * periodsBeanList, lastPeriodsBean and userModel, which getMenstrualTypeBean and
 * updateMenstrualTypeBean then read. Begin dates are stored in seconds and multiplied by 1000
 * before the day-difference helper. The code reads that helper as counting days from its first
 * argument to its second. The static helpers share no state, and getMenstrualTypeBean uses
 * getPregnantLength to split the days after a period into windows.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.CorrectMenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenstrualUtils {

    // 原始数据
    public CopyOnWriteArrayList<MenstrualPeriodsBean> periodsBeanList = new CopyOnWriteArrayList<>();
    // 最近一次的数据
    private MenstrualPeriodsBean lastPeriodsBean;
    // 用户信息
    private UserModel userModel;

    private MenstrualUtils() {

    }

    /**
     * getInstance creates this lazily, with no locking.
     */
    private static MenstrualUtils mInstance;

    public static MenstrualUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MenstrualUtils();
        }
        return mInstance;
    }

    /**
     * 更新月经数据包
     */
    public void updateMenstrualModel(List<MenstrualPeriodsBean> list) {
        // Sorts the caller's list in place. The first element becomes lastPeriodsBean, and the
        // forward projection only works if that is the newest period, so the sort order must put
        // the newest start first.
        Collections.sort(list);

        periodsBeanList.clear();
        periodsBeanList.addAll(list);

        // On an empty list, lastPeriodsBean keeps its earlier value. getMenstrualTypeBean returns
        // before reading it, because periodsBeanList is then empty.
        if (!list.isEmpty()) {
            lastPeriodsBean = list.get(0);
        }

        // Read again on every update, so the cycle and length defaults follow the stored user.
        userModel = UserDao.getUser();
    }

    /**
     * 获取当前时间的所属阶段
     *
     * @param timeStamp 当前时间
     * @return 月经预测模型
     */
    public MenstrualDiffBean getMenstrualTypeBean(long timeStamp) {
        MenstrualDiffBean menstrualTypeBean = new MenstrualDiffBean();
        // Callers get type 0 when there is no data, when the user's interval or length is 0, or
        // when no branch below matches.
        menstrualTypeBean.setMenstrualType(0);

        if (periodsBeanList == null || periodsBeanList.isEmpty() || userModel == null || userModel.getIntervals() == 0 || userModel.getLen() == 0)
            return menstrualTypeBean;

        MenstrualPeriodsBean nowPeriodsBean = null;
        MenstrualPeriodsBean nextPeriodsBean = null;

        for (MenstrualPeriodsBean periodsBean : periodsBeanList) {

            // A period covers timeStamp when it started at or before it and fewer than its cycle
            // days have passed; the first such period wins. Any period starting after timeStamp
            // that is seen before that is kept, each one replacing the last. With newest first,
            // the one kept is the nearest upcoming start.
            if (timeStamp >= periodsBean.getBeginDate() * 1000L && CommonUtils.differentDaysByMillisecond(periodsBean.getBeginDate() * 1000L, timeStamp) < periodsBean.getCycle()) {
                nowPeriodsBean = periodsBean;
                break;
            } else if (timeStamp < periodsBean.getBeginDate() * 1000L) {
                nextPeriodsBean = periodsBean;
            }

        }

        boolean isCorrect;
        // No stored period covers timeStamp, but timeStamp is at or after the newest start. A
        // predicted period is then built one stored cycle after that start (cycle days times 86400
        // seconds), using the user's interval and length, and isCorrect marks it as predicted.
        // Example: a newest start on day 0 with cycle 28 gives a predicted start on day 28.
        if (nowPeriodsBean == null && timeStamp >= lastPeriodsBean.getBeginDate() * 1000L) {
            nowPeriodsBean = new MenstrualPeriodsBean();
            nowPeriodsBean.setBeginDate(lastPeriodsBean.getBeginDate() + lastPeriodsBean.getCycle() * 86400L);
            nowPeriodsBean.setCycle(userModel.getIntervals());
            nowPeriodsBean.setLength(userModel.getLen());
            isCorrect = true;
        } else {
            isCorrect = false;
        }

        if (nowPeriodsBean != null && nextPeriodsBean != null) {
            // 包含了第N次月经的情况和当前时间在两次月经中间的情况
            int diff = CommonUtils.differentDaysByMillisecond(nowPeriodsBean.getBeginDate() * 1000L, timeStamp);
            int nextBeginDiff = CommonUtils.differentDaysByMillisecond(nextPeriodsBean.getBeginDate() * 1000L, timeStamp);

            // 在月经期
            if (diff < nowPeriodsBean.getLength()) {
                menstrualTypeBean.setMenstrualType(1);
                // diff is 0 on the start day, so adding 1 gives a 1-based day of the period.
                menstrualTypeBean.setDiff(diff + 1);
            } else {
                // 月经期之后，记录距下次月经的天数
                menstrualTypeBean.setMenstrualType(4);
                // nextPeriodsBean starts after timeStamp, so the day difference is negative.
                // Negating it gives the days left, e.g. 3 when the next start is three days away.
                menstrualTypeBean.setDiff(-nextBeginDiff);
            }

            menstrualTypeBean.setLength(nowPeriodsBean.getLength());
            menstrualTypeBean.setCycle(nowPeriodsBean.getCycle());

        } else if (nowPeriodsBean == null && nextPeriodsBean != null) {
            // 当前时间在第1次月经之前
            int nextBeginDiff = CommonUtils.differentDaysByMillisecond(nextPeriodsBean.getBeginDate() * 1000L, timeStamp);
            menstrualTypeBean.setMenstrualType(4);
            menstrualTypeBean.setDiff(-nextBeginDiff);
            menstrualTypeBean.setLength(nextPeriodsBean.getLength());
            menstrualTypeBean.setCycle(nextPeriodsBean.getCycle());
        } else if (nowPeriodsBean != null) {

            // Only this branch folds by cycle, because a predicted period can start several cycles
            // before timeStamp. Example: predicted start day 28, cycle 28, timeStamp day 70 gives
            // diff 42 and diffIndex 14. For a stored period, diff is already below its cycle, so
            // diffIndex equals diff.
            int diff = CommonUtils.differentDaysByMillisecond(nowPeriodsBean.getBeginDate() * 1000L, timeStamp);
            // 第N次月经和第N+1次月经中间的情况
            int diffIndex = diff % nowPeriodsBean.getCycle();
            int[] pregnantLength = getPregnantLength(nowPeriodsBean.getLength(), nowPeriodsBean.getCycle());
            if (diffIndex < nowPeriodsBean.getLength()) {
                // 月经期
                if (!isCorrect && diff <= diffIndex && timeStamp <= System.currentTimeMillis()) {
                    menstrualTypeBean.setMenstrualType(1);
                } else {
                    menstrualTypeBean.setMenstrualType(2);
                }
                menstrualTypeBean.setDiff(diffIndex + 1);
            } else if (diffIndex >= nowPeriodsBean.getLength() + pregnantLength[0] && diffIndex < nowPeriodsBean.getLength() + pregnantLength[0] + pregnantLength[1]) {
                // 怀孕期
                menstrualTypeBean.setMenstrualType(3);
                menstrualTypeBean.setDiff(diffIndex - nowPeriodsBean.getLength() - pregnantLength[0] + 1);
            } else if (diffIndex < nowPeriodsBean.getLength() + pregnantLength[0]) {
                // 月经期之后、怀孕期之前
                menstrualTypeBean.setMenstrualType(6);
                // Gives the days left before the type 3 window; this branch is reachable only when
                // the first window value is above 0. Index 6 with length 5 and gap 4 gives 3.
                menstrualTypeBean.setDiff(nowPeriodsBean.getLength() + pregnantLength[0] - diffIndex);
            } else {
                // 黄体期
                menstrualTypeBean.setMenstrualType(5);
                // Gives the days left to the cycle's end, e.g. 28 - 20 = 8.
                menstrualTypeBean.setDiff(nowPeriodsBean.getCycle() - diffIndex);
            }

            menstrualTypeBean.setLength(nowPeriodsBean.getLength());
            menstrualTypeBean.setCycle(nowPeriodsBean.getCycle());
        }

        return menstrualTypeBean;
    }

    private static final String TAG = "MenstrualUtils";


    /**
     * The periods that have begun, newest first, one per start day (a manual record wins over a
     * generated one on the same day, as the sort order puts it first).
     */
    public static List<MenstrualPeriodsBean> getCycleSummaryPeriodList(List<MenstrualPeriodsBean> list) {
        // Sorts a copy, so the caller's list keeps its order.
        List<MenstrualPeriodsBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        List<MenstrualPeriodsBean> result = new ArrayList<>();
        long nowSeconds = System.currentTimeMillis() / 1000;
        for (MenstrualPeriodsBean bean : sorted) {
            // Only the last kept bean is compared, so duplicates are dropped only when the sort
            // places equal start dates next to each other.
            boolean sameDay = !result.isEmpty() && result.get(result.size() - 1).getBeginDate() == bean.getBeginDate();
            if (bean.getBeginDate() <= nowSeconds && !sameDay) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Days from the start of periods[index] to the start of the next (newer) one; for the current
     * cycle (index 0) the days from its start up to today, counting the start day.
     */
    public static int calculateActualCycleLength(List<MenstrualPeriodsBean> periods, int index) {
        // Throws if index is out of range. Starts 30 days apart give 30; a current cycle that
        // began today gives 1.
        long begin = periods.get(index).getBeginDate() * 1000L;
        if (index == 0) {
            return CommonUtils.differentDaysByMillisecond(begin, System.currentTimeMillis()) + 1;
        }
        return CommonUtils.differentDaysByMillisecond(begin, periods.get(index - 1).getBeginDate() * 1000L);
    }

    /**
     * Splits the non-period days (midLen) into a gap and a window of at most 10 days, always
     * leaving 9 days at the end when midLen exceeds 9. Length 5 with interval 28 gives midLen 23
     * and high 14, which is over 10, so the result is {4, 10}. Interval 20 gives {0, 6}, and
     * midLen of 9 or less gives {0, 0}.
     */
    public static int[] getPregnantLength(int lowLen, int intervalLen) {

        int midLen = intervalLen - lowLen;
        int lowLengthLimit = 9;
        int midLengthLimit = 10;

        int pregnantLen_low = 0;
        int pregnantLen_high;

        if (midLen <= lowLengthLimit) {
            pregnantLen_high = 0;
        } else {
            pregnantLen_high = midLen - lowLengthLimit;
            if (pregnantLen_high > midLengthLimit) {
                pregnantLen_low = midLen - lowLengthLimit - midLengthLimit;
                pregnantLen_high = midLengthLimit;
            }
        }

        return new int[]{pregnantLen_low, pregnantLen_high};
    }

    /**
     * 计算修正后的月经数据
     */
    public CorrectMenstrualDiffBean updateMenstrualTypeBean(MenstrualDiffBean menstrualTypeBean, long timeStamp) {
        // Returns a correction. signType 2 edits a period that has already started near timeStamp.
        // signType 1 either moves the nearest upcoming period to timeStamp or proposes a new one,
        // marked by oldBeginDate 0. This reads userModel, so updateMenstrualModel must have run.
        CorrectMenstrualDiffBean correctMenstrualDiffBean = new CorrectMenstrualDiffBean();

        // 判断当前时间距离历史数据的差值
        MenstrualPeriodsBean nearestBean = null;
        for (MenstrualPeriodsBean periodsBean : periodsBeanList) {
            // The first started period that is within its length plus 5 days of timeStamp is
            // edited; older ones are skipped.
            if (timeStamp >= periodsBean.getBeginDate() * 1000L) {

                int diff = CommonUtils.differentDaysByMillisecond(periodsBean.getBeginDate() * 1000L, timeStamp);
                if (diff >= periodsBean.getLength() + 5) {
                    continue;
                }

                correctMenstrualDiffBean.setSignType(2);
                correctMenstrualDiffBean.setOffset(diff);
                // beginDate is 0 when timeStamp falls on the start day itself.
                correctMenstrualDiffBean.setBeginDate(diff != 0 ? periodsBean.getBeginDate() : 0);
                // The length counts the days up to and including timeStamp, plus one more day when
                // timeStamp is the last day of the current length. With length 5, diff 3 gives 4
                // and diff 4 gives 6.
                correctMenstrualDiffBean.setLength(diff == menstrualTypeBean.getLength() - 1 ? diff + 2 : diff + 1);
                correctMenstrualDiffBean.setCycle(menstrualTypeBean.getCycle());
                correctMenstrualDiffBean.setOldBeginDate(periodsBean.getOriginBeginDate());
                return correctMenstrualDiffBean;
            }
        }

        // Scanning from the end picks the highest-index start after timeStamp, which is the
        // nearest one when the list is newest first.
        for (int i = periodsBeanList.size() - 1; i >= 0; i--) {
            MenstrualPeriodsBean periodsBean = periodsBeanList.get(i);
            if (periodsBean.getBeginDate() > timeStamp / 1000) {
                nearestBean = periodsBean;
                break;
            }
        }

        if (nearestBean != null) {
            // 开始日期和历史数据之间的差值
            correctMenstrualDiffBean.setSignType(1);
            correctMenstrualDiffBean.setOffset(CommonUtils.differentDaysByMillisecond(nearestBean.getBeginDate() * 1000L, timeStamp));
            // offset is negative here. If the start is length plus 5 or more days away, it is left
            // alone and a new period with the user's defaults is proposed.
            if (-correctMenstrualDiffBean.getOffset() >= nearestBean.getLength() + 5) {
                correctMenstrualDiffBean.setBeginDate(timeStamp / 1000);
                correctMenstrualDiffBean.setLength(userModel.getLen());
                correctMenstrualDiffBean.setCycle(userModel.getIntervals());
                correctMenstrualDiffBean.setOldBeginDate(0L);
            } else {
                correctMenstrualDiffBean.setBeginDate(timeStamp / 1000);
                // Subtracting the negative offset stretches the record back to timeStamp. Starting
                // 2 days early with length 5 and cycle 28 gives offset -2, length 7 and cycle 30.
                correctMenstrualDiffBean.setLength(nearestBean.getLength() - correctMenstrualDiffBean.getOffset());
                correctMenstrualDiffBean.setCycle(nearestBean.getCycle() - correctMenstrualDiffBean.getOffset());
                correctMenstrualDiffBean.setOldBeginDate(nearestBean.getOriginBeginDate());
            }

        } else {// 当前是最后一次记录，没法更改（需要加一条记录进去）
            correctMenstrualDiffBean.setSignType(1);
            correctMenstrualDiffBean.setBeginDate(timeStamp / 1000);
            correctMenstrualDiffBean.setLength(userModel.getLen());
            correctMenstrualDiffBean.setCycle(userModel.getIntervals());
            correctMenstrualDiffBean.setOldBeginDate(0L);
        }

        return correctMenstrualDiffBean;
    }

}
