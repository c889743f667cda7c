package com.evdevan.module.settingwatch.ui.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.settingwatch.ui.find.DeviceFindActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** World clock cities from the back end and finding the watch, from the main screen's device tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /** Adds the city the search finds first, the way the city screen hands it back. */
    private static void addCity(WorldClockListActivity list, String search) throws Exception {
        // Follows the real flow: the list starts the city screen for a result, the screen is built
        // from that request intent, and the result it sets is handed back to the list.
        WatchScript.tap(list.findViewById(R.id.btn_add));
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        WorldClockCityListActivity cities = Robolectric.buildActivity(WorldClockCityListActivity.class, pick).setup().get();
        ((EditText) cities.findViewById(R.id.et_search_city)).setText(search);
        // Gives the search 1000 ms to filter before the first row is taken as its match.
        BoundWatch.idle(1000);
        RecyclerView rows = cities.findViewById(R.id.rcv_city_list);
        WatchScript.tap(rows.getChildAt(0).findViewById(R.id.ll_main));
        // receiveResult delivers the city screen's result intent to the list with RESULT_OK, as
        // finishing the request would.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
    }

    @Test
    public void twoCitiesGoToTheWatchARepeatIsRefusedAndTheWatchIsFound() throws Exception {
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);

        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.world_clock);
        WorldClockListActivity list = Robolectric.buildActivity(WorldClockListActivity.class, open).setup().get();
        BoundWatch.idle(1500);
        // a search typed and cleared again brings the cities back in the order the screen opened with
        WatchScript.tap(list.findViewById(R.id.btn_add));
        WorldClockCityListActivity cities = Robolectric.buildActivity(WorldClockCityListActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = cities.findViewById(R.id.rcv_city_list);
        // The first city shown before any search; it is compared again once the search is cleared.
        String first = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_city)).getText().toString();
        ((EditText) cities.findViewById(R.id.et_search_city)).setText("tok");
        BoundWatch.idle(1000);
        WatchScript.tap(cities.findViewById(R.id.iv_clear));
        BoundWatch.idle(300);
        assertEquals(first, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_city)).getText().toString());
        // This picker only served the search check; each addCity opens its own.
        cities.finish();
        addCity(list, "tok");
        addCity(list, "Lon");
        // "london" finds the same city as "Lon", so the list refuses it and shows the repeat tip
        // toast checked next.
        addCity(list, "london");
        assertEquals(StringDao.getStringId(R.string.add_repeat_tip), ShadowToast.getTextOfLatestToast());
        // Counts the writes before confirming, so the bytes joined below are only what the confirm
        // sends.
        int before = watch.getWrites().size();
        WatchScript.tap(list.findViewById(R.id.iv_right));
        BoundWatch.idle(1000);
        assertTrue(list.isFinishing());
        // The key joins the watch's MAC to the suffix, so each watch keeps its own list. It holds
        // two ids, each followed by a comma, because the repeat was not added.
        assertEquals("5,1,", PreferencesUtils.getString(BoundWatch.MAC + "sp_key_world_clock_select_id_list"));
        // The writes' bytes are joined and read as UTF-8 so the city names can be searched in
        // them; Tokyo must come before London, the order they were added.
        String sent = new String(BoundWatch.concat(watch, before), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Tokyo") && sent.indexOf("London") > sent.indexOf("Tokyo"));

        // find the watch: the watch is told to ring
        Intent find = BoundWatch.openFromDeviceTab(tab, 3, R.string.find_device_title);
        DeviceFindActivity finder = Robolectric.buildActivity(DeviceFindActivity.class, find).setup().get();
        // Counted again so that only the find tap's writes are filtered.
        before = watch.getWrites().size();
        WatchScript.tap(finder.findViewById(R.id.btn_find_device));
        BoundWatch.idle(300);
        // 0x1B find, on (the home tab's sync may still ask for the contacts meanwhile)
        assertEquals(1, BoundWatch.writesSince(watch, before).stream().filter(w -> w.startsWith("88011B000100")).count());
        // The button's label turns to the stop text once the find has started.
        assertEquals(StringDao.getStringId(R.string.find_device_stop),
                ((android.widget.TextView) finder.findViewById(R.id.btn_find_device)).getText().toString());
    }
}
