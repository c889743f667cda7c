package com.evdevan.module.thirdsync.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.thirdsync.strava.StravaOAuthAC;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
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

/** Third-party sync from the mine tab's data management: the list, a refused and an accepted Strava redirect. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSyncTest {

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

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private Intent next(Class<?> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String links() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/third/list").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theListShowsTheServicesAndOnlyARedirectWithACodeLinksStrava() throws Exception {
        screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_third_sync).performClick();
        Activity manage = Robolectric.buildActivity(com.evdevan.module.mesecond.dataManage.DataManageActivity.class,
                next(com.evdevan.module.mesecond.dataManage.DataManageActivity.class)).setup().get();
        manage.findViewById(R.id.dataShare).performClick();
        ThirdSyncAppListActivity list = Robolectric.buildActivity(ThirdSyncAppListActivity.class, next(ThirdSyncAppListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_third_ap_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 3));

        // the browser comes back through the mibrofit:// scheme: first refused (no code), then with the code
        Intent refused = new Intent(Intent.ACTION_VIEW, Uri.parse("mibrofit://strava?error=access_denied"));
        Robolectric.buildActivity(ReceiveActionActivity.class, refused).setup();
        ActivityController<StravaOAuthAC> strava = Robolectric.buildActivity(StravaOAuthAC.class, next(StravaOAuthAC.class)).setup();
        Intent accepted = new Intent(Intent.ACTION_VIEW, Uri.parse("mibrofit://strava?code=4f9a2c"));
        Robolectric.buildActivity(ReceiveActionActivity.class, accepted).setup();
        Intent code = next(StravaOAuthAC.class);
        assertTrue(links().contains("\"appCode\":\"strava\",\"connect\":false"));
        strava.newIntent(code);
        assertTrue(waitFor(() -> {
            try {
                return links().contains("\"appCode\":\"strava\",\"connect\":true");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
