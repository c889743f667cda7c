package com.evdevan.headset.ui.quick;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.Gson;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Bound earbuds: the noise control and game mode chosen on the device tab and the touch actions chosen on their screen reach the earbuds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarbudsQuickActionsTest {

    /** The catalogue's earbuds (noise control, 111); both sides connected (0x54) as soon as notify opens. */
    @BeforeClass
    public static void earbuds() {
        String[] lines = WatchScript.watch(20, "notify " + frame(0x54, 1, 1));
        lines[0] = "name Mibro Earbuds AC2";
        WatchScript.use(lines);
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

    private static EarPhoneSettingModel stored() {
        return new Gson().fromJson(DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getEarphoneSettingJson(), EarPhoneSettingModel.class);
    }

    /** The frames the earbuds got since {@code before}; the last one. */
    private static String last(StandInWatch buds, int before) throws InterruptedException {
        BoundWatch.idle(300);
        List<String> sent = BoundWatch.writesSince(buds, before);
        assertTrue(sent.size() > 0);
        return sent.get(sent.size() - 1);
    }

    /** Taps an action (fcv1..fcv6) of a gesture's row (0 double, 1 triple, 2 long press) on the side's list. */
    private static void choose(RecyclerView side, int row, int action) {
        WatchScript.tap(side.getChildAt(row).findViewById(action));
    }

    @Test
    public void noiseControlGameModeAndTouchActionsAreStoredAndSent() throws Exception {
        MainActivity main = screen.open();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(WatchScript.MAC)));
        main = WatchScript.bindFromDeviceTab(screen, main);
        Fragment tab = screen.tab(main, R.id.iv_tab3);
        BoundWatch.idle(1000);
        StandInWatch buds = StandInWatch.current();

        // noise control: the tab's mode strip (reduction, normal, transparent), a touch on the third, transparent
        View anc = MainScreen.png(main, "earbuds-tab").findViewById(R.id.layoutAncMode);
        assertTrue(anc.isShown() && anc.getWidth() > 0);
        int before = buds.getWrites().size();
        long t = SystemClock.uptimeMillis();
        anc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, anc.getWidth() * 5 / 6f, anc.getHeight() / 2f, 0));
        // 0x52 earphone settings: byte 21 the noise mode
        assertEquals("02", last(buds, before).substring(42, 44));
        assertEquals(2, stored().getAncMode());
        // the low-latency game mode switch (byte 4)
        before = buds.getWrites().size();
        WatchScript.tap(main.findViewById(R.id.fsvPlayMode).findViewById(R.id.iv_arrow));
        assertEquals("01", last(buds, before).substring(8, 10));

        // touch actions: left double tap lowers the volume (3), right long press skips to the next track (5)
        Intent open = BoundWatch.openFromDeviceTab(screen.tab(main, R.id.iv_tab3), -1, R.string.earphone_setting_quick_action);
        QuickSettingActivity quick = Robolectric.buildActivity(QuickSettingActivity.class, open).setup().get();
        // the left earbud's gestures show first, the right one's after a tap on its name
        MainScreen.png(quick, "earbuds-quick");
        assertTrue(quick.findViewById(R.id.rvFront).isShown() && !quick.findViewById(R.id.rvBack).isShown());
        before = buds.getWrites().size();
        choose(quick.findViewById(R.id.rvFront), 0, R.id.fcv2);
        assertEquals("03", last(buds, before).substring(10, 12));
        WatchScript.tap(quick.findViewById(R.id.tvRight));
        BoundWatch.idle(500);
        MainScreen.png(quick, "earbuds-quick-right");
        assertTrue(quick.findViewById(R.id.rvBack).isShown() && !quick.findViewById(R.id.rvFront).isShown());
        before = buds.getWrites().size();
        choose(quick.findViewById(R.id.rvBack), 2, R.id.fcv3);
        assertEquals("05", last(buds, before).substring(20, 22));
        EarPhoneSettingModel stored = stored();
        assertEquals(3, stored.getLeftDoubleClick());
        assertEquals(5, stored.getRightLongPress());
        assertEquals(2, stored.getAncMode());
        assertEquals(1, stored.getGameMode());
    }
}
