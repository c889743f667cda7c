/*
 * Drives the dial market from the device tab against a scripted watch and the stub back end. A
 * free dial is installed: its file must reach the watch byte for byte, the back end must list it
 * as the user's, and the market's "mine" tab must list it once. Then a paid, unbought dial opens
 * the payment screen and sends the watch no request. The watch script is set once for the class;
 * each test gets a new MainScreen, whose started intents are turned into activities by open and
 * detailOf.
 */
package com.evdevan.module.dial.ui.market;

import static com.evdevan.module.dial.ui.custom.CustomDialTest.find;
import static com.evdevan.module.dial.ui.custom.CustomDialTest.laidOut;
import static com.evdevan.module.dial.ui.custom.CustomDialTest.tapTile;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.dial.ui.DialListActivity;
import com.evdevan.module.dial.ui.detail.DialDetailActivity;
import com.evdevan.module.dial.ui.pay.DialPayTypeActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dial market from the device tab: the catalogue's list, a free dial installed on the watch (listed once
 * as the user's), a paid one refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DialMarketTest {

    @BeforeClass
    public static void watch() {
        // The script's replies are matched to the app's writes: a frame(13) request gets a
        // frame(14) answer, and each "88 04" write gets a frame(13) answer.
        WatchScript.use(WatchScript.watch(20,
                // the watch takes a dial from offset 0 and reports it installed after the data
                "reply " + frame(13) + " : " + frame(14, join(le(0, 4), le(0, 4))),
                "reply 88 04 : " + frame(13, join(new int[]{0}, le(51, 4)))));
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

    /**
     * Asserts the intent's target class, builds the activity, and always waits 2 s, since the
     * condition is never true.
     */
    private Activity open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(2000, () -> false);
        return a;
    }

    /**
     * Lays the list out first so the row is a laid-out child that can be tapped, then waits up to
     * 5 s for the detail page to show the expected name.
     */
    private Activity detailOf(Activity list, int row, String name) throws InterruptedException {
        RecyclerView dials = list.findViewById(R.id.rcv_dial_list);
        laidOut(list);
        WatchScript.tap(dials.getChildAt(row));
        Activity detail = open(DialDetailActivity.class, screen.nextStarted(3000));
        assertTrue(waitFor(5000, () -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_dial_name)).getText())));
        return detail;
    }

    @Test
    public void theMarketsFreeDialReachesTheWatchAndAPaidOneIsNotInstalled() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        screen.tab(main, R.id.iv_tab3);
        tapTile(laidOut(main), StringDao.getStringId(R.string.device_dial_store));
        Activity market = open(MarketMainActivity.class, screen.nextStarted(3000));
        // the "new dials" section's "more" opens its whole list
        View more = find(laidOut(market), R.id.ivMore, 0);
        assertTrue(more != null);
        WatchScript.tap(more);
        Activity list = open(DialListActivity.class, screen.nextStarted(3000));
        // At least three rows, since rows 0 and 2 are opened below.
        assertTrue(waitFor(5000, () -> ((RecyclerView) list.findViewById(R.id.rcv_dial_list)).getAdapter().getItemCount() >= 3));

        // a free dial: downloaded from the back end, pushed to the watch, recorded as installed
        Activity pulse = detailOf(list, 0, "Pulse");
        assertEquals(StringDao.getStringId(R.string.to_install), ((TextView) pulse.findViewById(R.id.btn_install)).getText().toString());
        WatchScript.tap(pulse.findViewById(R.id.btn_install));
        // On timeout the message lists the commands the watch received.
        assertTrue(WatchScript.commands(), waitFor(10000, () -> !writes("88 04").isEmpty()));
        byte[] file;
        // Downloads the same file the stub back end serves for this dial, to compare it with what
        // the watch received.
        try (InputStream in = new URL("http://127.0.0.1:" + screen.server.getPort() + "/stub/files/dial-1001.bin").openStream()) {
            file = in.readAllBytes();
        }
        byte[] data = writes("88 04").get(0);
        // Byte 10 of the first "88 04" write holds the length, read unsigned with & 0xff.
        assertEquals(file.length, data[10] & 0xff);
        // The file's bytes fill the write from offset 11 to its end.
        assertArrayEquals(file, Arrays.copyOfRange(data, 11, data.length));
        assertTrue(waitFor(5000, () -> installed().contains("Pulse")));
        // the market's "mine" lists it once, though the app reports both its download and its install
        assertTrue(waitFor(10000, () -> pulse.findViewById(R.id.btn_delete).isShown()));
        waitFor(1000, () -> false);
        // Child 1 of the tab strip's first child is the "mine" tab.
        WatchScript.tap(((ViewGroup) ((ViewGroup) market.findViewById(R.id.stlTab)).getChildAt(0)).getChildAt(1));
        // The history list may not exist until the tab is shown, hence the null check.
        assertTrue(waitFor(5000, () -> market.findViewById(R.id.mRecyclerView_history) != null
                && ((RecyclerView) market.findViewById(R.id.mRecyclerView_history)).getAdapter().getItemCount() > 0));
        assertEquals(1, ((RecyclerView) market.findViewById(R.id.mRecyclerView_history)).getAdapter().getItemCount());

        // a paid dial the user has not bought: the payment screen opens, nothing reaches the watch
        int asked = writes(frame(13)).size();
        Activity aurora = detailOf(list, 2, "Aurora");
        WatchScript.tap(aurora.findViewById(R.id.btn_install));
        assertEquals(DialPayTypeActivity.class.getName(), screen.nextStarted(2000).getComponent().getClassName());
        assertEquals(asked, writes(frame(13)).size());
        assertFalse(installed().contains("Aurora"));
    }

    private String installed() {
        try {
            // Wraps checked exceptions so this can be called from waitFor's lambdas.
            return WatchScript.asUser(screen, "/auth/infoGround/myDownloadDials");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
