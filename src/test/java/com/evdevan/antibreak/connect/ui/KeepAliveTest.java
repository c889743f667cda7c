/*
 * Robolectric test that sets a Xiaomi brand and opens AppKeepAliveAc from the fourth tab. It then
 * checks that allowing the battery row starts the exemption request for the app, and that the
 * auto-start row's guide, after its next button, starts MIUI's auto-start activity.
 */
package com.evdevan.antibreak.connect.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's app protection on a Xiaomi phone: the battery row asks Android to spare the app, the auto-start row guides to MIUI's setting. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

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
    public void theBatteryRowAsksAndTheAutoStartGuideOpensMiuisSetting() throws Exception {
        // The brand is set before the screens open so the auto-start path takes the Xiaomi branch
        // checked at the end.
        ShadowBuild.setBrand("Xiaomi");
        WatchScript.tap(main.tab(main.open(), R.id.iv_tab4).requireView().findViewById(R.id.AntiBreakSetting));
        AppKeepAliveAc keepAlive = Robolectric.buildActivity(AppKeepAliveAc.class, main.nextStarted(3000)).setup().get();

        WatchScript.tap(keepAlive.findViewById(R.id.clBattery));
        // The allow button is found by its text inside the dialog's window.
        WatchScript.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringDao.getStringId(R.string.keep_alive_allow));
        Intent battery = main.nextStarted(1000);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + main.app.getPackageName(), battery.getDataString());

        WatchScript.tap(keepAlive.findViewById(R.id.clAutoRun));
        // The guide is built from the intent the auto-start row started.
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, main.nextStarted(1000)).setup().get();
        WatchScript.tap(guide.findViewById(R.id.btn_next));
        // Compared by class name only, so the package of the intent is not checked.
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", main.nextStarted(1000).getComponent().getClassName());
    }
}
