/*
 * Checks that last week's uploaded steps reach the ring page as a daily average, and that its date
 * row is laid out and steps between days. The test posts two step records to the local back end
 * through post, opens the home tab and taps its health data view. It then builds the started
 * activity with Robolectric and waits for the average text, which texts finds by walking the view
 * tree. Finally it checks the positions of the date row's views and taps its arrows. Each test
 * gets a fresh MainScreen from setUp, which tearDown stops.
 */
package com.evdevan.module.health.ui.healthring;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import android.widget.TextView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home tab's activity rings open the ring page, which compares this week's daily steps with last week's uploads;
 * its date row, "< 12/20 Sun >", in sight above the rings, steps to the day before and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthRingTest {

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
    public void theRingPageShowsLastWeeksDailyAverageOfTheUploadedSteps() throws Exception {
        Fragment home = screen.tab(screen.open(), R.id.iv_tab1);
        // the watch's step uploads: 10000 and 4000 steps on two days of last week
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).minusWeeks(1);
        // Monday of last week at 10:00 local time, in epoch seconds: on a Wednesday getValue() is
        // 3, so 2 days back gives this Monday, and one more week back gives last week's.
        long day1 = monday.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The second record is 2 × 86400 s later, on Wednesday of last week, so both records fall
        // inside last week.
        post("/movement/auth/updateEdayStepData", "[{\"appTime\":" + day1 + ",\"stepNum\":10000,\"kcal\":400,\"distance\":7.5},"
                + "{\"appTime\":" + (day1 + 2 * 86400) + ",\"stepNum\":4000,\"kcal\":160,\"distance\":3}]");

        WatchScript.tap(home.requireView().findViewById(R.id.mHealthDataView));
        // The tap must start the ring page; the intent it started is built into a live activity
        // below.
        Intent ring = screen.nextStarted(3000);
        assertEquals(HealthRingActivity.class.getName(), ring.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are read.
        HealthRingActivity page = Robolectric.buildActivity(HealthRingActivity.class, ring).setup().get();
        View root = page.getWindow().getDecorView();
        // 14000 steps over last week's 7 days
        String expected = StringDao.getStringId(R.string.last_week) + " 2000 ";
        // The failure message lists every visible text, so a failing run shows what the page
        // displayed instead of the average.
        assertTrue(texts(root).toString(), waitFor(10000, () -> texts(root).stream().anyMatch(t -> t.startsWith(expected))));
        // The view png returns supplies the window's width and height, which bound the row in the
        // check below.
        View window = MainScreen.png(page, "health-rings");
        // on opening: "< 12/20 Sun >" in sight, each arrow small and on the day's line
        View last = page.findViewById(R.id.iv_last), next = page.findViewById(R.id.iv_next), list = page.findViewById(R.id.mRecyclerView);
        TextView day = page.findViewById(R.id.tvDay);
        // Each array receives one view's x and y in window coordinates.
        int[] l = new int[2], d = new int[2], n = new int[2], r = new int[2];
        last.getLocationInWindow(l);
        day.getLocationInWindow(d);
        next.getLocationInWindow(n);
        list.getLocationInWindow(r);
        // The row must be shown and lie inside the window, above the list. It must also read left
        // to right as <, the day, > without overlap. Each arrow must stay under 200 px wide and
        // sit on the day's line. The message prints every position so a failure can be located.
        assertTrue("< at " + l[0] + "," + l[1] + " (" + last.getWidth() + "x" + last.getHeight() + " px), the day at " + d[0] + "," + d[1]
                        + ", > at " + n[0] + "," + n[1] + " (" + next.getWidth() + "x" + next.getHeight() + " px), the list at " + r[1] + " in the " + window.getHeight() + " px window",
                last.isShown() && day.isShown() && next.isShown() && d[1] >= 0 && d[1] + day.getHeight() <= Math.min(r[1], window.getHeight())
                        && l[0] >= 0 && l[0] + last.getWidth() <= d[0] && d[0] + day.getWidth() <= n[0] && n[0] + next.getWidth() <= window.getWidth()
                        && last.getWidth() < 200 && next.getWidth() < 200 && WatchScript.on(last, l, day, d) && WatchScript.on(next, n, day, d));
        // the arrows step to the day before and back
        java.text.SimpleDateFormat md = new java.text.SimpleDateFormat("MM/dd E");
        // Yesterday is taken at its local start of day, so it is formatted in the same zone as
        // today.
        String today = md.format(new java.util.Date()), yesterday = md.format(java.util.Date.from(LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        assertEquals(today, day.getText().toString());
        WatchScript.tap(last);
        assertEquals("after <", yesterday, day.getText().toString());
        // Tapping > after < must return to today, which shows that the two arrows undo each other.
        WatchScript.tap(next);
        assertEquals("after >", today, day.getText().toString());
    }

    /**
     * Depth first, parents before children; only TextViews that are shown are collected, and a
     * view that is not a ViewGroup ends the loop at once.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    private void post(String path, String body) throws Exception {
        // The request goes to the back end that this test's MainScreen runs on localhost.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The logged-in user's token, so the back end files the steps under that user.
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
