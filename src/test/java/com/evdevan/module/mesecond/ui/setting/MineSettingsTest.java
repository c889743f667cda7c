/*
 * Covers the settings screen's unit choice, cache clearing and logout. A watch is connected
 * through BoundWatch with the unit feature. unitSent reads the unit byte from the frames written
 * to the watch since a given write count, and profile reads the server's copy of the user with any
 * token. Cache clearing is checked on a file in the external documents folder. Logout is checked
 * on a cached page model and on the old token, which the server must then answer with code 401.
 * Each step waits with waitFor, since the server and the watch answer asynchronously.
 */
package com.evdevan.module.mesecond.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.module.mesecond.ui.setting.unit.UnitActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, settings: imperial units reach the back end and the watch, the cache is cleared, logging out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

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
     * Polls up to 100 rounds of 100 ms looper time and 30 ms of real sleep, then returns the last
     * check.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Checks that the next started intent names the type, then builds that activity with it. A
     * null intent fails on getComponent.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user's profile as the back end holds it, asked with a session's token. */
    private String profile(String token) {
        // Sends the token it is given instead of the current one, so the old session's token can
        // still be tried after logout.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/personal/allInfo").openConnection();
            c.setRequestProperty("token", token);
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            // A failed request gives an empty string, which matches nothing, so waitFor keeps
            // polling.
            return "";
        }
    }

    /** The unit byte (18; 1 metric) of the last user-info frame (0x06) the watch received since {@code from}. */
    private static String unitSent(com.clj.fastble.StandInWatch watch, int from) {
        // Joins the writes since index from into one hex string. Two characters make one byte, so
        // the byte at offset 18 is characters 36 and 37 after the marker; a marker found at 10,
        // for example, gives substring 46 to 48. lastIndexOf picks the newest frame, and a missing
        // or short frame gives an empty string.
        String sent = String.join("", BoundWatch.writesSince(watch, from));
        int at = sent.lastIndexOf("8801060001");
        return at < 0 || sent.length() < at + 38 ? "" : sent.substring(at + 36, at + 38);
    }

    @Test
    public void unitsCacheAndLogOut() throws Exception {
        android.app.Application app = screen.app;
        var main = screen.open();
        // a watch that has the unit setting (feature 26)
        com.clj.fastble.StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, "[26]", "");
        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.viewSetting));
        MineSettingActivity settings = next(MineSettingActivity.class);

        WatchScript.tap(settings.findViewById(R.id.view_unit));
        UnitActivity units = next(UnitActivity.class);
        // Writes made before this count are ignored, so frames from earlier syncs cannot match.
        int before = watch.getWrites().size();
        // metric, already chosen, tapped first: sent again as it is; then imperial
        WatchScript.tap(units.findViewById(R.id.ll_item1));
        // The byte reads 01 for metric here and 00 for imperial below. The stored and server-side
        // unit for imperial is 2. Because lastIndexOf reads the newest frame, the second check
        // sees the frame sent after the imperial tap.
        assertTrue(waitFor(() -> unitSent(watch, before).equals("01")));
        WatchScript.tap(units.findViewById(R.id.ll_item2));
        assertTrue(waitFor(() -> UserDao.getUser().getUnit() == 2));
        assertTrue(profile(UserDao.getToken()).contains("\"unit\":2"));
        assertTrue(waitFor(() -> unitSent(watch, before).equals("00")));

        // An old shared image left in the external documents folder, which clearing the cache must
        // delete.
        File doc = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "old-share.png");
        assertTrue(doc.createNewFile());
        WatchScript.tap(settings.findViewById(R.id.view_clean));
        String done = StringDao.getStringId(R.string.setting_qingliwancheng);
        // The toast text signals that clearing has finished, and only then is the file checked.
        assertTrue(waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(doc.exists());

        // the valid-activity page this user last opened, as its cache holds it
        HomeFeatureValidActiveInfo valid = new HomeFeatureValidActiveInfo();
        valid.setKey("5day");
        valid.setBeginTime("2026/12/21");
        // The model is stored under the same keys it is looked up with. The lookup must find it
        // before logout, so that the later null shows logout removed it.
        HomeSecondDao.INSTANCE.addHomeSecondModel(5, "day", valid, "");
        assertTrue(HomeSecondDao.INSTANCE.getHomeSecondModel(5, "day", "", "2026/12/21") != null);

        // The token is kept before logout so the server can be asked with it afterwards.
        String token = UserDao.getToken();
        WatchScript.tap(settings.findViewById(R.id.btn_logout));
        // Logout must start LoginActivity.
        next(LoginActivity.class);
        assertTrue(waitFor(() -> !UserDao.hasLogin()));
        // the next account does not get it
        assertTrue(HomeSecondDao.INSTANCE.getHomeSecondModel(5, "day", "", "2026/12/21") == null);
        // the session's token is gone at the back end
        assertTrue(waitFor(() -> profile(token).contains("\"code\":401")));
    }
}
