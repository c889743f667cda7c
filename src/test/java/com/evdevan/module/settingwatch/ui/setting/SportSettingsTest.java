package com.evdevan.module.settingwatch.ui.setting;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.StandInWatch;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.WebActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Workout settings from the device tab: auto-pause, the end prompt, the heart-rate zones and the frequent sports reach the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-420dpi")
public class SportSettingsTest {

    /** The watch's frequent sports (outdoor run, outdoor cycling), newer than the phone's, answer the list's request (0x4B, mode 0). */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20, "reply " + frame(0x4b, 0) + " : "
                + frame(0x4b, join(le(System.currentTimeMillis() / 1000 + 86400, 4), new int[]{2, 16, 20}))));
    }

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
    public void autoPauseEndPromptHeartZonesAndAFrequentSportAreStoredAndSent() throws Exception {
        MainActivity home = WatchScript.bindFromDeviceTab(main, main.open());
        StandInWatch watch = StandInWatch.current();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 2, R.string.device_physical_training);
        SportSettingActivity sport = Robolectric.buildActivity(SportSettingActivity.class, open).setup().get();
        BoundWatch.idle(300);

        int before = watch.getWrites().size();
        WatchScript.tap(sport.findViewById(R.id.layout_sport_auto_pause).findViewById(R.id.iv_switch_on_off));
        WatchScript.tap(sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off));
        // the end prompt (on for a new watch) off; a harmless mistake: tapped twice more it is back off
        WatchScript.tap(sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off));
        WatchScript.tap(sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off));
        // the bound watch's own syncs may go on meanwhile; the switches send 0x4C (auto-pause) and 0x29 frames, which
        // reach the watch once the BLE queue gets to them
        int switched = before;
        WatchScript.waitFor(5000, () -> BoundWatch.writesSince(watch, switched).stream().filter(w -> w.startsWith("88014C") || w.startsWith("880129")).count() >= 4);
        BoundWatch.idle(300);
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC);
        assertEquals(1, stored.getSportAutoPause());
        assertEquals(0, stored.getSportEndPrompt());
        List<String> sent = BoundWatch.writesSince(watch, before);
        sent.removeIf(w -> !w.startsWith("88014C") && !w.startsWith("880129"));
        assertEquals(4, sent.size());
        // 0x4C workout recognition frame, "set", carrying auto-pause on
        assertTrue(sent.get(0), sent.get(0).startsWith("88014C0001"));

        // heart-rate zones by maximum heart rate: 185
        WatchScript.tap(sport.findViewById(R.id.layout_sport_heart));
        Intent zones = org.robolectric.Shadows.shadowOf(sport).getNextStartedActivity();
        SportHeartSettingActivity heart = Robolectric.buildActivity(SportHeartSettingActivity.class, zones).setup().get();
        before = watch.getWrites().size();
        WatchScript.tap(heart.findViewById(R.id.fsv_heart_zones_max));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        int index = 0;
        while (!String.valueOf(wheel.getAdapter().getItem(index)).equals("185")) index++;
        WatchScript.turnWheel(wheel, index);
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
        BoundWatch.idle(300);
        assertEquals(185, DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getHeartZonesMaxValue());
        assertTrue(BoundWatch.writesSince(watch, before).size() >= 1);
        // the zone type by maximum heart rate explained: its tip opens the explanation page
        WatchScript.tap(MainScreen.png(heart, "sport-heart-zones").findViewById(R.id.fsv_heart_zones_type_max).findViewById(R.id.iv_tip));
        Intent explained = main.nextStarted(3000);
        assertEquals(WebActivity.class.getName(), explained.getComponent().getClassName());
        assertTrue(explained.getStringExtra("url"), explained.getStringExtra("url").contains("/heartRateExplain.html?type=2&"));

        // the frequent sports, from the same tab
        Intent list = BoundWatch.openFromDeviceTab(tab, 2, R.string.sport_setting_frequently);
        SportListSettingActivity sports = Robolectric.buildActivity(SportListSettingActivity.class, list).setup().get();
        RecyclerView groups = sports.findViewById(R.id.mRecyclerView);
        assertTrue(WatchScript.waitFor(5000, () -> groups.getAdapter().getItemCount() == 4));

        // the user opens the closed "Other" group by a touch on its title (swiped into the window if need be); a
        // harmless mistake: tapped twice more, it closes and opens again
        for (int i = 0; i < 3; i++) {
            BoundWatch.idle(300);
            tapTitle(sports, groups, "Other");
        }
        BoundWatch.idle(300);
        ViewGroup other = row(groups, R.id.tv_title, "Other").findViewById(R.id.mListView);
        assertEquals(View.VISIBLE, other.getVisibility());
        // its one sport type, free training (33), added; the list confirmed
        WatchScript.tap(other.getChildAt(0).findViewById(R.id.iv_state));
        BoundWatch.idle(300);
        WatchScript.tap(sports.findViewById(R.id.btn_second));
        BoundWatch.idle(300);
        assertEquals("16,20,33,", DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).getFrequentlySportList());
        List<byte[]> orders = WatchScript.writes(frame(0x4b, 1));
        byte[] last = orders.get(orders.size() - 1);
        assertEquals(3, last[9]);
        assertEquals(33, last[12]);
    }

    /** The row (a child of the list, laid out in the phone's window) whose label shows the text. */
    private static View row(ViewGroup list, int label, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(label);
            if (shown != null && text.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A finger taps the group's title at its centre, once swipes up on the list have brought it into the window. */
    private static void tapTitle(Activity screen, RecyclerView list, String group) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        for (int swipe = 0; swipe < 8; swipe++) {
            View title = row(list, R.id.tv_title, group).findViewById(R.id.rl_title);
            title.getLocationInWindow(at);
            if (at[1] >= 0 && at[1] + title.getHeight() <= window.getHeight()) {
                touch(window, at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0);
                return;
            }
            Rect shown = new Rect();
            list.getGlobalVisibleRect(shown);
            touch(window, shown.centerX(), shown.centerY(), -shown.height() / 3);
        }
        throw new AssertionError(group + " stays out of the window");
    }

    /** A finger on the window: down at (x, y), moved by dy in ten steps (0: a tap) and lifted. */
    private static void touch(View window, float x, float y, int dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dy != 0; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, y + dy, 0));
        BoundWatch.idle(300);
    }
}
