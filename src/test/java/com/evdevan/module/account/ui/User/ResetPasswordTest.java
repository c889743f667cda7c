package com.evdevan.module.account.ui.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Login screen, forgotten password: a malformed account is refused; with the code the back end sent, a new password is
 * set and the next login takes it. The app's own send-code request carries the tree's placeholder key (README, Known
 * limits), so the code is asked for from outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNewPasswordIsSetWithTheCodeAndTakesTheNextLogin() throws Exception {
        WatchScript.tap(screen.openLogin().findViewById(R.id.tv_forgetPassword));
        CheckAccountActivity check = next(CheckAccountActivity.class);
        EditText account = check.findViewById(R.id.et_phone);
        account.setText("walker@");
        // an account that is neither a phone number nor an e-mail address turns the send button off
        assertFalse(check.findViewById(R.id.btn_send_code).isClickable());

        account.setText(MainScreen.ACCOUNT);
        screen.call("POST", "/user/sendcode", "{\"account\":\"" + MainScreen.ACCOUNT + "\"}");
        String code = screen.call("GET", "/stub/codes?account=" + MainScreen.ACCOUNT, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        ((EditText) check.findViewById(R.id.et_code)).setText(code);
        // with both filled, clearing the account turns confirm off again
        account.setText("");
        assertFalse(check.findViewById(R.id.btn_confirm).isClickable());
        account.setText(MainScreen.ACCOUNT);
        WatchScript.tap(check.findViewById(R.id.btn_confirm));
        SetPasswordActivity set = next(SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_password1)).setText("newsecret456");
        ((EditText) set.findViewById(R.id.et_password2)).setText("newsecret456");
        WatchScript.tap(set.findViewById(R.id.btn_next));
        LoginActivity login = next(LoginActivity.class);
        WatchScript.tap(login.findViewById(R.id.btn_agreement_privacy));

        // the old password no longer logs in, the new one does
        screen.logIn(login, MainScreen.PASSWORD);
        assertNull(screen.nextStarted(3000));
        screen.logIn(login, "newsecret456");
        Intent main = screen.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
