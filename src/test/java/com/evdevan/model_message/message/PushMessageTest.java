/*
 * Feeds a Firebase message bundle to the app's messaging service and follows the notification's
 * tap. The saved content intent targets the launcher, the launcher starts the main activity, and
 * that activity starts the page named in jumpUrl. MainScreen supplies the application and a queue
 * of started activities that is polled with a timeout, so the test drains that queue before
 * posting. A second bundle, with jumpType 5, must not add a notification.
 */
package com.evdevan.model_message.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import com.evdevan.module.medal.ui.MedalHomeActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push the back end sends: shown as a notification; tapped, it starts the app, whose main screen opens the push's page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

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
    public void aTappedPushOpensItsPage() throws Exception {
        // Opening and finishing the main screen, then draining every start it queued, leaves
        // nextStarted reporting only the starts that the push causes.
        main.open().finish();
        while (main.nextStarted(500) != null) ;

        Bundle push = new Bundle();
        push.putString("google.message_id", "0:1718000000000000%abc");
        // gcm.n.e set to 1 marks the bundle as carrying a notification payload, whose title the
        // shown notification must repeat.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "New medal");
        push.putString("gcm.notification.body", "You earned the 10 km medal");
        // jumpType 1 with a class name in jumpUrl is what the main activity turns into a start of
        // that class, as the last assertion of the first part checks.
        push.putString("jumpType", "1");
        push.putString("jumpUrl", MedalHomeActivity.class.getName());
        Robolectric.buildService(XunFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = main.app.getSystemService(NotificationManager.class);
        // get(0) relies on this being the first notification posted in the test.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New medal", shown.extras.getString(Notification.EXTRA_TITLE));

        // The shadow returns the intent that the notification's PendingIntent wraps, which is what
        // a tap would send.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(LauncherActivity.class, tapped).setup();
        Intent next = main.nextStarted(3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(MedalHomeActivity.class.getName(), main.nextStarted(3000).getComponent().getClassName());

        // a popup push whose params name no popup type shows nothing
        push = new Bundle();
        push.putString("google.message_id", "0:1718000000000001%abc");
        push.putString("jumpType", "5");
        push.putString("jumpParams", "{\"planId\":\"1024\"}");
        Robolectric.buildService(XunFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // The count is still one, so the second push added nothing next to the first push's
        // notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
