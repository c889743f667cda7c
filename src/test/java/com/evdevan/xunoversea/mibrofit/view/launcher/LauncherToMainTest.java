package com.evdevan.xunoversea.mibrofit.view.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.DeviceFragment;
import com.evdevan.xunoversea.mibrofit.view.user.MineFragment;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** The start: launcher, privacy screen, login against the back end, then the main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToMainTest {

    private static final String ACCOUNT = "walker@example.com";
    private static final String PASSWORD = "secret123";
    private BackendServer server;
    private Application app;

    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // on AppInfo's default address: the Retrofit client keeps the address it was built with at the start
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getPort() + "/");
        // a registered user: the code the back end hands out, then the registration
        call("POST", "/user/sendcode", "{\"account\":\"" + ACCOUNT + "\"}");
        String code = call("GET", "/stub/codes?account=" + ACCOUNT, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        call("POST", "/user/register", "{\"account\":\"" + ACCOUNT + "\",\"areaId\":\"1\",\"password\":\"" + PASSWORD + "\",\"code\":\"" + code + "\"}");
        // a device has an ANDROID_ID, which the login sends (read through Settings.System, where Android answers
        // with the Secure value); Robolectric's device has none
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e60");
        // a region chosen earlier
        PreferencesUtils.putInt("sp_key_user_area_id", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper (and the network threads' callbacks) until the app starts another activity. */
    private Intent nextStarted(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private LoginActivity openLogin() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent permission = nextStarted(3000);
        assertEquals(LauncherPermissionActivity.class.getName(), permission.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(LauncherPermissionActivity.class, permission).setup().get();
        privacy.findViewById(R.id.btn_next).performClick();
        nextStarted(1000);
        // region already chosen: the launcher now opens the login screen
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent login = nextStarted(3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.findViewById(R.id.btn_agreement_privacy).performClick();
        return activity;
    }

    private void logIn(LoginActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(ACCOUNT);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    // one test: ARouter keeps the first Application it was given, and Robolectric makes a new one per test
    @Test
    public void aWrongPasswordStaysOnLoginTheRightOneOpensMainAndTheNextStartGoesStraightThere() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "wrong-pass1");
        assertNull(nextStarted(5000));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        logIn(login, PASSWORD);
        Intent main = nextStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the texts come from the language pack that MyApp loads in the background at the start
        for (int i = 0; i < 100 && StringDao.getString("main_shouye").isEmpty(); i++) Thread.sleep(100);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int tab : new int[]{R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3}) {
            assertTrue(((TextView) activity.findViewById(tab)).getText().length() > 0);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout).isVisible());
        // each tab shows its own screen
        Class<?>[] tabs = {DeviceFragment.class, MineFragment.class};
        int[] buttons = {R.id.ll_tab2, R.id.ll_tab3};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean shown = false;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown |= tabs[i].isInstance(f) && f.isVisible();
            assertTrue(tabs[i].getSimpleName(), shown);
        }

        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }
}
