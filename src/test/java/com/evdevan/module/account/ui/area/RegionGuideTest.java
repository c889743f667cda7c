package com.evdevan.module.account.ui.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherPermissionActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** A fresh install: the privacy screen (leaving stores nothing), then the region guide and its list, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegionGuideTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent nextStarted(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void leavingThePrivacyScreenStoresNothingAndTheRegionChosenLeadsToLogin() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        open(LauncherPermissionActivity.class, nextStarted(3000)).findViewById(R.id.btn_exit).performClick();
        assertFalse(AppConfigDao.getConfig().isAgreePrivacy());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        open(LauncherPermissionActivity.class, nextStarted(3000)).findViewById(R.id.btn_next).performClick();
        assertTrue(AppConfigDao.getConfig().isAgreePrivacy());

        SelectCountryGuideActivity guide = open(SelectCountryGuideActivity.class, nextStarted(2000));
        // next without a region: refused with a hint
        guide.findViewById(R.id.btn_confirm).performClick();
        assertNull(nextStarted(500));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        guide.findViewById(R.id.ll_select_country).performClick();
        Intent listIntent = nextStarted(1000);
        SelectCountryActivity list = Robolectric.buildActivity(SelectCountryActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < 100 && (rows.getAdapter().getItemCount() == 0 || rows.findViewHolderForAdapterPosition(2) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);
        }
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_main).performClick();
        list.findViewById(R.id.btn_next).performClick();
        assertTrue(list.isFinishing());
        shadowOf(guide).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("United Kingdom", ((TextView) guide.findViewById(R.id.tv_select_country)).getText().toString());

        guide.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        assertEquals(2, PreferencesUtils.getInt("sp_key_user_area_id"));
        // the next start goes to the login screen
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }
}
