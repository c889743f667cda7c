/*
 * Checks that a medal earned from uploaded steps appears in the mine tab's medal preview and opens
 * its detail screen. Steps are posted over HTTP to the local server MainScreen runs, using the
 * logged-in user's token. The upload happens before the mine tab is opened, so the preview loads
 * afterwards. waitFor drives the main looper until the preview holds one item. Started intents are
 * then drained, so the search after the click sees only the intents the click caused.
 */
package com.evdevan.module.mesecond.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.medal.ui.MedalDetailActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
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

/** Mine tab: the medals the user has got are shown under the medal header; one tapped opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MineMedalsTest {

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
     * Polls up to 100 rounds, each advancing the main looper by 100 ms and sleeping 30 ms of real
     * time, then returns the last check.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aMedalGotIsShownAndOpensItsDetail() throws Exception {
        MainActivity main = screen.open();
        // 12,000 steps today, uploaded as the watch's sync does: "First 10,000 steps" is got
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/movement/auth/updateEdayStepData").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserDao.getToken());
        // The body is a JSON array wrapping an array of step records. appTime is in epoch seconds,
        // hence the division of currentTimeMillis by 1000.
        c.getOutputStream().write(("[[{\"appTime\":" + System.currentTimeMillis() / 1000 + ",\"stepNum\":12000}]]").getBytes(StandardCharsets.UTF_8));
        // Reading the reply to its end makes the upload complete before the tab is opened.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }

        View mine = screen.tab(main, R.id.iv_tab4).requireView();
        RecyclerView medals = mine.findViewById(R.id.rvMineBadgePreview);
        // The test needs both the preview on screen and exactly its one item.
        assertTrue(waitFor(() -> medals.isShown() && medals.getAdapter().getItemCount() == 1));
        while (screen.nextStarted(1000) != null) ;
        MainScreen.png(main, "mine-medals");
        WatchScript.clickText(medals, "First 10,000 steps");
        Intent detail = null;
        // Other activities may start on the tap. The loop skips them until the detail screen
        // appears or nextStarted returns null.
        for (Intent i = screen.nextStarted(3000); i != null && detail == null; i = screen.nextStarted(3000)) {
            if (MedalDetailActivity.class.getName().equals(i.getComponent().getClassName())) detail = i;
        }
        assertNotNull(detail);
        MedalDetailActivity medal = Robolectric.buildActivity(MedalDetailActivity.class, detail).setup().get();
        TextView title = medal.findViewById(R.id.medalDetailTvTitle);
        // The title is polled instead of read once, so it may be filled after setup returns.
        assertTrue(waitFor(() -> "First 10,000 steps".contentEquals(title.getText())));
    }
}
