/*
 * Tests the marketing-push switch of the app notification settings against the local server. The
 * test opens the settings from the mine tab and waits until the switch becomes visible. It then
 * taps the switch twice, polling held after each tap until the server's stored flag matches. After
 * the first tap, the switch image is checked by the resource its bitmap came from. Last, the
 * app-notification row is checked to start the system's notification settings.
 */
package com.evdevan.module.mesecond.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import java.io.IOException;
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

/** Mine tab, app notifications: the marketing-push switch, on at first, is turned off at the back end and on again. */
@RunWith(RobolectricTestRunner.class)
public class AppNotificationsTest {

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

    /** The push settings the back end holds for the logged-in user. */
    private String held() {
        // Reads the messages endpoint with lastTime=0 and the session token. Callers search the
        // body for the marketingPush flag.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/operation/auth/message/new?lastTime=0").openConnection();
            c.setRequestProperty("token", UserDao.getToken());
            return new String(c.getInputStream().readAllBytes());
        } catch (IOException e) {
            // An I/O failure yields an empty string, which matches no flag, so waitFor keeps
            // polling instead of the test failing on the exception.
            return "";
        }
    }

    @Test
    public void marketingPushIsTurnedOffAndOnAgain() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.viewNotice));
        Intent intent = screen.nextStarted(5000);
        assertEquals(AppNotifySettingActivity.class.getName(), intent.getComponent().getClassName());
        AppNotifySettingActivity notify = Robolectric.buildActivity(AppNotifySettingActivity.class, intent).setup().get();
        View marketing = notify.findViewById(R.id.view_notify_message_switch).findViewById(R.id.iv_switch_on_off);
        // busy (4: invisible) until the back end has told the current setting
        assertTrue(waitFor(() -> marketing.getVisibility() == View.VISIBLE));

        // After this tap, the switch image is identified by the resource its bitmap was decoded
        // from, which Robolectric's shadow bitmap records, so the on and off images are told apart
        // without comparing pixels.
        WatchScript.tap(marketing);
        assertTrue(waitFor(() -> held().contains("\"marketingPush\":false")));
        // the switch flips once the reply is back
        assertTrue(waitFor(() -> shadowOf(((BitmapDrawable) ((ImageView) marketing).getDrawable()).getBitmap()).getCreatedFromResId()
                == com.evdevan.xunoversea.mibrofit.base.R.mipmap.base_switch_off));
        WatchScript.tap(marketing);
        assertTrue(waitFor(() -> held().contains("\"marketingPush\":true")));

        // the app's own notifications row opens the phone's notification settings of the app
        WatchScript.tap(notify.findViewById(R.id.view_notify_setting_switch));
        // This row starts its screen for a result from the activity itself, so the intent is read
        // as the activity's next started-for-result activity.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(notify).getNextStartedActivityForResult().intent.getAction());
    }
}
