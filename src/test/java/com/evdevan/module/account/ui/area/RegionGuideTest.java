package com.evdevan.module.account.ui.area;

import static com.evdevan.xunoversea.mibrofit.WatchScript.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherPermissionActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A fresh install: the privacy screen (leaving stores nothing), then the region guide and its list, opened before the
 * phone's first fix, then the login; the watch the account had bound gets the weather of the place the phone is at later.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionGuideTest {

    /** Set before the app starts: the stand-in watch reads its script once. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20));
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void theRegionChosenBeforeAFixLeadsToLoginAndTheWeatherOfThePhonesLaterPlace() throws Exception {
        // the account has the watch bound from an earlier install
        String login = screen.call("POST", "/user/login", "{\"account\":\"" + MainScreen.ACCOUNT + "\",\"password\":\"" + MainScreen.PASSWORD + "\"}");
        HttpURLConnection bind = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/device/connect").openConnection();
        bind.setRequestMethod("POST");
        bind.setDoOutput(true);
        bind.setRequestProperty("Content-Type", "application/json");
        bind.setRequestProperty("token", login.replaceAll("(?s).*\"token\":\"(\\w+)\".*", "$1"));
        bind.getOutputStream().write(("{\"mac\":\"" + WatchScript.MAC + "\",\"bluetoothName\":\"" + WatchScript.NAME + "\"}").getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(bind.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        // the phone: location allowed and on, no fix yet
        WatchScript.phone(screen.app);
        shadowOf(screen.app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locations = screen.app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        tap(open(LauncherPermissionActivity.class, screen.nextStarted(3000)).get().findViewById(R.id.btn_exit));
        assertFalse(AppConfigDao.getConfig().isAgreePrivacy());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        tap(open(LauncherPermissionActivity.class, screen.nextStarted(3000)).get().findViewById(R.id.btn_next));
        assertTrue(AppConfigDao.getConfig().isAgreePrivacy());

        SelectCountryGuideActivity guide = open(SelectCountryGuideActivity.class, screen.nextStarted(2000)).get();
        // next without a region: refused with a hint
        tap(guide.findViewById(R.id.btn_confirm));
        assertNull(screen.nextStarted(500));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        tap(guide.findViewById(R.id.ll_select_country));
        Intent listIntent = screen.nextStarted(1000);
        ActivityController<SelectCountryActivity> list = open(SelectCountryActivity.class, listIntent);
        RecyclerView rows = list.get().findViewById(R.id.mRecyclerView);
        assertTrue(WatchScript.waitFor(5000, () -> rows.findViewHolderForAdapterPosition(2) != null));
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_main));
        tap(list.get().findViewById(R.id.btn_next));
        assertTrue(list.get().isFinishing());
        shadowOf(guide).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
        list.pause().stop().destroy();
        assertEquals("United Kingdom", ((TextView) guide.findViewById(R.id.tv_select_country)).getText().toString());
        // the list opened again and left before its regions come: it starts no location that no one stops (the
        // weather below needs one)
        ActivityController<SelectCountryActivity> left = Robolectric.buildActivity(SelectCountryActivity.class, listIntent).create();
        RecyclerView none = left.get().findViewById(R.id.mRecyclerView);
        assertEquals(0, none.getAdapter().getItemCount());
        left.destroy();
        assertTrue(WatchScript.waitFor(5000, () -> none.getAdapter().getItemCount() > 0));

        tap(guide.findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), screen.nextStarted(2000).getComponent().getClassName());
        assertEquals(2, PreferencesUtils.getInt("sp_key_user_area_id"));
        // the phone has its first fix, in Shenzhen
        Location shenzhen = new Location(LocationManager.FUSED_PROVIDER);
        shenzhen.setLatitude(22.5431);
        shenzhen.setLongitude(114.0579);
        shenzhen.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.FUSED_PROVIDER, shenzhen);
        shadowOf(locations).simulateLocation(shenzhen);
        // the next start goes to the login screen; the user logs in
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LoginActivity loginScreen = open(LoginActivity.class, screen.nextStarted(3000)).get();
        tap(loginScreen.findViewById(R.id.btn_agreement_privacy));
        screen.logIn(loginScreen, MainScreen.PASSWORD);
        open(MainActivity.class, screen.nextStarted(10000));
        WatchScript.startDeviceService();

        // the weather the main screen asks for once the watch is connected reaches the back end for the phone's
        // place, and the watch gets its frame (0x47, the place's name)
        boolean sent = false;
        for (int i = 0; i < 40 && !sent; i++) {
            shadowOf(locations).simulateLocation(shenzhen);
            WatchScript.waitFor(500, () -> false);
            sent = WatchScript.writes("8801470001").stream().anyMatch(w -> new String(w, StandardCharsets.ISO_8859_1).contains("Shenzhen"));
        }
        assertTrue(WatchScript.commands(), sent);
    }
}
