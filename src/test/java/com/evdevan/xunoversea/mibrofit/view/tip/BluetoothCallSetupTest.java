/*
 * Checks that the device tab's Bluetooth-call guide sends the watch one command and then starts a
 * phone-side Bluetooth scan. The phone's adapter is enabled before the guide opens, and a watch
 * advertising feature 89 is connected. The write index is taken first, so only the guide's writes
 * are searched.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device tab's Bluetooth-call row: its guide asks the watch to open its classic Bluetooth, then the phone looks for the watch to pair. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothCallSetupTest {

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
    public void theGuideOpensTheWatchsClassicBluetoothAndThePhoneLooksForIt() throws Exception {
        WatchScript.phone(main.app);
        // Discovery cannot start on a disabled adapter, so it is switched on before the main
        // screen opens.
        shadowOf(main.app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        MainActivity home = main.open();
        // a watch with Bluetooth calls (feature 89)
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("88,", "88,89,"), "");
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.bt_start);
        assertEquals(FunctionTipActivity.class.getName(), open.getComponent().getClassName());
        int before = watch.getWrites().size();
        Robolectric.buildActivity(FunctionTipActivity.class, open).setup();
        // Polls up to five seconds for that exact frame; on failure the message lists the commands
        // seen.
        assertTrue(WatchScript.commands(), WatchScript.waitFor(5000, () -> BoundWatch.writesSince(watch, before).contains("88013800")));
        // The scan is checked only after a further 3.5 s.
        BoundWatch.idle(3500);
        assertTrue(main.app.getSystemService(BluetoothManager.class).getAdapter().isDiscovering());
    }
}
