/*
 * Switches the app's display mode from the mine tab and checks that each choice is stored, applied
 * and readable. Tapping a mode stores a value through NightModeManager and sets
 * AppCompatDelegate's default mode, which recreates MainActivity. mineAfterSwitch then finds the
 * new instance and keeps it in shown. In dark mode, the profile page and the scrolled header are
 * drawn with native graphics, so real pixels and colours can be checked against a contrast ratio
 * of 4.5. tearDown resets the default mode, which is process-wide static state, so later tests
 * start from the system setting.
 */
package com.evdevan.module.mesecond.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.evdevan.module.mesecond.ui.info.ProfileTest;
import com.evdevan.module.mesecond.ui.info.UserInfoActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Mine tab, display mode: dark, then light; each choice is stored and applied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NightModeTest {

    private MainScreen screen;
    /**
     * The MainActivity currently on screen, replaced each time a mode change recreates it.
     */
    private MainActivity shown;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        // Without this reset the chosen mode would carry into the next test, because the default
        // night mode is static.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        screen.stop();
    }

    @Test
    public void darkThenLight() throws Exception {
        MainActivity main = shown = screen.open();
        View mine = screen.tab(main, R.id.iv_tab4).requireView();
        TextView desc = mine.findViewById(R.id.tvModeDesc);
        // the system's mode until chosen otherwise
        assertEquals(StringDao.getStringId(R.string.night_mode_auto), desc.getText().toString());

        // on a phone-sized window each mode's tab holds its picture and has a size to tap
        MainScreen.png(main, "mine-display-mode");
        View deep = mine.findViewById(R.id.llDeep);
        // The dark mode tab must have a non-zero size to be tappable, and it must hold its image
        // as a direct child.
        assertTrue(deep.getWidth() > 0 && deep.getHeight() > 0 && ((android.view.ViewGroup) deep).indexOfChild(mine.findViewById(R.id.ivModeDeep)) >= 0);
        WatchScript.tap(deep);
        // The stored value is 2 after choosing dark and 1 after choosing light below.
        // AppCompatDelegate holds the applied mode.
        assertEquals(2, NightModeManager.getNightModeParam());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        View night = mineAfterSwitch();
        assertEquals(StringDao.getStringId(R.string.night_mode_yes), ((TextView) night.findViewById(R.id.tvModeDesc)).getText().toString());
        // the profile's values (the nickname) read on the dark page too
        WatchScript.tap(night.findViewById(R.id.clHead));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, screen.nextStarted(5000)).setup().get();
        TextView nickname = info.findViewById(R.id.view_nickname).findViewById(R.id.setting_state);
        // A 1080 by 2340 bitmap covers a phone-sized window, so the nickname's window position
        // falls inside it.
        Bitmap drawn = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        MainScreen.png(info, "profile-dark").draw(new Canvas(drawn));
        int[] at = new int[2];
        nickname.getLocationInWindow(at);
        // Sampling one pixel in from the nickname's top-left corner reads the colour just inside
        // its box.
        int back = drawn.getPixel(at[0] + 1, at[1] + 1);
        // 4.5 is the WCAG minimum contrast for normal text. On failure, the message prints the
        // text, its colour and the background in hex.
        assertTrue(nickname.getText() + " " + Integer.toHexString(nickname.getCurrentTextColor()) + " on " + Integer.toHexString(back), ColorUtils.calculateContrast(nickname.getCurrentTextColor(), back) >= 4.5);
        // and so does its value picker
        WatchScript.tap(info.findViewById(R.id.view_sex));
        ProfileTest.assertCard(info, "profile-sex-sheet-dark");
        // the user scrolls the tab up until the header behind its name is dark; the name still reads on it
        dragUntilOpaque(night.findViewById(R.id.nest), night.findViewById(R.id.tvOverView));
        MainScreen.png(shown, "mine-dark");
        // The header's colour is read from its ColorDrawable, which dragUntilOpaque has left at
        // full alpha.
        int behind = ((ColorDrawable) night.findViewById(R.id.tvOverView).getBackground()).getColor();
        int name = ((TextView) night.findViewById(R.id.tv_title)).getCurrentTextColor();
        assertTrue(Integer.toHexString(name) + " on " + Integer.toHexString(behind), ColorUtils.calculateContrast(name, behind) >= 4.5);

        WatchScript.tap(night.findViewById(R.id.llLight));
        assertEquals(1, NightModeManager.getNightModeParam());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        View light = mineAfterSwitch();
        assertEquals(StringDao.getStringId(R.string.night_mode_no), ((TextView) light.findViewById(R.id.tvModeDesc)).getText().toString());
    }

    /** A finger drawn up the list, through its window, until the header behind the title bar is opaque; held, then lifted. */
    private static void dragUntilOpaque(View list, View header) {
        // Events are sent to the root view so they pass through normal touch dispatch to the
        // scrolling list.
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts at the list's horizontal centre, 80% of the way down. For example, a
        // list at y 200 that is 1000 tall starts at y 1000 and can take at most 80 steps of 10 px
        // before y reaches 200.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis(), t = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move goes 10 px up and 16 ms later, about one frame. The looper idles after each
        // move so scroll handling can recolour the header before the next check. The loop stops
        // when the header is an opaque ColorDrawable or the finger reaches the list's top.
        while (!(header.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) header.getBackground()).getColor()) == 255) && y > at[1]) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, t += 16, MotionEvent.ACTION_MOVE, x, y -= 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final move at the same point 500 ms later leaves no velocity, so lifting the finger
        // does not fling the list past where the header turned opaque.
        window.dispatchTouchEvent(MotionEvent.obtain(down, t += 500, MotionEvent.ACTION_MOVE, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A mode change recreates the main screen, which opens on the home tab: the user's mine tab in the new one. */
    private View mineAfterSwitch() {
        // The old instance must be destroyed, which shows the mode change recreated the screen.
        assertTrue(shown.isDestroyed());
        // The new main screen is found among the resumed activities. shown is updated so later
        // screenshots and switches use it.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainActivity) return screen.tab(shown = (MainActivity) a, R.id.iv_tab4).requireView();
        }
        throw new AssertionError("no main screen after the switch");
    }
}
