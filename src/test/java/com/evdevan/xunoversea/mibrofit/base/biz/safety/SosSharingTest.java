package com.evdevan.xunoversea.mibrofit.base.biz.safety;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** SOS sharing switched on and off at the watch: a session at the back end, its link by SMS to the emergency phone, the answer to the watch. */
@RunWith(RobolectricTestRunner.class)
public class SosSharingTest {

    private static final String PHONE = "+447700900111";
    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /** The watch's command 121: the switch, then the emergency phone in 18 bytes. */
    private static byte[] sharing(int on) {
        byte[] frame = WatchScript.bytes(frame(121, on) + "00".repeat(18));
        byte[] phone = PHONE.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(phone, 0, frame, 5, phone.length);
        return frame;
    }

    private JsonObject session(String url) throws Exception {
        return JsonParser.parseString(WatchScript.asUser(main, url.substring(url.indexOf("/sos")))).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void theWatchStartsSharingTheContactGetsTheLinkAndTheWatchStopsIt() throws Exception {
        WatchScript.phone(main.app);
        shadowOf((TelephonyManager) main.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        main.open();
        BoundWatch.connect();

        BleManager.getInstance().sendFromWatch(BoundWatch.MAC, sharing(1));
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertTrue(waitFor(5000, () -> sms.getLastSentMultipartTextMessageParams() != null));
        ShadowSmsManager.TextMultipartParams text = sms.getLastSentMultipartTextMessageParams();
        assertEquals(PHONE, text.getDestinationAddress());
        Matcher url = Pattern.compile("http://\\S+/sos\\?token=\\w+").matcher(String.join("", text.getParts()));
        assertTrue(text.getParts().toString(), url.find());
        JsonObject session = session(url.group());
        assertTrue(session.get("open").getAsBoolean());
        assertEquals(BoundWatch.MAC, session.get("mac").getAsString());
        assertEquals(PHONE, session.get("phone").getAsString());

        // the phone's SMS service reports the message sent: the watch hears that sharing runs
        Intent sent = shadowOf(text.getSentIntents().get(0)).getSavedIntent();
        main.app.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
        assertTrue(WatchScript.commands(), waitFor(3000, () -> writes(frame(121, 1)).size() == 1));

        BleManager.getInstance().sendFromWatch(BoundWatch.MAC, sharing(0));
        assertTrue(waitFor(5000, () -> {
            try {
                return !session(url.group()).get("open").getAsBoolean();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
