package com.evdevan.xunoversea.mibrofit.base.model.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.evdevan.module.bind.utils.BindDeviceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location permission sets the bind, map and weather screens ask for: 10 in the foreground, 11 in the background. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    @Test
    public void bindingNeedsTheForegroundAndTheBackgroundLocation() {
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new AppPermissionReqModel(10).getPermissions());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new AppPermissionReqModel(11).getPermissions());
        assertTrue(new AppPermissionReqModel(11).getReqContent() != null);

        assertFalse(BindDeviceUtils.INSTANCE.checkLocationPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new AppPermissionReqModel(10).getPermissions());
        assertFalse(BindDeviceUtils.INSTANCE.checkLocationPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new AppPermissionReqModel(11).getPermissions());
        assertTrue(BindDeviceUtils.INSTANCE.checkLocationPermission());
    }
}
