package com.evdevan.module.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message notifications switched on from the device tab; the phone's notifications and calls then reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsToWatchTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private static StatusBarNotification posted(String pkg, String title, String text, boolean ongoing) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setOngoing(ongoing).build();
        return new StatusBarNotification(pkg, pkg, 1, title, 10001, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis());
    }

    /** The 0x19 frames (notification with content) the watch received since {@code from}, as their text. */
    private static List<String> messages(StandInWatch watch, int from) {
        List<String> out = new ArrayList<>();
        List<byte[]> writes = watch.getWrites();
        for (byte[] w : writes.subList(from, writes.size())) {
            if ((w[0] & 0xFF) == 0x88 && w[2] == 0x19 && w[3] == 0) {
                out.add((w[4] & 0xFF) + ":" + new String(w, 6, w.length - 6, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    @Test
    public void switchedOnAppsAndMessagesAreForwardedOneAfterTheOther() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with WhatsApp installed, no default SMS app, and the app allowed to read notifications
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Main";
        whatsapp.nonLocalizedLabel = "WhatsApp";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), whatsapp);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + XunNotificationListenerService.class.getName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS);
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.devicemsg_xiaoxitongzhi);
        DeviceMessageActivity screen = Robolectric.buildActivity(DeviceMessageActivity.class, open).setup().get();
        BoundWatch.idle(1000);
        int before = watch.getWrites().size();
        WatchScript.tap(screen.findViewById(R.id.fcv_message_control).findViewById(R.id.iv_switch_on_off));
        BoundWatch.idle(300);
        // the master switch and each app with a watch message type are switched on and stored; this watch (BLE type 2)
        // takes the master switch only (0x18 frame), the phone keeps the per-app choice
        assertTrue(DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).isNoticeControl());
        String stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getNoticeJson();
        assertTrue(stored, stored.contains("\"packageName\":\"com.whatsapp\",\"versionCode\":0,\"isOpen\":true"));
        assertEquals(List.of("880118000100"), BoundWatch.writesSince(watch, before));

        // Android binds the listener the manifest declares for the listener action, if it is guarded by the bind permission
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(bind, 0);
        assertEquals(1, declared.size());
        ServiceInfo service = declared.get(0).serviceInfo;
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, service.permission);
        // access granted and the BLE service running, but not the listener yet: the listener is not reported running
        ActivityManager.RunningServiceInfo ble = new ActivityManager.RunningServiceInfo(), running = new ActivityManager.RunningServiceInfo();
        ble.service = new ComponentName(app, com.evdevan.xunoversea.mibrofit.base.service.DeviceService.class);
        running.service = new ComponentName(service.packageName, service.name);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(ble));
        assertFalse(NotificationsUtils.isNotificationListenersRunning(app));
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(ble, running));
        assertTrue(NotificationsUtils.isNotificationListenersRunning(app));
        NotificationListenerService listener = Robolectric.buildService(Class.forName(service.name).asSubclass(NotificationListenerService.class),
                bind.setClassName(service.packageName, service.name)).create().bind().get();
        listener.onListenerConnected();
        // two chats, then the same chat again at once (a repeat) and an ongoing notification: only two reach the watch
        before = watch.getWrites().size();
        listener.onNotificationPosted(posted("com.whatsapp", "Ann", "Lunch at one?", false));
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "Running late", false));
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "Running late", false));
        listener.onNotificationPosted(posted("com.whatsapp", "Music", "Playing", true));
        BoundWatch.idle(4000);
        List<String> sent = messages(watch, before);
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("9:") && sent.get(0).contains("Ann") && sent.get(0).endsWith("Lunch at one?"));
        assertTrue(sent.get(1), sent.get(1).contains("Bob") && sent.get(1).endsWith("Running late"));

        // a call from a hidden number rings (nothing to show), then one from +15550142: the watch gets its ringing frame (0x23)
        android.telephony.TelephonyManager phone = app.getSystemService(android.telephony.TelephonyManager.class);
        before = watch.getWrites().size();
        shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "");
        shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "+15550142");
        BoundWatch.idle(1000);
        String calls = String.join(" ", BoundWatch.writesSince(watch, before));
        assertTrue(calls, calls.contains("88012300012B3135353530313432") && calls.indexOf("880123") == calls.lastIndexOf("880123"));
    }
}
