/*
 * Checks that the watch's heart, oxygen and sleep readings are stored, uploaded and marked as
 * uploaded, and that the minute tick starts a new sync. The class-level script answers each 0x25
 * request frame with one reply in turn: heart readings, an oxygen reading, the night's sleep
 * frames, and finally an empty frame. The first test follows the data from the local database to
 * the back end's lists, then drives the tick and repeated uploads. The second test counts
 * TimeOutEvents from TimeOutBiz, collected by a TimeOuts subscriber on the default EventBus.
 */
package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.up.UpDeviceDataBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.base.receiver.MainFctReceiver;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's sync: the watch's readings are stored, uploaded to the back end and marked; the minute tick syncs again. */
@RunWith(RobolectricTestRunner.class)
public class HealthSyncUploadTest {

    /**
     * Whole hours since the epoch, minus two, in seconds: the start of the hour two hours back,
     * for example 08:00 UTC for a run at 10:47 UTC.
     */
    static final long AT = (System.currentTimeMillis() / 3_600_000L - 2) * 3600;

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        // Each "reply" pairs a request frame with its answer. The heart readings are 72 at AT and
        // 80 at AT + 600 s, and the oxygen reading is 97 at AT. Then come the night's frames, and
        // a last frame with payload 0.
        WatchScript.use(WatchScript.watch(20,
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{2, 2}, le(AT, 4), new int[]{72}, le(AT + 600, 4), new int[]{80})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{3, 1}, le(AT, 4), new int[]{97})),
                HomeDashboardTest.NIGHT_FRAMES, "reply " + frame(0x25) + " : " + frame(0x25, 0)));
    }

    public static class TimeOuts {
        final List<String> macs = new ArrayList<>();

        @Subscribe
        public void on(TimeOutEvent event) {
            macs.add(event.getMac());
        }
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    @Test
    public void syncedReadingsReachTheBackEndAreMarkedUploadedAndTheMinuteTickSyncsAgain() throws Exception {
        // the sync minute of an install is kept in the clock's two-digit form ("07"), as the tick compares it
        for (int i = 0; i < 200; i++) {
            PreferencesUtils.putString("sp_key_sync_data_minute", "");
            // The key is cleared first, so each of the 200 runs makes initSyncDataMin write a new
            // value, which must be two digits from 00 to 59.
            MainFctReceiver.initSyncDataMin();
            assertTrue(PreferencesUtils.getString("sp_key_sync_data_minute").matches("[0-5][0-9]"));
        }
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        // Both heart readings must be stored, and no heart, oxygen or sleep row may remain
        // unuploaded. The message shows the commands sent and the heart count.
        assertTrue(WatchScript.commands() + DeviceOtherDataDao.getDateListByAll("心率").size(), waitFor(20000, () -> DeviceOtherDataDao.getDateListByAll("心率").size() == 2
                && DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率").isEmpty()
                && DeviceOtherDataDao.getNoUpToServiceDateListByAll("血氧").isEmpty()
                && DeviceSleepDao.getNoUpToServiceDateListByAll(0, WatchScript.MAC).isEmpty()));
        String heart = WatchScript.asUser(screen, "/health/auth/getHeartbeatList?type=day");
        assertTrue(heart, heart.contains("\"72") && heart.contains("\"80"));
        assertTrue(WatchScript.asUser(screen, "/health/auth/getOxygenList?type=day").contains("\"97"));
        // the night, every row of it: 220 minutes asleep, 70 deep, 50 REM
        String sleep = WatchScript.asUser(screen, "/health/auth/v2/getSleepList?type=day&beginTime=" + HomeDashboardTest.NIGHT + "&endTime=" + (HomeDashboardTest.NIGHT + 86400));
        // 100 light + 70 deep + 50 REM = 220 minutes; the 5 awake minutes do not count as sleep.
        assertTrue(sleep, sleep.contains("\"sleepTimeCount\":220") && sleep.contains("\"deepSleepTimeCount\":70") && sleep.contains("\"remSleepTimeCount\":50"));

        // on the minute the app keeps for this install, the clock's tick starts the next sync (once the first has ended)
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(main.findViewById(R.id.mPullToRefreshLayout).getTag())));
        // The number of 0x25 requests so far; a later count above it proves that a new sync began.
        int asked = writes(frame(0x25)).size();
        // Sets the kept minute to the current one, so the tick below falls on it.
        PreferencesUtils.putString("sp_key_sync_data_minute", new SimpleDateFormat("mm").format(new Date()));
        screen.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(waitFor(5000, () -> writes(frame(0x25)).size() > asked));

        // an upload asked for again (and again) while one runs: only the run reports, once the reading is up
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(main.findViewById(R.id.mPullToRefreshLayout).getTag())));
        waitFor(2000, () -> false);
        // A new heart reading of 66 at AT × 1000 + 1 200 000 ms, 20 minutes after AT, stored as
        // not yet uploaded.
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 66, AT * 1000 + 1_200_000, "历史运动数据"));
        // Callbacks may arrive on other threads while the test reads the list.
        List<Integer> pendingWhenDone = new CopyOnWriteArrayList<>();
        // Three uploads requested back to back; each callback records how many heart rows were
        // still pending at that moment.
        for (int i = 0; i < 3; i++) {
            new UpDeviceDataBiz().upData(WatchScript.MAC, () -> pendingWhenDone.add(DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率").size()));
        }
        assertTrue(waitFor(20000, () -> !pendingWhenDone.isEmpty() && DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率").isEmpty()));
        // An extra second lets any late callback show up before the count is checked.
        waitFor(1000, () -> false);
        // Exactly one callback, made after the pending list was empty.
        assertEquals("[0]", pendingWhenDone.toString());
        assertTrue(WatchScript.asUser(screen, "/health/auth/getHeartbeatList?type=day").contains("\"66"));
    }

    @Test
    public void aSyncStartedAgainBeforeItsTimeoutEndsTimesOutOnce() throws Exception {
        // a pull that ends and starts again within one poll: the sync's timeout closes it once
        TimeOuts seen = new TimeOuts();
        // Unregistering in finally keeps the subscriber off the shared default bus for later
        // tests, even when the assertion fails.
        EventBus.getDefault().register(seen);
        try {
            String mac = "AA:BB:CC:DD:EE:77";
            TimeOutBiz.getInstance().setWake();
            // Start, cancel and start again for the same mac; only one TimeOutEvent may follow
            // within the 4000 ms wait.
            TimeOutBiz.getInstance().start(mac);
            TimeOutBiz.getInstance().cancel();
            TimeOutBiz.getInstance().start(mac);
            waitFor(4000, () -> false);
            // Filtering on this mac keeps events for other devices out of the count.
            assertEquals(1, seen.macs.stream().filter(mac::equals).count());
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
