package com.evdevan.module.mesecond.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab, display mode: dark, then light; each choice is stored and applied. */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    private MainScreen screen;
    private MainActivity shown;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        screen.stop();
    }

    @Test
    public void darkThenLight() throws Exception {
        MainActivity main = shown = screen.open();
        View mine = screen.tab(main, R.id.iv_tab4).requireView();
        TextView desc = mine.findViewById(R.id.tvModeDesc);
        // the system's mode until chosen otherwise
        assertEquals(StringDao.getStringId(R.string.night_mode_auto), desc.getText().toString());

        // on a phone-sized window each mode's tab holds its picture and has a size to tap
        MainScreen.png(main, "mine-display-mode");
        View deep = mine.findViewById(R.id.llDeep);
        assertTrue(deep.getWidth() > 0 && deep.getHeight() > 0 && ((android.view.ViewGroup) deep).indexOfChild(mine.findViewById(R.id.ivModeDeep)) >= 0);
        WatchScript.tap(deep);
        assertEquals(2, NightModeManager.getNightModeParam());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        View night = mineAfterSwitch();
        assertEquals(StringDao.getStringId(R.string.night_mode_yes), ((TextView) night.findViewById(R.id.tvModeDesc)).getText().toString());

        WatchScript.tap(night.findViewById(R.id.llLight));
        assertEquals(1, NightModeManager.getNightModeParam());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        View light = mineAfterSwitch();
        assertEquals(StringDao.getStringId(R.string.night_mode_no), ((TextView) light.findViewById(R.id.tvModeDesc)).getText().toString());
    }

    /** A mode change recreates the main screen, which opens on the home tab: the user's mine tab in the new one. */
    private View mineAfterSwitch() {
        assertTrue(shown.isDestroyed());
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainActivity) return screen.tab(shown = (MainActivity) a, R.id.iv_tab4).requireView();
        }
        throw new AssertionError("no main screen after the switch");
    }
}
