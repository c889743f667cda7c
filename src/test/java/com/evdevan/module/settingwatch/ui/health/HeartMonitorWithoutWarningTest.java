/*
 * Connects a watch with the default feature list and opens the heart-rate screen from the device
 * tab's first section. It checks that the measuring switch row is shown while both resting-warning
 * rows are not.
 */
package com.evdevan.module.settingwatch.ui.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A watch without the resting heart-rate warning (56): its heart-rate screen offers the measuring methods only. */
@RunWith(RobolectricTestRunner.class)
public class HeartMonitorWithoutWarningTest {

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
    public void theRestingWarningRowsAreHidden() throws Exception {
        MainActivity home = main.open();
        BoundWatch.connect();
        // The intent comes from the device tab's heart-rate row, so the screen is built with
        // whatever that row puts in it.
        HeartMonitorSettingActivity heart = Robolectric.buildActivity(HeartMonitorSettingActivity.class,
                BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 1, R.string.health_monitor_heart_rate)).setup().get();
        MainScreen.png(heart, "heart-rate-without-warning");
        // isShown needs the view and every ancestor to be visible, so a row inside a hidden parent
        // also counts as not shown.
        assertTrue(heart.findViewById(R.id.fcv_health_monitor_switch2).isShown());
        assertFalse(heart.findViewById(R.id.fcv_heart_warning_rest).isShown());
        assertFalse(heart.findViewById(R.id.fcv_heart_warning_rest_max).isShown());
    }
}
