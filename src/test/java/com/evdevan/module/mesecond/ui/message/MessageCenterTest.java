/*
 * Drives the mine tab's message centre and the push path end to end under Robolectric. Robolectric
 * records started activities without launching them, so the test takes each intent MainScreen
 * reports through nextStarted and builds that activity by hand, as next does. waitFor advances the
 * main looper's clock while real time passes, so replies from the network can arrive before the
 * assertions run. The push is handed straight to the messaging service. Its notification's saved
 * intent is then replayed through the launcher and into the running main screen.
 */
package com.evdevan.module.mesecond.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.evdevan.model_message.message.XunFirebaseMessagingService;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.WebActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine tab, message centre: the back end's messages are listed; a push tapped while the main screen runs opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Rebuilt before each test and stopped after it, so each test starts from its own screen.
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
     * Polls up to 100 rounds, and each round advances the main looper by 100 ms of clock time and
     * sleeps 30 ms of real time so work on other threads can finish. That gives at most about 10 s
     * of looper time. The last check is returned so the caller's assertTrue reports a timeout.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the string and returns
     * true on the first hit. It returns false when there is no match, and also for a view that is
     * neither a TextView nor a ViewGroup.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Checks that the next started intent names the expected class, then builds that activity
     * through create, start and resume with the same intent. A null intent fails here with a
     * NullPointerException on getComponent.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void messagesAreListedAndATappedPushOpensItsPage() throws Exception {
        MainActivity main = screen.open();
        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.iv_app_message));
        AppMessageCenterActivity center = next(AppMessageCenterActivity.class);
        RecyclerView rows = center.findViewById(R.id.rcv_msg_list);
        // the announcement of the back end's stand-in (message-center/announcements.json)
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        // Rows are bound to views only after the looper runs layout, so the looper is idled before
        // their text is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(rows, "Welcome to MibroFit"));

        // a push with a notification and a page to open
        Bundle push = new Bundle();
        // Keys with the gcm.n prefix form the notification part that RemoteMessage exposes as
        // title and body. jumpType and jumpUrl are plain data entries that the app reads to choose
        // a page.
        push.putString("google.message_id", "0:1765970000%abc");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New route");
        push.putString("gcm.n.body", "A new route near you");
        push.putString("jumpType", "2");
        push.putString("jumpUrl", "https://www.example.com/routes/17");
        // The service is created directly and the message is handed to it, with no Firebase
        // connection involved.
        XunFirebaseMessagingService service = Robolectric.buildService(XunFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager nm = (NotificationManager) screen.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification shows the message was posted once, neither dropped nor
        // duplicated.
        assertEquals(1, shown.size());
        // the app's icon tapped first (no push): the running main screen (single task) gets the launcher's intent, nothing opens
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher's started intent is delivered to the running main screen through
        // onNewIntent. A null from nextStarted afterwards then shows that a launch without push
        // data opens no page.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, screen.nextStarted(3000));
        assertNull(screen.nextStarted(1500));
        // the push tapped: the launcher, then the running main screen, which opens the push's page
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(LauncherActivity.class, tapped).setup();
        Intent again = screen.nextStarted(3000);
        // The launcher must forward to MainActivity with the push's data instead of opening the
        // page itself.
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, again);
        // Only after the main screen receives the forwarded intent does it start the web page, and
        // the page's url extra must equal the push's jumpUrl.
        Intent web = screen.nextStarted(5000);
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/routes/17", web.getStringExtra("url"));
    }
}
