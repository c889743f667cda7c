package com.evdevan.module.sport.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The workout list (route /sport/record) opens: its SmartRefreshLayout, a served library converted to AndroidX at
 * build time, attaches, and ButterKnife binds the screen's views through MotionRecordActivity_ViewBinding.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListScreenTest {

    @Test
    public void theWorkoutListOpensWithItsRefreshLayoutAndBoundViews() {
        MotionRecordActivity screen = Robolectric.buildActivity(MotionRecordActivity.class).setup().get();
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
