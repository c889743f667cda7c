/*
 * Robolectric test walking from the main screen's fourth tab into AppKeepAliveAc and driving its
 * battery row three times: cancelling the dialog starts nothing, confirming starts the
 * battery-exemption request, and after the shadow PowerManager marks the app exempt, confirming
 * shows a dialog instead of starting anything.
 */
package com.evdevan.antibreak.connect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab, app protection: the battery row, tapped where its title shows, asks the system to exempt the app once allowed. */
@RunWith(RobolectricTestRunner.class)
public class AppProtectionTest {

    private MainScreen screen;

    /**
     * Each test gets a fresh MainScreen, stopped again in tearDown.
     */
    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    @Test
    public void theBatteryRowAsksForTheExemptionOnceAllowed() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.AntiBreakSetting));
        Intent intent = screen.nextStarted(3000);
        assertEquals(AppKeepAliveAc.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities instead of launching them, so the keep-alive
        // screen is built from the captured intent.
        AppKeepAliveAc protect = Robolectric.buildActivity(AppKeepAliveAc.class, intent).setup().get();
        MainScreen.png(protect, "app-protection");
        // Resolved from resources so clickText matches the title as it is displayed.
        String battery = StringDao.getStringId(R.string.keep_alive_battery_title);

        // refused first: nothing is asked
        WatchScript.clickText(protect.getWindow().getDecorView(), battery);
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The shorter wait suffices because no intent is expected here, and nextStarted must give
        // null.
        assertNull(screen.nextStarted(1000));
        WatchScript.clickText(protect.getWindow().getDecorView(), battery);
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        Intent ask = screen.nextStarted(3000);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The request names the app as a package: URI.
        assertEquals("package:" + protect.getPackageName(), ask.getDataString());

        // once the system has exempted the app, the row says so instead
        shadowOf((PowerManager) protect.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(protect.getPackageName(), true);
        WatchScript.clickText(protect.getWindow().getDecorView(), battery);
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertNull(screen.nextStarted(1000));
        // The latest dialog is now the one opened by the save tap, holding the already-exempt
        // text.
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) told.findViewById(R.id.tv_content)).getText().toString()
                .contains(StringDao.getStringId(R.string.keep_alive_ignore_battery_optimize_hassetting)));
    }
}
