/*
 * Walks the Mine tab to the export screen, narrows the chosen data kinds, starts one export and
 * checks that a second start is refused while it runs. After real time passes, the screen is built
 * again from its own intent. The download it then offers is fetched from the back end and checked
 * for which kinds it holds. The helpers waitFor and next let each step wait on asynchronous
 * requests and screen launches.
 */
package com.evdevan.module.mesecond.dataManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, data management: an export of the chosen kinds and range is made once, then downloaded. */
@RunWith(RobolectricTestRunner.class)
public class DataExportTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds, each advancing the main looper 100 ms of its clock and sleeping
        // 30 ms of real time, about 10 s of looper time in all. The final check's result is
        // returned, which is false on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private static int top(View view) {
        // Returns the view's y position in its window, used to compare where views lie once a
        // section opens.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready for
        // taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void anExportOfTheChosenKindsIsMadeOnceAndDownloaded() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync));
        Activity manage = next(DataManageActivity.class);
        // The export entry is found by its title text anywhere under the root view.
        WatchScript.clickText(manage.findViewById(R.id.export).getRootView(), manage.getString(R.string.data_export_title));
        DataExportActivity export = next(DataExportActivity.class);
        ViewGroup sections = export.findViewById(R.id.export_type_items);
        // Both sections come from a request, so the test waits until two are laid out.
        assertTrue(waitFor(() -> sections.getChildCount() == 2));
        // all kinds are chosen at first; heart rate is left out, the range is the last year
        // a section opens on a touch on its header (and scrolls to it); its kinds then show and take touches
        View types = sections.getChildAt(0).findViewById(R.id.headerLayout), heartRate = sections.getChildAt(0).findViewWithTag(2);
        // The heart-rate option, tagged 2, stays hidden until its section's header is touched.
        assertFalse(heartRate.isShown());
        WatchScript.tap(types);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After opening, the option must sit below its header, which shows the section has
        // expanded.
        assertTrue(top(heartRate) > top(types));
        WatchScript.tap(heartRate);
        WatchScript.tap(sections.getChildAt(1).findViewById(R.id.headerLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // In the second section, the option tagged 3 is tapped.
        WatchScript.tap(sections.getChildAt(1).findViewWithTag(3));
        WatchScript.tap(export.findViewById(R.id.tvConfig));
        ViewGroup card = export.findViewById(R.id.export_ing);
        // The running card's cancel control appearing marks the export as started.
        assertTrue(waitFor(() -> card.findViewById(R.id.cancel_export) != null));

        // a second export while the first runs is refused
        Thread.sleep(600);
        WatchScript.tap(export.findViewById(R.id.tvConfig));
        String running = StringDao.getStringId(R.string.data_export_ing_toast);
        // The refusal is seen only as the running-export toast.
        assertTrue(waitFor(() -> running.equals(ShadowToast.getTextOfLatestToast())));

        // done at the back end a few seconds later: the screen, opened again, offers the download
        Thread.sleep(3500);
        // A new activity from the same intent loads the export's state afresh instead of relying
        // on the first screen to refresh.
        DataExportActivity again = Robolectric.buildActivity(DataExportActivity.class, export.getIntent()).setup().get();
        ViewGroup done = again.findViewById(R.id.export_ing);
        assertTrue(waitFor(() -> done.findViewById(R.id.tv_down) != null && done.findViewById(R.id.tv_down).isShown()));
        WatchScript.tap(done.findViewById(R.id.tv_down));
        Intent download = screen.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        String file = screen.call("GET", download.getData().getPath(), null);
        assertTrue(file, file.contains("\"step\"") && file.contains("\"sleep\"") && file.contains("\"workout\""));
        // Heart rate was untoggled above, so heartbeat data must be absent while step, sleep and
        // workout data remain.
        assertFalse(file, file.contains("\"heartbeat\""));
    }
}
