/*
 * Checks two Mine-tab rows. The update row shows a dialog carrying the back end's newer version.
 * The about row opens a screen showing the app's own version, whose user-agreement link starts a
 * WebActivity. Dialogs are found through ShadowDialog and started screens through
 * MainScreen.nextStarted.
 */
package com.evdevan.module.mesecond.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.tip.WebActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab: the update check offers the back end's newer version; about shows the app's version and opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndUpdateTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Runs up to 100 rounds of 100 ms looper time plus a 30 ms sleep, and returns the
            // final check.
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNewerVersionIsOfferedAndAboutOpensTheAgreement() throws Exception {
        View mine = screen.tab(screen.open(), R.id.iv_tab4).requireView();
        // The dialog shown before the tap is kept, so a stale dialog cannot pass for the update
        // offer.
        Dialog before = ShadowDialog.getLatestDialog();
        WatchScript.tap(mine.findViewById(R.id.view_update));
        // the app is version 1; the back end's stand-in has 1.6.3 (sys/checkapk.json)
        BooleanSupplier offered = () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The offer is told apart by its version view; any dialog without one keeps the wait
            // going.
            return d != before && d.isShowing() && d.findViewById(R.id.tv_app_version) != null;
        };
        assertTrue(waitFor(offered));
        Dialog update = ShadowDialog.getLatestDialog();
        // The back end's version is shown with a "V" prefix.
        assertEquals("V1.6.3", ((TextView) update.findViewById(R.id.tv_app_version)).getText().toString());
        WatchScript.tap(update.findViewById(R.id.tv_cancel));

        WatchScript.tap(mine.findViewById(R.id.view_about));
        AppAboutActivity about = next(AppAboutActivity.class);
        // About shows the app's own version, V1.0, not the offered one.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        WatchScript.tap(about.findViewById(R.id.tv_user));
        Intent page = null;
        // Polls up to 50 times at 100 ms each, about 5 s, because the page may start after a
        // delay.
        for (int i = 0; i < 50 && page == null; i++) page = screen.nextStarted(100);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String agreement = page.getStringExtra("url");
        // The url extra is checked only by its ending, so any host and port the back end runs on
        // passes.
        assertTrue(agreement, agreement.endsWith("/stub/files/user-agreement.html"));
    }
}
