/*
 * Checks that the store-rating dialog appears once when the user leaves the activity ring page,
 * and not again on a second visit. setUp writes a back-end data directory whose popup-status
 * answer is "1". It points the stub.backend.data property at that directory before MainScreen is
 * built. leaveTheRingPage opens the ring page from the home tab, closes it, resumes the home
 * activity and counts the rating dialogs shown since the test began.
 */
package com.evdevan.xunoversea.mibrofit.util;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.test.platform.app.InstrumentationRegistry;
import com.evdevan.module.health.ui.healthring.HealthRingActivity;
import com.evdevan.module.mesecond.dialog.AppStoreScoreDialog;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The store-rating prompt: once the back end asks for it, the user who leaves the activity ring page is asked, once. */
@RunWith(RobolectricTestRunner.class)
public class StoreRatingGuideTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        // the back end's answer for this user: show the prompt
        Path data = Files.createTempDirectory("backend");
        Files.createDirectories(data.resolve("sys/store-rating"));
        Files.writeString(data.resolve("sys/store-rating/getPopupStatus.json"), "1");
        System.setProperty("stub.backend.data", data.toString());
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this keeps the answer from reaching later
        // tests.
        System.clearProperty("stub.backend.data");
        main.stop();
    }

    /** The rating prompts shown so far. */
    private long leaveTheRingPage(MainActivity home) throws Exception {
        WatchScript.tap(main.tab(home, R.id.iv_tab1).requireView().findViewById(R.id.mHealthDataView));
        ActivityController<HealthRingActivity> ring = Robolectric.buildActivity(HealthRingActivity.class, main.nextStarted(3000)).setup();
        // the back key
        ring.get().onBackPressed();
        ring.pause().stop().destroy();
        // Resumes the home activity by hand, as returning from the ring page would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // The condition is never true, so this waits the full second for delayed work to run.
        waitFor(1000, () -> false);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppStoreScoreDialog).count();
    }

    @Test
    public void leavingTheRingPageAsksForARatingOnce() throws Exception {
        MainActivity home = main.open();
        assertEquals(1, leaveTheRingPage(home));
        // The count is cumulative, so 1 again means the second visit showed no new prompt.
        assertEquals(1, leaveTheRingPage(home));
    }
}
