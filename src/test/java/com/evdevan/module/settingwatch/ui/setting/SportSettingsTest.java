package com.evdevan.module.settingwatch.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Workout settings from the device tab: auto-pause on, the end prompt off and the heart-rate zones reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class SportSettingsTest {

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
    public void autoPauseEndPromptAndHeartZonesAreStoredAndSent() throws Exception {
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 2, R.string.device_physical_training);
        SportSettingActivity sport = Robolectric.buildActivity(SportSettingActivity.class, open).setup().get();
        BoundWatch.idle(300);

        int before = watch.getWrites().size();
        sport.findViewById(R.id.layout_sport_auto_pause).findViewById(R.id.iv_switch_on_off).performClick();
        sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off).performClick();
        // the end prompt (on for a new watch) off; a harmless mistake: tapped twice more it is back off
        sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off).performClick();
        sport.findViewById(R.id.layout_sport_end_prompt).findViewById(R.id.iv_switch_on_off).performClick();
        BoundWatch.idle(300);
        DeviceSettingModel stored = DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC);
        assertEquals(1, stored.getSportAutoPause());
        assertEquals(0, stored.getSportEndPrompt());
        List<String> sent = BoundWatch.writesSince(watch, before);
        assertEquals(4, sent.size());
        // 0x4C workout recognition frame, "set", carrying auto-pause on
        assertTrue(sent.get(0), sent.get(0).startsWith("88014C0001"));

        // heart-rate zones by maximum heart rate: 185
        sport.findViewById(R.id.layout_sport_heart).performClick();
        Intent zones = org.robolectric.Shadows.shadowOf(sport).getNextStartedActivity();
        SportHeartSettingActivity heart = Robolectric.buildActivity(SportHeartSettingActivity.class, zones).setup().get();
        before = watch.getWrites().size();
        heart.findViewById(R.id.fsv_heart_zones_max).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        int index = 0;
        while (!String.valueOf(wheel.getAdapter().getItem(index)).equals("185")) index++;
        wheel.setCurrentItem(index);
        dialog.findViewById(R.id.tv_confirm).performClick();
        BoundWatch.idle(300);
        assertEquals(185, DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getHeartZonesMaxValue());
        assertTrue(BoundWatch.writesSince(watch, before).size() >= 1);
    }
}
