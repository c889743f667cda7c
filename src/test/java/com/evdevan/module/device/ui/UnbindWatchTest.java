package com.evdevan.module.device.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.evdevan.module.device.R;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Removing the bound watch from the device tab: the back end and the store let it go, and the connected watch is told. */
@RunWith(RobolectricTestRunner.class)
public class UnbindWatchTest {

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

    /**
     * On the watch screen's device tab, what its "remove device" row does (the row sits past the first one of a list
     * that Robolectric's layout does not fill); the confirmation it shows.
     */
    private static View removeRow(BaseDeviceFragment watch) throws Exception {
        watch.deleteDeviceDialog(DeviceDao.getCurrentDevice());
        waitFor(300, () -> false);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theRemovedWatchLeavesTheBackEndAndTheStoreAndIsToldToUnbind() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment tab = screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab3);
        BaseDeviceFragment watch = (BaseDeviceFragment) tab.getChildFragmentManager().findFragmentById(R.id.device_container);

        // the user first cancels: the watch stays
        WatchScript.tap(removeRow(watch).findViewById(com.evdevan.xunoversea.mibrofit.base.R.id.tv_cancel));
        waitFor(1000, () -> false);
        assertNotNull(DeviceDao.getDevice(MAC));
        assertTrue(writes(frame(4, 1)).isEmpty());

        // then confirms: the back end unties it, the watch gets the unbind command, the store forgets it
        WatchScript.tap(removeRow(watch).findViewById(com.evdevan.xunoversea.mibrofit.base.R.id.tv_save));
        assertTrue(WatchScript.commands(), waitFor(5000, () -> !writes(frame(4, 1)).isEmpty() && DeviceDao.getDevice(MAC) == null));
        assertFalse(WatchScript.asUser(screen, "/user/auth/device/list").contains(MAC));
        assertNull(DeviceDao.getCurrentDevice());
    }
}
