package com.evdevan.module.ota.ui.activity;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The back end offers a newer firmware for the bound watch; with enough battery the file goes to the watch over the link. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                "notify " + frame(3, 0, 85),
                // told to update, the watch restarts in update mode (running mode 0) and shakes hands again
                "reply " + frame(9) + " : " + WatchScript.handshakeFirst(0),
                // it takes the code file from offset 0 and reports it complete after the data
                "reply " + frame(10) + " : " + frame(10, 1, 0, 0, 0, 0),
                "reply 88 02 : " + frame(11, 0, 1)));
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

    /** The bound watch's update screen, opened from the device tab's new-firmware flag, after its check. */
    static DeviceUpdateActivity openUpdate(MainScreen screen) throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        // the check after the bind finds the newer firmware: the device tab flags it
        Fragment watch = screen.tab(main, R.id.iv_tab3).getChildFragmentManager().findFragmentById(R.id.device_container);
        assertTrue(waitFor(10000, () -> watch.requireView().findViewById(R.id.ivOtaFlg).isShown()));
        // only the screen the flag opens is taken from the started screens
        while (shadowOf(screen.app).getNextStartedActivity() != null) ;
        WatchScript.tap(watch.requireView().findViewById(R.id.ivOtaFlg));
        DeviceUpdateActivity update = Robolectric.buildActivity(DeviceUpdateActivity.class, screen.nextStarted(3000)).setup().get();
        assertTrue(waitFor(5000, () -> update.findViewById(R.id.btn_update).isShown()));
        return update;
    }

    @Test
    public void theOfferedFirmwareReachesTheWatch() throws Exception {
        DeviceUpdateActivity update = openUpdate(screen);
        assertTrue(waitFor(5000, () -> ((TextView) update.findViewById(R.id.tv_new_version_name)).getText().toString().endsWith("V21")));
        WatchScript.tap(update.findViewById(R.id.btn_update));
        assertTrue(waitFor(20000, () -> !writes("88 02").isEmpty()));
        byte[] firmware;
        try (InputStream in = new URL("http://127.0.0.1:" + screen.server.getPort() + "/stub/files/firmware-t2-2.1.bin").openStream()) {
            firmware = in.readAllBytes();
        }
        // the update was entered with the watch's version 20 and the new 21, then the code file went whole
        assertTrue(writes(frame(9, 'V', 20, 0, 'V', 21, 0)).size() == 1);
        byte[] data = writes("88 02").get(0);
        assertArrayEquals(firmware, Arrays.copyOfRange(data, 10, data.length));
        assertTrue(waitFor(3000, () -> ((TextView) update.findViewById(R.id.btn_update)).getText().toString().endsWith("100%")));
    }
}
