/*
 * Checks that the mine tab's social media list shows one link and that tapping it starts a view
 * intent for its page. The test opens the main screen and takes the mine tab's view, then waits
 * until the list adapter holds one item. It drains the started intents, taps the first row and
 * reads the next intent.
 */
package com.evdevan.module.mesecond.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: the back end's social media links are shown at the foot of the tab; one tapped opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MineSocialMediaTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Polls up to 100 rounds of 100 ms looper time plus 30 ms of real sleep, returning the last
     * result.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aLinkIsShownAndOpensItsPage() throws Exception {
        var main = screen.open();
        View mine = screen.tab(main, R.id.iv_tab4).requireView();
        RecyclerView links = mine.findViewById(R.id.rvSocialMedia);
        // operation/auth/socialMediaList.json of the back end's stand-in: one link
        assertTrue(waitFor(() -> links.getAdapter().getItemCount() == 1));
        while (screen.nextStarted(1000) != null) ;
        MainScreen.png(main, "mine-social-media");
        // getChildAt(0) is the first laid-out row, which exists only once the looper has laid out
        // the list.
        View link = links.getChildAt(0);
        WatchScript.tap(link);
        Intent page = screen.nextStarted(3000);
        // The link is opened as ACTION_VIEW with the page as its data, for whatever app handles
        // it.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.example.com/mibrofit-community", page.getDataString());
    }
}
