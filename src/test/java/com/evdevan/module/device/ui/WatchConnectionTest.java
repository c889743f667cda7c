package com.evdevan.module.device.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bound watch stays connected, gets the phone's settings as bytes, and what it sends is parsed and stored. */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectionTest {

    /** Two whole hours ago, in seconds: the time of the watch's readings. */
    static final long AT = (System.currentTimeMillis() / 3_600_000L - 2) * 3600;

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                "notify " + frame(3, 0, 85),
                // the watch answers a sync with today's steps, heart rate, SpO2 and a night's sleep, then the end mark
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{7}, le(6789, 4), le(321, 4))),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{2, 2}, le(AT, 4), new int[]{72}, le(AT + 600, 4), new int[]{80})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{3, 1}, le(AT, 4), new int[]{97})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{5, 3}, le(AT - 28800, 4), new int[]{0, 0}, le(30, 2),
                        le(AT - 27000, 4), new int[]{0, 3}, le(20, 2), le(AT - 25800, 4), new int[]{0, 2}, le(10, 2))),
                "reply " + frame(0x25) + " : " + frame(0x25, 0)));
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
    public void theBoundWatchGetsTimeAndProfileItsReadingsAreStoredAndItReconnectsAfterADrop() throws Exception {
        WatchScript.bindFromDeviceTab(screen, screen.open());
        // the phone set the watch's time and sent the user's profile, and asked for the readings
        assertTrue(WatchScript.commands(), waitFor(5000, () -> !writes(frame(2)).isEmpty() && !writes(frame(6)).isEmpty() && !writes(frame(0x25)).isEmpty()));
        assertTrue(waitFor(10000, () -> DeviceOtherDataDao.getDateListByAll("血氧").size() == 1));
        assertEquals(85, PreferencesUtils.getInt(DeviceKeyInfo.getBatteryKey(MAC, 0), 0));
        assertEquals(20f, DeviceInfoDao.getDeviceInfoModel(MAC).getOtaVersionCode(), 0f);
        assertEquals(6789, DeviceStepDao.getCurrentDate().getStepAll());
        assertEquals("[72.0, 80.0]", DeviceOtherDataDao.getDateListByAll("心率").stream()
                .map(DeviceOtherDataModel::getValue1).sorted().collect(Collectors.toList()).toString());
        assertEquals(97f, DeviceOtherDataDao.getDateListByAll("血氧").get(0).getValue1(), 0f);
        // the night: 30 min light and 20 min deep sleep, then awake: one 50-minute session
        assertEquals(50, DeviceSleepDao.getDeviceSleep(1, (AT - 28800) * 1000).getDuration());

        // the link drops; the app finds the watch and shakes hands again by itself
        BleManager.getInstance().disconnectAllDevice();
        assertTrue(waitFor(2000, () -> !DeviceService.isConnected(false)));
        assertTrue(waitFor(20000, () -> DeviceService.isConnected(true) && writes(frame(1, 2)).size() == 2));
    }
}
