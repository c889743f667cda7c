package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.evdevan.module.bind.R;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.bind.utils.BindDeviceUtils;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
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
import org.robolectric.shadows.ShadowDialog;

/** Two bound watches: in "my devices" the user picks the other one; the app connects it and the device tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWatchTest {

    static final String OTHER = "C8:47:8C:10:20:40";

    /** Two watches on the air (one script file each): the first reports 85 % battery, the second 40 %. */
    @BeforeClass
    public static void watches() {
        WatchScript.use(WatchScript.watch(20, "notify " + frame(3, 0, 85)));
        String first = System.getProperty("fastble.watch");
        String[] other = WatchScript.watch(20, "notify " + frame(3, 0, 40));
        other[1] = "mac " + OTHER;
        WatchScript.use(other);
        System.setProperty("fastble.watch", first + File.pathSeparator + System.getProperty("fastble.watch"));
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

    /** The row of "my devices" that shows the MAC. */
    private static View row(MyDeviceListActivity list, String mac) throws Exception {
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(500, () -> false);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tvMac);
            if (mac.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row for " + mac);
    }

    /** The user scans the watch's QR code and binds it; the bind screen leaves it connected. */
    private void bindFromQr(String mac) throws Exception {
        BindDeviceUtils.INSTANCE.analysisDeviceQr("https://wear.example/bind?Name=Mibro%20Watch%20T2&Mac=" + mac);
        ActivityController<BindDeviceActivity> bind = Robolectric.buildActivity(BindDeviceActivity.class, screen.nextStarted(2000)).setup();
        assertTrue(WatchScript.commands(), waitFor(15000, () -> DeviceDao.getDevice(mac) != null && bind.get().isFinishing() && DeviceService.isConnected(mac)));
        bind.destroy();
        while (screen.nextStarted(1000) != null) ;
    }

    @Test
    public void theWatchPickedInMyDevicesIsConnectedAndShownOnTheDeviceTab() throws Exception {
        screen.open();
        WatchScript.phone(screen.app);
        WatchScript.startDeviceService();
        bindFromQr(MAC);
        bindFromQr(OTHER);

        ARouter.getInstance().build("/bind/my_device_list").navigation();
        MyDeviceListActivity list = Robolectric.buildActivity(MyDeviceListActivity.class, screen.nextStarted(2000)).setup().get();
        // a tap on the row of the watch that is not connected opens nothing
        WatchScript.tap(row(list, MAC).findViewById(R.id.layoutMain));
        assertNull(screen.nextStarted(500));

        int timeSets = WatchScript.writes(frame(2)).size();
        // the user picks the first watch: the app drops the second, connects the first and returns to the main screen
        WatchScript.tap(row(list, MAC).findViewById(R.id.btnConnectSelect));
        Intent main = screen.nextStarted(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(DeviceService.isConnected(MAC));
        assertFalse(DeviceService.isConnected(OTHER));
        assertEquals(MAC, DeviceDao.getCurrentDeviceMac());
        // the first watch shook hands again and got the phone's time; the device tab shows its battery
        assertTrue(waitFor(3000, () -> WatchScript.writes(frame(1, 1)).size() == 2));
        assertTrue(waitFor(3000, () -> WatchScript.writes(frame(2)).size() > timeSets));
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Fragment tab = screen.tab(shown, com.evdevan.xunoversea.mibrofit.R.id.iv_tab3);
        waitFor(1500, () -> false);
        assertEquals("85%", ((TextView) tab.requireView().findViewById(com.evdevan.module.device.R.id.tvStatus)).getText().toString());

        // the second watch is switched off: the user picks it in "my devices"; the attempt fails and the loading goes
        StandInWatch.all().remove(StandInWatch.of(OTHER));
        WatchScript.tap(row(list, OTHER).findViewById(R.id.btnConnectSelect));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertTrue(waitFor(40000, () -> !loading.isShowing()));
        assertFalse(DeviceService.isConnected(OTHER));
    }
}
