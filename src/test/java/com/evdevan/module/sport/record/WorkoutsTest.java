package com.evdevan.module.sport.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.traceplay.MapTracePlayActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.net.UpHealthDataNet;
import com.evdevan.xunoversea.mibrofit.base.net.UpSportDataNet;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import com.therouter.TheRouter;
import com.clj.fastble.BleManager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Workouts the watch recorded: the list from the home's sport card, a workout's detail with its track, the replay; a
 * run whose track the phone recorded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkoutsTest {

    /** The watch's run whose track the phone recorded: its start, in seconds (three hours ago). */
    static final long RUN = System.currentTimeMillis() / 1000 - 3 * 3600;

    /** Set before the app starts: the stand-in watch answers the sync with no records. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20, "reply " + frame(0x25) + " : " + frame(0x25, 0)));
    }

    private final MainScreen screen;

    public WorkoutsTest() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private static BandSportModel workout(int type, long startMillis, int seconds, float km, String track) {
        BandSportModel w = new BandSportModel();
        w.setType(type);
        w.setTimestamp(startMillis);
        w.setExerciseTimeSecond(seconds);
        w.setDistance(km);
        w.setKcal(seconds / 6);
        w.setAvgHeartRate(132);
        if (km > 0) w.setAvgDistributionSpeed(Integer.toString((int) (seconds / km)));
        w.setOnTimeData(track);
        return w;
    }

    private Activity open(Intent intent, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        assertNull(screen.nextStarted(2000));
        return activity;
    }

    /** The workout rows of the list (each month's child list). */
    private static int rows(MotionRecordActivity list) {
        int rows = 0;
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            RecyclerView month = list.mRecyclerView.getChildAt(i).findViewById(R.id.rvItemList);
            if (month != null && month.getAdapter() != null) rows += month.getAdapter().getItemCount();
        }
        return rows;
    }

    /** The header's count of workouts (the first of its totals under the time). */
    private static String count(MotionRecordActivity list) {
        RecyclerView totals = list.findViewById(R.id.rvTopTotal);
        return ((TextView) totals.getChildAt(0).findViewById(R.id.tvShowValue)).getText().toString();
    }

    @Test
    public void theWatchsWorkoutsListedFilteredOpenedAndReplayed() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        waitFor(3000, () -> false);
        // the phone has its place: the start-up weather's location pass takes it and ends (the app holds one location session at a time)
        LocationManager gps = (LocationManager) screen.app.getSystemService(Context.LOCATION_SERVICE);
        fix(gps, 0);
        Field held = LocationUtils.class.getDeclaredField("currentLocationType");
        held.setAccessible(true);
        assertTrue(waitFor(10000, () -> {
            try {
                return held.get(LocationUtils.getInstance()) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // the watch starts a run and asks the phone for its track (0x39, action 1); the phone walks 6 x 33 m north
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(0x39, join(new int[]{16, 1}, le(RUN, 4)))));
        waitFor(500, () -> false);
        for (int i = 1; i <= 6; i++) fix(gps, i);
        // then 300 m without a fix (a tunnel), and the walk goes on
        fix(gps, 16);
        fix(gps, 17);
        // the run ends (action 4), the watch sends its record (20 min, 3.2 km), and the sync uploads it
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(0x39, join(new int[]{16, 4}, le(RUN, 4)))));
        BleManager.getInstance().sendFromWatch(WatchScript.MAC, WatchScript.bytes(frame(0x25, join(new int[]{6, 1, 16}, le(RUN, 4), le(2400, 4), le(180, 4),
                le(1200, 4), le(3200, 4), new int[]{128, 151}, le(160, 2)))));
        assertTrue(waitFor(20000, () -> {
            try {
                return WatchScript.asUser(screen, "/movement/auth/v2/movementList?pageNum=1&pageSize=30&columnId=0").contains("\"createTime\":" + RUN);
            } catch (Exception e) {
                return false;
            }
        }));
        // the phone's track of the run goes on after the gap: it ends at the last fix
        String phoneTrack = null;
        for (BandSportModel run : BandSportDao.getBandSportModelsUpTime(RUN * 1000 - 1))
            if (run.getTimestamp() == RUN * 1000 && run.getLocations() != null) phoneTrack = run.getLocations();
        assertEquals(52.5200 + 17 * 0.0003, Double.parseDouble(phoneTrack.substring(phoneTrack.lastIndexOf(';') + 1).split(",")[0]), 1e-6);
        // what the watch sync uploads: a run with its track and a free training without one, and one from last year's end
        long now = System.currentTimeMillis();
        Calendar year = Calendar.getInstance();
        year.set(year.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        String track = "[{\"second\":0,\"lat\":52.52,\"lon\":13.40,\"heartRate\":120},"
                + "{\"second\":600,\"lat\":52.53,\"lon\":13.41,\"heartRate\":135},{\"second\":1200,\"lat\":52.54,\"lon\":13.43,\"heartRate\":140}]";
        CountDownLatch uploaded = new CountDownLatch(1);
        new UpSportDataNet().setBatchBraceletDatas("AA:BB:CC:DD:EE:01",
                Arrays.asList(workout(16, now - 7200_000, 1800, 4.2f, track), workout(33, now - 3600_000, 900, 0, null),
                        workout(33, year.getTimeInMillis() - 3600_000, 600, 0, null)),
                new UpHealthDataNet.OnSetBatchDataCallBack() {
                    public void onSuccess() {
                        uploaded.countDown();
                    }

                    public void onFail(int code, String msg) {
                    }
                });
        assertNull(screen.nextStarted(2000));
        assertEquals(0, uploaded.getCount());

        // the list, as the home tab's sport card opens it (that card is filled for a bound watch): the four workouts
        TheRouter.build("/sport/record").navigation(main);
        MotionRecordActivity list = (MotionRecordActivity) open(screen.nextStarted(2000), MotionRecordActivity.class);
        assertEquals("4", count(list));
        // the header's year buttons: the previous year's (from the overview, this year's three), again (last year's one),
        // then the next twice (back to the overview)
        TextView years = list.findViewById(R.id.tvDesc);
        assertEquals(StringDao.getStringId(R.string.sport_record_year_pre), ((TextView) list.findViewById(R.id.iv_pre)).getText().toString());
        WatchScript.tap(list.findViewById(R.id.iv_pre));
        assertNull(screen.nextStarted(2000));
        assertTrue(years.getText().toString(), years.getText().toString().startsWith(Integer.toString(year.get(Calendar.YEAR))));
        assertEquals(3, rows(list));
        assertEquals("3", count(list));
        assertEquals(StringDao.getStringId(R.string.sport_record_year_next), ((TextView) list.findViewById(R.id.iv_right)).getText().toString());
        WatchScript.tap(list.findViewById(R.id.iv_pre));
        assertNull(screen.nextStarted(2000));
        assertEquals(1, rows(list));
        assertEquals("1", count(list));
        MainScreen.png(list, "workout-list-year");
        for (int i = 0; i < 2; i++) {
            WatchScript.tap(list.findViewById(R.id.iv_right));
            assertNull(screen.nextStarted(2000));
        }
        assertEquals(StringDao.getStringId(R.string.total_overview), years.getText().toString());
        assertEquals("4", count(list));

        // the wrong sport first (cycling: none), then running: the two runs
        for (String column : new String[]{"Cycling", "Run"}) {
            // the menu that shows the sport's name: the list header's while the header is in sight, else the top bar's
            WatchScript.clickText(list.getWindow().getDecorView(), list.tvTitle.getText().toString());
            assertNull(screen.nextStarted(300));
            RecyclerView columns = shadowOf(screen.app).getLatestPopupWindow().getContentView().findViewById(R.id.rvSportItem);
            for (int i = 0; i < columns.getChildCount(); i++) {
                TextView name = columns.getChildAt(i).findViewById(R.id.tvTitle);
                if (name.getText().toString().equals(column)) WatchScript.tap(columns.getChildAt(i));
            }
            assertNull(screen.nextStarted(2000));
            assertEquals(column, list.tvTitle.getText().toString());
            assertEquals(column.equals("Run") ? 2 : 0, rows(list));
            // with none, the list says so
            assertEquals(column, !column.equals("Run"), list.findViewById(R.id.tv_record_state).isShown());
        }

        // the later run's detail has its trace page, which opens the replay of the track; its row reads its 4.2 km
        RecyclerView month = list.mRecyclerView.getChildAt(1).findViewById(R.id.rvItemList);
        assertEquals("4.2", ((TextView) month.getChildAt(0).findViewById(R.id.tvValue1)).getText().toString());
        WatchScript.tap(month.getChildAt(0).findViewById(R.id.ll_main));
        Activity detail = open(screen.nextStarted(3000), SportRecordDetailActivity.class);
        assertEquals(3, ((android.view.ViewGroup) detail.findViewById(R.id.dtl)).getChildCount());
        // on opening, with no drag, its headline distance and unit lie wholly within the window, the unit beside the value
        MainScreen.png(detail, "workout-detail");
        TextView top = detail.findViewById(R.id.tv_top_value);
        TextView unit = detail.findViewById(R.id.tv_top_value_unit);
        int[] topAt = new int[2];
        int[] unitAt = new int[2];
        top.getLocationInWindow(topAt);
        unit.getLocationInWindow(unitAt);
        assertEquals("4.20", top.getText().toString());
        assertTrue(top.getText() + " lies at x " + topAt[0] + " y " + topAt[1] + ".." + bottom(top) + ", " + unit.getText() + " at x " + unitAt[0] + " y " + unitAt[1] + ".." + bottom(unit),
                WatchScript.whole(top) && WatchScript.whole(unit) && unitAt[0] >= topAt[0] + top.getWidth() && unitAt[1] < bottom(top) && bottom(unit) > topAt[1]);
        // its figures: duration, kcal, pace (1800 s over 4.2 km) and heart rate
        RecyclerView figures = detail.findViewById(R.id.rcv_path_record_menu);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < figures.getAdapter().getItemCount(); i++) {
            figures.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            values.add(((TextView) figures.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_value)).getText().toString());
        }
        assertEquals(Arrays.asList("00:30:00", "300", "7'08\"", "132"), values);
        WatchScript.clickText(detail.findViewById(R.id.dtl), StringDao.getStringId(R.string.sport_detail_tab_trace));
        assertNull(screen.nextStarted(1000));
        MainScreen.png(detail, "workout-track");
        // its figures lie on the page, within the window: distance, duration, pace, kcal
        View page = detail.findViewById(R.id.vpSport);
        values.clear();
        for (int id : new int[]{R.id.tv_distance, R.id.tv_sport_time_value, R.id.tv_sport_speed_value, R.id.tv_sport_kcal_value}) {
            TextView figure = page.findViewById(id);
            assertTrue(figure.getText() + " lies at " + bottom(figure) + ", the page ends at " + bottom(page), figure.isShown() && bottom(figure) <= Math.min(bottom(page), 2340));
            values.add(figure.getText().toString());
        }
        assertEquals(Arrays.asList("4.20", "30:00", "7'08\"", "300"), values);
        WatchScript.tap(detail.findViewById(R.id.tv_trace_play));
        MapTracePlayActivity replay = (MapTracePlayActivity) open(screen.nextStarted(2000), MapTracePlayActivity.class);
        assertTrue(replay.findViewById(R.id.iv_trace_play).isShown());
        // the replay's distance and figures lie within the window and read on what is drawn behind them
        Bitmap drawn = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        MainScreen.png(replay, "workout-replay").draw(new Canvas(drawn));
        values.clear();
        for (int id : new int[]{R.id.tv_distance, R.id.tv_sport_speed, R.id.tv_sport_duration, R.id.tv_sport_kcal}) {
            TextView figure = replay.findViewById(id);
            int[] at = new int[2];
            figure.getLocationInWindow(at);
            assertTrue(figure.getText() + " lies at " + bottom(figure), figure.isShown() && bottom(figure) <= 2340);
            assertNotEquals(figure.getText() + " reads on its background", drawn.getPixel(at[0] + 1, at[1] + 1), figure.getCurrentTextColor());
            values.add(figure.getText().toString());
        }
        assertEquals(Arrays.asList("4.20", "7'08\"", "30:00", "300"), values);
        // Play: the button hides while the track is drawn, and comes back at its end
        WatchScript.tap(replay.findViewById(R.id.iv_trace_play));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(replay.findViewById(R.id.iv_trace_play).isShown());
        assertNull(screen.nextStarted(2000));
        assertTrue(replay.findViewById(R.id.iv_trace_play).isShown());

        // the run the phone tracked has its track page too
        WatchScript.tap(month.getChildAt(1).findViewById(R.id.ll_main));
        Activity tracked = open(screen.nextStarted(3000), SportRecordDetailActivity.class);
        WatchScript.clickText(tracked.findViewById(R.id.dtl), StringDao.getStringId(R.string.sport_detail_tab_trace));
        assertNull(screen.nextStarted(1000));
        assertTrue(tracked.findViewById(R.id.tv_trace_play).isShown());

        // the later run's detail again
        WatchScript.tap(month.getChildAt(0).findViewById(R.id.ll_main));
        ActivityController<SportRecordDetailActivity> shown = Robolectric.buildActivity(SportRecordDetailActivity.class, screen.nextStarted(3000)).setup();
        assertNull(screen.nextStarted(1000));
        // the user looks at its track and its charts, then turns the phone: the screen and its pages are made anew
        for (int tab : new int[]{R.string.sport_detail_tab_trace, R.string.sport_detail_tab_chart}) {
            WatchScript.clickText(shown.get().findViewById(R.id.dtl), StringDao.getStringId(tab));
            assertNull(screen.nextStarted(1000));
        }
        shown.recreate();
        assertNull(screen.nextStarted(1000));
        detail = shown.get();
        // still a run's: the chart page's second row is its pace, the track's figures and the headline its distance and pace
        RecyclerView charts = detail.findViewById(R.id.vpSport).findViewById(R.id.rvDataView);
        charts.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View pace = charts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(StringDao.getStringId(R.string.sport_peisu) + " 7'08\"", ((TextView) pace.findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) pace.findViewById(R.id.tv_value1)).getText());
        WatchScript.clickText(detail.findViewById(R.id.dtl), StringDao.getStringId(R.string.sport_detail_tab_trace));
        assertNull(screen.nextStarted(1000));
        page = detail.findViewById(R.id.vpSport);
        values.clear();
        for (int id : new int[]{R.id.tv_distance, R.id.tv_sport_time_value, R.id.tv_sport_speed_value, R.id.tv_sport_kcal_value}) {
            values.add(((TextView) page.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("4.20", "30:00", "7'08\"", "300"), values);
        WatchScript.clickText(detail.findViewById(R.id.dtl), StringDao.getStringId(R.string.sport_detail_tab_detail));
        assertNull(screen.nextStarted(1000));
        assertEquals("4.20", ((TextView) detail.findViewById(R.id.tv_top_value)).getText().toString());

        // a multisport record (swim, ride, run), as the list stores it before it opens its detail: the sub-sports page
        // lists the three, and still does after the phone turns
        SportDetailedDao.save("{\"movementType\":16,\"createTime\":" + RUN + ",\"distance\":12.5,\"manuList\":[{\"type\":\"motionDuration\",\"value\":\"5400\"}],"
                + "\"subSportList\":[{\"movementType\":59,\"distance\":0.5,\"changeTime\":0,\"manuList\":[{\"type\":\"motionDuration\",\"value\":\"900\"}]},"
                + "{\"movementType\":47,\"distance\":8.0,\"changeTime\":" + (RUN + 1000) + ",\"manuList\":[{\"type\":\"motionDuration\",\"value\":\"2700\"}]},"
                + "{\"movementType\":16,\"distance\":4.0,\"changeTime\":" + (RUN + 3800) + ",\"manuList\":[{\"type\":\"motionDuration\",\"value\":\"1800\"}]}]}");
        Intent multi = new Intent(screen.app, SportRecordDetailActivity.class);
        multi.putExtra("detailType", 0);
        multi.putExtra("movementType", 16);
        ActivityController<SportRecordDetailActivity> legs = Robolectric.buildActivity(SportRecordDetailActivity.class, multi).setup();
        assertNull(screen.nextStarted(1000));
        WatchScript.clickText(legs.get().findViewById(R.id.dtl), StringDao.getStringId(R.string.sport_detail_tab_sub));
        assertNull(screen.nextStarted(1000));
        assertEquals(3, ((RecyclerView) legs.get().findViewById(R.id.vpSport).findViewById(R.id.rvDataView)).getAdapter().getItemCount());
        legs.recreate();
        assertNull(screen.nextStarted(1000));
        assertEquals(3, ((RecyclerView) legs.get().findViewById(R.id.vpSport).findViewById(R.id.rvDataView)).getAdapter().getItemCount());
    }

    /** The bottom of a view in its window. */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** The phone's i-th fix on a walk north from Berlin's centre, 4 s after the last. */
    private static void fix(LocationManager gps, int i) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5200 + i * 0.0003);
        here.setLongitude(13.4050);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }
}
