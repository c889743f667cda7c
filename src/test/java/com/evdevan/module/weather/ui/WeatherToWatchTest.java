package com.evdevan.module.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.DeviceOrderBiz2;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonPhaseModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone's place gives a forecast from the back end, which the main screen pushes to the watch bound on the bind screens. */
@RunWith(RobolectricTestRunner.class)
public class WeatherToWatchTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20));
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
    public void theForecastOfThePhonesPlaceReachesTheWatch() throws Exception {
        shadowOf(main.app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locations = main.app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        // the phone's place comes from Android's fused provider, as the system location client asks (the bind turns GPS on)
        shadowOf(locations).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Location london = place(51.5072, -0.1276);
        shadowOf(locations).setLastKnownLocation(LocationManager.FUSED_PROVIDER, london);

        // the watch is bound on the bind screens before a fix comes; then the phone has a fix in London and moves to Shenzhen
        MainActivity home = WatchScript.bindFromDeviceTab(main, main.open());
        StandInWatch watch = StandInWatch.current();
        for (int i = 0; i < 4; i++) {
            shadowOf(locations).simulateLocation(london);
            BoundWatch.idle(500);
        }
        Location shenzhen = place(22.5431, 114.0579);
        shadowOf(locations).setLastKnownLocation(LocationManager.FUSED_PROVIDER, shenzhen);
        // past the 10 s the main screen leaves between two weather requests (by the wall clock, which idling doesn't move)
        BoundWatch.idle(1000);
        Thread.sleep(10000);

        // the weather push screen: switched off by mistake, then on again, which asks for the weather
        Fragment tab = main.tab(home, R.id.iv_tab3);
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.device_tianqituisong);
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
        WatchScript.tap(screen.findViewById(R.id.fcv_push_weather_switch).findViewById(R.id.iv_switch_on_off));
        WatchScript.tap(screen.findViewById(R.id.fcv_push_weather_switch).findViewById(R.id.iv_switch_on_off));
        assertTrue(DeviceSettingDao.getDeviceSettingModel(WatchScript.MAC).isWeatherControl());
        int from = watch.getWrites().size();
        // the 0x47 true-time frame of the second place: weather code 100 (sunny), the place's name, 21 degrees now, 16 to 23 today
        String now = null;
        for (int i = 0; i < 20 && now == null; i++) {
            shadowOf(locations).simulateLocation(shenzhen);
            BoundWatch.idle(500);
            now = BoundWatch.writesSince(watch, from).stream().filter(w -> w.startsWith("8801470001") && w.contains("5368656E7A68656E")).findFirst().orElse(null);
        }
        assertTrue(BoundWatch.writesSince(watch, from).toString(), now != null && now.startsWith("6400", 18) && now.startsWith("151017", 70));

        // forecasts the back end may send in other shapes: more days of moon phases, a day without sun times
        moonPhasesOfEightDaysGoOutAsTwoFramesOfSeven();
        aDayWithoutSunTimesKeepsItsFourBytes();
    }

    /** Moon phases for eight days: the first seven go out, four then three, each frame giving the count of seven. */
    private static void moonPhasesOfEightDaysGoOutAsTwoFramesOfSeven() {
        AstronomyWeatherModel model = new AstronomyWeatherModel();
        model.setMoon(new ArrayList<>());
        for (int d = 0; d < 8; d++) {
            MoonModel day = new MoonModel();
            day.setMoonPhase(new ArrayList<>());
            for (int h = 0; h < 24; h++) {
                MoonPhaseModel phase = new MoonPhaseModel();
                phase.setCode("802");
                phase.setIllumination("57");
                day.getMoonPhase().add(phase);
            }
            model.getMoon().add(day);
        }
        List<byte[]> frames = weatherFrames(() -> DeviceOrderBiz2.sendPhaseMoonMore(model, true, 0));
        assertEquals(2, frames.size());
        assertEquals(11 + 4 * 49, frames.get(0).length);
        assertEquals(7, frames.get(0)[10]);
        assertEquals(7, frames.get(1)[10]);
        assertEquals(4, frames.get(1)[11]);
    }

    /** A day without sun times keeps its four bytes, so the third day's times stay in their slot. */
    private static void aDayWithoutSunTimesKeepsItsFourBytes() {
        AstronomyWeatherModel model = new AstronomyWeatherModel();
        model.setSun(new ArrayList<>());
        model.getSun().add(null);
        for (int d = 0; d < 2; d++) {
            SunModel day = new SunModel();
            day.setSunrise("2026-12-1" + (8 + d) + "T08:0" + (3 + d) + "+00:00");
            day.setSunset("2026-12-1" + (8 + d) + "T15:5" + (2 + d) + "+00:00");
            model.getSun().add(day);
        }
        List<byte[]> frames = weatherFrames(() -> DeviceOrderBiz2.sendQWeatherTodayFuture4SunriseSunset(model, 0));
        // the third day's sunrise 08:04 and sunset 15:53 sit in bytes 18 to 21
        byte[] frame = frames.get(0);
        assertEquals("8 4 15 53", frame[18] + " " + frame[19] + " " + frame[20] + " " + frame[21]);
    }

    /** The frames the weather senders post for the BLE stack, in order. */
    private static List<byte[]> weatherFrames(Runnable send) {
        Frames frames = new Frames();
        EventBus.getDefault().register(frames);
        try {
            send.run();
        } finally {
            EventBus.getDefault().unregister(frames);
        }
        return frames.list;
    }

    public static class Frames {
        final List<byte[]> list = new ArrayList<>();

        @Subscribe
        public void onFrame(BleDataEvent event) {
            if ("设置天气信息".equals(event.getDeviceOrder())) list.add(event.getBytes());
        }
    }

    private static Location place(double latitude, double longitude) {
        Location place = new Location(LocationManager.FUSED_PROVIDER);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setTime(System.currentTimeMillis());
        return place;
    }
}
