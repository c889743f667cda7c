package com.evdevan.module.settingwatch.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.health.ui.healthring.HealthRingActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The activity goals, opened from the home tab's activity rings: the step goal reaches the profile and the watch. */
@RunWith(RobolectricTestRunner.class)
public class SportGoalTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        // A fresh main screen for each test, stopped in tearDown so nothing carries over to the
        // next test.
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    @Test
    public void aStepGoalAndTheActivityReminderReachTheProfileAndTheWatch() throws Exception {
        MainActivity home = main.open();
        // the watch has the daily activity reminder (87)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("]", ",87]"), "");
        Fragment tab = main.tab(home, R.id.iv_tab1);
        // the home tab takes no touch while it syncs with the watch
        assertTrue(WatchScript.waitFor(20000, () -> Boolean.FALSE.equals(tab.requireView().findViewById(R.id.mPullToRefreshLayout).getTag())));
        WatchScript.tap(tab.requireView().findViewById(R.id.mHealthDataView));
        // Waits up to 3000 ms for the intent the tap started; the ring screen is then built from
        // that same intent, so it gets its extras.
        Intent ring = main.nextStarted(3000);
        assertEquals(HealthRingActivity.class.getName(), ring.getComponent().getClassName());
        HealthRingActivity rings = Robolectric.buildActivity(HealthRingActivity.class, ring).setup().get();
        WatchScript.tap(rings.findViewById(R.id.btn_second));
        Intent open = main.nextStarted(3000);
        assertEquals(SportGoalSettingActivity.class.getName(), open.getComponent().getClassName());
        SportGoalSettingActivity goals = Robolectric.buildActivity(SportGoalSettingActivity.class, open).setup().get();

        // Counts the watch's writes before the goal changes, so writesSince looks only at what
        // this change sends.
        int before = watch.getWrites().size();
        WatchScript.tap(goals.findViewById(R.id.layout_step_goal));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        // Scans the wheel's items for "12000", because turnWheel takes the item's position, not
        // its value.
        int index = 0;
        while (!String.valueOf(wheel.getAdapter().getItem(index)).equals("12000")) index++;
        WatchScript.turnWheel(wheel, index);
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
        // Waits because the frame reaches the watch through its write queue, not at once.
        assertTrue(WatchScript.waitFor(3000, () -> BoundWatch.writesSince(watch, before).stream().anyMatch(w -> w.startsWith("88010600"))));
        assertTrue(WatchScript.asUser(main, "/user/auth/personal/allInfo").contains("\"goalNum\":12000"));
        // 0x06 profile frame: byte 12 the step goal in thousands
        String profile = null;
        // Keeps the last profile frame in case the profile went out more than once; the wait above
        // ensures there is at least one.
        for (String w : BoundWatch.writesSince(watch, before)) if (w.startsWith("88010600")) profile = w;
        // Hex characters 24 and 25 are byte 12: 12000 steps in thousands is 12, which is 0C.
        assertEquals("0C", profile.substring(24, 26));

        // the daily activity reminder switched off: 0x29 preferences, byte 12
        int sent = watch.getWrites().size();
        WatchScript.tap(goals.findViewById(R.id.layout_reminder).findViewById(R.id.iv_arrow));
        assertTrue(WatchScript.waitFor(3000, () -> DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getDailyActivityControl() == 0));
        // startsWith("00", 24) checks that byte 12 of the 0x29 frame is 0, matching the stored
        // control checked just above.
        assertTrue(WatchScript.waitFor(3000, () -> BoundWatch.writesSince(watch, sent).stream().anyMatch(w -> w.startsWith("88012900") && w.startsWith("00", 24))));
    }
}
