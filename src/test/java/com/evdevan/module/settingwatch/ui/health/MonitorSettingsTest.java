/*
 * Switches each monitor setting through its own screen, opened by row title from the device tab's
 * first section. Each check reads the frame the tap sent at a fixed hex offset, two digits per
 * byte, and the value stored for the watch's MAC. tap returns only the frames a single tap caused,
 * so each assertion reads the first of them. The resting warning's upper limit is set through a
 * wheel dialog between switch taps.
 */
package com.evdevan.module.settingwatch.ui.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.model.selector.news.WheelView;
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

/** The device tab's monitor rows: heart rate with its resting warning, smart sleep, stress, sporadic sleep and HRV. */
@RunWith(RobolectricTestRunner.class)
public class MonitorSettingsTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /** Taps the switch of a setting row; the frames it sent. */
    private static List<String> tap(Activity screen, int row, StandInWatch watch) throws InterruptedException {
        // Counting writes before the tap and idling afterwards lets writesSince return only this
        // tap's frames.
        int before = watch.getWrites().size();
        WatchScript.tap(screen.findViewById(row).findViewById(R.id.iv_switch_on_off));
        BoundWatch.idle(300);
        return BoundWatch.writesSince(watch, before);
    }

    /**
     * row is the string id of the row's title in section 1, and the intent that row starts builds
     * the requested screen type.
     */
    private static <T extends Activity> T open(Fragment tab, int row, Class<T> type) throws InterruptedException {
        Intent intent = BoundWatch.openFromDeviceTab(tab, 1, row);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void heartRateItsRestingWarningSleepStressAndHrvSettingsAreStoredAndSent() throws Exception {
        MainActivity home = main.open();
        // the watch also has the resting heart-rate warning (56) and sporadic sleep (82)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("]", ",56,82]"), "");
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);

        // heart rate measured in real time (0x29 preferences, byte 7), then the resting warning on and its upper limit 120
        HeartMonitorSettingActivity heart = open(tab, R.string.health_monitor_heart_rate, HeartMonitorSettingActivity.class);
        // substring(14, 16) is byte 7, and 02 there matches the stored control state of 2 checked
        // below.
        assertEquals("02", tap(heart, R.id.fcv_health_monitor_switch2, watch).get(0).substring(14, 16));
        // 0x2A warnings: sport, rest, sleep, each on/low/high; the resting one on from 40 to 100
        List<String> sent = tap(heart, R.id.fcv_heart_warning_rest, watch);
        // Bytes 7 to 9 hold the resting warning's on flag and limits: 01, then 0x28 = 40 and 0x64
        // = 100.
        assertEquals("012864", sent.get(0).substring(14, 20));
        WatchScript.tap(heart.findViewById(R.id.fcv_heart_warning_rest_max));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        int index = 0;
        while (!String.valueOf(wheel.getAdapter().getItem(index)).equals("120")) index++;
        WatchScript.turnWheel(wheel, index);
        int before = watch.getWrites().size();
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
        BoundWatch.idle(300);
        // The same three bytes, with the upper limit now 0x78 = 120.
        assertEquals("012878", BoundWatch.writesSince(watch, before).get(0).substring(14, 20));
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertEquals(2, stored.getHeartRateMonitorControlState());
        // The resting warning is also kept in the reminder JSON as subtype 2, switched on.
        assertTrue(stored.getHealthReminderJson(), stored.getHealthReminderJson().contains("\"reminderSubType\":2,\"reminderText\":\"heart_reminder_rest\",\"open\":true"));

        // smart sleep (byte 14), stress (byte 13) and sporadic sleep (byte 10) on
        HealthMonitorSettingActivity sleep = open(tab, R.string.sleep_science_title, HealthMonitorSettingActivity.class);
        // Offsets 28, 26 and 20 are bytes 14, 13 and 10 of the frame each tap sent.
        assertEquals("01", tap(sleep, R.id.fcv_health_monitor, watch).get(0).substring(28, 30));
        HealthMonitorSettingActivity stress = open(tab, R.string.health_monitor_pressure, HealthMonitorSettingActivity.class);
        assertEquals("01", tap(stress, R.id.fcv_health_monitor, watch).get(0).substring(26, 28));
        HealthMonitorSettingActivity sporadic = open(tab, R.string.sporadic_sleep_monitor, HealthMonitorSettingActivity.class);
        assertEquals("01", tap(sporadic, R.id.fcv_health_monitor, watch).get(0).substring(20, 22));

        // HRV monitoring and its low-value reminder, kept on the phone
        HealthHRVSettingActivity hrv = open(tab, R.string.health_second_hrv_auto_check, HealthHRVSettingActivity.class);
        // These taps are not checked for frames; only the stored HRV values below are.
        tap(hrv, R.id.fcv_health_monitor, watch);
        tap(hrv, R.id.fcv_health_warn, watch);
        stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertEquals(1, stored.getScienceSleep());
        assertEquals(1, stored.getPressureMonitor());
        assertEquals(1, stored.getSporadicSleep());
        assertEquals(1, stored.getHrvMonitor());
        assertEquals(1, stored.getHrvWarningValue());
    }
}
