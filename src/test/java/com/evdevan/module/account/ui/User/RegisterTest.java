/*
 * Walks a new account from the login screen through registration and the profile guide screens
 * against a local back end server, then checks both the user stored on the phone and the profile
 * the server returns. setUp points the app's service URL at the server and stores the privacy flag
 * and region 7, which the profile is later expected to carry. Each screen is built by hand from
 * the intent that the shadow application records. The main looper is advanced in short slices of
 * real time so that the app's network callbacks can arrive. A second pass through the birthday
 * screen checks how an impossible date is cut.
 */
package com.evdevan.module.account.ui.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;
import com.evdevan.module.account.ui.guide.HeightAndWeightGuideAc;
import com.evdevan.module.account.ui.guide.PrepearGuideAc;
import com.evdevan.module.account.ui.guide.SexAndBirthdayGuideAc;
import com.evdevan.module.account.ui.guide.UserNameGuideAc;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** Register from the login screen (the code taken from the back end, as its request is sent empty), then the profile guide. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String ACCOUNT = "newcomer@example.com";
    private BackendServer server;
    private Application app;

    /**
     * Sends a request straight to the server, bypassing the app. A token goes in a token header
     * when one is given, and a body is sent as JSON. getInputStream throws on an error status, so
     * a failed call fails the test.
     */
    private String call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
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
        // The URL is built from getPort(), so every request follows the port the server reports
        // rather than the constant passed in.
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getPort() + "/");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e61");
        // privacy agreed and a region chosen on an earlier start
        AppConfig config = AppConfigDao.getConfig();
        config.setAgreePrivacy(true);
        AppConfigDao.edit(config);
        // Region 7 is the areaId that the server's profile must show at the end of the test.
        PreferencesUtils.putInt("sp_key_user_area_id", 7);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to millis of wall time. Each round advances the main looper's clock by 200 ms
     * and then takes the next recorded start; null means no screen started in time. After the
     * mistyped code, nextStarted(3000) must return null for the whole three seconds.
     */
    private Intent nextStarted(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /**
     * Fails if the intent names a different screen, then builds that screen from the intent and
     * takes it through setup to resumed.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Advances the looper like nextStarted but looks for no start, for work that opens no screen,
     * such as the send-code tap.
     */
    private void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aNewAccountIsRegisteredWithItsRegionAndTheGuideStoresNameAndSex() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WatchScript.tap(login.findViewById(R.id.btn_register));
        RegisterActivity register = open(RegisterActivity.class, nextStarted(2000));
        WatchScript.tap(register.findViewById(R.id.btn_agreement_privacy));
        ((EditText) register.findViewById(R.id.et_phone)).setText(ACCOUNT);
        // the app's send-code request is encrypted with the tree's placeholder key: the code comes from the back end
        WatchScript.tap(register.findViewById(R.id.btn_send_code));
        idle(2000);
        // The test asks the server directly for a code for this account, then reads it back from
        // the codes endpoint.
        call("POST", "/user/sendcode", "{\"account\":\"" + ACCOUNT + "\"}", null);
        // The regex keeps the six digits that follow data:, whether or not they are quoted.
        String code = call("GET", "/stub/codes?account=" + ACCOUNT, null, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret123");
        // a mistyped code is refused and the screen stays
        ((EditText) register.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        WatchScript.tap(register.findViewById(R.id.btn_confirm));
        // Staying null shows that no screen opened; the non-empty toast shows that the refusal
        // reached the user.
        assertEquals(null, nextStarted(3000));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        WatchScript.tap(register.findViewById(R.id.btn_confirm));

        // The guide runs name, preparation, sex and birthday, then height and weight, and its last
        // Go opens the main activity.
        UserNameGuideAc name = open(UserNameGuideAc.class, nextStarted(5000));
        ((EditText) name.findViewById(R.id.etNickName)).setText("Ada");
        WatchScript.tap(name.findViewById(R.id.btnGo));
        PrepearGuideAc prepare = open(PrepearGuideAc.class, nextStarted(5000));
        WatchScript.tap(prepare.findViewById(R.id.btnGo));
        SexAndBirthdayGuideAc sex = open(SexAndBirthdayGuideAc.class, nextStarted(2000));
        // the female circle shows its word
        RadioButton female = sex.findViewById(R.id.rbFemale);
        assertEquals(sex.getString(R.string.nv), female.getText().toString());
        WatchScript.tap(female);
        // the 31st, then this year and this month: its days end today, and so does the day wheel
        Calendar today = Calendar.getInstance();
        // Each wheel turns by a count of items from its first item. 30 steps from day 1 gives the
        // 31st, YEAR minus 1950 counts years from 1950, and Calendar.MONTH is already zero-based,
        // so January would be 0.
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewDay), 30);
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewYear), today.get(Calendar.YEAR) - 1950);
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewMonth), today.get(Calendar.MONTH));
        WatchScript.tap(sex.findViewById(R.id.btnGo));
        HeightAndWeightGuideAc body = open(HeightAndWeightGuideAc.class, nextStarted(5000));
        WatchScript.tap(body.findViewById(R.id.btnGo));
        assertEquals("com.evdevan.xunoversea.mibrofit.view.MainActivity", nextStarted(5000).getComponent().getClassName());
        // the weight the back end took is stored on the phone too
        assertEquals(65f, UserDao.getUser().getWeight(), 0.01f);

        // the back end holds what the screens sent: the region chosen before, the name and the sex
        String profile = call("GET", "/user/auth/personal/allInfo", null, UserDao.getToken());
        // Gender 2 here, and in the stored user below, follows from the female choice tapped
        // above.
        assertTrue(profile, profile.contains("\"areaId\":7"));
        assertTrue(profile, profile.contains("\"nickname\":\"Ada\""));
        assertTrue(profile, profile.contains("\"gender\":2"));
        assertEquals(2, UserDao.getUser().getGender());
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // The birthday is kept in seconds, hence the multiplication by 1000 into a Date.
        // Formatting both values as yyyyMMdd compares only the day, in the default time zone.
        assertEquals(day.format(today.getTime()), day.format(new Date(UserDao.getUser().getBirthday() * 1000)));

        // a day the month lacks is cut to the month's last: 31 February 2023 is saved as 28 February
        sex = Robolectric.buildActivity(SexAndBirthdayGuideAc.class).setup().get();
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewDay), 30);
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewYear), 2023 - 1950);
        // Month 1 is February, counted from zero, and 2023 is not a leap year, so its last day is
        // the 28th.
        WatchScript.turnWheel(sex.findViewById(R.id.wvViewMonth), 1);
        WatchScript.tap(sex.findViewById(R.id.btnGo));
        // This screen is built without an intent, yet Go still leads to height and weight, and the
        // birthday it saves replaces the first one.
        assertEquals(HeightAndWeightGuideAc.class.getName(), nextStarted(5000).getComponent().getClassName());
        assertEquals("20230228", day.format(new Date(UserDao.getUser().getBirthday() * 1000)));
    }
}
