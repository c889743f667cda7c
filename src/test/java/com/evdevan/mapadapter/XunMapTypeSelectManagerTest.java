/*
 * Checks how the map manager picks a provider from the network country that the shadowed telephony
 * service reports, and how it decides whether a point is in mainland China. A Russian network
 * gives Yandex whatever type or coordinates are asked for; elsewhere, without Play services, a
 * Google request gives AMap.
 */
package com.evdevan.mapadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import com.evdevan.mapadapter.MapConstant.MapProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XunMapTypeSelectManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final XunMapTypeSelectManager manager = XunMapTypeSelectManager.Companion.getInstance();

    /**
     * Sets the ISO country code that the shadowed TelephonyManager reports for the network, which
     * the manager reads through the application passed to it.
     */
    private void network(String country) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
    }

    @Test
    public void russiaTakesYandexAndNoPlayServicesTakesAMap() {
        network("ru");
        // With a Russian network, both lookups give Yandex, even though the type asked for is
        // Google and 48.85, 2.35 lies outside Russia.
        assertEquals(MapProvider.YANDEX_MAP, manager.getMapProviderByMapType(app, XunMapTypeSelectManager.MAPTYPE_GOOGLE_MAP));
        assertEquals(MapProvider.YANDEX_MAP, manager.getMapProviderByLatLng(app, 48.85, 2.35));
        network("de");
        // Robolectric has no Google Play services installed
        assertEquals(MapProvider.A_MAP, manager.getMapProviderByMapType(app, XunMapTypeSelectManager.MAPTYPE_GOOGLE_MAP));
    }

    @Test
    public void chinaIsTheNetworkCountryWithoutCoordinatesAndTheMainlandWithThem() {
        // With coordinates 0.0, 0.0 the country code decides: hk counts as China here and de does
        // not.
        assertTrue(manager.isInChinaMainLand(0.0, 0.0, "hk"));
        assertFalse(manager.isInChinaMainLand(0.0, 0.0, "de"));
        // Non-zero coordinates outweigh the code: 31.23, 121.47 is inside the mainland under de,
        // and 48.85, 2.35 is outside it under cn.
        assertTrue(manager.isInChinaMainLand(31.23, 121.47, "de"));
        assertFalse(manager.isInChinaMainLand(48.85, 2.35, "cn"));
    }
}
