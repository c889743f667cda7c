package com.evdevan.module.weather.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's place gives a forecast from the back end, which the main screen pushes to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WeatherToWatchTest {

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
    public void theForecastOfThePhonesPlaceReachesTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        // GPS on without a fix yet; the phone's place comes from Android's fused provider, as the system location client asks
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Location london = new Location(LocationManager.FUSED_PROVIDER);
        london.setLatitude(51.5072);
        london.setLongitude(-0.1276);
        london.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.FUSED_PROVIDER, london);

        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        // the weather push screen: switched off by mistake, then on again, which asks for the weather
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.device_tianqituisong);
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
        screen.findViewById(R.id.fcv_push_weather_switch).findViewById(R.id.iv_switch_on_off).performClick();
        screen.findViewById(R.id.fcv_push_weather_switch).findViewById(R.id.iv_switch_on_off).performClick();
        assertTrue(DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).isWeatherControl());
        for (int i = 0; i < 20 && BoundWatch.writesSince(watch, 0).stream().noneMatch(w -> w.startsWith("8801470001")); i++) {
            shadowOf(locations).simulateLocation(london);
            BoundWatch.idle(500);
        }
        // the 0x47 true-time frame: weather code 305 (light rain), the place's name, 12 degrees now, 8 to 14 today
        List<String> sent = BoundWatch.writesSince(watch, 0);
        String now = null;
        for (String w : sent) if (w.startsWith("8801470001")) now = w;
        assertTrue(sent.toString(), now != null);
        assertTrue(now, now.startsWith("3101", 18) && now.contains("4C6F6E646F6E") && now.startsWith("0C080E", 70));
    }
}
