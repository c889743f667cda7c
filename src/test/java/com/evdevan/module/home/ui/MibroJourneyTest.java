/*
 * Binds the scripted watch to the main screen, opens the home tab and waits for the sync's
 * pull-to-refresh to end, then taps the journey icon until the pop holds today's step goal. The
 * pop lives in the shared MibroJourneyManager singleton, so every check reads it from there, and
 * its reference going back to null is how the test sees the pop closed. The watch script is set
 * once per class, before setUp builds each MainScreen.
 */
package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.evdevan.module.home.util.MibroJourneyManager;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Journey tips: the watch's journey events of today (a step goal reached) show in the pop the home's journey icon opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MibroJourneyTest {

    /**
     * Seconds since the epoch, one minute before the class loads, so the record's time is just in
     * the past; it is fixed once and shared by every test of the class.
     */
    static final long AT = System.currentTimeMillis() / 1000 - 60;

    @BeforeClass
    public static void watch() {
        // one journey record: type 4 (step goal), its time, rate 0, goal 12 (thousand steps)
        WatchScript.use(WatchScript.watch(20,
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{15, 0, 1, 4}, le(AT, 4), le(0, 2), le(12, 2))),
                "reply " + frame(0x25) + " : " + frame(0x25, 0)));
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
    public void theJourneyIconShowsTodaysStepGoal() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment home = screen.tab(main, R.id.iv_tab1);
        // The record's goal of 12 (thousand steps) shows as "12000" followed by the step unit; the
        // check below matches this as a prefix.
        String goal = "12000" + StringDao.getStringId(R.string.unit_bu);
        // the sync's pull-to-refresh holds the home's touches until it ends
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(home.requireView().findViewById(R.id.mPullToRefreshLayout).getTag())));
        // Taps only while no pop exists, so an open pop is never tapped again; it polls until one
        // of the pop's texts starts with the goal, or 30 s pass.
        boolean shown = waitFor(30000, () -> {
            if (MibroJourneyManager.INSTANCE.getMPop() == null) WatchScript.tap(home.requireView().findViewById(R.id.iv_mibro_journey));
            return MibroJourneyManager.INSTANCE.getMPop() != null
                    && HomeDashboardTest.texts(MibroJourneyManager.INSTANCE.getMPop().getContentView()).stream().anyMatch(t -> t.startsWith(goal));
        });
        // On failure the message is the pop's texts, or null when no pop ever opened.
        assertTrue(MibroJourneyManager.INSTANCE.getMPop() == null ? null : HomeDashboardTest.texts(MibroJourneyManager.INSTANCE.getMPop().getContentView()).toString(), shown);
        assertTrue(HomeDashboardTest.texts(MibroJourneyManager.INSTANCE.getMPop().getContentView()).contains(StringDao.getStringId(R.string.home_journey_goal_step_tip)));
        // the card holds its task (its row ends inside it), and a touch on the pop beside the card (clRoot) closes the pop
        View pop = MibroJourneyManager.INSTANCE.getMPop().getContentView(), card = pop.findViewById(R.id.mjView);
        View row = ((ViewGroup) card.findViewById(R.id.rvTaskList)).getChildAt(0);
        int[] rowAt = new int[2], cardAt = new int[2];
        row.getLocationInWindow(rowAt);
        card.getLocationInWindow(cardAt);
        // Bottoms are compared in window coordinates: the row's top plus height must not pass the
        // card's top plus height; the message prints both.
        assertTrue(rowAt[1] + row.getHeight() + " > " + (cardAt[1] + card.getHeight()), rowAt[1] + row.getHeight() <= cardAt[1] + card.getHeight());
        WatchScript.tap(pop);
        assertTrue(waitFor(2000, () -> MibroJourneyManager.INSTANCE.getMPop() == null));
    }
}
