package com.evdevan.xunoversea.mibrofit.view.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.module.device.ui.DeviceFragment;
import com.evdevan.module.home.ui.HomeFragment;
import com.evdevan.module.mesecond.dataManage.DataManageActivity;
import com.evdevan.module.mesecond.ui.info.UserInfoActivity;
import com.evdevan.module.mesecond.ui.mine.MineFragment;
import com.evdevan.module.sport.train.ui.main.SportTrainMainFragment;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.therouter.TheRouter;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, privacy screen, login against the back end, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToMainTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    // one test: ARouter keeps the first Application it was given, and Robolectric makes a new one per test
    @Test
    public void aWrongPasswordStaysOnLoginTheRightOneOpensMainItsTabsAndAnExpiredTokenLogsOut() throws Exception {
        LoginActivity login = screen.openLogin();
        screen.logIn(login, "wrong-pass1");
        assertNull(screen.nextStarted(5000));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        screen.logIn(login, MainScreen.PASSWORD);
        assertEquals(MainActivity.class.getName(), screen.nextStarted(10000).getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // home first; each tab shows its own screen
        int[] tabs = {R.id.iv_tab2, R.id.iv_tab3, R.id.iv_tab4, R.id.iv_tab1};
        Class<?>[] screens = {SportTrainMainFragment.class, DeviceFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(screen.tab(main, tabs[i])));
        }
        // an order to switch tabs (position 4 is the mine tab)
        AppOrderEvent order = new AppOrderEvent(AppOrderEvent.EVENT_APP_SWITCH_HOME_TAB);
        order.setArg1(4);
        EventBus.getDefault().post(order);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isVisible()));

        // the start fetched the user's info: with no account bound, the profile page opens (and visiting every tab
        // earned a medal, whose screen opens too)
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (android.content.Intent i; (i = screen.nextStarted(5000)) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(UserInfoActivity.class.getName()));
        // a page opened by its route without a context
        TheRouter.build("/data/manage").navigation();
        assertEquals(DataManageActivity.class.getName(), screen.nextStarted(3000).getComponent().getClassName());

        // the session expires on the back end; the next start goes straight to the main screen, whose requests get
        // the 401: the user is logged out and the login screen opens
        screen.call("GET", "/stub/expire", null);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        android.content.Intent next = screen.nextStarted(3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(LoginActivity.class.getName(), screen.nextStarted(5000).getComponent().getClassName());
        assertTrue(!UserDao.hasLogin());
    }
}
