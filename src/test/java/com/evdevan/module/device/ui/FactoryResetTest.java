/*
 * Binds a scripted watch from the device tab, taps the restore-factory row and confirms the
 * dialog. It then checks three results: the clear command was written, the watch left the local
 * store and the back end's device list, and no device is current. The scripted reply tells the app
 * the watch finished clearing, which leads to the unbind.
 */
package com.evdevan.module.device.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Restoring the watch's factory settings from the device tab: the watch clears itself, and the app unbinds it. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetTest {

    /** The watch answers the clear-data command (0x05) with result 0, done. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20, "reply " + frame(5) + " : " + frame(5, 0)));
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

    /** The row of the watch screen's device tab (index 4) that shows the text. */
    private static View row(BaseDeviceFragment watch, String text) {
        // Tab index 4 is selected and its list data rebuilt before layout, so the list holds that
        // tab's rows.
        watch.setCurrentTabIndex(4);
        watch.addFunctionListData();
        RecyclerView rows = watch.requireView().findViewById(R.id.rvFuncList);
        // The unspecified height lets the list grow to fit its rows instead of a screen height, so
        // the wanted row gets created even if it sits low in the list.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // A breadth-first walk, using the list as a growing queue: each visited ViewGroup appends
        // its children.
        List<View> all = new ArrayList<>(List.of(rows));
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                return v;
            }
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
        }
        // Reached when no TextView in the list shows the text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void theResetWatchIsClearedAndUnbound() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment tab = screen.tab(main, R.id.iv_tab3);
        // The watch screen is the fragment held in device_container inside the device tab.
        BaseDeviceFragment watch = (BaseDeviceFragment) tab.getChildFragmentManager().findFragmentById(R.id.device_container);
        WatchScript.tap(row(watch, StringDao.getStringId(R.string.device_restore_factory_title)));
        // Gives the confirmation dialog 300 ms to appear before it is read.
        waitFor(300, () -> false);
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        // the watch is told to clear its data, reports it done, and the app lets it go: back end, store, current watch
        assertTrue(waitFor(10000, () -> !writes(frame(5)).isEmpty()));
        assertTrue(waitFor(5000, () -> DeviceDao.getDevice(MAC) == null));
        // Queried as the signed-in user, so the check reads the back end's own list.
        assertFalse(WatchScript.asUser(screen, "/user/auth/device/list").contains(MAC));
        assertNull(DeviceDao.getCurrentDevice());
    }
}
