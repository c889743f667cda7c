package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import com.evdevan.module.dial.ui.custom.CustomDialTest;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A watch the search does not find: the page lists the catalogue's products, and a watch's guide lets the user
 * search again only once its steps are confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindGuideTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        System.clearProperty("fastble.watch");
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    @Test
    public void aProductPickedWhenNothingIsFoundOpensItsGuideWhichSearchesAgainOnceConfirmed() throws Exception {
        MainActivity main = screen.open();
        WatchScript.phone(screen.app);
        // a phone with Bluetooth LE, switched on
        shadowOf(screen.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchScript.startDeviceService();
        screen.tab(main, R.id.iv_tab3);
        WatchScript.tap(main.findViewById(R.id.tvAddDevice));
        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class, screen.nextStarted(3000)).setup();
        // no watch answers: when the search ends the page lists the catalogue's two watches and its earbuds, each row a
        // tap target around its name
        assertTrue(waitFor(20000, () -> BindFromSearchListTest.shown(CustomDialTest.laidOut(search.get()), R.id.layoutMain).size() == 3));
        List<View> rows = BindFromSearchListTest.shown(MainScreen.png(search.get(), "search-nothing-found"), R.id.layoutMain);
        assertEquals(3, rows.size());
        View lite = rows.get(1);
        assertEquals("Watch Lite", ((TextView) lite.findViewById(R.id.tvName)).getText().toString());
        WatchScript.tap(lite);
        Intent open = screen.nextStarted(2000);
        assertEquals(BindGuideActivity.class.getName(), open.getComponent().getClassName());
        BindGuideActivity guide = Robolectric.buildActivity(BindGuideActivity.class, open).setup().get();
        // "add" waits for the steps to be confirmed
        WatchScript.tap(guide.findViewById(R.id.btn_add));
        assertNull(screen.nextStarted(500));
        WatchScript.tap(guide.findViewById(R.id.iv_guide_confirm));
        WatchScript.tap(guide.findViewById(R.id.btn_add));
        assertEquals(SearchDeviceActivity.class.getName(), screen.nextStarted(2000).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
