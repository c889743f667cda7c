/*
 * Drives the app from its main screen into the dial market, collects a dial on its detail page and
 * finds it in the "mine" tab's collected list. It then taps install on a watch that never answers
 * and waits for the button to take taps again. Last, it takes the dial out of the collection and
 * expects the list to reload empty. MainScreen supplies the running app and records the activities
 * it starts; each one is taken from nextStarted and built by hand with Robolectric. The dusk and
 * market activities stay alive and are reused across the whole test.
 */
package com.evdevan.module.dial.ui.market;

import static com.evdevan.module.dial.ui.custom.CustomDialTest.find;
import static com.evdevan.module.dial.ui.custom.CustomDialTest.laidOut;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.dial.ui.DialListActivity;
import com.evdevan.module.dial.ui.detail.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A dial collected on its page shows in the market's "mine" tab under the collected dials. */
@RunWith(RobolectricTestRunner.class)
public class DialCollectionTest {

    /**
     * A new MainScreen per test, stopped in tearDown.
     */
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
     * Takes the next started intent within 3 s and asserts its target class. The two-second
     * waitFor never meets its condition, so it always waits the full 2 s for the page's loads to
     * settle.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(3000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(2000, () -> false);
        return a;
    }

    @Test
    public void aCollectedDialIsListedAmongTheCollectedOnes() throws Exception {
        MainActivity main = screen.open();
        BoundWatch.connect();
        Intent store = BoundWatch.openFromDeviceTab(screen.tab(main, R.id.iv_tab3), 0, R.string.device_dial_store);
        MarketMainActivity market = Robolectric.buildActivity(MarketMainActivity.class, store).setup().get();
        waitFor(2000, () -> false);
        // Index 0 picks the first ivMore on the laid-out market page.
        WatchScript.tap(find(laidOut(market), R.id.ivMore, 0));
        DialListActivity list = next(DialListActivity.class);
        RecyclerView dials = list.findViewById(R.id.rcv_dial_list);
        laidOut(list);
        // Row 1 of the list is the dial the next assertion expects to be named Dusk.
        WatchScript.tap(dials.getChildAt(1));
        DialDetailActivity dusk = next(DialDetailActivity.class);
        // The name arrives with the detail request, so this polls for up to 5 s rather than
        // reading it once.
        assertTrue(waitFor(5000, () -> "Dusk".contentEquals(((TextView) dusk.findViewById(R.id.tv_dial_name)).getText())));
        WatchScript.tap(dusk.findViewById(R.id.btn_collect));
        // A fixed 1 s pause so the collect request ends before the tabs are switched.
        waitFor(1000, () -> false);

        // the market's "mine" tab, its collected dials
        WatchScript.tap(((ViewGroup) ((ViewGroup) market.findViewById(R.id.stlTab)).getChildAt(0)).getChildAt(1));
        waitFor(1000, () -> false);
        WatchScript.tap(laidOut(market).findViewById(R.id.layout_mine_collect));
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<DialMarketListActivity> collectedScreen =
                Robolectric.buildActivity(DialMarketListActivity.class, screen.nextStarted(3000)).setup();
        DialMarketListActivity collected = collectedScreen.get();
        RecyclerView rows = collected.findViewById(R.id.mRecyclerView);
        // Waits for the collected list's load before reading its first row.
        assertTrue(waitFor(5000, () -> rows.getAdapter().getItemCount() > 0));
        laidOut(collected);
        assertEquals("Dusk", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // back on Dusk's page the user installs it, but this watch never answers the dial's request: after the
        // page's 30 s wait the install button takes a tap again
        View install = laidOut(dusk).findViewById(R.id.btn_install);
        WatchScript.tap(install);
        assertTrue(waitFor(5000, () -> !install.isEnabled()));
        // 40 s gives room beyond the page's 30 s wait before the button is checked again.
        assertTrue("install stays off after the wait", waitFor(40000, install::isEnabled));

        // Dusk opened from the list and taken out of the collection there: back on the list the reload finds no
        // collected dial and says so
        WatchScript.tap(rows.getChildAt(0));
        // The intent for the detail page opened from the row is taken off the queue, but the test
        // goes on with the dusk activity it already holds.
        screen.nextStarted(3000);
        // Pausing before the dial leaves the collection lets resume start the reload that the next
        // assertion waits for.
        collectedScreen.pause();
        WatchScript.tap(dusk.findViewById(R.id.btn_collect));
        waitFor(1000, () -> false);
        collectedScreen.resume();
        assertTrue(waitFor(5000, () -> rows.getAdapter().getItemCount() == 0));
        // tv_order_state is expected to show once no collected dial is left.
        assertEquals("the empty collection is not told", View.VISIBLE, collected.findViewById(R.id.tv_order_state).getVisibility());
    }
}
