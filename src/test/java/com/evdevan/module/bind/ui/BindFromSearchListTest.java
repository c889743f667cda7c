/*
 * Binds the second of two watches found by the search, then walks the setup guides the bind opens.
 * watches() puts two watch scripts in a system property before any test. The test adds a device
 * from the device tab, taps the row with OTHER's MAC and waits until that watch is stored and
 * current. It then goes through the goal, workout heart-rate and wrist guides, checking the
 * profile, the stored setting and the command written to the watch, and ends on the notifications
 * screen.
 */
package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.MAC;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.clj.fastble.StandInWatch;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.notice.ui.DeviceMessageActivity;
import com.evdevan.scan.ui.ScanDefinedActivity;
import com.evdevan.module.settingwatch.ui.bind.GuideHealthSettingActivity;
import com.evdevan.module.settingwatch.ui.bind.GuideSportSettingActivity;
import com.evdevan.module.settingwatch.ui.bind.GuideWearSettingActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Two watches in range: the search lists both, the user taps the second one's row, binds it and goes through the
 * guides the bind opens (goals, workout heart rate, wrist).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindFromSearchListTest {

    /**
     * The second watch's MAC. It is written into that watch's script and must be the text of the
     * row that gets tapped.
     */
    static final String OTHER = "C8:47:8C:10:20:40";

    @BeforeClass
    public static void watches() {
        // The first use() leaves the first script in the fastble.watch property, and it is saved
        // before the second use() replaces it.
        WatchScript.use(WatchScript.watch(20));
        String first = System.getProperty("fastble.watch");
        String[] other = WatchScript.watch(20);
        // The script's second line is swapped for one that gives this watch the other MAC.
        other[1] = "mac " + OTHER;
        WatchScript.use(other);
        // Joins both scripts with the platform path separator, so the property lists two watches.
        System.setProperty("fastble.watch", first + File.pathSeparator + System.getProperty("fastble.watch"));
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /** The shown views with that id under the root, in order. */
    public static List<View> shown(View root, int id) {
        // The list is both the work queue and the record of visited views. It grows while it is
        // read, so the index loop walks the tree breadth-first from the root.
        List<View> all = new ArrayList<>(List.of(root));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // isShown() is false if any ancestor is hidden. A matching view's children are still
            // visited, so nested views with the same id are found too.
            if (v.getId() == id && v.isShown()) out.add(v);
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
        }
        return out;
    }

    /**
     * Takes the next started intent, fails unless it names the expected class, and builds that
     * activity through setup().
     */
    private Activity next(Class<? extends Activity> type) throws Exception {
        Intent intent = screen.nextStarted(2000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theWatchTappedInTheSearchListIsBoundAndItsGuidesAreSetUp() throws Exception {
        MainActivity main = screen.open();
        WatchScript.phone(screen.app);
        shadowOf(screen.app).grantPermissions(android.Manifest.permission.CAMERA);
        WatchScript.startDeviceService();
        screen.tab(main, R.id.iv_tab3);
        // with no watch the tab offers "add device", in words
        TextView add = MainScreen.png(main, "device-tab-empty").findViewById(R.id.tvAddDevice);
        // A zero height or empty text would mean the add button is laid out but cannot be seen or
        // read.
        assertTrue(add.isShown() && add.getHeight() > 0 && add.getText().length() > 0);
        WatchScript.tap(add);
        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class, screen.nextStarted(3000)).setup();
        // Waits up to 8 s until the search shows exactly two rows, one per scripted watch.
        assertTrue(waitFor(8000, () -> shown(search.get().getWindow().getDecorView(), R.id.layoutMain).size() == 2));
        View list = MainScreen.png(search.get(), "search-two-watches");
        // the user taps the second watch's row (its name, inside the row)
        View row = shown(list, R.id.layoutMain).get(1);
        assertEquals(OTHER, ((TextView) row.findViewById(R.id.tvMac)).getText().toString());
        // A row taller than its MAC text shows the tap reaches the whole row and not only the
        // text.
        assertTrue(row.getHeight() > row.findViewById(R.id.tvMac).getHeight());
        WatchScript.tap(row);
        ActivityController<BindDeviceActivity> bind = Robolectric.buildActivity(BindDeviceActivity.class, screen.nextStarted(3000)).setup();
        // Waits until the second watch is stored and the bind screen is finishing; the commands
        // sent to the watch form the failure message.
        assertTrue(WatchScript.commands(), waitFor(15000, () -> DeviceDao.getDevice(OTHER) != null && bind.get().isFinishing()));
        assertEquals(OTHER, DeviceDao.getCurrentDeviceMac());
        // The first watch, never tapped, must not have been stored.
        assertEquals(null, DeviceDao.getDevice(MAC));
        // the search's scan icon shows and opens the code scanner
        View scan = MainScreen.png(search.get(), "search-after-bind").findViewById(R.id.iv_right);
        assertTrue(scan.isShown() && scan.getWidth() > 0);
        WatchScript.tap(scan);
        // The scanner is started for a result, so it is read from the search activity and not from
        // the application's queue.
        assertEquals(ScanDefinedActivity.class.getName(), shadowOf(search.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Intent guide = null;
        // Drains every intent started so far and keeps the last one aimed at the goals guide.
        for (Intent i; (i = shadowOf(screen.app).getNextStartedActivity()) != null; ) {
            if (GuideHealthSettingActivity.class.getName().equals(i.getComponent().getClassName())) guide = i;
        }

        // the goals: a step goal of 10000 goes to the user's profile
        GuideHealthSettingActivity goals = Robolectric.buildActivity(GuideHealthSettingActivity.class, guide).setup().get();
        WatchScript.tap(goals.findViewById(R.id.layout_step_goal));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        int index = 0;
        while (!String.valueOf(wheel.getAdapter().getItem(index)).equals("10000")) index++;
        WatchScript.turnWheel(wheel, index);
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
        // Polls the back-end profile for up to 3 s until it holds the new step goal.
        assertTrue(waitFor(3000, () -> profile().contains("\"goalNum\":10000")));
        WatchScript.tap(goals.findViewById(R.id.btn_next));
        // the workout heart-rate step, then the wrist: the right one, stored and sent (0x29 preferences, byte 5)
        WatchScript.tap(next(GuideSportSettingActivity.class).findViewById(R.id.btn_next));
        Activity wrist = next(GuideWearSettingActivity.class);
        StandInWatch watch = StandInWatch.of(OTHER);
        // Counting the watch's writes before the tap ensures only writes caused by choosing the
        // right wrist are checked.
        int before = watch.getWrites().size();
        WatchScript.tap(wrist.findViewById(R.id.layout_right));
        waitFor(300, () -> false);
        assertEquals(1, DeviceSettingDao.getDeviceSettingModel(OTHER).getWearMethod());
        // Offset 10 in the hex string covers characters 10 and 11, which is byte 5 of the frame.
        assertTrue(BoundWatch.writesSince(watch, before).stream().anyMatch(w -> w.startsWith("88012900") && w.startsWith("01", 10)));
        WatchScript.tap(wrist.findViewById(R.id.btn_next));
        // the last step opens the notifications screen
        Intent notices = screen.nextStarted(2000);
        assertEquals(DeviceMessageActivity.class.getName(), notices.getComponent().getClassName());
        // The default of 0 means the test fails if the extra is missing.
        assertEquals(1, notices.getIntExtra("type", 0));
    }

    /**
     * Wraps the checked exception of asUser in an unchecked one, so the call can run inside the
     * waitFor condition.
     */
    private String profile() {
        try {
            return WatchScript.asUser(screen, "/user/auth/personal/allInfo");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
