/*
 * Checks that a card hidden in the card editor leaves the home page. The test binds the watch from
 * the device tab and waits for the heart card, then for the sync's refresh to end. It opens the
 * editor, removes the heart card there and confirms. The class-level watch script is installed
 * once, before any MainScreen opens the app.
 */
package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's card editor: a card the user hides leaves the home once confirmed; the others stay. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeHomeTest {

    @BeforeClass
    public static void watch() {
        // Runs once for the class, before setUp creates the app, so the app starts against this
        // script.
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

    @Test
    public void aHiddenCardLeavesTheHome() throws Exception {
        // Binding from the device tab lets the watch's sync fill the home cards.
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment home = screen.tab(main, R.id.iv_tab1);
        String heart = StringDao.getStringId(R.string.home_xinlv);
        assertTrue(waitFor(5000, () -> HomeDashboardTest.texts(home.requireView()).contains(heart)));
        // the sync's pull-to-refresh holds the home's touches until it ends
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(home.requireView().findViewById(R.id.mPullToRefreshLayout).getTag())));

        WatchScript.tap(home.requireView().findViewById(R.id.layout_edit_item));
        Intent edit = screen.nextStarted(3000);
        assertEquals(CustomizeHomeActivity.class.getName(), edit.getComponent().getClassName());
        CustomizeHomeActivity editor = Robolectric.buildActivity(CustomizeHomeActivity.class, edit).setup().get();
        RecyclerView shown = editor.findViewById(R.id.mRecyclerView);
        // Taps the heart card's delete icon in the editor's list of shown cards.
        remove(shown, heart);
        // The confirm button must close the editor and send the new card set back to the home.
        WatchScript.tap(editor.findViewById(R.id.btn_second));
        assertTrue(editor.isFinishing());
        assertTrue(waitFor(3000, () -> !HomeDashboardTest.texts(home.requireView()).contains(heart)));
        // the other six cards stay
        assertEquals(6, ((HomeFragment) home).getMHomeItemList().size());
        // The features type 5 is the type this test expects of the heart card, and no remaining
        // item may carry it.
        assertTrue(((HomeFragment) home).getMHomeItemList().stream().noneMatch(m -> m.getFeaturesType() == 5));
    }

    private static void remove(RecyclerView list, String name) {
        // Only children currently laid out in the list are scanned, so a card scrolled out of view
        // is not found and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // contentEquals compares the name with the CharSequence the TextView holds, whatever
            // its concrete type.
            if (name.contentEquals(((android.widget.TextView) item.findViewById(R.id.tv_name)).getText())) {
                WatchScript.tap(item.findViewById(R.id.iv_del));
                return;
            }
        }
        throw new AssertionError("no card " + name);
    }
}
