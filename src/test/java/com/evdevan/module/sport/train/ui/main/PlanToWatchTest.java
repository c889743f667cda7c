/*
 * Runs the app against a scripted watch: it binds the watch from the device tab, opens the first
 * plan on the sport tab, joins it through the date picker, then rebuilds what the phone wrote to
 * the watch. The script is installed once for the class, before any screen starts, while each test
 * gets its own screen and stops it afterwards. The check reads the file name and length from the
 * transfer request, then joins the data packets until that many bytes have arrived.
 */
package com.evdevan.module.sport.train.ui.main;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.model.selector.calendarpicker.CalendarPicker;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.train.ui.detail.TPDetailsActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A plan joined on the sport tab goes to the bound watch as a plan file. */
@RunWith(RobolectricTestRunner.class)
public class PlanToWatchTest {

    /** Set before the app starts: a Mibro Watch Lite (the file-push stack) that holds no plan and takes the file from 0. */
    @BeforeClass
    public static void watch() {
        // Each line pairs a request frame with the reply frame the scripted watch sends back to
        // it.
        String[] lines = WatchScript.watch(20,
                "reply " + frame(0x5f) + " : " + frame(95, join(le(1, 4), new int[]{0})),
                "reply " + frame(0x5d) + " : " + frame(94, join(le(0, 4), le(0, 4))));
        // Overwrites the script's first line with the watch's name, leaving the reply lines in
        // place.
        lines[0] = "name Mibro Watch Lite";
        WatchScript.use(lines);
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
    public void theJoinedPlanReachesTheWatch() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        RecyclerView list = screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab2).requireView().findViewById(R.id.mRecyclerView);
        assertNull(screen.nextStarted(2000));
        list.scrollToPosition(0);
        // Idling the main looper lays out the scrolled row, so findViewByPosition can find it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView plans = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_group);
        WatchScript.tap(plans.getChildAt(0).findViewById(R.id.layout_root));
        TPDetailsActivity details = Robolectric.buildActivity(TPDetailsActivity.class, screen.nextStarted(2000)).setup().get();
        assertNull(screen.nextStarted(2000));
        WatchScript.tap(details.findViewById(R.id.tvCreatePlan));
        WatchScript.tap(((CalendarPicker) ShadowDialog.getLatestDialog()).getCalendarView().btnConrim);

        // the tab asks the watch for plan 1, then sends it: the file's name and length, then its data in packets
        assertTrue(WatchScript.commands(), waitFor(15000, () -> !writes("88 01 5d 00").isEmpty()));
        // In the first request, bytes 8 to 23 hold the file name and bytes 72 to 74 hold its
        // length, least significant byte first.
        byte[] request = writes("88 01 5d 00").get(0);
        assertEquals("TrainPlan_1.plan", new String(request, 8, 16, StandardCharsets.UTF_8));
        // For example, bytes 10 27 00 give 0x2710, which is 10000 bytes.
        long length = (request[72] & 0xff) | (request[73] & 0xff) << 8 | (request[74] & 0xff) << 16;
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        assertTrue(waitFor(15000, () -> {
            // Each poll rebuilds the file from every matching packet, so the buffer is cleared
            // first to keep packets from being counted twice.
            file.reset();
            // Each data packet starts with an 11-byte header, so only the bytes after it belong to
            // the file.
            for (byte[] packet : writes("88 11 01 00 00 00")) file.write(packet, 11, packet.length - 11);
            return file.size() >= length;
        }));
        String plan = file.toString(StandardCharsets.UTF_8);
        // Only the start and one key are checked, so any bytes past the stated length do not
        // matter.
        assertTrue(plan, plan.startsWith("{\"planId\":1,\"planName\":\"First 5 km\"") && plan.contains("\"dayList\""));
    }
}
