/*
 * Removes feature 63 and adds 58, so the device tab routes its reminder row to the older
 * HealthReminderActivity. The sport reminder's repeat row there opens DayRepeatActivity, and the
 * days picked are stored once the picker is left with Back.
 */
package com.evdevan.module.settingwatch.ui.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A watch with the older reminders (no 63): the workout reminder's repeat days, picked on the day screen, are kept. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRepeatDaysTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    @Test
    public void theWorkoutReminderRepeatsOnTheDaysPicked() throws Exception {
        MainActivity home = main.open();
        // replace("63,", "") drops 63 only where a comma follows it. The second replace appends 58
        // before the closing bracket.
        BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("63,", "").replace("]", ",58]"), "");
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 1, R.string.tip_21_0401_2);
        // Checking the routing before building the screen makes a wrong screen class fail here
        // rather than during setup.
        assertEquals(HealthReminderActivity.class.getName(), open.getComponent().getClassName());
        HealthReminderActivity reminders = Robolectric.buildActivity(HealthReminderActivity.class, open).setup().get();
        View repeat = MainScreen.png(reminders, "reminders-older").findViewById(R.id.layout_sport_reminder).findViewById(R.id.ll_repeat_reminder);
        WatchScript.tap(repeat);
        Intent days = main.nextStarted(2000);
        DayRepeatActivity picker = Robolectric.buildActivity(DayRepeatActivity.class, days).setup().get();
        WatchScript.tap(picker.findViewById(R.id.cb_mon));
        WatchScript.tap(picker.findViewById(R.id.cb_wed));
        // No save button is tapped: leaving with Back is what must get the picked days stored.
        picker.onBackPressed();
        BoundWatch.idle(300);
        // position 0 unused, then Sun, Sat, Fri, Thu, Wed, Tue, Mon
        assertEquals("00000101", DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getSportRepeat());
    }
}
