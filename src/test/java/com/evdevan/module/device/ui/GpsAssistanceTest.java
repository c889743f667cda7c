package com.evdevan.module.device.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device tab shows the watch's GPS assistance status; the watch asks for assistance and the back end's file reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GpsAssistanceTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                // asked for its assistance status: 1 offline day, online total 7 days, 2 days still valid, offline 0
                "reply " + frame(47) + " : " + frame(47, join(new int[]{1}, le(604800, 4), le(172800, 4), le(0, 4))),
                // it takes the file from offset 0, and reports the result after the data
                "reply " + frame(0x26) + " : " + frame(39, join(le(83, 4), le(0, 4))),
                "reply 88 06 : " + frame(38, join(new int[]{0}, le(83, 4)))));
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
    public void theBackEndsAssistanceFileReachesTheWatchThatAskedForIt() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        // the device tab shows the watch's status: up to date
        Fragment watch = screen.tab(main, R.id.iv_tab3).getChildFragmentManager().findFragmentById(R.id.device_container);
        TextView status = watch.requireView().findViewById(R.id.tvEphemeris);
        assertTrue(WatchScript.commands(), waitFor(5000, () -> StringDao.getStringId(R.string.device_ephemeris_updated).contentEquals(status.getText())));
        assertTrue(watch.requireView().findViewById(R.id.llEphemeris).isShown());

        // later the watch asks for assistance data itself (1 offline day)
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(47, 1)));
        assertTrue(waitFor(10000, () -> !writes("88 06").isEmpty()));
        byte[] file;
        try (InputStream in = new URL("http://127.0.0.1:" + screen.server.getPort() + "/stub/files/agnss-zkw.bin").openStream()) {
            file = in.readAllBytes();
        }
        // after the header, one data packet carries the whole file
        byte[] data = writes("88 06").get(0);
        assertEquals(file.length, data[10] & 0xff);
        assertArrayEquals(file, Arrays.copyOfRange(data, 11, data.length));

        // a tap on the up-to-date row starts nothing; once the watch's data has run out, the row updates it and,
        // after the transfer, shows the watch's status again
        // the transfer ends (the success, then the manager's clean-up) before the watch's data runs out
        assertTrue(waitFor(10000, () -> !MyBaseApp.isPushFileIng()));
        View row = watch.requireView().findViewById(R.id.llEphemeris);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(1500, () -> false);
        assertEquals(1, writes("88 06").size());
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(47, join(new int[]{0}, le(604800, 4), le(0, 4), le(0, 4)))));
        assertTrue(waitFor(10000, () -> writes("88 06").size() == 2));
        assertTrue(status.getText().toString(), waitFor(5000, () -> StringDao.getStringId(R.string.device_ephemeris_updated).contentEquals(status.getText())));

        // set to the other assistance source, whose file the back end lacks, the watch asks again: the download
        // fails, nothing reaches the watch, and the row offers the update again
        assertTrue(waitFor(10000, () -> !MyBaseApp.isPushFileIng()));
        PreferencesUtils.putBoolean("sp_key_eph_lorvevel", true);
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(47, 1)));
        assertTrue(status.getText().toString(), waitFor(10000, () -> StringDao.getStringId(R.string.device_ephemeris_Expired).contentEquals(status.getText())));
        assertTrue(row.isEnabled());
        assertEquals(2, writes("88 06").size());
    }
}
