package com.evdevan.module.report.ui.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.report.ui.SportReportAc;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.therouter.InnerTheRouterContentProvider;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The weekly sport report from the mine tab shows the groups of last week's workouts only, with the run's pace and the
 * ride's speed.
 */
@RunWith(RobolectricTestRunner.class)
public class SportReportTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
        // Android creates the manifest's providers at the start; Robolectric only on request
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.evdevan.xunoversea.mibrofit.therouter.TheRouteContentProvider");
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private Intent next(Class<?> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void lastWeeksRunAndRideShowAnOlderWalkDoesNot() throws Exception {
        androidx.fragment.app.Fragment mine = screen.tab(screen.open(), R.id.iv_tab4);
        // the report is of last week: a run (and one started by mistake, stopped at once) and a ride on its Tuesday, a walk
        // two weeks before (the watch's upload)
        long now = java.time.LocalDate.parse(TimeUtils.getWeekStartDayNoLocal()).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond() + 86400;
        String workouts = "[{\"movementType\":16,\"createTime\":" + now + ",\"motionDuration\":1800,\"consumeKcal\":300,\"distance\":5.2},"
                + "{\"movementType\":16,\"createTime\":" + (now + 3600) + ",\"motionDuration\":20,\"consumeKcal\":1,\"distance\":0},"
                + "{\"movementType\":47,\"createTime\":" + (now - 60) + ",\"motionDuration\":3600,\"consumeKcal\":500,\"distance\":20},"
                + "{\"movementType\":19,\"createTime\":" + (now - 14 * 86400) + ",\"motionDuration\":900,\"consumeKcal\":80,\"distance\":1.1}]";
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
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < 100 && !types.contains(5); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            types.clear();
            for (int p = 0; p < rows.getAdapter().getItemCount(); p++) types.add(rows.getAdapter().getItemViewType(p));
        }
        // rows 5..11 are the groups run, walk, ride, swim, climb, rope, other
        assertTrue(types.toString(), types.contains(5) && types.contains(7));
        assertFalse(types.toString(), types.contains(6));
        // every row laid out, as the user scrolls down through them
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // the run's pace, 30 min for 5.2 km, as minutes′seconds″; the ride's 20 km/h
        assertEquals("5′46″", group3(rows, 5));
        assertEquals("20′0″", group3(rows, 7));
    }

    private static String group3(RecyclerView rows, int type) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (rows.getChildViewHolder(row).getItemViewType() == type) return ((TextView) row.findViewById(R.id.tvGroup3Value)).getText().toString();
        }
        return null;
    }
}
