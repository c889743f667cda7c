/*
 * Walks the Strava and Runalyze linking flow through the app's own screens under Robolectric, then
 * checks the outcome against the account's link list on the local server. Each screen is built
 * from the intent the previous step started, which `next` takes and checks, so the steps must run
 * in order: service list, service row, auth screen, connect button, scheme redirect. `redirect`
 * plays the browser's return by passing the intent that `ReceiveActionActivity` starts to the auth
 * screen that is still open. `links` and `linked` read the list endpoint with the stored token,
 * and `waitFor` polls them while the main looper advances.
 */
package com.evdevan.module.thirdsync.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.thirdsync.auth.ThirdAppAuthActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.scheme.ReceiveActionActivity;
import com.therouter.InnerTheRouterContentProvider;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Third-party sync from the mine tab's data management: each service's row, its authorisation screen and the service's redirect back to it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSyncTest {

    /**
     * Created fresh for each test and stopped after it; its server answers the link-list requests.
     */
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
        // Android creates the manifest's providers at the start; Robolectric only on request
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.evdevan.xunoversea.mibrofit.therouter.TheRouteContentProvider");
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Polls up to 100 rounds, each advancing the main looper by 100 ms of scheduled time and
     * sleeping 30 ms of wall clock. It returns the condition's final value, so a condition that
     * never holds fails the caller's assert after about 3 s of real time.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Fails, naming both classes, unless the next started intent targets the given activity. It
     * returns the intent unlaunched, so the caller builds the activity from it.
     */
    private Intent next(Class<?> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the raw JSON body as UTF-8 text, unparsed, with the user's token sent in the token
     * header.
     */
    private String links() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/third/list").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Matches appCode and connect as adjacent fields of the raw text, so it relies on that field
     * order and on there being no spaces. For "strava" and true it looks for
     * "appCode":"strava","connect":true. Any request failure counts as not linked, so `waitFor`
     * keeps polling.
     */
    private boolean linked(String app, boolean connect) {
        try {
            return links().contains("\"appCode\":\"" + app + "\",\"connect\":" + connect);
        } catch (Exception e) {
            return false;
        }
    }

    /** The user taps the service's row and its connect button; the browser opens the service's page. */
    private ActivityController<ThirdAppAuthActivity> open(RecyclerView rows, String name, String page) throws Exception {
        // Waits until a laid-out row's tvName equals the service name, so the click below can find
        // it; the name is the failure message.
        assertTrue(name, waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText())) return true;
            }
            return false;
        }));
        WatchScript.clickText(rows, name);
        // The returned controller keeps this auth screen, so `redirect` can deliver the return
        // intent to the same instance.
        ActivityController<ThirdAppAuthActivity> auth = Robolectric.buildActivity(ThirdAppAuthActivity.class, next(ThirdAppAuthActivity.class)).setup();
        WatchScript.tap(auth.get().findViewById(R.id.btnOperate));
        assertEquals(page, screen.nextStarted(3000).getData().getHost());
        return auth;
    }

    /** The service's page sends the browser back through the mibrofit:// scheme, to the screen the user is on. */
    private void redirect(ActivityController<ThirdAppAuthActivity> auth, String uri) throws Exception {
        // The scheme URI goes in as an ACTION_VIEW intent, and the receiver must then start the
        // auth screen. That intent is handed to the existing screen through newIntent instead of
        // building a second one.
        Robolectric.buildActivity(ReceiveActionActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        auth.newIntent(next(ThirdAppAuthActivity.class));
    }

    @Test
    public void stravaAndRunalyzeAreEachLinkedByOneAcceptFromTheirRows() throws Exception {
        // Mine tab (iv_tab4), then its third-party sync entry, which opens data management.
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync));
        Activity manage = Robolectric.buildActivity(com.evdevan.module.mesecond.dataManage.DataManageActivity.class,
                next(com.evdevan.module.mesecond.dataManage.DataManageActivity.class)).setup().get();
        WatchScript.clickText(manage.findViewById(R.id.dataShare).getRootView(), manage.getString(R.string.third_sync_main_title));
        ThirdSyncAppListActivity list = Robolectric.buildActivity(ThirdSyncAppListActivity.class, next(ThirdSyncAppListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_third_ap_list);

        // Strava: refused at first (a harmless mistake), then accepted
        ActivityController<ThirdAppAuthActivity> strava = open(rows, "Strava", "www.strava.com");
        redirect(strava, "mibrofit://strava?error=access_denied");
        // Checked once, not polled, right after the refusal.
        assertTrue(linked("strava", false));
        WatchScript.tap(strava.get().findViewById(R.id.btnOperate));
        // Takes the second browser intent off the queue, so the redirect's `next` sees the auth
        // screen's intent and not this one.
        screen.nextStarted(3000);
        redirect(strava, "mibrofit://strava?code=4f9a2c");
        // Polled, because the code has to reach the server before the list reports connect true.
        assertTrue(waitFor(() -> linked("strava", true)));
        strava.get().getOnBackPressedDispatcher().onBackPressed();

        // Runalyze, from its own row: its code links Runalyze and leaves Strava as it was
        ActivityController<ThirdAppAuthActivity> runalyze = open(rows, "Runalyze", "runalyze.com");
        redirect(runalyze, "mibrofit://runalyze?code=77e1b0");
        assertTrue(waitFor(() -> linked("runalyze", true)));
        // Not polled: Strava's link was already confirmed above and only has to be still present.
        assertTrue(linked("strava", true));
    }
}
