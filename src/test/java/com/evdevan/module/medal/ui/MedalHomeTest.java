package com.evdevan.module.medal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import org.robolectric.annotation.GraphicsMode;

/** Every tab of the main screen visited earns the "Explorer" medal; the mine tab's medal wall opens its group, and (a workout recorded) its rules page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalHomeTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The screens started until one of the class given (others, such as the medal animation, are passed over). */
    private Intent started(Class<?> type) throws InterruptedException {
        for (Intent i = screen.nextStarted(3000); i != null; i = screen.nextStarted(3000)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void visitingEveryTabEarnsTheExplorerMedalShownInItsGroup() throws Exception {
        MainActivity main = screen.open();
        // the mine tab first, then the others: the medal counts each tab once
        for (int tab : new int[]{R.id.iv_tab4, R.id.iv_tab4, R.id.iv_tab2, R.id.iv_tab3, R.id.iv_tab1, R.id.iv_tab4}) {
            screen.tab(main, tab);
            idle(300);
        }
        idle(1500);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/badge/auth/getbadgeInfo?badgeId=302").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"isGot\":1"));
        }

        // a day of 10,000 steps: the Steps group's first medal is got (the home's moment card, its footer's "show all"),
        // its seven-days medal under way (the home's progress card)
        c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/movement/auth/updateEdayStepData").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(("[{\"appTime\":" + System.currentTimeMillis() / 1000 + ",\"step\":10000}]").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());

        WatchScript.tap(main.findViewById(R.id.ll_medal_header));
        MedalHomeActivity home = Robolectric.buildActivity(MedalHomeActivity.class, started(MedalHomeActivity.class)).setup().get();
        RecyclerView grid = home.findViewById(R.id.medalHomePassionGrid);
        View explorer = null;
        for (int i = 0; i < 100 && explorer == null; i++) {
            idle(50);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            grid.layout(0, 0, 1080, 20000);
            explorer = withText(grid, "Explorer");
        }
        assertNotNull(explorer);
        WatchScript.tap(grid.findContainingViewHolder(explorer).itemView.findViewById(R.id.medalPassionGridRoot));
        MedalGroupActivity group = Robolectric.buildActivity(MedalGroupActivity.class, started(MedalGroupActivity.class)).setup().get();
        idle(1500);
        assertEquals("Explorer", ((TextView) group.findViewById(R.id.medalGroupTvPageTitle)).getText().toString());
        // the carousel's slides: "Dial collector" (not got) shows its badge, "Explorer" (got) does not
        RecyclerView carousel = group.findViewById(R.id.medalGroupCarousel);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        carousel.layout(0, 0, 1080, carousel.getMeasuredHeight());
        assertEquals(View.VISIBLE, carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.medalSeriesCarouselNew).getVisibility());
        assertEquals(View.GONE, carousel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.medalSeriesCarouselNew).getVisibility());
        // back on the medal home (the grid laid out again where it stands): the moment card's "Show all" (no listener of
        // its own: its card takes the touch) opens the Steps group; the back icon takes the touch and closes the home
        grid.requestLayout();
        MainScreen.png(home, "medal-home");
        TextView showAll = home.findViewById(R.id.medalHomeTvMomentShowAll);
        assertEquals("Show all", showAll.getText().toString());
        WatchScript.tap(showAll);
        assertEquals(1, started(MedalGroupActivity.class).getIntExtra("groupId", 0));
        WatchScript.tap(home.findViewById(R.id.medalHomeIvBack));
        assertTrue(home.isFinishing());

        // a workout recorded (as the watch's sync uploads it): the medal home shows its rules button
        c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/movement/auth/batchBraceletDatas").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        c.setDoOutput(true);
        c.getOutputStream().write("[{\"movementType\":16}]".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        WatchScript.tap(main.findViewById(R.id.ll_medal_header));
        home = Robolectric.buildActivity(MedalHomeActivity.class, started(MedalHomeActivity.class)).setup().get();
        idle(1500);
        WatchScript.tap(home.findViewById(R.id.medalHomeIvRules));
        MedalOverlayWebActivity rules = Robolectric.buildActivity(MedalOverlayWebActivity.class, started(MedalOverlayWebActivity.class)).setup().get();
        WebView web = (WebView) ((ViewGroup) rules.findViewById(R.id.medalWebContainer)).getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        // the local page (which has the AndroidBridge) follows a link to a web address
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/"));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        Intent browser = screen.nextStarted(3000);
        while (browser != null && !Intent.ACTION_VIEW.equals(browser.getAction())) browser = screen.nextStarted(3000);
        assertNotNull(browser);
        assertEquals("https://example.com/", browser.getDataString());
    }
}
