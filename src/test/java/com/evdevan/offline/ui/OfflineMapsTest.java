package com.evdevan.offline.ui;

import static com.evdevan.module.dial.ui.custom.CustomDialTest.laidOut;
import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.tap;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Offline maps from the device tab: an area around the phone is named, saved at the back end, sent to the watch and deleted. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapsTest {

    /** The watch's map id. */
    private static final String UUID = "7c1e94a05b3d42f8".repeat(4);

    @BeforeClass
    public static void watch() {
        List<String> lines = new ArrayList<>(List.of(
                "reply " + frame(107) + " : " + frame(107, join(UUID.chars().toArray(), new int[]{1})), // its map uuid, map sdk 1
                "reply " + frame(104) + " : " + frame(104, join(new int[]{1}, le(1, 4))),    // it holds map 1
                "reply " + frame(106) + " : " + frame(106, join(le(1, 4), new int[]{0})),    // map 1 deleted
                "reply " + frame(101) + " : " + frame(103, join(le(1, 4), new int[]{0}, le(0, 4)))));
        // each of the 7 files (4096 bytes) comes in pieces of 227 (MTU 247 less 20): the watch asks for the rest
        // after the 18th (4 KB window), then for the next file, and reports the map installed after the last
        for (int f = 0; f < 7; f++) {
            lines.add("reply " + frame(105, join(new int[]{f}, le(227, 2), le(17 * 227, 4), new int[]{1})) + " : " + frame(103, join(le(1, 4), new int[]{f}, le(18 * 227, 4))));
            lines.add("reply " + frame(105, join(new int[]{f}, le(10, 2), le(18 * 227, 4))) + " : "
                    + (f < 6 ? frame(103, join(le(1, 4), new int[]{f + 1}, le(0, 4))) : frame(102, 0)));
        }
        WatchScript.use(WatchScript.watch(20, lines.toArray(new String[0])));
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
    public void anAreaAroundThePhoneIsSavedSentToTheWatchAndDeleted() throws Exception {
        // a phone on a Russian network (the maps are Yandex's), standing in Kazan
        shadowOf((TelephonyManager) screen.app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("ru");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7964);
        here.setLongitude(49.1089);
        LocationManager gps = (LocationManager) screen.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(here);
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        shadowOf(gps).simulateLocation(here);
        Intent open = BoundWatch.openFromDeviceTab(screen.tab(main, R.id.iv_tab3), 3, R.string.offline_map_title);
        MapSelectActivity select = Robolectric.buildActivity(MapSelectActivity.class, open).setup().get();
        laidOut(select);
        shadowOf(gps).simulateLocation(here);
        waitFor(2000, () -> false);

        // on opening only Next shows, with its word: sync and cancel come once the area's size is known (a touch on
        // sync before Next would have no area to send)
        View sync = select.findViewById(R.id.tvSyncDevice);
        if (sync.isShown()) tap(sync);
        assertFalse(sync.isShown() || select.findViewById(R.id.tvCancel).isShown());
        // the user asks for the area's size, cancels, and asks again
        WatchScript.clickText(MainScreen.png(select, "offline-map-select"), StringDao.getStringId(R.string.offline_map_next));
        TextView tip = select.findViewById(R.id.tvLoadingTip);
        String size = StringDao.getStringId(R.string.offline_map_select_map_size) + ": ";
        assertTrue(tip.getText().toString(), waitFor(5000, () -> tip.getText().toString().startsWith(size)));
        tap(select.findViewById(R.id.tvCancel));
        assertTrue(select.findViewById(R.id.tvNext).isShown());
        waitFor(1000, () -> false);
        tap(select.findViewById(R.id.tvNext));
        assertTrue(waitFor(5000, () -> select.findViewById(R.id.tvSyncDevice).isEnabled()));
        assertEquals(size + "40KB", tip.getText().toString());
        // its thumbnail is the whole area cut from the map, not a part of it cut again
        Bitmap cut = BitmapFactory.decodeFile(new File(select.getFilesDir(), "image_cropped.png").getPath());
        File[] thumbs = new File(AppPath.getAppImageCache()).listFiles((dir, name) -> name.startsWith("offlinemap_"));
        Bitmap thumb = BitmapFactory.decodeFile(thumbs[0].getPath());
        assertEquals(cut.getWidth() + "x" + cut.getHeight(), thumb.getWidth() + "x" + thumb.getHeight());

        // sent to the watch: the map takes the place's name, the back end keeps it centred on the phone's fix, the
        // list shows it installed
        tap(select.findViewById(R.id.tvSyncDevice));
        Intent listed = screen.nextStarted(8000);
        assertEquals(MapListActivity.class.getName(), listed.getComponent().getClassName());
        MapListActivity list = Robolectric.buildActivity(MapListActivity.class, listed).setup().get();
        assertTrue(WatchScript.commands(), waitFor(20000, () -> maps().matches("(?s).*\"lastSyncTime\":[1-9].*")));
        assertTrue(maps(), maps().contains("\"name\":\"Kazan\"") && maps().contains("\"deviceUuid\":\"" + UUID + "\""));
        JsonObject area = JsonParser.parseString(maps()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        double south = area.get("minLatitude").getAsDouble(), north = area.get("maxLatitude").getAsDouble();
        double west = area.get("minLongitude").getAsDouble(), east = area.get("maxLongitude").getAsDouble();
        assertEquals(maps(), 55.7964, (south + north) / 2, (north - south) / 20);
        assertEquals(maps(), 49.1089, (west + east) / 2, (east - west) / 20);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // on a phone the header leaves the list its room: the row is laid out in it
        boolean shown = waitFor(3000, () -> rows.getAdapter().getItemCount() == 1 && laidOut(list) != null
                && rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.iv_status_arrow).isShown());
        assertTrue("the list is " + rows.getHeight() + " px high", shown);
        assertFalse(list.findViewById(R.id.ivNoData).isShown());
        MainScreen.png(list, "offline-map-list");
        assertEquals("Kazan", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("40KB", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_subtitle)).getText().toString());
        byte[] header = writes(frame(101)).get(0);
        assertEquals("Kazan", new String(header, 8, 5));
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        for (byte[] w : writes(frame(105, 0))) first.write(w, 16, w.length - 16);
        assertArrayEquals(firstFileOfTheMap(), first.toByteArray());

        // deleted from the row's edit sheet, confirmed: gone from the watch, the back end and the list
        tap(rows.getChildAt(0).findViewById(R.id.clRoot));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(StringDao.getStringId(R.string.offline_map_rename), ((TextView) sheet.findViewById(R.id.tvRename)).getText().toString());
        WatchScript.clickText(sheet, StringDao.getStringId(R.string.offline_map_delete));
        waitFor(600, () -> false);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertTrue(waitFor(5000, () -> rows.getAdapter().getItemCount() == 0));
        assertTrue(waitFor(5000, () -> maps().matches("(?s).*\"data\":\\s*\\[\\s*].*")));
        assertEquals(1, writes(frame(106, le(1, 4))).size());
    }

    private String maps() {
        try {
            return WatchScript.asUser(screen, "/map/offline-map/auth/getMapList");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] firstFileOfTheMap() throws Exception {
        try (ZipInputStream zip = new ZipInputStream(OfflineMapsTest.class.getResourceAsStream("/stub/backend/data/files/offline-map.zip"))) {
            while (!"landuse.db".equals(zip.getNextEntry().getName())) ;
            return zip.readAllBytes();
        }
    }
}
