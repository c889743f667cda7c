package com.evdevan.headset.ui.eq;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.android.material.tabs.TabLayout;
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

/** Earbuds bound from the device tab: the EQ chosen on their screen is stored and sent to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarbudsSettingsTest {

    /** The earbuds of the catalogue, on the watch protocol; they report both sides connected (0x54) as soon as notify opens. */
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

    @Test
    public void eqPresetsChosenOnBoundEarbudsAreStoredAndSent() throws Exception {
        MainActivity main = screen.open();
        // the phone has paired the earbuds' Bluetooth already, as the bind screen asks first
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(WatchScript.MAC)));
        main = WatchScript.bindFromDeviceTab(screen, main);
        assertEquals(3, DeviceDao.getDevice(WatchScript.MAC).getEquipmentType());

        Intent open = BoundWatch.openFromDeviceTab(screen.tab(main, R.id.iv_tab3), -1, R.string.earphone_setting_eq);
        EqSettingActivity eq = Robolectric.buildActivity(EqSettingActivity.class, open).setup().get();
        // on a phone the header leaves the screen its room: its content holds the last of the nine sliders
        View last = MainScreen.png(eq, "earbuds-eq").findViewById(R.id.csb16kView);
        int content = ((View) last.getParent()).getHeight();
        assertTrue("the content is " + content + " px high", content >= last.getBottom());
        // each band's name and value stand with its slider, the sliders in band order (62 Hz at the top .. 16 kHz)
        int[] sliders = {R.id.csb62View, R.id.csb125View, R.id.csb250View, R.id.csb500View, R.id.csb1kView, R.id.csb2kView, R.id.csb4kView, R.id.csb8kView, R.id.csb16kView};
        int[] names = {R.id.tv62BtView, R.id.tv125BtView, R.id.tv250BtView, R.id.tv500BtView, R.id.tv1kBtView, R.id.tv2kBtView, R.id.tv4kBtView, R.id.tv8kBtView, R.id.tv16kBtView};
        int[] values = {R.id.tv62View, R.id.tv125View, R.id.tv250View, R.id.tv500View, R.id.tv1kView, R.id.tv2kView, R.id.tv4kView, R.id.tv8kView, R.id.tv16kView};
        for (int i = 0, above = 0; i < sliders.length; i++) {
            View slider = eq.findViewById(sliders[i]), name = eq.findViewById(names[i]), value = eq.findViewById(values[i]);
            String at = ((TextView) name).getText() + ": slider " + slider.getTop() + "-" + slider.getBottom() + ", name " + name.getTop() + ", value " + value.getTop();
            assertTrue(at, slider.getTop() >= above && name.isShown() && value.isShown()
                    && name.getTop() >= slider.getTop() && name.getBottom() <= slider.getBottom()
                    && value.getTop() >= slider.getTop() && value.getBottom() <= slider.getBottom());
            above = slider.getBottom();
        }
        TabLayout tabs = eq.findViewById(R.id.tabLayout);
        StandInWatch buds = StandInWatch.current();
        int before = buds.getWrites().size();
        WatchScript.tap(tabs.getTabAt(4).view);   // heavy bass
        WatchScript.tap(tabs.getTabAt(4).view);   // the same preset again changes nothing
        WatchScript.tap(tabs.getTabAt(0).view);   // original sound
        BoundWatch.idle(300);
        List<String> sent = BoundWatch.writesSince(buds, before);
        assertEquals(2, sent.size());
        // 0x52 earphone setting frame; byte 11 is the EQ mode, bytes 12-20 the nine bands (62 Hz .. 16 kHz)
        assertTrue(sent.get(0), sent.get(0).startsWith("88015200") && sent.get(0).startsWith("04050602000000000000", 22));
        assertTrue(sent.get(1), sent.get(1).startsWith("01FF000104030100FF01", 22));
        EarPhoneSettingModel stored = new Gson().fromJson(DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getEarphoneSettingJson(), EarPhoneSettingModel.class);
        assertEquals(1, stored.getEqMode());
        assertEquals(-1, stored.getEq62());
        assertEquals(1, stored.getEq16k());

        // the custom tab shows the custom bands (at first the defaults); its reset sets all nine to 0
        WatchScript.tap(tabs.getTabAt(1).view);
        before = buds.getWrites().size();
        WatchScript.tap(eq.findViewById(R.id.ivReset));
        BoundWatch.idle(300);
        sent = BoundWatch.writesSince(buds, before);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("00" + "00".repeat(9), 22));
        stored = new Gson().fromJson(DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getEarphoneSettingJson(), EarPhoneSettingModel.class);
        assertEquals(0, stored.getEqMode());
        assertEquals(0, stored.getEq62());
        assertEquals("0", ((TextView) eq.findViewById(R.id.tv62View)).getText().toString());

        // the 62 Hz slider dragged two steps down and back to the middle of its track: 0 again, shown and sent
        View band = MainScreen.png(eq, "earbuds-eq-reset").findViewById(R.id.csb62View);
        int track = band.getHeight() - BitmapFactory.decodeResource(band.getResources(), R.mipmap.hs_eq_ball).getHeight();
        float x = band.getWidth() / 2f, middle = track / 2f;
        long t = SystemClock.uptimeMillis();
        band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, middle + (band.getHeight() - track) / 2f, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, middle + track / 6f, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, middle, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, middle, 0));
        BoundWatch.idle(300);
        assertEquals("0", ((TextView) eq.findViewById(R.id.tv62View)).getText().toString());
        stored = new Gson().fromJson(DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getEarphoneSettingJson(), EarPhoneSettingModel.class);
        assertEquals(0, stored.getEq62());
    }
}
