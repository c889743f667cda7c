/*
 * Checks that a linked service's screen leads to the missing-data help, and that the help lists
 * four answers. Strava is linked directly by posting to the local server's bind endpoint. The test
 * then walks the mine tab, data management, the service list, Strava's screen and the help. Each
 * screen comes from `next`, which checks the started intent and builds that activity from it.
 * `waitFor` advances the main looper while polling, and `shows` searches a view tree for visible
 * text.
 */
package com.evdevan.module.thirdsync.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.mesecond.dataManage.DataManageActivity;
import com.evdevan.module.thirdsync.app.ThirdSyncAppListActivity;
import com.evdevan.module.thirdsync.auth.ThirdAppAuthActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Third-party sync: a linked service's screen offers the help on missing data, which lists its four answers. */
@RunWith(RobolectricTestRunner.class)
public class SyncHelpTest {

    /**
     * Created fresh for each test and stopped after it; its server takes the bind request.
     */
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
     * Up to 100 polls, each advancing the main looper 100 ms and sleeping 30 ms; it returns the
     * last check so the caller can assert on it.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Unlike the intent-returning helper of the other thirdsync tests, this one also builds and
     * sets up the activity, so each step of the walk is a single call.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string and which isShown,
     * meaning it and its ancestors are visible. A view that is not a ViewGroup ends the loop at
     * once, because the instanceof test fails.
     */
    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aLinkedServiceOffersTheHelpOnMissingData() throws Exception {
        var main = screen.open();
        // Strava linked earlier (the OAuth round trip is ThirdSyncTest's)
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/third/strava/bind").openConnection();
        c.setRequestMethod("POST");
        // Without output enabled, getOutputStream refuses to open for writing.
        c.setDoOutput(true);
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"type\":1,\"code\":\"4f9a2c\",\"platform\":\"strava\"}".getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the request and throws on an HTTP error status. The reply must also
        // carry "code":200 in its JSON.
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        }

        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync));
        WatchScript.tap(next(DataManageActivity.class).findViewById(R.id.dataShare));
        ThirdSyncAppListActivity list = next(ThirdSyncAppListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_third_ap_list);
        // Rows are not there right after setup, so the click waits for the first one.
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        WatchScript.clickText(rows, "Strava");
        ThirdAppAuthActivity strava = next(ThirdAppAuthActivity.class);
        TextView missing = strava.findViewById(R.id.tvDataLoss);
        // The missing-data entry is not visible straight after setup, so the test polls until it
        // is.
        assertTrue(waitFor(missing::isShown));
        // The entry is found by its localized text from `StringDao`, searched within what
        // `MainScreen.png` returns for the screen.
        WatchScript.clickText(MainScreen.png(strava, "strava-linked"), StringDao.getStringId(R.string.third_sync_health_connect_data_loss));
        SyncHelpActivity help = next(SyncHelpActivity.class);
        RecyclerView answers = MainScreen.png(help, "sync-help").findViewById(R.id.tvList);
        // Counts laid-out child views, so all four answers must be on screen at once, not only
        // present in the adapter.
        assertEquals(4, answers.getChildCount());
        assertTrue(shows(answers, StringDao.getStringId(R.string.third_sync_title4)));
    }
}
