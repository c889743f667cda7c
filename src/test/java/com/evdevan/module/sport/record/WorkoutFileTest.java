package com.evdevan.module.sport.record;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.therouter.TheRouter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A run on the watch: its record and its track file come over in the home tab's sync and reach the back end together. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFileTest {

    /** The run's start, in seconds (three whole hours ago), which is also its file's id. */
    static final long RUN = (System.currentTimeMillis() / 3_600_000L - 3) * 3600;
    static final String TRACK = "0,13.404954,52.520008,120;60,13.406100,52.521300,131;120,13.407900,52.522600,138;";

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        int[] track = new int[TRACK.length()];
        for (int i = 0; i < track.length; i++) track[i] = TRACK.getBytes(StandardCharsets.US_ASCII)[i];
        WatchScript.use(WatchScript.watch(20,
                // the sync: one workout record (an outdoor run: 3150 steps, 180 kcal, 1500 s, 4.1 km, heart rate 128 / 151), and the
                // same run an hour earlier in the second record form (version 1: 13 more bytes of zeros)
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{6, 1, 16}, le(RUN, 4), le(3150, 4), le(180, 4),
                        le(1500, 4), le(4100, 4), new int[]{128, 151}, le(160, 2))),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{10, 1, 1, 16}, le(RUN - 3600, 4), le(3150, 4), le(180, 4),
                        le(1500, 4), le(4100, 4), new int[]{128, 151}, le(160, 2), new int[13])),
                "reply " + frame(0x25) + " : " + frame(0x25, 0),
                // the list of sport files: version 1, a year, no more files, one trace file (type 0)
                "reply " + frame(0x77) + " : " + frame(0x77, join(new int[]{1, 0}, le(2026, 2), le(0, 2), new int[]{1},
                        le(RUN, 4), le(track.length, 4), new int[]{0})),
                // the file asked for: start, the data on file channel 12, end
                "reply " + frame(0x74) + " : " + frame(0x74, join(le(RUN, 4), new int[]{0, 0})),
                "reply " + frame(0x74) + " : " + hex(join(new int[]{0x88, 12, 0, 0}, le(RUN, 4), le(0, 4), le(track.length, 2), track)),
                "reply " + frame(0x74) + " : " + frame(0x74, join(le(RUN, 4), new int[]{0, 1}))));
    }

    private static String hex(int[] bytes) {
        StringBuilder s = new StringBuilder();
        for (int b : bytes) s.append(String.format("%02x", b));
        return s.toString();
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
    public void theRunsTrackFileJoinsItsRecordAndTheBackEndHoldsBoth() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        assertTrue(WatchScript.commands(), waitFor(20000, () -> BandSportDao.getBandSportModelById(MAC, RUN * 1000) != null));
        // the stand-in answers at once, so the first file list can come before the record is stored; the watch keeps
        // a recent file it was not asked to delete, and the home tab's next sync step asks for the list again
        DataSendManager.reqSportFileList();
        assertTrue(WatchScript.commands() + " " + BandSportDao.getBandSportModelById(MAC, RUN * 1000), waitFor(20000, () -> {
            BandSportModel run = BandSportDao.getBandSportModelById(MAC, RUN * 1000);
            return run != null && run.getOnTimeData() != null && run.isUpToService();
        }));
        BandSportModel run = BandSportDao.getBandSportModelById(MAC, RUN * 1000);
        assertEquals(3150, run.getStep());
        assertTrue(run.getOnTimeData(), run.getOnTimeData().contains("52.5226"));
        // the file was asked for by its id and then deleted on the watch
        assertFalse(writes(frame(0x74, le(RUN, 4))).isEmpty());
        assertFalse(writes(frame(0x75, le(RUN, 4))).isEmpty());
        String list = WatchScript.asUser(screen, "/movement/auth/v2/movementList?pageNum=1&pageSize=30&columnId=0");
        assertTrue(list, list.contains("\"createTime\":" + RUN) && list.contains("52.5226") && list.contains("\"stepCount\":3150"));
        // the workout list shows the runs; the later one's detail has the trace page
        TheRouter.build("/sport/record").navigation(main);
        MotionRecordActivity records = Robolectric.buildActivity(MotionRecordActivity.class, screen.nextStarted(2000)).setup().get();
        waitFor(2000, () -> false);
        RecyclerView month = records.mRecyclerView.getChildAt(records.mRecyclerView.getChildCount() - 1).findViewById(R.id.rvItemList);
        // both runs: 6'05" a km (1500 s over 4.1 km)
        assertEquals(2, month.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            String pace = ((TextView) month.getChildAt(i).findViewById(R.id.tvValue2)).getText().toString();
            assertTrue(pace, pace.startsWith("6'05\""));
        }
        // each run's detail: its pace and speed among its figures (the earlier run's first)
        Activity detail = null;
        for (int i = 1; i >= 0; i--) {
            WatchScript.tap(month.getChildAt(i).findViewById(R.id.ll_main));
            detail = Robolectric.buildActivity(SportRecordDetailActivity.class, screen.nextStarted(3000)).setup().get();
            waitFor(1000, () -> false);
            RecyclerView figures = detail.findViewById(R.id.rcv_path_record_menu);
            List<String> values = new ArrayList<>();
            for (int f = 0; f < figures.getAdapter().getItemCount(); f++) {
                figures.scrollToPosition(f);
                shadowOf(Looper.getMainLooper()).idle();
                values.add(((TextView) figures.findViewHolderForAdapterPosition(f).itemView.findViewById(R.id.tv_value)).getText().toString());
            }
            assertTrue(values.toString(), values.contains("6'05\"") && values.contains("9.84") && values.contains("00:25:00"));
        }
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.dtl)).getChildCount());

        // a second watch's run of the same type and start is stored beside it
        BandSportDao.save(new BandSportModel("AA:BB:CC:DD:EE:02", run.getType(), RUN * 1000));
        assertTrue(BandSportDao.getBandSportModelById("AA:BB:CC:DD:EE:02", RUN * 1000) != null);
        assertTrue(BandSportDao.getBandSportModelById(MAC, RUN * 1000) != null);
    }
}
