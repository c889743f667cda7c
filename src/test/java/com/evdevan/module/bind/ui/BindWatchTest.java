package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.clj.fastble.data.BleDevice;
import com.evdevan.module.bind.utils.BindDeviceUtils;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.module.settingwatch.ui.bind.GuideHealthSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding a watch from the device tab over the stand-in watch, and the QR codes the bind accepts. One test: ARouter keeps the first Application. */
@RunWith(RobolectricTestRunner.class)
public class BindWatchTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20));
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
    public void aWatchFoundFromTheDeviceTabIsBoundStoredAndConnected() throws Exception {
        // then the main screen and, as the model has it, the health settings guide (latest first)
        WatchScript.bindFromDeviceTab(screen, screen.open());
        assertTrue(WatchScript.opened.containsAll(List.of(GuideHealthSettingActivity.class.getName(), MainActivity.class.getName())));
        // both handshake steps reached the watch, and the app kept what it answered
        assertEquals(1, WatchScript.writes(frame(1, 1)).size());
        assertEquals(1, WatchScript.writes(frame(1, 2)).size());
        assertEquals("T2A0012345678Z", DeviceInfoDao.getDeviceInfoModel(MAC).getSn());
        assertTrue(DeviceService.isConnected(true));
        // the base store and the back end hold the watch, with the model's features
        assertEquals("T2", DeviceDao.getDevice(MAC).getName());
        assertTrue(DeviceDao.isSupport(102));
        assertFalse(DeviceDao.isSupport(89));
        assertTrue(WatchScript.asUser(screen, "/user/auth/device/list").contains(MAC));

        // scanned codes: one without a MAC and one of the watch already bound are refused, another watch's opens its bind
        BindDeviceUtils.INSTANCE.analysisDeviceQr("https://wear.example/bind?Name=Mibro%20Watch%20T2");
        Intent next = screen.nextStarted(600);
        assertTrue(next == null || next.getComponent() == null);
        BindDeviceUtils.INSTANCE.analysisDeviceQr("https://wear.example/bind?Name=Mibro%20Watch%20T2&Mac=c8:47:8c:10:20:30");
        assertNull(screen.nextStarted(600));
        BindDeviceUtils.INSTANCE.analysisDeviceQr("https://wear.example/bind?Name=Mibro%20Watch%20T2&Mac=c8:47:8c:10:20:99");
        Intent bind = screen.nextStarted(2000);
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("C8:47:8C:10:20:99", ((BleDevice) bind.getParcelableExtra("bleDevice")).getMac());
        assertEquals(2, bind.getIntExtra("type", 0));
    }
}
