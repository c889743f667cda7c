/*
 * Opens the dial market from the device tab, types part of a name into its search, and checks the
 * single suggestion and the list of dials that suggestion opens. next takes each started intent
 * from MainScreen, asserts its target class and builds the activity, with no settle wait, so every
 * read that depends on a load goes through waitFor.
 */
package com.evdevan.module.dial.ui.search;

import static com.evdevan.module.dial.ui.custom.CustomDialTest.laidOut;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdevan.module.dial.ui.DialListActivity;
import com.evdevan.module.dial.ui.market.MarketMainActivity;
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

/** The dial market's search: a few letters give the matching names, and a name picked lists its dials. */
@RunWith(RobolectricTestRunner.class)
public class DialSearchTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(3000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNamePickedFromTheSuggestionsListsItsDials() throws Exception {
        MainActivity main = screen.open();
        BoundWatch.connect();
        Intent store = BoundWatch.openFromDeviceTab(screen.tab(main, R.id.iv_tab3), 0, R.string.device_dial_store);
        MarketMainActivity market = Robolectric.buildActivity(MarketMainActivity.class, store).setup().get();
        WatchScript.tap(market.findViewById(R.id.ivSearch));
        DialSearchActivity search = next(DialSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("puL");
        RecyclerView tips = search.findViewById(R.id.rvRecommend);
        // Suggestions load after typing, so this polls for up to 5 s.
        assertTrue(waitFor(5000, () -> tips.getAdapter().getItemCount() == 1));
        laidOut(search);
        WatchScript.tap(tips.getChildAt(0));
        DialListActivity found = next(DialListActivity.class);
        RecyclerView dials = found.findViewById(R.id.rcv_dial_list);
        // The adapter's data list is read to count the dials found.
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) dials.getAdapter();
        assertTrue(waitFor(5000, () -> shown.getData().size() == 1));
        laidOut(found);
        // The list is laid out first so child 0 exists to read its title.
        assertEquals("Pulse", ((TextView) dials.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
