package com.evdevan.module.sport.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.therouter.TheRouter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The workout list (route /sport/record, which the home tab's month card opens) shows: its SmartRefreshLayout, a
 * served library converted to AndroidX at build time, attaches, and ButterKnife binds the screen's views through
 * MotionRecordActivity_ViewBinding.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListScreenTest {

    private MainScreen app;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    @Test
    public void theWorkoutListOpensWithItsRefreshLayoutAndBoundViews() throws Exception {
        app = new MainScreen();
        MainActivity main = app.open();
        TheRouter.build("/sport/record").navigation(main, null);
        Intent open = app.nextStarted(3000);
        assertEquals(MotionRecordActivity.class.getName(), open.getComponent().getClassName());
        MotionRecordActivity screen = Robolectric.buildActivity(MotionRecordActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SmartRefreshLayout refresh = screen.findViewById(R.id.pullToRefreshLayout);
        assertSame(refresh, screen.mPullToRefreshLayout);
        // its onAttachedToWindow looks for the content's nested-scrolling and ViewPager classes
        assertTrue(refresh.isAttachedToWindow());
        assertEquals(StringDao.getStringId(R.string.sport_record_all), screen.tvTitle.getText().toString());
        // the summary header sits above the months of workouts
        assertEquals(1, ((BaseQuickAdapter<?, ?>) screen.mRecyclerView.getAdapter()).getHeaderLayoutCount());
    }
}
