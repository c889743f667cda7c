/*
 * Drives the route screens through Robolectric with native graphics and a shadowed AMap. The
 * single test opens the mine tab's route list, feeds files back as a picker's result, edits and
 * saves in the detail screen, exports through the share sheet, opens a shared KML, imports a TCX
 * and pages the library. The helpers check what a user would see: shown and words require views
 * inside the window, and swipeUp drags with timed touch events. saveRoute and request write routes
 * straight to the back end over HTTP with the user's token, so they need the user signed in by
 * screen.open first.
 */
package com.evdevan.traceroute.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.AMap;
import com.evdevan.traceroute.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.scheme.ReceiveActionActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Routes: import from the mine tab's route list and from a shared file, save to the library, export; the library listed page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoutesTest.ShadowAMap.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoutesTest {

    /** AMap draws its map with OpenGL, which the JVM has not: its snapshot is a blank picture of the map's size. */
    @Implements(AMap.class)
    public static class ShadowAMap {
        @Implementation
        protected void getMapScreenShot(AMap.OnMapScreenShotListener listener) {
            // Calls the listener at once on the caller's thread, so code that waits for the
            // snapshot goes on without a map being drawn.
            listener.onMapScreenShot(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * Elevations 500, 560, 480 and 470 give the smoothed climb and descent checked after import;
     * the top altitude is 560.
     */
    private static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Lakeside loop</name><trkseg>"
            + "<trkpt lat=\"52.52\" lon=\"13.40\"><ele>500</ele><time>2026-12-01T08:00:00Z</time></trkpt>"
            + "<trkpt lat=\"52.53\" lon=\"13.41\"><ele>560</ele><time>2026-12-01T08:05:00Z</time></trkpt>"
            + "<trkpt lat=\"52.54\" lon=\"13.43\"><ele>480</ele><time>2026-12-01T08:10:00Z</time></trkpt>"
            + "<trkpt lat=\"52.55\" lon=\"13.44\"><ele>470</ele><time>2026-12-01T08:15:00Z</time></trkpt></trkseg></trk></gpx>";
    /** A course with a track and no lap: its distance comes from its points. */
    private static final String TCX = "<?xml version=\"1.0\"?><TrainingCenterDatabase><Courses><Course><Name>Hill course</Name><Track>"
            + "<Trackpoint><Time>2026-12-02T08:00:00.000Z</Time><Position><LatitudeDegrees>47.00</LatitudeDegrees><LongitudeDegrees>11.00</LongitudeDegrees></Position><AltitudeMeters>900</AltitudeMeters></Trackpoint>"
            + "<Trackpoint><Time>2026-12-02T08:20:00.000Z</Time><Position><LatitudeDegrees>47.01</LatitudeDegrees><LongitudeDegrees>11.00</LongitudeDegrees></Position><AltitudeMeters>950</AltitudeMeters></Trackpoint>"
            + "<Trackpoint><Time>2026-12-02T08:40:00.000Z</Time><Position><LatitudeDegrees>47.02</LatitudeDegrees><LongitudeDegrees>11.01</LongitudeDegrees></Position><AltitudeMeters>940</AltitudeMeters></Trackpoint>"
            + "</Track></Course></Courses></TrainingCenterDatabase>";
    /**
     * A Placemark name and lon,lat,alt triples separated by spaces. The test expects the shared
     * file to open under the Placemark's name.
     */
    private static final String KML = "<?xml version=\"1.0\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
            + "<Placemark><name>Ridge walk</name><LineString><coordinates>11.39,47.26,600 11.40,47.27,700 11.42,47.28,650"
            + "</coordinates></LineString></Placemark></Document></kml>";
    /**
     * Built in the constructor. JUnit makes a new instance for each test, so each test gets its
     * own MainScreen, which tearDown stops.
     */
    private final MainScreen screen;

    public RoutesTest() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Takes the next screen started within 2 s, requires it to be the route detail, and runs it
     * through create to resume. It then requires that nothing else starts for 2 s, so a second
     * screen opening at the same time fails here.
     */
    private TraceRouteDetailActivity openDetail() throws Exception {
        Intent intent = screen.nextStarted(2000);
        assertEquals(TraceRouteDetailActivity.class.getName(), intent.getComponent().getClassName());
        TraceRouteDetailActivity detail = Robolectric.buildActivity(TraceRouteDetailActivity.class, intent).setup().get();
        assertNull(screen.nextStarted(2000));
        return detail;
    }

    /**
     * Reads the text whether or not the view is visible; use shown for what the user sees.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What a text view shows, read where the user sees it: within the window. */
    private String shown(Activity a, int id) {
        // Fails unless the view is shown, has height, and lies wholly between the window's top and
        // the root view's bottom. For example, a 60 px view at y 1900 in a 1920 px root fails
        // (1900 + 60 > 1920). The message names the view's resource entry and position.
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(a.getResources().getResourceEntryName(id) + " at y " + at[1] + ", " + v.getHeight() + " px tall",
                v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight());
        return text(a, id);
    }

    /**
     * Labels for tvData1 to tvData4 in that order, as string resource names, which is how the test
     * expects them to render.
     */
    private static final String WORDS = "[home_juli, sport_leijipasheng, sport_type_cumulative_decline, sport_zuigaohaiba]";

    /** The word on each figure's line (distance, climb, descent, top altitude), left of it, within the window. */
    private static String words(View in) {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.tvData1, R.id.tvData2, R.id.tvData3, R.id.tvData4}) {
            // The label is taken as the first child of the figure's parent, so both must share a
            // row container.
            View figure = in.findViewById(id), word = ((ViewGroup) figure.getParent()).getChildAt(0);
            int[] f = new int[2], w = new int[2];
            figure.getLocationInWindow(f);
            word.getLocationInWindow(w);
            // Requires the label to be visible, at the same top y as its figure and to its left,
            // with the figure inside the window.
            assertTrue("no word on the line of " + ((TextView) figure).getText() + " at y " + f[1], word instanceof TextView && word.isShown()
                    && w[1] == f[1] && w[0] < f[0] && f[1] >= 0 && f[1] + figure.getHeight() <= figure.getRootView().getHeight());
            words.add(((TextView) word).getText().toString());
        }
        return words.toString();
    }

    /** A finger drags the view up by most of the height it shows in the window, through the window. */
    private static void swipeUp(View view) {
        android.graphics.Rect shows = new android.graphics.Rect();
        view.getGlobalVisibleRect(shows);
        // Drags at the horizontal centre from 80 % to 20 % of the visible height. For a rect with
        // top 0 and height 1000, it goes from y 800 to y 200, in steps of 60 px.
        float x = shows.exactCenterX(), from = shows.top + shows.height() * 0.8f, to = shows.top + shows.height() * 0.2f;
        // Events go to the root view, so they pass through the hierarchy as a real touch does and
        // reach whichever view handles them.
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move waits 16 ms on the main looper, giving the drag a velocity and letting
            // scrolls and layouts run between events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A route saved in the user's library on the back end's stand-in, as the app saves one: its file uploaded, then the route. */
    private void saveRoute(String name, int minute) throws Exception {
        // The key uses the minute, so each route gets its own file.
        String key = "route/" + minute + ".gpx";
        // The file is uploaded first so the route created next can refer to it by routeFileKey.
        request("PUT", "/stub/upload/" + key, GPX);
        // createTime rises by 60 s per minute, so Route 40 is the newest of these routes.
        request("POST", "/trajectory-exploration/createRoute", "{\"name\":\"" + name + "\",\"createTime\":" + (1764576000 + minute * 60)
                + ",\"distance\":4.1,\"accumulatedClimb\":18,\"accumulatedDecrease\":22,\"maxAltitude\":560,\"region\":\"\",\"movementTypes\":\"16\","
                + "\"routeType\":1,\"routeFileKey\":\"" + key + "\",\"trackThumbKey\":\"\",\"trackThumbPath\":\"\",\"movementTypeNames\":\"\"}");
    }

    private void request(String method, String path, String body) throws Exception {
        // Talks to the test's local server on its port, sending the token of the user signed in by
        // screen.open.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // setDoOutput is set above, or writing the body would throw.
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the request and reads the reply. A status of 400 or more throws
        // there; other codes reach the assertion, with the body as its message.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), c.getResponseCode() == 200);
    }

    @Test
    public void routesImportedFromTheListAndFromASharedFileAreSavedAndExported() throws Exception {
        MainActivity main = screen.open();
        WatchScript.tap(screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab4).requireView().findViewById(R.id.view_trace_route));
        Intent listIntent = screen.nextStarted(2000);
        TraceRouteListActivity list = Robolectric.buildActivity(TraceRouteListActivity.class, listIntent).setup().get();
        assertNull(screen.nextStarted(2000));
        // The library starts empty, so the empty-state layout shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());

        // a file picker on the device; the user first picks a text file (not a route: nothing opens), then the GPX
        IntentFilter picks = new IntentFilter(Intent.ACTION_GET_CONTENT);
        picks.addCategory(Intent.CATEGORY_OPENABLE);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("*/*");
        ComponentName picker = new ComponentName("com.example.files", "com.example.files.Pick");
        shadowOf(screen.app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(screen.app.getPackageManager()).addIntentFilterForActivity(picker, picks);
        File dir = screen.app.getCacheDir();
        // The text file comes first. If it opened a screen, openDetail would meet a second start
        // and fail, so this loop also proves a non-route file opens nothing.
        for (String name : new String[]{"notes.txt", "Lakeside loop.gpx"}) {
            File file = new File(dir, name);
            Files.writeString(file.toPath(), name.endsWith(".gpx") ? GPX : "shopping list");
            WatchScript.clickText(list.getWindow().getDecorView(), "trace_route_list_import");
            // Answers the picker that the import click started, with the file's URI.
            shadowOf(list).receiveResult(shadowOf(screen.app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        TraceRouteDetailActivity detail = openDetail();
        assertEquals("Lakeside loop", text(detail, R.id.et_route_name));
        // climb and descent from the first point (500 m), smoothed: up 18 m, down 22.4 m, below the map
        swipeUp(detail.getWindow().getDecorView());
        // From 500 the smoothed altitude goes to 518 (+18), then 506.6 (−11.4), then 495.62
        // (−10.98). The descent is 22.38, so the figures should start with 18 and 22.
        assertTrue(shown(detail, R.id.tvData2), shown(detail, R.id.tvData2).startsWith("18"));
        assertTrue(shown(detail, R.id.tvData3), shown(detail, R.id.tvData3).startsWith("22"));
        // The swipe must have brought all four figure rows, with their labels, into the window.
        assertEquals(WORDS, words(detail.getWindow().getDecorView()));
        // its sport types, running by default: the user adds walking
        WatchScript.tap(detail.findViewById(R.id.layout_sport_type));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_item_list);
        // Only rows laid out as children are searched. Walk's switch is tapped if its row is among
        // them.
        for (int i = 0; i < types.getChildCount(); i++) {
            View type = types.getChildAt(i);
            if ("Walk".contentEquals(((TextView) type.findViewById(R.id.tv_select_name)).getText())) WatchScript.tap(type.findViewById(R.id.iv_select_value));
        }
        // Closes the sport-type dialog by its save label.
        WatchScript.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "set_baocun");
        // A second route-type icon appears once two types are chosen.
        assertTrue(detail.findViewById(R.id.iv_route_type_2).isShown());
        MainScreen.png(detail, "route-detail");

        // saved to the library: the back end holds it, the list shows it
        WatchScript.tap(detail.findViewById(R.id.btn_control_save));
        assertNull(screen.nextStarted(3000));
        assertEquals("Lakeside loop", text(detail, R.id.tv_title));
        // The list opened earlier is updated in place with the saved route.
        assertEquals(1, list.getDataList().size());
        assertEquals("Lakeside loop", list.getDataList().get(0).getName());
        // The test expects the default type's code first, then the one added.
        assertEquals("16,18", list.getDataList().get(0).getMovementTypes());

        // exported as KML through the share sheet
        WatchScript.tap(detail.findViewById(R.id.btn_control_share));
        // The share dialog offers formats; the KML one is picked.
        WatchScript.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_format_kml));
        // The started intent wraps the share intent in EXTRA_INTENT.
        Intent share = screen.nextStarted(2000).getParcelableExtra(Intent.EXTRA_INTENT);
        // The name's space is percent-encoded in the stream URI.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Lakeside%20loop.kml"));
        String kml = Files.readString(new File(AppPath.getAppRouteCache() + "Lakeside loop.kml").toPath());
        // 13.43 is the GPX's third longitude, so the exported file carries the route's points.
        assertTrue(kml, kml.contains("13.43") && kml.contains("<kml"));

        // a KML file shared to the app from another app opens in the route detail too
        Uri shared = Uri.parse("content://com.example.files/routes/Ridge%20walk.kml");
        // Serves the KML text for the content URI, as if another app had shared it.
        shadowOf(screen.app.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(KML.getBytes(StandardCharsets.UTF_8)));
        // ReceiveActionActivity takes the VIEW intent and opens the route detail.
        Robolectric.buildActivity(ReceiveActionActivity.class, new Intent(Intent.ACTION_VIEW, shared)).setup();
        assertEquals("Ridge walk", text(openDetail(), R.id.et_route_name));

        // a TCX course without laps from the list: 1.11 km north, then 1.35 km north-east
        File tcx = new File(dir, "Hill course.tcx");
        Files.writeString(tcx.toPath(), TCX);
        WatchScript.clickText(list.getWindow().getDecorView(), "trace_route_list_import");
        shadowOf(list).receiveResult(shadowOf(screen.app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tcx)));
        TraceRouteDetailActivity course = openDetail();
        assertEquals("Hill course", text(course, R.id.et_route_name));
        swipeUp(course.getWindow().getDecorView());
        // The two legs add up to about 1.11 + 1.35 = 2.46 km, so the distance must start with 2.4.
        assertTrue(shown(course, R.id.tvData1), shown(course, R.id.tvData1).startsWith("2.4"));

        // 40 routes more in the library, saved later; the list, opened again, shows the newest first, 40 a page
        for (int i = 1; i <= 40; i++) saveRoute("Route " + i, i);
        // The list is opened again from the tab, so it loads the library afresh.
        WatchScript.tap(screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab4).requireView().findViewById(R.id.view_trace_route));
        TraceRouteListActivity all = Robolectric.buildActivity(TraceRouteListActivity.class, screen.nextStarted(2000)).setup().get();
        assertNull(screen.nextStarted(2000));
        // The first page holds 40 routes, the size of one page.
        assertEquals(40, all.getDataList().size());
        assertFalse(all.findViewById(R.id.tv_no_data_title).isShown());
        // the user drags the list up to its end and on: the next page comes, the first route saved last in the list
        RecyclerView rows = all.findViewById(R.id.mRecyclerView);
        // Swipes up to 40 times, stopping once a 41st route has loaded. nextStarted serves only as
        // a wait of up to 300 ms for the page to arrive.
        for (int i = 0; i < 40 && all.getDataList().size() < 41; i++) {
            swipeUp(rows);
            screen.nextStarted(300);
        }
        assertEquals(41, all.getDataList().size());
        // Three more swipes bring the list's end into view; the idle then lets pending layout
        // finish.
        for (int i = 0; i < 3; i++) swipeUp(rows);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 40 is the 41st row, the route saved through the detail screen.
        View last = rows.findViewHolderForAdapterPosition(40).itemView;
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // The row must lie wholly inside the window, not just be bound.
        assertTrue("the last row at y " + at[1], at[1] >= 0 && at[1] + last.getHeight() <= last.getRootView().getHeight());
        assertEquals("Lakeside loop", ((TextView) last.findViewById(R.id.tv_type)).getText().toString());
        // List rows carry the same four labels, placed as in the detail screen.
        assertEquals(WORDS, words(last));
        MainScreen.png(all, "route-list");
    }
}
