package com.evdevan.module.settingwatch.ui.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.settingwatch.ui.health.HealthMonitorSettingActivity;
import com.evdevan.module.settingwatch.ui.setting.SleepIntervalActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Alarms, blood-oxygen monitoring (from the device tab) and the sleep interval (the sleep page's setting) reach the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmsAndMonitoringTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /** The last set-alarm frame: each save sends the whole list. */
    private static String setClockFrame(List<String> writes) {
        // Each match overwrites the previous one, so the newest set-alarm write wins; the result
        // is null when none was written.
        String last = null;
        for (String w : writes) if (w.startsWith("88011F00")) last = w;
        return last;
    }

    private static void chooseStart(SleepIntervalActivity screen, int hour, int minute) {
        // Relies on the latest dialog being the picker this tap just opened; both wheels are
        // turned before confirming.
        WatchScript.tap(screen.findViewById(R.id.layout_sleep_start));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        WatchScript.turnWheel(dialog.findViewById(R.id.wv_value1), hour);
        WatchScript.turnWheel(dialog.findViewById(R.id.wv_value2), minute);
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * Intent of the alarm detail that openAlarm opened last. It must be passed to receiveResult
     * before the next openAlarm call replaces it.
     */
    private Intent opened;

    /** Taps an alarm's row; the detail screen it opens for editing. */
    private ClockDetailActivity openAlarm(ClockActivity clocks, int row) {
        RecyclerView rows = clocks.findViewById(R.id.mRecyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls to the row and the looper is idled first.
        rows.scrollToPosition(row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WatchScript.tap(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_main));
        // Taking the started intent removes it from the shadow's queue, so a later call sees the
        // next start.
        opened = shadowOf(clocks).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ClockDetailActivity.class, opened).setup().get();
    }

    @Test
    public void twoAlarmsBloodOxygenAndTheSleepSpanReachTheWatchATooLongSpanIsRefused() throws Exception {
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        // the home tab's sync with the watch ends first (at its end it asks the watch for its contacts)
        assertTrue(WatchScript.waitFor(20000, () -> Boolean.FALSE.equals(home.findViewById(R.id.mPullToRefreshLayout).getTag())));
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);

        // the alarm list, then two alarms: weekdays, and Thursday and Sunday (touched one by one) with a label
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.clock_naozhong);
        // The controller is kept so the list can later be paused and resumed to refresh it.
        org.robolectric.android.controller.ActivityController<ClockActivity> list = Robolectric.buildActivity(ClockActivity.class, open).setup();
        ClockActivity clocks = list.get();
        // Day buttons for each new alarm: the weekdays shortcut for the first alarm, and two
        // single days tapped one by one for the second.
        int[][] buttons = {{R.id.tv_repeat_weekdays}, {R.id.tv_repeat_thr, R.id.tv_repeat_sun}};
        for (int i = 0; i < 2; i++) {
            WatchScript.tap(clocks.findViewById(R.id.ll_add));
            // The add tap starts the detail screen for a result, and its intent becomes the
            // request key below.
            Intent add = shadowOf(clocks).getNextStartedActivityForResult().intent;
            ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, add).setup().get();
            for (int day : buttons[i]) WatchScript.tap(detail.findViewById(day));
            if (i == 1) MainScreen.png(detail, "alarm-detail");
            ((android.widget.EditText) detail.findViewById(R.id.et_tip)).setText(i == 0 ? "" : "Gym");
            WatchScript.tap(detail.findViewById(R.id.tv_menu));
            // The save's result is handed to the list by hand, as Robolectric does not pass it
            // back itself.
            shadowOf(clocks).receiveResult(add, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        }
        BoundWatch.idle(300);
        String frame = setClockFrame(BoundWatch.writesSince(watch, 0));
        // 0x1F set-alarm frame: 2 alarms, each on/hour/minute/repeat bits (weekdays 0x1F, Thursday and Sunday 0x48)
        assertTrue(frame, frame.startsWith("88011F000102"));
        assertEquals("1F", frame.substring(18, 20));
        assertEquals("48", frame.substring(26, 28));
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertTrue(stored.getClockJson(), stored.getClockJson().contains("Gym"));

        // back on the list (Robolectric kept it resumed under the alarm screens)
        list.pause().resume();
        BoundWatch.idle(300);
        RecyclerView rows = MainScreen.png(clocks, "alarm-list").findViewById(R.id.mRecyclerView);
        // After the refresh, the first row names the five weekdays of the 0x1F alarm.
        assertEquals("Mon Tue Wed Thu Fri", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_frequency)).getText().toString());
        // the second alarm edited to every day (saved through the confirm dialog), then the first deleted
        ClockDetailActivity edit = openAlarm(clocks, 1);
        // Saving changes to an existing alarm asks for confirmation, so the dialog's tv_save is
        // tapped before the result is handed back.
        WatchScript.tap(edit.findViewById(R.id.tv_repeat_everyday));
        WatchScript.tap(edit.findViewById(R.id.tv_menu));
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        shadowOf(clocks).receiveResult(opened, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Row 0 is deleted through the same detail screen, again with its result delivered by
        // hand.
        ClockDetailActivity delete = openAlarm(clocks, 0);
        WatchScript.tap(delete.findViewById(R.id.ll_del));
        shadowOf(clocks).receiveResult(opened, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        BoundWatch.idle(300);
        frame = setClockFrame(BoundWatch.writesSince(watch, 0));
        // One alarm remains (count 01), and its repeat byte at 18..20 is 7F.
        assertTrue(frame, frame.startsWith("88011F000101"));
        assertEquals("7F", frame.substring(18, 20));
        stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        // 01111111 and 00011111 are 0x7F and 0x1F written as eight bits. The edited alarm must be
        // stored, the weekday alarm gone, and the Gym label kept.
        assertTrue(stored.getClockJson(), stored.getClockJson().contains("Gym") && stored.getClockJson().contains("01111111")
                && !stored.getClockJson().contains("00011111"));

        // blood-oxygen monitoring switched on
        Intent spo2 = BoundWatch.openFromDeviceTab(tab, 1, R.string.blood_oxygen_monitor);
        HealthMonitorSettingActivity monitor = Robolectric.buildActivity(HealthMonitorSettingActivity.class, spo2).setup().get();
        // Writes are counted from here, so only the switch's own write is measured: exactly one,
        // with the state stored as 1.
        int before = watch.getWrites().size();
        WatchScript.tap(monitor.findViewById(R.id.fcv_health_monitor).findViewById(R.id.iv_switch_on_off));
        BoundWatch.idle(300);
        assertEquals(1, DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getBloodOxygenMonitorControlState());
        assertEquals(1, BoundWatch.writesSince(watch, before).size());

        // sleep from 23:30; then a start at 18:00 (over 12 hours before waking) is refused
        Intent sleep = new Intent(monitor, SleepIntervalActivity.class).putExtra("mac", BoundWatch.MAC);
        // Opened directly with the mac extra rather than through a tab.
        SleepIntervalActivity interval = Robolectric.buildActivity(SleepIntervalActivity.class, sleep).setup().get();
        before = watch.getWrites().size();
        chooseStart(interval, 23, 30);
        chooseStart(interval, 18, 0);
        // The later 18:00 start is refused with the time_sleep_limit toast.
        assertEquals(StringDao.getStringId(R.string.time_sleep_limit), ShadowToast.getTextOfLatestToast());
        BoundWatch.idle(300);
        stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        // The stored 23:30 survives the refusal. The minute is joined unpadded, so this string
        // check works only because 30 has two digits.
        assertEquals("23:30", stored.getSleepStartHour() + ":" + stored.getSleepStartMinute());
        List<String> sent = BoundWatch.writesSince(watch, before);
        // Only the accepted 23:30 choice wrote to the watch; the refused start sent nothing.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("171E"));
    }
}
