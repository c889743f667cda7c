package com.evdevan.xunoversea.mibrofit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.BleManager;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.google.gson.Gson;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test setup: a watch bound as the bind screen stores it (the back end's device record in the base DeviceDao) and
 * connected through the base DeviceService over the stand-in watch, which answers the two handshake steps.
 */
public final class BoundWatch {

    public static final String MAC = "C4:7F:0E:21:5A:10";
    public static final String NAME = "Mibro Watch T2";
    /** The feature ids the device tab and the setting screens ask for. */
    public static final String SUPPORTS = "[6,10,11,12,13,14,17,55,63,64,65,67,77,80,81,85,86,88,96,97,98,99,103,105,115,116]";

    // first step: result 1, app mode, bound, 14-byte SN, 32-byte UUID, no encryption, 16-byte text, BT MAC
    private static final String HANDSHAKE_1 = "88010100" + "010101" + "30".repeat(14) + "31".repeat(32) + "00" + "32".repeat(16) + "C47F0E215A11";
    // second step: result 0, protocol 2, version A0012, BT MAC, round 360x360 screen, paired
    private static final String HANDSHAKE_2 = "88010100" + "00" + "0200" + "41" + "0C00" + "00".repeat(9) + "C47F0E215A11" + "01" + "6801" + "6801" + "0000" + "00";

    private BoundWatch() {
    }

    /** Binds and connects the watch; returns the stand-in watch once the handshake has passed. */
    public static StandInWatch connect() throws Exception {
        return connect(NAME, 2, SUPPORTS, "");
    }

    public static StandInWatch connect(String name, int equipmentType, String supports, String moreScript) throws Exception {
        File script = File.createTempFile("watch", ".txt");
        Files.write(script.toPath(), ("name " + name + "\nmac " + MAC + "\nreply 8801010001 : " + HANDSHAKE_1
                + "\nreply 8801010002 : " + HANDSHAKE_2 + "\n" + moreScript).getBytes(StandardCharsets.UTF_8));
        System.setProperty("fastble.watch", script.getPath());
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
        DeviceModel device = new Gson().fromJson("{\"mac\":\"" + MAC + "\",\"bluetoothName\":\"" + name + "\",\"name\":\"" + name
                + "\",\"equipmentType\":" + equipmentType + ",\"supports\":\"" + supports + "\"}", DeviceModel.class);
        DeviceDao.addDevice(device);
        DeviceDao.putCurrentDeviceMac(MAC, equipmentType);
        // the main screen starts the base DeviceService; without it (a bare host) the service is started here
        if (!MyBaseApp.isDeviceServiceAlive) Robolectric.buildService(DeviceService.class).create().startCommand(0, 0);
        EventBus.getDefault().post(new BleEvent(BleEvent.ORDER_CONNECT_MAC, name, MAC));
        for (int i = 0; i < 100 && !DataSendManager.isHandShakeSuccess; i++) idle(50);
        idle(2000);
        return StandInWatch.current();
    }

    /** The device tab (the main screen's third tab) with its watch screen. */
    public static Fragment deviceTab() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new com.evdevan.module.device.ui.DeviceFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle(1500);
        return tab;
    }

    /**
     * On the device tab's watch screen: picks the tab (0 dials .. 4 device; -1 keeps the first, as on the earbuds screen), taps the menu row with that text and
     * returns the screen it opens.
     */
    public static Intent openFromDeviceTab(Fragment deviceTab, int tab, int row) throws InterruptedException {
        Fragment watch = deviceTab.getChildFragmentManager().findFragmentById(com.evdevan.module.device.R.id.device_container);
        RecyclerView tabs = watch.requireView().findViewById(com.evdevan.module.device.R.id.rvWatchTab);
        // the tab strip is a carousel that shows a few tabs: until the tab shows, the rightmost one shown is tapped, which
        // brings it to the middle and the next tabs into sight
        for (int step = 0; tab >= 0 && step < TAB_NAMES.length; step++) {
            View wanted = null, right = null;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View t = tabs.getChildAt(i);
                TextView name = t.findViewById(com.evdevan.module.device.R.id.tvTabTitle);
                if (name.getText().toString().equals(StringDao.getStringId(TAB_NAMES[tab]))) wanted = t;
                if ((t.getLeft() + t.getRight()) / 2 < tabs.getWidth() && (right == null || t.getLeft() > right.getLeft())) right = t;
            }
            WatchScript.tap(wanted != null ? wanted : right);
            if (wanted != null) break;
            idle(1500);
        }
        idle(1500);
        for (View v : descendants(watch.requireView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(StringDao.getStringId(row))) {
                View item = v;
                while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
                // the settings rows take the tap on the row, the top grid's tiles on their clMain/clRoot box
                View tile = item.findViewById(com.evdevan.module.device.R.id.clMain);
                if (tile == null) tile = item.findViewById(com.evdevan.module.device.R.id.clRoot);
                WatchScript.tap(item.hasOnClickListeners() || tile == null ? item : tile);
                List<String> seen = new ArrayList<>();
                Intent other = null;
                for (int wait = 0; wait < 50; wait++) {
                    idle(100);
                    for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                        if (opened.getStringExtra("mac") != null) return opened;
                        seen.add(opened + " " + opened.getExtras());
                        other = opened;
                    }
                }
                // a screen that takes no watch (the NFC guide) is the only one opened, without the mac
                if (seen.size() == 1) return other;
                throw new AssertionError("tapped " + item + " opened " + seen);
            }
        }
        StringBuilder shown = new StringBuilder();
        for (View v : descendants(watch.requireView())) {
            if (v instanceof TextView && !((TextView) v).getText().toString().startsWith("device_tab_")) shown.append(((TextView) v).getText()).append('|');
        }
        throw new AssertionError("no row " + StringDao.getStringId(row) + " on tab " + tab + " (handshake " + DataSendManager.isHandShakeSuccess
                + ", connected " + DeviceService.isConnected(false) + "): " + shown.substring(0, Math.min(400, shown.length())));
    }

    private static final int[] TAB_NAMES = {R.string.device_tab_watch_face, R.string.device_tab_monitor,
            R.string.device_tab_workout, R.string.device_tab_settings, R.string.device_tab_watch_devices};

    private static List<View> descendants(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) all.add(g.getChildAt(c));
            }
        }
        return all;
    }

    /** Runs the main looper for the given time (and lets the background threads' callbacks arrive). */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The bytes of the writes after the first {@code from}, one after the other. */
    public static byte[] concat(StandInWatch watch, int from) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<byte[]> all = watch.getWrites();
        for (int i = from; i < all.size(); i++) out.writeBytes(all.get(i));
        return out.toByteArray();
    }

    /** The writes after the first {@code from}, as hex strings. */
    public static List<String> writesSince(StandInWatch watch, int from) {
        List<String> out = new ArrayList<>();
        List<byte[]> all = watch.getWrites();
        for (int i = from; i < all.size(); i++) {
            StringBuilder s = new StringBuilder();
            for (byte b : all.get(i)) s.append(String.format("%02X", b));
            out.add(s.toString());
        }
        return out;
    }
}
