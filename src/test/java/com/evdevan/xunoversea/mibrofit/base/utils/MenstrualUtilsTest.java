package com.evdevan.xunoversea.mibrofit.base.utils;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The menstrual screen's prediction: the cycle phase of a day from the period records and the user's cycle settings. */
public class MenstrualUtilsTest {

    /** Local midnight of the given day after 1 January 2024 (long past), as the screen's calendar cells hold it. */
    private static long day(int day) {
        Calendar calendar = new Calendar.Builder().setDate(2024, Calendar.JANUARY, 1).build();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Loads the records as updateMenstrualModel does (newest first, the newest as the last record) with the user's
     * settings (length 5, interval 28) in place of the stored user, which needs the running app's database.
     */
    private static MenstrualUtils load(MenstrualPeriodsBean... records) throws Exception {
        List<MenstrualPeriodsBean> list = new ArrayList<>(Arrays.asList(records));
        Collections.sort(list);
        MenstrualUtils utils = MenstrualUtils.getInstance();
        utils.periodsBeanList.clear();
        utils.periodsBeanList.addAll(list);
        UserModel user = new UserModel();
        user.setLen(5);
        user.setIntervals(28);
        set(utils, "lastPeriodsBean", list.isEmpty() ? null : list.get(0));
        set(utils, "userModel", user);
        return utils;
    }

    private static void set(MenstrualUtils utils, String name, Object value) throws Exception {
        Field field = MenstrualUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(utils, value);
    }

    private static MenstrualPeriodsBean record(int day) {
        return new MenstrualPeriodsBean(day(day) / 1000, 28, 5);
    }

    /** Type and diff of the given day. */
    private static List<Integer> at(MenstrualUtils utils, int day) {
        MenstrualDiffBean bean = utils.getMenstrualTypeBean(day(day));
        return Arrays.asList(bean.getMenstrualType(), bean.getDiff());
    }

    @Test
    public void aCycleSplitsIntoPeriodFertileWindowAndAfter() throws Exception {
        MenstrualUtils utils = load(record(0));
        // length 5, interval 28: period days 0-4, 4 days to the fertile window, 10 fertile days, then the rest
        assertEquals(Arrays.asList(1, 3), at(utils, 2));
        assertEquals(Arrays.asList(6, 2), at(utils, 7));
        assertEquals(Arrays.asList(3, 2), at(utils, 10));
        assertEquals(Arrays.asList(5, 8), at(utils, 20));
    }

    @Test
    public void theNextPeriodIsPredictedAfterTheLastRecordedCycle() throws Exception {
        MenstrualUtils utils = load(record(0));
        // day 29 is day 2 of the period predicted from day 28
        assertEquals(Arrays.asList(2, 2), at(utils, 29));
    }

    @Test
    public void betweenTwoRecordsTheDaysToTheNextPeriodAreCounted() throws Exception {
        MenstrualUtils utils = load(record(0), record(30));
        assertEquals(Arrays.asList(1, 3), at(utils, 2));
        assertEquals(Arrays.asList(4, 20), at(utils, 10));
        // before the first record
        assertEquals(Arrays.asList(4, 5), at(utils, -5));
    }

    @Test
    public void noPhaseWithoutRecordsOrUserSettings() throws Exception {
        MenstrualUtils utils = load(record(0));
        set(utils, "userModel", null);
        assertEquals(0, at(utils, 2).get(0).intValue());
        assertEquals(0, at(load(), 2).get(0).intValue());
    }
}
