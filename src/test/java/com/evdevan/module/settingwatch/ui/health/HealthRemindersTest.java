/*
 * Adds two sport reminders through the reminder kinds, kind and detail screens, each built from
 * the intent the previous screen started. It then reads the last reminder-list frame written to
 * the watch and the stored settings. Both the frame and the JSON must carry the repeat days:
 * weekdays, then Sunday and Wednesday.
 */
package com.evdevan.module.settingwatch.ui.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Health reminders with their day repeat, from the device tab's monitor tab. */
@RunWith(RobolectricTestRunner.class)
public class HealthRemindersTest {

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
    public void twoSportRemindersRepeatOnTheirDays() throws Exception {
        MainActivity home = main.open();
        // the watch also offers sport reminders (58)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("]", ",58]"), "");
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 1, R.string.tip_21_0401_2);
        HealthReminderMainActivity kinds = Robolectric.buildActivity(HealthReminderMainActivity.class, open).setup().get();
        RecyclerView tiles = kinds.findViewById(R.id.recyclerView);
        // drink (55), then sport (58)
        WatchScript.tap(tiles.getChildAt(1).findViewById(R.id.ivReminderType));
        HealthReminderTypeActivity sport = Robolectric.buildActivity(HealthReminderTypeActivity.class,
                shadowOf(kinds).getNextStartedActivity()).setup().get();
        // weekdays; then Sunday and Wednesday (Monday tapped by mistake and tapped off again)
        int[][] days = {{R.id.tv_repeat_weekdays}, {R.id.tv_repeat_sun, R.id.tv_repeat_mon, R.id.tv_repeat_wed, R.id.tv_repeat_mon}};
        // Each pass opens a fresh detail screen from Add, taps its day buttons with a short idle
        // after each, and saves. Day buttons toggle, so Monday tapped twice ends up off.
        for (int[] taps : days) {
            WatchScript.tap(sport.findViewById(R.id.llAdd));
            HealthReminderDetailActivity detail = Robolectric.buildActivity(HealthReminderDetailActivity.class,
                    shadowOf(sport).getNextStartedActivity()).setup().get();
            for (int day : taps) {
                WatchScript.tap(detail.findViewById(day));
                BoundWatch.idle(100);
            }
            WatchScript.tap(detail.findViewById(R.id.ll_save));
        }
        BoundWatch.idle(300);
        String frame = null;
        // Keeps the last matching write, which is the list as sent after the second save.
        for (String w : BoundWatch.writesSince(watch, 0)) if (w.startsWith("88011E00")) frame = w;
        // 0x1E reminder list, slot 0 (sport): the new watch's one (off) and the two added, each on, hour, minute,
        // repeat bits (weekdays 0x1F, Sunday and Wednesday 0x44)
        assertTrue(frame, frame.startsWith("88011E00000300"));
        // Entries sit eight hex digits apart from offset 12, each as on, hour, minute, repeat. So
        // offsets 20 and 26 are the second entry's on flag and repeat byte, and 28 and 34 are the
        // third's.
        assertEquals("011F", frame.substring(20, 22) + frame.substring(26, 28));
        assertEquals("0144", frame.substring(28, 30) + frame.substring(34, 36));
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        // The same days are stored as bit strings: 0x1F is 00011111 and 0x44 is 01000100, with
        // Sunday in the second position and Wednesday in the sixth.
        assertTrue(stored.getHealthReminderJson(), stored.getHealthReminderJson().contains("\"00011111\"")
                && stored.getHealthReminderJson().contains("\"01000100\""));
        assertEquals(1, stored.getSportControl());
    }
}
