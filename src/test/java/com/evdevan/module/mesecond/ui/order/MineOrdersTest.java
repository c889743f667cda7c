/*
 * Checks that the my-orders screen of an account without purchases shows an empty list and the
 * no-order message. The test opens the orders screen from the mine tab and takes the latest dialog
 * as its loading indicator. It drives the main looper until that dialog closes, then checks the
 * list's adapter and the empty-state text.
 */
package com.evdevan.module.mesecond.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab, my orders: nothing can be bought (billing answers unpaid), so the back end's list is empty and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class MineOrdersTest {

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
    public void anAccountWithoutPurchasesIsToldItHasNoOrders() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_order));
        Intent intent = screen.nextStarted(3000);
        assertEquals(MineOrderActivity.class.getName(), intent.getComponent().getClassName());
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();
        // Taken right after setup, the latest dialog is the one the screen shows while its request
        // runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Runs up to 100 rounds of 100 ms looper time and 30 ms of real sleep. If the dialog still
        // shows after that, the loop ends anyway and the assertions below decide the result.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        MainScreen.png(orders, "mine-orders");
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rcv_order_list)).getAdapter().getItemCount());
        TextView empty = orders.findViewById(R.id.tv_order_state);
        // isShown also requires every parent to be visible, so the empty message must really be on
        // screen.
        assertTrue(empty.isShown());
        assertEquals(StringDao.getStringId(R.string.no_pay_order), empty.getText().toString());
    }
}
