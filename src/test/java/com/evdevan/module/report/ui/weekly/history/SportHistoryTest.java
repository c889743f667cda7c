/*
 * Checks that choosing a week in the weekly sport report's history moves the report to that week.
 * Two workouts are posted to the local test server over HTTP: a run in the reported week and a
 * walk two weeks earlier. The test then goes from the mine tab through the sport report home to
 * the weekly report and its history. Each screen is built by hand from the intent MainScreen
 * records, and the history's result is handed back to the report with receiveResult. types polls
 * and lays out the report's row view types, and shows looks for an exact text anywhere in a view
 * tree.
 */
package com.evdevan.module.report.ui.weekly.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.report.ui.SportReportAc;
import com.evdevan.module.report.ui.weekly.SportsWeeklyReportAc;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weekly sport report's history lists the weeks with workouts; an earlier week picked there fills the report. */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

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
     * Fails unless the next started activity is of the given class. The intent is returned unbuilt
     * so callers can keep it as the request key for receiveResult.
     */
    private Intent next(Class<?> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The report's row types once the row of the given type has come (rows 5..11: run, walk, ride, swim, climb, rope,
     * other), every row laid out as the user scrolls down through them.
     */
    private static Set<Integer> types(RecyclerView rows, int awaited) throws Exception {
        Set<Integer> types = new HashSet<>();
        // Each round advances the main looper by 100 ms of simulated time and sleeps 30 ms so
        // background loading can finish, for at most 100 rounds.
        for (int i = 0; i < 100 && !types.contains(awaited); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // Cleared every round so the set holds only the adapter's current view types, not
            // types left from an earlier fill.
            types.clear();
            for (int p = 0; p < rows.getAdapter().getItemCount(); p++) types.add(rows.getAdapter().getItemViewType(p));
        }
        // The list is measured exactly 1080 pixels wide with unbounded height, so the RecyclerView
        // lays out all its rows rather than one screen's worth. The set is returned even if the
        // awaited type never arrived; callers assert on it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return types;
    }

    private static boolean shows(android.view.View v, String text) {
        // Unlike a contains match, the whole text must equal the label; the search goes
        // depth-first through the child views.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anEarlierWeekPickedFromTheHistoryShowsItsWalk() throws Exception {
        androidx.fragment.app.Fragment mine = screen.tab(screen.open(), R.id.iv_tab4);
        // the watch's upload: a run on the report's week's Tuesday, a walk two weeks before
        LocalDate monday = LocalDate.parse(TimeUtils.getWeekStartDayNoLocal());
        // Noon on the day after the week's Monday. The walk is 14 × 86400 seconds earlier, which
        // is two weeks back.
        long run = monday.plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        String workouts = "[{\"movementType\":16,\"createTime\":" + run + ",\"motionDuration\":1800,\"consumeKcal\":300,\"distance\":5.2},"
                + "{\"movementType\":19,\"createTime\":" + (run - 14 * 86400) + ",\"motionDuration\":900,\"consumeKcal\":80,\"distance\":1.1}]";
        // The workouts are posted with the logged-in user's token, and the 200 check confirms the
        // server took them before the report screens load.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/movement/auth/batchBraceletDatas").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(workouts.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());

        WatchScript.tap(mine.requireView().findViewById(R.id.viewSportReport));
        SportReportAc home = Robolectric.buildActivity(SportReportAc.class, next(SportReportAc.class)).setup().get();
        WatchScript.tap(home.findViewById(R.id.clWeekReport));
        SportsWeeklyReportAc report = Robolectric.buildActivity(SportsWeeklyReportAc.class, next(SportsWeeklyReportAc.class)).setup().get();
        RecyclerView rows = report.findViewById(R.id.mRecyclerView);
        // The reported week shows the run row (5) and no walk row (6), because the walk falls
        // outside that week.
        assertFalse(types(rows, 5).contains(6));

        // the history: the two weeks with workouts; the earlier one picked
        WatchScript.tap(report.findViewById(R.id.btn_second));
        Intent historyIntent = next(SportsWeeklyHistoryAc.class);
        SportsWeeklyHistoryAc history = Robolectric.buildActivity(SportsWeeklyHistoryAc.class, historyIntent).setup().get();
        DateTimeFormatter md = DateTimeFormatter.ofPattern("M/d");
        LocalDate earlier = monday.minusDays(14);
        // Labels use M/d without leading zeros and run from Monday to Monday plus 6 days, matching
        // how the history writes each week.
        String reported = monday.format(md) + " - " + monday.plusDays(6).format(md);
        // Seeing the reported week's label shows that the history has loaded its weeks.
        assertTrue(WatchScript.waitFor(3000, () -> shows(history.getWindow().getDecorView(), reported)));
        WatchScript.clickText(history.getWindow().getDecorView(), earlier.format(md) + " - " + earlier.plusDays(6).format(md));
        // Picking a week finishes the history screen with a result.
        assertTrue(history.isFinishing());
        // Robolectric does not pass a finished activity's result back to the activity that started
        // it. The history's result code and intent are therefore delivered to the report by hand,
        // keyed by the intent that opened the history.
        shadowOf(report).receiveResult(historyIntent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        Set<Integer> shown = types(rows, 6);
        // The walk row now shows and the run row is gone, so the report has switched to the
        // earlier week.
        assertTrue(shown.toString(), shown.contains(6) && !shown.contains(5));
    }
}
