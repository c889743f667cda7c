package com.evdevan.module.account.ui.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.module.mesecond.ui.setting.MineSettingActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mine tab, settings, account security: the password is changed with the code sent to the account, and the account is
 * deleted. The app's own send-code request carries the tree's placeholder key (README, Known limits), so the code is
 * asked for from outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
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

    /** The next screen of the class given (others the tab opens by itself, such as a medal earned, are passed over). */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) intent = screen.nextStarted(5000);
        assertNotNull(type.getName(), intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the main screen: the mine tab, its settings, account security, once the account is loaded. */
    private SafeActivity openSafe(MainActivity main) throws Exception {
        WatchScript.tap(screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.viewSetting));
        WatchScript.tap(next(MineSettingActivity.class).findViewById(R.id.view_safe));
        SafeActivity safe = next(SafeActivity.class);
        // the account's info is asked again (a loading dialog until it is back)
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !loading.isShowing()));
        return safe;
    }

    /** On the login screen the app went back to: the main screen the password opens, or null. */
    private MainActivity logIn(LoginActivity login, String password) throws Exception {
        screen.logIn(login, password);
        Intent main = screen.nextStarted(5000);
        if (main == null || !MainActivity.class.getName().equals(main.getComponent().getClassName())) return null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        while (screen.nextStarted(3000) != null) ;
        return activity;
    }

    @Test
    public void thePasswordIsChangedWithTheCodeSentThenTheAccountIsDeleted() throws Exception {
        WatchScript.tap(openSafe(screen.open()).findViewById(R.id.view_pwd));
        CheckAccountActivity check = next(CheckAccountActivity.class);
        // the account is the user's own, filled in
        assertEquals(MainScreen.ACCOUNT, ((EditText) check.findViewById(R.id.et_phone)).getText().toString());
        screen.call("POST", "/user/sendcode", "{\"account\":\"" + MainScreen.ACCOUNT + "\"}");
        String code = screen.call("GET", "/stub/codes?account=" + MainScreen.ACCOUNT, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        ((EditText) check.findViewById(R.id.et_code)).setText(code);
        WatchScript.tap(check.findViewById(R.id.btn_confirm));
        SetPasswordActivity set = next(SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_password1)).setText("changed789x");
        ((EditText) set.findViewById(R.id.et_password2)).setText("changed789x");
        WatchScript.tap(set.findViewById(R.id.btn_next));
        // the session ends: the login screen, where only the new password opens the main screen
        LoginActivity login = next(LoginActivity.class);
        WatchScript.tap(login.findViewById(R.id.btn_agreement_privacy));
        assertNull(logIn(login, MainScreen.PASSWORD));
        MainActivity main = logIn(login, "changed789x");

        SafeActivity safe = openSafe(main);
        WatchScript.tap(safe.findViewById(R.id.view_cancel));
        // cancelled first: nothing happens
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertNull(screen.nextStarted(1000));
        WatchScript.tap(safe.findViewById(R.id.view_cancel));
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        login = next(LoginActivity.class);
        WatchScript.tap(login.findViewById(R.id.btn_agreement_privacy));
        // the account is gone at the back end
        assertTrue(screen.call("POST", "/user/login", "{\"account\":\"" + MainScreen.ACCOUNT + "\",\"password\":\"changed789x\"}").contains("\"code\":20004"));
        assertNull(logIn(login, "changed789x"));
    }
}
