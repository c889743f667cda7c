/*
 * Checks that picking Fahrenheit on the weather screen lands in three places: the local user
 * record, the signed-in user's profile on the back end, and a profile frame written to the
 * connected watch. The watch is connected before the weather screen opens, and writes are counted
 * before the tap so that only frames caused by it are searched.
 */
package com.evdevan.module.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fahrenheit picked on the weather screen: kept in the user's profile on the back end and told to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUnitTest {

    /**
     * Built in setUp and stopped in tearDown around the test.
     */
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
    public void fahrenheitReachesTheProfileAndTheWatch() throws Exception {
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.device_tianqituisong);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
        // Writes so far. Only frames from this index on are scanned below, so profile frames sent
        // while binding cannot satisfy the check.
        int before = watch.getWrites().size();
        WatchScript.tap(weather.findViewById(R.id.fcv_weather_unit_f).findViewById(R.id.iv_switch_on_off));
        // Polls for up to 3 s. The test expects 1 to mean Fahrenheit in the stored user.
        assertTrue(WatchScript.waitFor(3000, () -> UserDao.getUser().getTemperatureUnit() == 1));
        // Fetches the profile as the signed-in user from the back end and looks for the unit in
        // its JSON text.
        assertTrue(WatchScript.asUser(main, "/user/auth/personal/allInfo").contains("\"temperatureUnit\":1"));
        // the 0x06 profile frame: byte 19 the temperature unit
        BoundWatch.idle(500);
        String profile = null;
        // Keeps the last matching write, so if several profile frames follow the tap, the newest
        // is checked. If none is sent, profile stays null and the next line throws.
        for (String w : BoundWatch.writesSince(watch, before)) if (w.startsWith("88010600")) profile = w;
        // Writes are hex strings with two characters per byte, so characters 38 and 39 are byte 19
        // (19 × 2 = 38).
        assertEquals("01", profile.substring(38, 40));
    }
}
