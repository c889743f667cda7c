package com.evdevan.xunoversea.mibrofit.base.model.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.evdevan.module.bind.utils.BindDeviceUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The location permission sets the bind, map and weather screens ask for: 10 in the foreground, 11 in the background. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    @Test
    public void bindingNeedsTheForegroundAndTheBackgroundLocation() {
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new AppPermissionReqModel(10).getPermissions());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new AppPermissionReqModel(11).getPermissions());
        assertTrue(new AppPermissionReqModel(11).getReqContent() != null);

        // the request dialog asks the system once; after a "don't ask again" refusal, confirming it opens the app's settings
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertFalse(PermissionUtils.checkPermission(null, activity, Collections.singletonList(new AppPermissionReqModel(10)), 10));
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertTrue(shadow.getLastRequestedPermission() != null && shadow.getLastRequestedPermission().requestCode == 10);
        assertFalse(PermissionUtils.checkPermission(null, activity, Collections.singletonList(new AppPermissionReqModel(10)), 12));
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        Intent settings = shadow.getNextStartedActivity();
        assertTrue("asked the system again", shadow.getLastRequestedPermission().requestCode == 10
                && settings != null && "android.settings.APPLICATION_DETAILS_SETTINGS".equals(settings.getAction()));

        assertFalse(BindDeviceUtils.INSTANCE.checkLocationPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new AppPermissionReqModel(10).getPermissions());
        assertFalse(BindDeviceUtils.INSTANCE.checkLocationPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new AppPermissionReqModel(11).getPermissions());
        assertTrue(BindDeviceUtils.INSTANCE.checkLocationPermission());
    }
}
