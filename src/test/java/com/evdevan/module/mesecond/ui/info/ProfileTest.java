/*
 * Exercises the profile screen. An empty nickname is refused with a toast. Then a nickname, two
 * sex choices and a height are saved, each awaited in the phone's stored user and finally found in
 * the back end's profile reply. Values are entered through the bottom picker dialog, whose drawing
 * assertCard checks for its card colour and the contrast of its words.
 */
package com.evdevan.module.mesecond.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine tab, profile: an empty nickname is refused; nickname, sex and height reach the back end and the phone's copy. The
 * value picker is a card at the bottom whose words read on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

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
            // Runs up to 100 rounds of 100 ms looper time plus a 30 ms sleep, and returns the
            // final check, which is false on timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String profile() throws Exception {
        // Reads the profile straight from the local server on the screen's port, sending the
        // stored token in the token header.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + "/user/auth/personal/allInfo").openConnection();
        c.setRequestProperty("token", UserDao.getToken());
        return new String(c.getInputStream().readAllBytes());
    }

    /** Turns the wheel of the open picker with a finger, a row a drag (held before it is lifted), to the value and saves. */
    private static void pick(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_value1);
        // Finds the first item whose string form equals the value. The value must be present, as
        // the search has no bound of its own.
        int wanted = 0;
        while (!value.equals(String.valueOf(wheel.getAdapter().getItem(wanted)))) wanted++;
        WatchScript.turnWheel(wheel, wanted);
        // The turned value takes effect only once confirm is tapped.
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** The open picker, drawn over the page: a card at the bottom in the card colour, its title and save word read on it. */
    public static void assertCard(Activity page, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The page is drawn with the dialog over it, so the pixels show what the user would see.
        Bitmap drawn = MainScreen.png(page, dialog, name);
        int card = ContextCompat.getColor(dialog.getContext(), R.color.color_bg_white);
        View window = dialog.getWindow().getDecorView();
        // top is where the dialog's window starts on the page, with 2340 as the bottom edge the
        // check takes. A 900 px sheet gives 1440, which passes since it is over 1170.
        int top = 2340 - window.getHeight();
        assertTrue("the sheet is " + window.getHeight() + " px high", top > 2340 / 2);
        // Row 2339 is the last row, so the sheet must reach the page's bottom in the card colour.
        assertEquals("the window's bottom", Integer.toHexString(card), Integer.toHexString(drawn.getPixel(1, 2339)));
        int[] at = new int[2];
        for (int id : new int[]{R.id.tv_time_title, R.id.tv_confirm}) {
            TextView word = dialog.findViewById(id);
            word.getLocationInWindow(at);
            // Window coordinates are shifted by top into page coordinates, and one pixel in from
            // the word's corner samples its background. For example, with top 1440 and a word at
            // (40, 32), pixel (41, 1473) is read.
            int back = drawn.getPixel(at[0] + 1, top + at[1] + 1);
            assertEquals(word.getText() + " lies on", Integer.toHexString(card), Integer.toHexString(back));
            // Each word needs a contrast ratio of at least 4.5 against that background pixel.
            assertTrue(word.getText() + " " + Integer.toHexString(word.getCurrentTextColor()), ColorUtils.calculateContrast(word.getCurrentTextColor(), back) >= 4.5);
        }
    }

    @Test
    public void nicknameSexAndHeightAreSaved() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.clHead));
        UserInfoActivity info = next(UserInfoActivity.class);

        WatchScript.tap(info.findViewById(R.id.view_nickname));
        Intent asked = screen.nextStarted(2000);
        SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class, asked).setup().get();
        ((EditText) nick.findViewById(R.id.et_name)).setText("");
        WatchScript.tap(nick.findViewById(R.id.ll_save));
        assertEquals(StringDao.getStringId(R.string.tip9), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_name)).setText("Sam Runner");
        WatchScript.tap(nick.findViewById(R.id.ll_save));
        // The nickname screen's result is passed back to the profile as if it had returned.
        shadowOf(info).receiveResult(asked, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertTrue(waitFor(() -> "Sam Runner".equals(UserDao.getUser().getNickname())));

        WatchScript.tap(info.findViewById(R.id.view_sex));
        assertCard(info, "profile-sex-sheet");
        // The picker's items are localized strings, so the choice is made by the string resource's
        // text.
        pick(StringDao.getStringId(R.string.nan));
        // Choosing R.string.nan must store gender 1, and R.string.nv below gender 2.
        assertTrue(waitFor(() -> UserDao.getUser().getGender() == 1));
        WatchScript.tap(info.findViewById(R.id.view_sex));
        pick(StringDao.getStringId(R.string.nv));
        assertTrue(waitFor(() -> UserDao.getUser().getGender() == 2));
        WatchScript.tap(info.findViewById(R.id.view_height));
        pick("181");
        assertTrue(waitFor(() -> UserDao.getUser().getHeight() == 181));

        // The back end's copy is checked last, after the phone's copy has shown every value.
        String held = profile();
        assertTrue(held, held.contains("\"nickname\":\"Sam Runner\"") && held.contains("\"gender\":2") && held.contains("\"height\":181"));
    }
}
