/*
 * Checks the heart-rate option of third-party sync. It first shows the value the server holds,
 * turns off when tapped, is saved through a dialog when the screen is left, and reads back when
 * the screen is reopened. `openList` walks the mine tab, data management and the service list, and
 * `openHeart` starts from a list, so a list must be open first. `links` confirms the saved value
 * through the raw list JSON. `art` reads the switch state from the resource its bitmap came from.
 * A second round stores heart_on followed by a further entry through the common bind endpoint,
 * then toggles again.
 */
package com.evdevan.module.thirdsync.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.mesecond.dataManage.DataManageActivity;
import com.evdevan.module.thirdsync.app.ThirdSyncAppListActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Third-party sync's heart rate setting: shown as the back end holds it, turned off, and the change saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateSyncTest {

    /**
     * Created fresh for each test and stopped after it; its server holds the sync settings.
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
     * Up to 100 polls, each advancing the main looper 100 ms and sleeping 30 ms; it returns the
     * final check.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Fails unless the next started intent targets the given class, and returns the intent for the
     * caller to build.
     */
    private Intent next(Class<?> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Raw UTF-8 JSON of the account's third-party list, fetched with the stored token.
     */
    private String links() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/third/list").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the resource id the switch bitmap was decoded from, for example
     * R.mipmap.base_switch_on. The cast fails if the drawable is not a BitmapDrawable.
     */
    private static int art(ImageView v) {
        return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** The mine tab's data management, its third-party sync row: the list of services, once loaded. */
    private ThirdSyncAppListActivity openList(MainActivity main) throws Exception {
        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync));
        Activity manage = Robolectric.buildActivity(DataManageActivity.class, next(DataManageActivity.class)).setup().get();
        WatchScript.tap(manage.findViewById(R.id.dataShare));
        ThirdSyncAppListActivity list = Robolectric.buildActivity(ThirdSyncAppListActivity.class, next(ThirdSyncAppListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_third_ap_list);
        // Waits on the adapter's item count, not on laid-out rows, so it passes as soon as the
        // list's data has arrived.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 0));
        return list;
    }

    private HeartSettingActivity openHeart(ThirdSyncAppListActivity list) throws Exception {
        // The list's btn_second starts the heart screen; `next` checks the intent before the
        // activity is built.
        WatchScript.tap(list.findViewById(R.id.btn_second));
        return Robolectric.buildActivity(HeartSettingActivity.class, next(HeartSettingActivity.class)).setup().get();
    }

    @Test
    public void heartRateSyncIsTurnedOffAndSavedOnLeaving() throws Exception {
        MainActivity main = screen.open();
        ThirdSyncAppListActivity list = openList(main);
        HeartSettingActivity heart = openHeart(list);
        MainScreen.png(heart, "heart-rate-sync");
        ImageView heartSwitch = heart.findViewById(R.id.fsvHearts).findViewById(R.id.iv_arrow);
        // on, as the back end holds it (user/auth/third/list.json)
        assertEquals(R.mipmap.base_switch_on, art(heartSwitch));

        WatchScript.tap(heartSwitch);
        assertEquals(R.mipmap.base_switch_off, art(heartSwitch));
        // leaving asks to save the change first
        heart.getOnBackPressedDispatcher().onBackPressed();
        // Confirms through tv_save on the most recent dialog. The save reaches the server later,
        // hence the polling below.
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertTrue(waitFor(() -> {
            try {
                // Accepts heart_off as the last field of an object, followed by }, or at the very
                // end of the body, followed by }}. Each check makes its own request.
                return links().contains("\"syncConf\":\"heart_off\"}") || links().endsWith("\"syncConf\":\"heart_off\"}}");
            } catch (Exception e) {
                return false;
            }
        }));
        // The screen finishes itself after saving; the test waits so the reopened screen shows the
        // saved value.
        assertTrue(waitFor(heart::isFinishing));
        // opened again from the list, it shows what was saved
        assertEquals(R.mipmap.base_switch_off, art(openHeart(list).findViewById(R.id.fsvHearts).findViewById(R.id.iv_arrow)));

        // the back end holds the option on, with a further entry after the heart rate's: one tap turns it off
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/third/common/bind").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", UserDao.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"type\":3,\"syncConf\":\"heart_on,x\"}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the body; a status other than 200 fails here, before the screens
        // are reopened.
        assertEquals(200, c.getResponseCode());
        // A fresh walk from the main activity opens a new list and heart screen, which show the
        // newly stored value.
        heartSwitch = openHeart(openList(main)).findViewById(R.id.fsvHearts).findViewById(R.id.iv_arrow);
        assertEquals(R.mipmap.base_switch_on, art(heartSwitch));
        WatchScript.tap(heartSwitch);
        // One tap must turn the switch off even though the stored value carries the further entry.
        assertEquals(R.mipmap.base_switch_off, art(heartSwitch));
    }
}
