/*
 * Checks that the settings screen opened from the mine tab hides the developer tools row, and that
 * the permission row opens its screen. The test taps the mine tab's settings entry and builds the
 * started settings activity from its intent. It checks both rows' visibility, then follows the
 * intent the permission row starts.
 */
package com.evdevan.module.mesecond.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.evdevan.module.mesecond.ui.setting.permission.PermissionSettingActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's settings: the developer tools row stays hidden from users; the rows a user reaches open their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperToolsTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    @Test
    public void theDeveloperRowIsHiddenFromTheSettingsAUserOpens() throws Exception {
        MainActivity main = screen.open();
        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.viewSetting));
        Intent open = screen.nextStarted(3000);
        assertEquals(MineSettingActivity.class.getName(), open.getComponent().getClassName());
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class, open).setup().get();

        // isShown is false if the row or any of its parents is not visible, so hiding at any level
        // up the tree passes.
        assertFalse(settings.findViewById(R.id.view_develop_test).isShown());
        assertTrue(settings.findViewById(R.id.view_permissionSet).isShown());
        WatchScript.tap(settings.findViewById(R.id.view_permissionSet));
        // The permission row must start PermissionSettingActivity. A null from nextStarted fails
        // on getComponent.
        assertEquals(PermissionSettingActivity.class.getName(), screen.nextStarted(3000).getComponent().getClassName());
    }
}
