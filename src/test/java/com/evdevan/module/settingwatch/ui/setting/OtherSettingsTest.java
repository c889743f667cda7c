package com.evdevan.module.settingwatch.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/** The device tab's other settings: raise to wake, the 12-hour clock and the wrist the watch is worn on. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private static String tap(DeviceOtherSettingActivity screen, int row, StandInWatch watch) throws InterruptedException {
        int before = watch.getWrites().size();
        WatchScript.tap(screen.findViewById(row).findViewById(R.id.iv_switch_on_off));
        BoundWatch.idle(300);
        List<String> sent = BoundWatch.writesSince(watch, before);
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void raiseToWakeTwelveHourClockAndWristAreStoredAndSent() throws Exception {
        MainActivity home = main.open();
        // the watch offers raise to wake (19), the 12-hour clock (25) and the wrist choice (69)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("]", ",19,25,69]"), "");
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.setting_other);
        DeviceOtherSettingActivity other = Robolectric.buildActivity(DeviceOtherSettingActivity.class, open).setup().get();
        // 0x29 preferences: byte 4 raise to wake (on for a new watch), byte 5 the wrist
        assertEquals("8801290000", tap(other, R.id.layout_screen, watch).substring(0, 10));
        assertEquals("880129000001", tap(other, R.id.fcv_wear_right, watch).substring(0, 12));
        // 0x02 time frame: byte 8 the 12-hour flag
        assertEquals("01", tap(other, R.id.layout_12H, watch).substring(16, 18));
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertEquals(0, stored.getLightScreenControl());
        assertEquals(1, stored.getWearMethod());
        assertEquals(1, stored.getIs12H());
    }
}
