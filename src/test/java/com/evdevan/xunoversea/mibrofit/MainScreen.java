package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherPermissionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/**
 * Test helper: the back end's stand-in with a registered user, the start through the app's own screens (launcher,
 * privacy, login) and the main screen with its tabs. Call {@link #stop()} in the test's @After.
 */
public final class MainScreen {

    public static final String ACCOUNT = "walker@example.com";
    public static final String PASSWORD = "secret123";
    public final BackendServer server;
    public final Application app = RuntimeEnvironment.getApplication();

    public MainScreen() throws Exception {
        startProviders(app);
        // on AppInfo's default address: the Retrofit client keeps the address it was built with at the start
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getPort() + "/");
        // a registered user: the code the back end hands out, then the registration
        call("POST", "/user/sendcode", "{\"account\":\"" + ACCOUNT + "\"}");
        String code = call("GET", "/stub/codes?account=" + ACCOUNT, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        call("POST", "/user/register", "{\"account\":\"" + ACCOUNT + "\",\"areaId\":\"1\",\"password\":\"" + PASSWORD + "\",\"code\":\"" + code + "\"}");
        // a device has an ANDROID_ID, which the login sends (read through Settings.System, where Android answers
        // with the Secure value); Robolectric's device has none
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e60");
        // a region chosen earlier
        PreferencesUtils.putInt("sp_key_user_area_id", 1);
    }

    /** Android creates the manifest's content providers as the process starts; Robolectric only on a provider's first use. */
    public static void startProviders(Application app) throws Exception {
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(p.authority);
        }
    }

    /** A call to the back end's stand-in, as a client outside the app; the answer's body. */
    public String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (and the network threads' callbacks) until the app starts another activity. */
    public Intent nextStarted(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Fresh install: the launcher, the privacy screen (continue), the launcher again, the login screen. */
    public LoginActivity openLogin() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent permission = nextStarted(3000);
        assertEquals(LauncherPermissionActivity.class.getName(), permission.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(LauncherPermissionActivity.class, permission).setup().get();
        WatchScript.tap(privacy.findViewById(R.id.btn_next));
        nextStarted(1000);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent login = nextStarted(3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        WatchScript.tap(activity.findViewById(R.id.btn_agreement_privacy));
        return activity;
    }

    public void logIn(LoginActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(ACCOUNT);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        WatchScript.tap(activity.findViewById(R.id.btn_login));
    }

    /** The user logs in through the app's screens; the main screen that the login opens, once its start is over. */
    public MainActivity open() throws Exception {
        logIn(openLogin(), PASSWORD);
        Intent main = nextStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // past the screens the start opens by itself (the profile page while no account is bound, a medal earned)
        while (nextStarted(4000) != null) ;
        // the AI coach's feature guide, shown at the start to a user without a coach: "got it"
        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("AiCoachFeatureGuideFragment");
        if (guide != null) WatchScript.tap(guide.requireView().findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a tab of the main screen (R.id.iv_tab1..iv_tab4; iv_tab5 opens the AI coach); the fragment it shows. */
    public Fragment tab(MainActivity activity, int tabId) {
        WatchScript.tap(activity.findViewById(tabId));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.mFrameLayout) return f;
        }
        return null;
    }

    /** The screen's window laid out on a phone (1080x2340 px) and drawn to target/screenshots/NAME.png; its root. */
    public static View png(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return root;
    }

    /**
     * The screen with a dialog's window over it, as the phone shows them: the screen, dimmed when the dialog asks, and
     * the dialog's window where its gravity puts it (bottom or centre); drawn to target/screenshots/NAME.png.
     */
    public static Bitmap png(Activity screen, Dialog over, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        png(screen, name).draw(canvas);
        WindowManager.LayoutParams attrs = over.getWindow().getAttributes();
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(Math.round(attrs.dimAmount * 255), 0, 0, 0));
        View window = over.getWindow().getDecorView();
        boolean bottom = (attrs.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        canvas.translate((1080 - window.getWidth()) / 2f, bottom ? 2340 - window.getHeight() : (2340 - window.getHeight()) / 2f);
        window.draw(canvas);
        try (OutputStream o = new FileOutputStream(new File("target/screenshots/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return bitmap;
    }

    public void stop() {
        server.stop();
    }
}
