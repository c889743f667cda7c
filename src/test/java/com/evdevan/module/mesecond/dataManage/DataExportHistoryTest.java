package com.evdevan.module.mesecond.dataManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Mine tab, data management, export: a running export is cancelled from its card; a finished one is downloaded from
 * the export history; the questions page lists the kinds of data. Buttons are tapped where their words show.
 */
@RunWith(RobolectricTestRunner.class)
public class DataExportHistoryTest {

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
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen laid out on a phone, then the button showing the word tapped. */
    private static void tap(Activity screen, String word) throws Exception {
        WatchScript.clickText(MainScreen.png(screen, screen.getClass().getSimpleName()), word);
    }

    @Test
    public void aRunningExportIsCancelledAndAFinishedOneDownloadedFromTheHistory() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync));
        WatchScript.tap(next(DataManageActivity.class).findViewById(R.id.export));
        DataExportActivity export = next(DataExportActivity.class);
        ViewGroup sections = export.findViewById(R.id.export_type_items);
        assertTrue(waitFor(() -> sections.getChildCount() == 2));
        ViewGroup card = export.findViewById(R.id.export_ing);
        WatchScript.tap(export.findViewById(R.id.tvConfig));
        assertTrue(waitFor(() -> card.findViewById(R.id.cancel_export) != null));
        tap(export, "Cancel");
        assertTrue(waitFor(() -> card.findViewById(R.id.cancel_export) == null));

        // past the create button's debounce (500 ms of the clock) since its first tap
        Thread.sleep(600);
        WatchScript.tap(export.findViewById(R.id.tvConfig));
        assertTrue(waitFor(() -> card.findViewById(R.id.cancel_export) != null));
        Thread.sleep(3500);
        // done at the back end: the screen opened again offers the history of both
        DataExportActivity again = Robolectric.buildActivity(DataExportActivity.class, export.getIntent()).setup().get();
        assertTrue(waitFor(() -> again.findViewById(R.id.btn_second).isShown()));
        WatchScript.tap(again.findViewById(R.id.btn_second));
        DataExportManageActivity history = next(DataExportManageActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        tap(history, "Download");
        Intent download = screen.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        String file = screen.call("GET", download.getData().getPath(), null);
        assertTrue(file, file.contains("\"step\""));

        // the questions about the export: one row a kind of data
        WatchScript.tap(again.findViewById(R.id.tv_more));
        DataQAActivity questions = next(DataQAActivity.class);
        RecyclerView kinds = questions.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() > 0));
    }
}
