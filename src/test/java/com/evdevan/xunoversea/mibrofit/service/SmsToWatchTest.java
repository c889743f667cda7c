/*
 * Checks that a notification posted by the phone's default SMS package reaches the watch typed as
 * a text message. The default SMS package and the listener permission are set before the main
 * screen opens. The device tab's message settings page is then opened, and its message switch is
 * turned on before anything is posted. The notification is handed straight to a freshly built
 * listener service, and the watch writes made after that point are filtered down to message
 * frames.
 */
package com.evdevan.xunoversea.mibrofit.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.notice.ui.DeviceMessageActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

/** A text message arriving in the phone's SMS app reaches the watch as a text message (type 3), not as another app's notification. */
@RunWith(RobolectricTestRunner.class)
public class SmsToWatchTest {

    /**
     * Serves both as the default SMS package and as the posting package, so the two match.
     */
    private static final String SMS_APP = "com.google.android.apps.messaging";
    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    @Test
    public void theSmsAppsNotificationReachesTheWatchAsAText() throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        Settings.Secure.putString(main.app.getContentResolver(), "enabled_notification_listeners",
                main.app.getPackageName() + "/" + XunNotificationListenerService.class.getName());
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.devicemsg_xiaoxitongzhi);
        DeviceMessageActivity settings = Robolectric.buildActivity(DeviceMessageActivity.class, open).setup().get();
        // Waits for the settings page to settle before its switch is tapped.
        BoundWatch.idle(1000);
        // message notifications on: the SMS row with them
        WatchScript.tap(settings.findViewById(R.id.fcv_message_control).findViewById(R.id.iv_switch_on_off));

        int before = watch.getWrites().size();
        Notification text = new Notification.Builder(main.app, "sms").setContentTitle("Ann").setContentText("See you at six").build();
        // The StatusBarNotification carries SMS_APP as both package and op package, id 1, tag
        // "sms", uid 10001 and the current user.
        Robolectric.buildService(XunNotificationListenerService.class).create().get()
                .onNotificationPosted(new StatusBarNotification(SMS_APP, SMS_APP, 1, "sms", 10001, 0, 0, text, Process.myUserHandle(), System.currentTimeMillis()));
        BoundWatch.idle(3000);
        List<String> sent = new ArrayList<>();
        // Keeps writes whose first byte is 0x88 and whose bytes 2 and 3 are 0x19 and 0, recording
        // byte 4 as the type and the bytes from 6 on as UTF-8 text; a write starting 88 xx 19 00
        // 03 yields "3:" plus its text.
        for (byte[] w : watch.getWrites().subList(before, watch.getWrites().size())) {
            if ((w[0] & 0xFF) == 0x88 && w[2] == 0x19 && w[3] == 0) sent.add((w[4] & 0xFF) + ":" + new String(w, 6, w.length - 6, StandardCharsets.UTF_8));
        }
        // Exactly one message frame is allowed, so a duplicate send fails; the type check's
        // failure message shows the whole entry.
        assertEquals(1, sent.size());
        assertEquals(sent.get(0), "3", sent.get(0).split(":")[0]);
    }
}
