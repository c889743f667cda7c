/*
 * Binds a scripted watch, imports a GPX through the route list's picker, saves it in the detail
 * screen and sends it. The test then checks the bytes written to the watch (the file name in the
 * request, the points in the data packet), the detail screen's label, and the back end's library
 * entry. The watch script must be installed in @BeforeClass, before any MainScreen exists, because
 * the app connects to it while binding from the device tab.
 */
package com.evdevan.traceroute.view.activity;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;
import com.evdevan.traceroute.R;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A route saved to the library goes to the bound watch; the library then marks it as on the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoutesTest.ShadowAMap.class)
public class RouteToWatchTest {

    /**
     * Three points with no elevation or time. Their coordinates are exact binary fractions, so
     * formatting them to six decimals gives the digits checked below without rounding.
     */
    private static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Canal path</name><trkseg>"
            + "<trkpt lat=\"52.5\" lon=\"13.25\"></trkpt><trkpt lat=\"52.625\" lon=\"13.375\"></trkpt><trkpt lat=\"52.75\" lon=\"13.5\"></trkpt>"
            + "</trkseg></trk></gpx>";

    /** Set before the app starts: a Mibro Watch Lite (the file-push stack) that takes the file from 0 and stores it. */
    @BeforeClass
    public static void watch() {
        // Two reply rules: a write of frame(0x43) is answered with frame(68, …) and a write
        // starting 88 0e with frame(67, …), each reply carrying zero fields.
        String[] lines = WatchScript.watch(20,
                "reply " + frame(0x43) + " : " + frame(68, join(le(0, 4), le(0, 4))),
                "reply 88 0e : " + frame(67, join(new int[]{0}, le(0, 4))));
        // Replaces the first line of the generated script with a name line before use() installs
        // it.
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

    /**
     * One test, which runs in order: bind, open the route list, import and save, then send.
     */
    @Test
    public void aSavedRouteIsSentToTheWatch() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        WatchScript.tap(screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab4).requireView().findViewById(R.id.view_trace_route));
        TraceRouteListActivity list = Robolectric.buildActivity(TraceRouteListActivity.class, screen.nextStarted(2000)).setup().get();
        // Nothing else may open after the list.
        assertNull(screen.nextStarted(2000));

        // the GPX picked from the device's files, opened and saved to the library
        IntentFilter picks = new IntentFilter(Intent.ACTION_GET_CONTENT);
        // Registers a picker activity for ACTION_GET_CONTENT with any data type, so the app's
        // import intent resolves on the test device.
        picks.addCategory(Intent.CATEGORY_OPENABLE);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("*/*");
        ComponentName picker = new ComponentName("com.example.files", "com.example.files.Pick");
        shadowOf(screen.app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(screen.app.getPackageManager()).addIntentFilterForActivity(picker, picks);
        File gpx = new File(screen.app.getCacheDir(), "Canal path.gpx");
        Files.writeString(gpx.toPath(), GPX);
        // Buttons are found by text, and the test expects labels to read as their string resource
        // names.
        WatchScript.clickText(list.getWindow().getDecorView(), "trace_route_list_import");
        // Answers the picker that the import started with RESULT_OK and the GPX's file URI, as if
        // the user had chosen it.
        shadowOf(list).receiveResult(shadowOf(screen.app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gpx)));
        TraceRouteDetailActivity detail = Robolectric.buildActivity(TraceRouteDetailActivity.class, screen.nextStarted(2000)).setup().get();
        WatchScript.tap(detail.findViewById(R.id.btn_control_save));
        // Saving keeps the user on the detail screen; no new screen starts within 3 s.
        assertNull(screen.nextStarted(3000));

        // sent: the request names the file, one packet carries its points, the watch stores it
        WatchScript.tap(detail.findViewById(R.id.layout_control_send));
        // Waits up to 10 s for the send control to disable, which marks the transfer as done. The
        // watch command log is the failure message.
        assertTrue(WatchScript.commands(), waitFor(10000, () -> !detail.findViewById(R.id.layout_control_send).isEnabled()));
        byte[] request = writes(frame(0x43)).get(0);
        // The request holds the name at bytes 8 to 21; "Canal path.mib" is 14 bytes.
        assertEquals("Canal path.mib", new String(request, 8, 14, StandardCharsets.UTF_8));
        byte[] packet = writes("88 0e").get(0);
        // Points start at byte 11 of the data packet and run to its end.
        String points = new String(packet, 11, packet.length - 11, StandardCharsets.UTF_8);
        // Each point is longitude then latitude to six decimals, followed by a semicolon: lat 52.5
        // lon 13.25 gives "13.250000,52.500000;".
        assertEquals("13.250000,52.500000;13.375000,52.625000;13.500000,52.750000;", points);
        assertEquals("trace_route_send_to_watch_already", ((TextView) detail.findViewById(R.id.btn_control_send)).getText().toString());
        assertNull(screen.nextStarted(2000));
        // Reads the first 10 library entries from the back end as the signed-in user.
        String library = WatchScript.asUser(screen, "/trajectory-exploration/getRouteLibraryList?from=0&size=10");
        assertTrue(library, library.contains("\"importStatus\":2"));
        // The list opened at the start still holds the saved route.
        assertFalse(list.getDataList().isEmpty());
    }
}
