/*
 * Checks that frames from the bound watch control an incoming call, first silencing the ring and
 * then rejecting with a text. Before the main screen opens, the app's notification listener is
 * marked enabled and the phone permissions are granted. The watch is then connected and message
 * notifications are switched on from the device tab. After that the test drives the shadow
 * TelephonyManager through ringing and idle states, injects watch frames with fromWatch, and
 * checks the ring volume and the SMS screen the app starts.
 */
package com.evdevan.module.notice.Receiver;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.clj.fastble.BleManager;
import com.evdevan.module.notice.ui.DeviceMessageActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A call ringing on the watch: the watch silences the phone, then rejects a call with a text to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CallControlTest {

    private static final String CALLER = "+15550142";
    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /**
     * Wraps the body in frame(35, ...) and hands its bytes to BleManager as if they came from the
     * bound watch's MAC. It then idles for 500 ms so the app's handlers run before the caller
     * asserts.
     */
    private static void fromWatch(int... body) throws InterruptedException {
        BleManager.getInstance().sendFromWatch(BoundWatch.MAC, WatchScript.bytes(frame(35, body)));
        BoundWatch.idle(500);
    }

    @Test
    public void theWatchSilencesARingingCallAndAnswersAnotherWithAText() throws Exception {
        // The setting holds the listener as package/class, the form Android uses to name an
        // enabled listener component, so the app sees notification access as granted.
        Settings.Secure.putString(main.app.getContentResolver(), "enabled_notification_listeners",
                main.app.getPackageName() + "/" + XunNotificationListenerService.class.getName());
        shadowOf(main.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS);
        MainActivity home = main.open();
        BoundWatch.connect();
        // message notifications on, from the device tab (calls among them)
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.devicemsg_xiaoxitongzhi);
        DeviceMessageActivity settings = Robolectric.buildActivity(DeviceMessageActivity.class, open).setup().get();
        BoundWatch.idle(1000);
        WatchScript.tap(settings.findViewById(R.id.fcv_message_control).findViewById(R.id.iv_switch_on_off));

        AudioManager audio = main.app.getSystemService(AudioManager.class);
        TelephonyManager phone = main.app.getSystemService(TelephonyManager.class);
        // The ring volume is set to 5, not 0, so both the drop to 0 and the later return to the
        // same 5 can be observed.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, CALLER);
        BoundWatch.idle(300);
        fromWatch(1);
        // While the call rings, a body of 1 from the watch must have brought the ring stream to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, CALLER);
        BoundWatch.idle(300);
        // Once the call goes idle, the ring volume must be back at the 5 set before the call.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));

        // the next call is rejected with a reply; with the app's direct SMS off, the phone's SMS screen opens with it
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, CALLER);
        BoundWatch.idle(300);
        byte[] reply = "In a meeting".getBytes(StandardCharsets.UTF_8);
        // The body is a leading 3, then the reply's byte length, then its UTF-8 bytes. "In a
        // meeting" is 12 ASCII bytes, giving 14 values: 3, 12, 'I', 'n', and so on. Java bytes are
        // signed, so text beyond ASCII would put negative values in the body.
        int[] body = new int[2 + reply.length];
        body[0] = 3;
        body[1] = reply.length;
        for (int i = 0; i < reply.length; i++) body[2 + i] = reply[i];
        fromWatch(body);
        // The app's direct SMS is off, so the reply appears as an SMS screen whose address and
        // sms_body extras carry the caller and the text.
        Intent sms = shadowOf(main.app).getNextStartedActivity();
        assertEquals(CALLER, sms.getStringExtra("address"));
        assertEquals("In a meeting", sms.getStringExtra("sms_body"));
    }
}
