/*
 * Drives the app's main screen through two bindings and a switch between watches. The first of two
 * scripted watches is bound from the search list. The second is bound through the device tab's
 * scan icon, whose scanned code carries the second watch's address. The title's list of watches
 * then makes the first watch current again. Both watch scripts must be in place before any app
 * starts, so they are set up once for the class. Each test gets a fresh MainScreen that is stopped
 * afterwards, together with the scan result property.
 */
package com.evdevan.module.device.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.bind.ui.BindDeviceActivity;
import com.evdevan.module.bind.ui.BindFromSearchListTest;
import com.evdevan.module.bind.ui.SearchDeviceActivity;
import com.evdevan.scan.ui.ScanDefinedActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device tab's header: a second watch bound by scanning its code with the scan icon, and the first one picked
 * again in the list of watches the title opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTabHeaderTest {

    /**
     * Address of the second watch. It is written into that watch's script and into the scanned
     * code, so the bind started by the scan targets this watch and not MAC.
     */
    static final String OTHER = "C8:47:8C:10:20:40";

    @BeforeClass
    public static void watches() {
        // The first watch's script is installed before a second call to use changes the property,
        // so its value has to be saved first.
        WatchScript.use(WatchScript.watch(20));
        String first = System.getProperty("fastble.watch");
        String[] other = WatchScript.watch(20);
        // Slot 1 of the script is replaced so the second watch reports OTHER as its address
        // instead of the default MAC.
        other[1] = "mac " + OTHER;
        WatchScript.use(other);
        // Joins the saved value and the new one with the platform path separator, so the property
        // lists both scripts and both watches can be found.
        System.setProperty("fastble.watch", first + File.pathSeparator + System.getProperty("fastble.watch"));
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        // Cleared so a later test's scanner does not return this test's scanned code.
        System.clearProperty("hms.scan.result");
        screen.stop();
    }

    /** The device tab's header view, laid out on a phone: it has a size and is shown. */
    private View shown(MainActivity main, int id) throws Exception {
        MainScreen.png(main, "device-tab-header");
        View v = screen.tab(main, R.id.iv_tab3).requireView().findViewById(id);
        // A view that is inflated but hidden, or never laid out (width or height 0), fails here;
        // the message names the view.
        assertTrue(v + " is not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    @Test
    public void aWatchScannedFromTheTabIsBoundAndTheTitleSwitchesBack() throws Exception {
        MainActivity main = screen.open();
        WatchScript.phone(screen.app);
        WatchScript.startDeviceService();
        // the first watch bound from the search's list of both
        screen.tab(main, R.id.iv_tab3);
        WatchScript.tap(main.findViewById(R.id.tvAddDevice));
        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class, screen.nextStarted(3000)).setup();
        // Waits up to 8 s until the search shows two rows, one for each scripted watch.
        assertTrue(waitFor(8000, () -> BindFromSearchListTest.shown(search.get().getWindow().getDecorView(), R.id.layoutMain).size() == 2));
        MainScreen.png(search.get(), "search-two-watches");
        // Row 0 must be MAC's watch, because the next wait only ends once MAC is stored.
        WatchScript.tap(BindFromSearchListTest.shown(search.get().getWindow().getDecorView(), R.id.layoutMain).get(0));
        ActivityController<BindDeviceActivity> bindFirst = Robolectric.buildActivity(BindDeviceActivity.class, screen.nextStarted(3000)).setup();
        assertTrue(waitFor(15000, () -> DeviceDao.getDevice(MAC) != null && bindFirst.get().isFinishing()));
        bindFirst.destroy();
        search.pause().stop().destroy();
        while (screen.nextStarted(1000) != null) ;
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA);
        // The condition never holds, so this just lets 1.5 s pass for the permission grant to
        // settle.
        waitFor(1500, () -> false);

        // a permission request the system ends with no results (an interrupted dialog) replays nothing: no scanner opens
        BaseDeviceFragment tab = null;
        // The last BaseDeviceFragment among the tab's children wins; if there is none, tab stays
        // null and the call below fails.
        for (Fragment f : screen.tab(main, R.id.iv_tab3).getChildFragmentManager().getFragments()) {
            if (f instanceof BaseDeviceFragment) tab = (BaseDeviceFragment) f;
        }
        // Empty permission and result arrays stand for a request the system ended without
        // answering.
        tab.onRequestPermissionsResult(BaseDeviceFragment.REQUEST_CODE_PERMISSION_SCAN, new String[0], new int[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult latest = shadowOf(main).peekNextStartedActivityForResult();
        // peek leaves the start queued. The check passes when nothing was started, or when the
        // latest start is not the scanner.
        assertTrue("the scanner opened", latest == null || !ScanDefinedActivity.class.getName().equals(latest.intent.getComponent().getClassName()));

        // the scan icon opens the code scanner; the other watch's code opens its bind, which stores and connects it
        WatchScript.tap(shown(main, R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanDefinedActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Set before the scanner is built, so the scanner finishes with this text as its code; its
        // Mac parameter is OTHER.
        System.setProperty("hms.scan.result", "https://wear.example/bind?Name=Mibro%20Watch%20T2&Mac=" + OTHER);
        ActivityController<ScanDefinedActivity> scanner = Robolectric.buildActivity(ScanDefinedActivity.class, scan.intent).setup();
        assertTrue(waitFor(2000, () -> scanner.get().isFinishing()));
        // Hands the scanner's own result intent back to the main activity as a RESULT_OK answer to
        // the original request.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
        Intent bindIntent = screen.nextStarted(2000);
        assertEquals(BindDeviceActivity.class.getName(), bindIntent.getComponent().getClassName());
        ActivityController<BindDeviceActivity> bind = Robolectric.buildActivity(BindDeviceActivity.class, bindIntent).setup();
        // The bind counts as done only when OTHER is stored, the bind screen is finishing and the
        // link to OTHER is up. On timeout the message lists the commands the watch saw.
        assertTrue(WatchScript.commands(), waitFor(15000, () -> DeviceDao.getDevice(OTHER) != null && bind.get().isFinishing() && DeviceService.isConnected(OTHER)));
        bind.destroy();
        while (screen.nextStarted(1000) != null) ;
        assertEquals(OTHER, DeviceDao.getCurrentDeviceMac());

        // the title opens the list of the user's watches; the first one picked is connected and current
        View title = shown(main, R.id.tv_title);
        while (!title.isClickable()) title = (View) title.getParent();
        WatchScript.tap(title);
        Dialog list = ShadowDialog.getLatestDialog();
        View window = list.getWindow().getDecorView();
        // Width is fixed at 1080 and height capped at 2340, so the dialog's list lays out and
        // creates its rows; before layout it has no children.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 1080, window.getMeasuredHeight());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        View first = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Picks the row whose tv_mac text equals MAC. If no row matches, first stays null.
            if (MAC.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_mac)).getText())) first = rows.getChildAt(i);
        }
        WatchScript.tap(first);
        // Switching back succeeds only when MAC is both connected and stored as the current
        // device.
        assertTrue(waitFor(15000, () -> DeviceService.isConnected(MAC) && MAC.equals(DeviceDao.getCurrentDeviceMac())));
    }
}
