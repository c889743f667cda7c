/*
 * Checks that a firmware update is refused when the watch runs at 20 % battery. The watch script
 * is installed once in @BeforeClass, before any MainScreen exists, and each test opens the update
 * screen through DeviceUpdateTest.openUpdate. After the update tap, the test expects a dialog
 * showing, no frame(9) written to the watch, and the update button still clickable.
 */
package com.evdevan.module.ota.ui.activity;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A watch at 20 % battery is not updated: the update screen says so and nothing is sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateLowBatteryTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20, "notify " + frame(3, 0, 20)));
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
    public void anUpdateIsRefusedBelowThirtyPercent() throws Exception {
        DeviceUpdateActivity update = DeviceUpdateTest.openUpdate(screen);
        WatchScript.tap(update.findViewById(R.id.btn_update));
        // The condition never holds, so this only lets two seconds pass; any write the tap caused
        // would have happened by then.
        waitFor(2000, () -> false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // frame(9) is the frame DeviceUpdateTest's watch answers as the start of an update, so its
        // absence shows the update never began.
        assertTrue(writes(frame(9)).isEmpty());
        assertTrue(update.findViewById(R.id.btn_update).isClickable());
    }
}
