/*
 * Checks the device tab's layout with native graphics, so views get real positions and sizes. It
 * then opens the watch information screen and the NFC guide, each by row title from the device
 * tab. The information rows are read through state and compared with the MAC the watch was
 * connected under and the serial and firmware values the test expects.
 */
package com.evdevan.module.settingwatch.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.dial.ui.custom.DialCustomizeActivity;
import com.evdevan.module.settingwatch.ui.nfc.NFCGuideActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The device tab's watch information (name, MAC, serial number, firmware from the handshake) and the NFC guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceInfoTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theWatchInformationAndTheNfcGuideShow() throws Exception {
        MainActivity home = main.open();
        BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        MainScreen.png(home, "device-tab");   // the device tab draws
        // the watch's picture lies within the window, the tab strip shows its tabs, and the chosen tab's (the dials')
        // first row takes a finger's touch: the custom dial
        View watch = tab.getChildFragmentManager().findFragmentById(com.evdevan.module.device.R.id.device_container).requireView();
        int[] picture = new int[2];
        watch.findViewById(R.id.iv_image).getLocationInWindow(picture);
        // getLocationInWindow fills x then y, so picture[1] is the top edge. Top plus height gives
        // the bottom edge, which must not pass 2340.
        assertTrue("the watch's picture is at " + picture[1], picture[1] + watch.findViewById(R.id.iv_image).getHeight() <= 2340);
        RecyclerView tabs = watch.findViewById(R.id.rvWatchTab);
        // A width above zero shows that the strip laid its tabs out.
        assertTrue("the first tab is " + tabs.getChildAt(0).getWidth() + " px wide", tabs.getChildAt(0).getWidth() > 0);
        // Tapping the root of the first top-menu row must start the dial editor, read from the
        // next started intent.
        WatchScript.tap(((RecyclerView) watch.findViewById(R.id.rvTopMenu)).getChildAt(0).findViewById(R.id.clRoot));
        assertEquals(DialCustomizeActivity.class.getName(), main.nextStarted(2000).getComponent().getClassName());

        Intent open = BoundWatch.openFromDeviceTab(tab, 4, R.string.device_info_title);
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, open).setup().get();
        // The name shown must match the one DeviceDao stores for the connected MAC.
        assertEquals(DeviceDao.getDevice(BoundWatch.MAC).getName(), text(info, R.id.tvDeviceName));
        // Joining the three rows with '|' gives one assertion whose failure shows all of them at
        // once.
        String shown = state(info, R.id.view_device_mac) + "|" + state(info, R.id.view_device_sn) + "|" + state(info, R.id.viewDeviceVer);
        assertEquals(BoundWatch.MAC + "|" + "0".repeat(14) + "|V12", shown);

        Intent guide = BoundWatch.openFromDeviceTab(tab, 3, R.string.nfc_title);
        NFCGuideActivity nfc = Robolectric.buildActivity(NFCGuideActivity.class, guide).setup().get();
        assertEquals(StringDao.getStringId(R.string.nfc_guide_operate_step1), text(nfc, R.id.tv_nfc_guide_operate_step1));
    }

    /**
     * Each information row is a compound view, and its value is the text of the setting_state
     * TextView inside it.
     */
    private static String state(Activity screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.setting_state)).getText().toString();
    }
}
