/*
 * Uploads 4,000 steps to the local back end and visits every tab, then walks two paths: medal
 * home, the unlocking-soon list and the detail of the unearned step medal; then the home's passion
 * grid, the group and the detail of the got "Explorer" medal, on to its share image. Each screen
 * is reached by a tap in the one before and built with Robolectric from the next started intent,
 * since Robolectric only records a started activity. The share ends in a chooser whose stream URI
 * names a JPEG in the cache.
 */
package com.evdevan.module.medal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The medal wall's "unlocking soon" list, a medal's detail from it and from its group, and the share image of one got. */
@RunWith(RobolectricTestRunner.class)
public class MedalDetailShareTest {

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
     * Runs for the given wall time, each pass advancing the main looper's clock by 100 ms and then
     * sleeping 20 ms, so work other threads post to the main thread gets run.
     */
    private void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The screens started until one of the class given (others, such as the medal animation, are passed over). */
    private <T extends android.app.Activity> T open(Class<T> type) throws InterruptedException {
        // Each call waits up to 3 s; a null ends the search, so the method returns null when no
        // screen of the class starts.
        for (Intent i = screen.nextStarted(3000); i != null; i = screen.nextStarted(3000)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                // setup() takes the activity through create, start and resume; the idle that
                // follows lets its loads bind.
                T a = Robolectric.buildActivity(type, i).setup().get();
                idle(1500);
                return a;
            }
        }
        return null;
    }

    /** The grid's cell showing the text, once the back end's answer is bound. */
    private static View cell(RecyclerView grid, String text) throws InterruptedException {
        // Up to 100 tries: the grid is measured 1080 px wide with unbounded height and laid out
        // 20000 px tall, so cells far down the list are attached as children too. The cell's
        // itemView is returned, not the matching text view.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            grid.layout(0, 0, 1080, 20000);
            for (int c = 0; c < grid.getChildCount(); c++) {
                View found = withText(grid.getChildAt(c), text);
                if (found != null) return grid.findContainingViewHolder(found).itemView;
            }
            Thread.sleep(30);
        }
        return null;
    }

    /**
     * Depth-first; the first TextView whose text contains the string wins, so a longer text
     * holding it also matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aMedalOnItsWayIsListedAndOneGotIsShared() throws Exception {
        MainActivity main = screen.open();
        // 4,000 steps today, uploaded as the watch's sync does; every tab visited earns "Explorer"
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/movement/auth/updateEdayStepData").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserDao.getToken());
        c.getOutputStream().write(("[[{\"appTime\":" + System.currentTimeMillis() / 1000 + ",\"stepNum\":4000}]]").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        // Tabs 2, 3, 1 and 4 in turn, with a pause after each so its work runs.
        for (int tab : new int[]{R.id.iv_tab2, R.id.iv_tab3, R.id.iv_tab1, R.id.iv_tab4}) {
            screen.tab(main, tab);
            idle(300);
        }
        idle(1500);

        WatchScript.tap(main.findViewById(R.id.ll_medal_header));
        MedalHomeActivity home = open(MedalHomeActivity.class);
        WatchScript.tap(home.findViewById(R.id.medalHomeCardProgress));
        MedalUnlockingSoonActivity soon = open(MedalUnlockingSoonActivity.class);
        View steps = cell(soon.findViewById(R.id.medalUnlockingSoonRv), "First 10,000 steps");
        assertNotNull(steps);
        // 4000 is the step count uploaded above, out of the medal's 10000.
        assertTrue(((TextView) steps.findViewById(R.id.medalUnlockingSoonItemTvProgressText)).getText().toString().startsWith("4000/10000"));
        WatchScript.tap(steps);
        MedalDetailActivity detail = open(MedalDetailActivity.class);
        assertEquals("First 10,000 steps", text(detail, R.id.medalDetailTvTitle));
        // not got yet: nothing to share
        assertEquals(View.GONE, detail.findViewById(R.id.medalDetailBtnShare).getVisibility());

        // The medal home activity is still held, so its grid is searched again after the step
        // detail was built.
        View explorerCard = cell(home.findViewById(R.id.medalHomePassionGrid), "Explorer");
        WatchScript.tap(explorerCard.findViewById(R.id.medalPassionGridRoot));
        MedalGroupActivity group = open(MedalGroupActivity.class);
        WatchScript.tap(cell(group.findViewById(R.id.medalGroupRvGrid), "Explorer"));
        MedalDetailActivity got = open(MedalDetailActivity.class);
        assertEquals("Explorer", text(got, R.id.medalDetailTvTitle));
        WatchScript.tap(got.findViewById(R.id.medalDetailBtnShare));
        MedalShareImageActivity share = open(MedalShareImageActivity.class);
        assertEquals("Explorer", text(share, R.id.medalShareTvBadgeTitle));
        // Measures and lays out the share screen's root at 1080 by 2200 px, giving its views a
        // real size before the more icon's tap draws the card.
        View scroll = share.findViewById(R.id.medalShareScroll).getRootView();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 2200);
        WatchScript.tap(share.findViewById(R.id.medalShareIvMore));
        Intent chooser = screen.nextStarted(3000);
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = screen.nextStarted(3000);
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the card drawn as a JPEG file (FF D8 at its start) in the app's cache, which the URI names
        byte[] jpeg = java.nio.file.Files.readAllBytes(new java.io.File(share.getCacheDir(), image.getLastPathSegment()).toPath());
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
    }
}
