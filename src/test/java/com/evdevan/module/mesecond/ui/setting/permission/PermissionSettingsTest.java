/*
 * Drives the mine tab through to the app permission screen and checks that the camera and storage
 * rows' switch images follow the granted permissions. A new MainScreen is made before each test
 * and stopped after it. Robolectric does not launch started intents, so the test builds each
 * screen itself from the intent the previous tap started. Grants are made on the application's
 * shadow, and a pause and resume of the permission screen's controller is what brings them into
 * the rows.
 */
package com.evdevan.module.mesecond.ui.setting.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.evdevan.module.mesecond.ui.setting.MineSettingActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mine tab, settings, app permissions: the camera row asks for the camera and shows it granted on return. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsTest {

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
     * Returns the drawable resource the row's arrow image was decoded from, so the off and on
     * switch art can be told apart. The cast fails with a ClassCastException if the arrow holds
     * anything other than a BitmapDrawable.
     */
    private static int switchArt(FunctionSettingView row) {
        ImageView arrow = row.getIvArrow();
        return shadowOf(((BitmapDrawable) arrow.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void theCameraRowAsksAndShowsTheGrant() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.viewSetting));
        Intent intent = screen.nextStarted(5000);
        // setup() takes the settings screen through create, start and resume, so its rows exist
        // and can be tapped.
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class, intent).setup().get();
        WatchScript.tap(settings.findViewById(R.id.view_permissionSet));
        intent = screen.nextStarted(5000);
        // The target class is checked before building, so a tap that opens the wrong screen fails
        // here with a clear mismatch.
        assertEquals(PermissionSettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class, intent).setup();
        PermissionSettingActivity permissions = controller.get();
        FunctionSettingView camera = permissions.findViewById(R.id.view_camera);
        // With no grant yet, the camera row starts with the off switch.
        assertEquals(R.mipmap.base_switch_off, switchArt(camera));

        WatchScript.tap(camera.getIvArrow());
        // The tap must raise a permission request whose array includes CAMERA; the array is turned
        // into a list so it can be searched.
        assertTrue(Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // the user allows it in the system's dialog
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA);
        // Only the pause and resume makes the row show the new grant; without it the switch would
        // still show off.
        controller.pause().resume();
        assertEquals(R.mipmap.base_switch_on, switchArt(camera));
        // the storage row, allowed in the system's settings, shows it on return too
        shadowOf(screen.app).grantPermissions(permissions.storagePermissions);
        controller.pause().resume();
        assertEquals(R.mipmap.base_switch_on, switchArt(permissions.findViewById(R.id.view_storage)));
    }
}
