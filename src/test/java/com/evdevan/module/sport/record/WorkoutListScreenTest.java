package com.evdevan.module.sport.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.net.UpHealthDataNet;
import com.evdevan.xunoversea.mibrofit.base.net.UpSportDataNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import com.therouter.TheRouter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The workout list (route /sport/record, which the home tab's sport card opens) pages: 30 workouts a page, the next
 * page asked for by its refresh layout's load-more as the finger scrolls the list to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkoutListScreenTest {

    private final MainScreen screen;

    public WorkoutListScreenTest() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /** A finger drags the list up by most of its height, through the window. */
    private static void swipeUp(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.8f, to = at[1] + list.getHeight() * 0.2f;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void allThirtyFourWorkoutsAreListedDownToTheLast() throws Exception {
        MainActivity main = screen.open();
        // what the watch sync uploads: 34 runs, an hour apart
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        List<BandSportModel> runs = new ArrayList<>();
        for (int i = 1; i <= 34; i++) {
            BandSportModel run = new BandSportModel();
            run.setType(16);
            run.setTimestamp(hour - i * 3_600_000L);
            run.setExerciseTimeSecond(1200);
            run.setDistance(3f);
            run.setKcal(200);
            runs.add(run);
        }
        CountDownLatch uploaded = new CountDownLatch(1);
        new UpSportDataNet().setBatchBraceletDatas("AA:BB:CC:DD:EE:01", runs, new UpHealthDataNet.OnSetBatchDataCallBack() {
            public void onSuccess() {
                uploaded.countDown();
            }

            public void onFail(int code, String msg) {
            }
        });
        assertNull(screen.nextStarted(2000));
        assertEquals(0, uploaded.getCount());

        // the list, as the home tab's sport card opens it (the card itself is the home tab's: HomeDashboardTest)
        TheRouter.build("/sport/record").navigation(main);
        MotionRecordActivity list = Robolectric.buildActivity(MotionRecordActivity.class, screen.nextStarted(3000)).setup().get();
        assertNull(screen.nextStarted(2000));
        // the finger scrolls to the list's end until no more comes
        for (int i = 0; i < 20; i++) {
            swipeUp(list.mRecyclerView);
            assertNull(screen.nextStarted(300));
        }
        MainScreen.png(list, "workout-list");
        View last = list.mRecyclerView.getChildAt(list.mRecyclerView.getChildCount() - 1);
        RecyclerView month = last.findViewById(R.id.rvItemList);
        View row = month.getChildAt(month.getChildCount() - 1);
        assertEquals(new SimpleDateFormat("MM/dd HH:mm").format(hour - 34 * 3_600_000L), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(true, row.isShown());
    }
}
