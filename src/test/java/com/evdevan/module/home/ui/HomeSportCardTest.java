package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.evdevan.module.sport.record.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's sport card: its total-calories row is chosen by a touch, and a touch on the card opens the workout list. */
@RunWith(RobolectricTestRunner.class)
public class HomeSportCardTest {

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
    public void theSportCardsRowIsChosenAndTheCardOpensTheWorkoutList() throws Exception {
        MainActivity main = screen.open();
        Fragment home = screen.tab(main, R.id.iv_tab1);
        String calories = StringDao.getStringId(R.string.sport_statistics_total_kcal);
        assertTrue(waitFor(5000, () -> HomeDashboardTest.texts(home.requireView()).contains(calories)));
        View consume = home.requireView().findViewById(R.id.layout_sport_consume);
        WatchScript.tap(consume);
        assertEquals(1f, consume.getAlpha(), 0f);
        assertEquals(0.4f, home.requireView().findViewById(R.id.layout_sport_duration).getAlpha(), 0f);

        View card = consume;
        while (card.getId() != R.id.layout) card = (View) card.getParent();
        WatchScript.tap(card);
        Intent list = screen.nextStarted(3000);
        assertEquals(MotionRecordActivity.class.getName(), list.getComponent().getClassName());
    }
}
