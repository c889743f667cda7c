package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.evdevan.module.sport.record.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home tab's sport card: the month's workouts (their count, time and kcal, and each kind's share of them), its
 * total-calories row is chosen by a touch, and a touch on the card opens the workout list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSportCardTest {

    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20));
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
    public void theSportCardShowsTheMonthsWorkoutsItsRowIsChosenAndTheCardOpensTheWorkoutList() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment home = screen.tab(main, R.id.iv_tab1);
        View view = home.requireView();
        // the sync's pull-to-refresh holds the home's touches until it ends; the month holds no workout yet
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(view.findViewById(R.id.mPullToRefreshLayout).getTag())));
        assertTrue(waitFor(10000, () -> text(view, R.id.tv_sport_times_value).startsWith("0 ")));
        // this month's run (40 min, 250 kcal) and ride (60 min, 750 kcal), from the watch; the user pulls the home down
        long now = System.currentTimeMillis() / 1000;
        post("/movement/auth/batchBraceletDatas", "[{\"movementType\":16,\"createTime\":" + (now - 120) + ",\"motionDuration\":2400,\"consumeKcal\":250,\"distance\":6},"
                + "{\"movementType\":20,\"createTime\":" + (now - 60) + ",\"motionDuration\":3600,\"consumeKcal\":750,\"distance\":20}]");
        // (the home takes a pull a second or more after the last sync began)
        waitFor(1000, () -> false);
        pullDown(view.findViewById(R.id.mPullToRefreshLayout));
        assertEquals(Boolean.TRUE, view.findViewById(R.id.mPullToRefreshLayout).getTag());
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(view.findViewById(R.id.mPullToRefreshLayout).getTag())));
        assertTrue(text(view, R.id.tv_sport_times_value), waitFor(10000, () -> text(view, R.id.tv_sport_times_value).startsWith("2 ")));
        assertTrue(text(view, R.id.tv_sport_consume_value).startsWith("1000 "));
        assertTrue(text(view, R.id.tv_sport_duration_value).startsWith("1 " + StringDao.getStringId(R.string.unit_xiaoshi2) + " 40 "));
        // the time's shares: the ride first (60 %), then the run (40 %)
        assertEquals("60 %", text(view, R.id.tv_sport_percent));
        assertEquals(StringDao.getStringId(R.string.sport_report_type_run), text(view, R.id.tv_sport_type2));
        WatchScript.tap(view.findViewById(R.id.layout_sport_type2));
        assertEquals("40 %", text(view, R.id.tv_sport_percent));
        // (drawn once the space the sync keeps at the page's bottom has gone)
        waitFor(500, () -> false);
        MainScreen.png(home.requireActivity(), "home-sport-card");

        View consume = view.findViewById(R.id.layout_sport_consume);
        WatchScript.tap(consume);
        assertEquals(1f, consume.getAlpha(), 0f);
        assertEquals(0.4f, view.findViewById(R.id.layout_sport_duration).getAlpha(), 0f);
        // the kcal's shares: the ride's 75 %, the run's 25 %
        assertEquals("75 %", text(view, R.id.tv_sport_percent));
        WatchScript.tap(view.findViewById(R.id.layout_sport_type2));
        assertEquals("25 %", text(view, R.id.tv_sport_percent));

        View card = consume;
        while (card.getId() != R.id.layout) card = (View) card.getParent();
        WatchScript.tap(card);
        Intent list = screen.nextStarted(3000);
        assertEquals(MotionRecordActivity.class.getName(), list.getComponent().getClassName());
    }

    private void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /** A finger's pull down the page, from its top, past the point where it refreshes. */
    private static void pullDown(View page) throws InterruptedException {
        View window = page.getRootView();
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f, y = at[1] + 100;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        waitFor(100, () -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
