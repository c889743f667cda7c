/*
 * Seeds the stub back end over HTTP with a bound watch and a period record for the test account.
 * It then checks that opening the main screen stores them locally. post sends to the stub server's
 * port with a token header and requires a 200 code in the reply. The same test then checks the
 * two-press back rule, and that a session dropped on the back end sends the app to login on its
 * next request.
 */
package com.evdevan.xunoversea.mibrofit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.BindKeysDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's start: what it fetches for a user whose watch and period were saved on another phone, the back key, a session the back end dropped. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String MAC = "C0:11:22:33:44:55";
    private static final String WATCH = "Mibro Watch T2";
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
     * getInputStream throws on an HTTP error status, so a refused request ends the test here; the
     * body is encoded with the platform's default charset.
     */
    private void post(String token, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes());
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"code\":200"));
    }

    @Test
    public void theStartFetchesWhatTheUserHasBackTwiceLeavesAndADroppedSessionLogsOut() throws Exception {
        String login = screen.call("POST", "/user/login", "{\"account\":\"" + MainScreen.ACCOUNT + "\",\"password\":\"" + MainScreen.PASSWORD + "\"}");
        // Pulls the token value out of the login reply; (?s) lets the match span line breaks, and
        // with no match replaceAll leaves the whole reply.
        String token = login.replaceAll("(?s).*\"token\":\"(\\w+)\".*", "$1");
        post(token, "/user/auth/device/connect", "{\"mac\":\"" + MAC + "\",\"bluetoothName\":\"" + WATCH + "\"}");
        // beginDate is in seconds, five days back (5 × 86400 = 432000 seconds before now); the
        // cycle of 30 is what the intervals check reads later.
        post(token, "/health/auth/uploadWomenHealth?beginDate=" + (System.currentTimeMillis() / 1000 - 5 * 86400) + "&cycle=30&length=6", "");

        MainActivity main = screen.open();
        assertNotNull(DeviceDao.getDevice(MAC));
        assertEquals(30, MenstrualConfDao.getMenstrualConfList().get(0).getIntervals());
        assertNotNull(BindKeysDao.getBindKey(WATCH));
        // The saved bind list must include earbuds that this test never posted.
        assertTrue(PreferencesUtils.getString("sp_key_bind_device_list_v2").contains("Mibro Earbuds AC2"));

        // the first back press warns, the second leaves for the home screen
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, shows the tip7 toast and starts nothing within 300 ms.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(StringDao.getStringId(R.string.tip7), ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.nextStarted(300));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.nextStarted(1000).hasCategory(Intent.CATEGORY_HOME));

        // the back end drops the session: the next request the app makes (opening the sport tab) answers the
        // token-expired code, and the login screen opens
        post(UserDao.getToken(), "/user/auth/logout", "");
        screen.tab(main, R.id.iv_tab2);
        assertEquals(LoginActivity.class.getName(), screen.nextStarted(5000).getComponent().getClassName());
        assertTrue(!UserDao.hasLogin());
    }
}
