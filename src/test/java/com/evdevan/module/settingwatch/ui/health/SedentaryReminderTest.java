package com.evdevan.module.settingwatch.ui.health;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sedentary reminder and its noon pause, from the device tab's monitor tab. */
@RunWith(RobolectricTestRunner.class)
public class SedentaryReminderTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private static void chooseTime(SedentaryWarnActivity screen, int row, int hour, int minute) {
        WatchScript.tap(screen.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WatchScript.turnWheel(dialog.findViewById(R.id.wv_value1), hour);
        WatchScript.turnWheel(dialog.findViewById(R.id.wv_value2), minute);
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void theSedentaryReminderAndItsNoonPauseReachTheWatch() throws Exception {
        MainActivity home = main.open();
        // the watch offers the noon pause (95)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("]", ",95]"), "");
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 1, R.string.device_sedentary_reminder);
        SedentaryWarnActivity sedentary = Robolectric.buildActivity(SedentaryWarnActivity.class, open).setup().get();
        int before = watch.getWrites().size();
        // a new watch has the reminder and its noon pause (12:00 to 14:00) on; the pause switched off by mistake and
        // on again, then moved to 12:30 to 13:45
        WatchScript.tap(sedentary.findViewById(R.id.fcv_health_monitor_noon).findViewById(R.id.iv_switch_on_off));
        WatchScript.tap(sedentary.findViewById(R.id.fcv_health_monitor_noon).findViewById(R.id.iv_switch_on_off));
        chooseTime(sedentary, R.id.fsv_noon_start_time, 12, 30);
        chooseTime(sedentary, R.id.fsv_noon_end_time, 13, 45);
        BoundWatch.idle(300);
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertEquals(1, stored.getSedentaryWarnNoonControl());
        assertEquals("12:30-13:45", stored.getNoonStartHour() + ":" + stored.getNoonStartMinute() + "-" + stored.getNoonEndHour() + ":" + stored.getNoonEndMinute());
        // the reminder's own frames (0x49); the home tab's sync may write its own meanwhile
        List<String> sent = BoundWatch.writesSince(watch, before);
        sent.removeIf(frame -> !frame.startsWith("880149"));
        assertEquals(4, sent.size());
        assertEquals("00", sent.get(0).substring(18, 20));
        // 0x49: on from 8:00 to 21:00, the noon pause on from 12:30 to 13:45
        assertEquals("88014900" + "01" + "08001500" + "01" + "0C1E0D2D", sent.get(3));
    }
}
