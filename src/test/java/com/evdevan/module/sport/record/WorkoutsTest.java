package com.evdevan.module.sport.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.traceplay.MapTracePlayActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.net.UpHealthDataNet;
import com.evdevan.xunoversea.mibrofit.base.net.UpSportDataNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import com.therouter.TheRouter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Workouts the watch recorded: the list from the home's sport card, a workout's detail with its track, the replay. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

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

    @Test
    public void theWatchsWorkoutsListedFilteredOpenedAndReplayed() throws Exception {
        MainActivity main = screen.open();
        // what the watch sync uploads: a run with its track and a free training without one
        long now = System.currentTimeMillis();
        String track = "[{\"second\":0,\"lat\":52.52,\"lon\":13.40,\"heartRate\":120},"
                + "{\"second\":600,\"lat\":52.53,\"lon\":13.41,\"heartRate\":135},{\"second\":1200,\"lat\":52.54,\"lon\":13.43,\"heartRate\":140}]";
        CountDownLatch uploaded = new CountDownLatch(1);
        new UpSportDataNet().setBatchBraceletDatas("AA:BB:CC:DD:EE:01",
                Arrays.asList(workout(16, now - 7200_000, 1800, 5.2f, track), workout(33, now - 3600_000, 900, 0, null)),
                new UpHealthDataNet.OnSetBatchDataCallBack() {
                    public void onSuccess() {
                        uploaded.countDown();
                    }

                    public void onFail(int code, String msg) {
                    }
                });
        assertNull(screen.nextStarted(2000));
        assertEquals(0, uploaded.getCount());

        // the list, as the home tab's sport card opens it (that card is filled for a bound watch): both workouts
        TheRouter.build("/sport/record").navigation(main);
        MotionRecordActivity list = (MotionRecordActivity) open(screen.nextStarted(2000), MotionRecordActivity.class);
        assertEquals(2, rows(list));

        // the wrong sport first (cycling: none), then running: the run only
        for (String column : new String[]{"Cycling", "Run"}) {
            list.llMenu.performClick();
            assertNull(screen.nextStarted(300));
            RecyclerView columns = shadowOf(screen.app).getLatestPopupWindow().getContentView().findViewById(R.id.rvSportItem);
            for (int i = 0; i < columns.getChildCount(); i++) {
                TextView name = columns.getChildAt(i).findViewById(R.id.tvTitle);
                if (name.getText().toString().equals(column)) columns.getChildAt(i).performClick();
            }
            assertNull(screen.nextStarted(2000));
            assertEquals(column, list.tvTitle.getText().toString());
            assertEquals(column.equals("Run") ? 1 : 0, rows(list));
        }

        // the run's detail has its trace page, which opens the replay of the track
        RecyclerView month = list.mRecyclerView.getChildAt(1).findViewById(R.id.rvItemList);
        month.getChildAt(0).findViewById(R.id.ll_main).performClick();
        Activity detail = open(screen.nextStarted(3000), SportRecordDetailActivity.class);
        assertEquals(3, ((android.view.ViewGroup) detail.findViewById(R.id.dtl)).getChildCount());
        // its figures: duration, kcal, pace (1800 s over 5.2 km) and heart rate
        RecyclerView figures = detail.findViewById(R.id.rcv_path_record_menu);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < figures.getAdapter().getItemCount(); i++) {
            figures.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            values.add(((TextView) figures.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_value)).getText().toString());
        }
        assertEquals(Arrays.asList("00:30:00", "300", "5'46\"", "132"), values);
        ((androidx.viewpager2.widget.ViewPager2) detail.findViewById(R.id.vpSport)).setCurrentItem(1, false);
        assertNull(screen.nextStarted(1000));
        detail.findViewById(R.id.tv_trace_play).performClick();
        MapTracePlayActivity replay = (MapTracePlayActivity) open(screen.nextStarted(2000), MapTracePlayActivity.class);
        assertTrue(replay.findViewById(R.id.iv_trace_play).isShown());
        // Play: the button hides while the track is drawn, and comes back at its end
        replay.findViewById(R.id.iv_trace_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(replay.findViewById(R.id.iv_trace_play).isShown());
        assertNull(screen.nextStarted(2000));
        assertTrue(replay.findViewById(R.id.iv_trace_play).isShown());
    }
}
