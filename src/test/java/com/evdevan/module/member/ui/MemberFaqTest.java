package com.evdevan.module.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.member.bean.PaymentStatusBean;
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Mine tab, the Pro card, for a subscribed member (set by the test: billing answers unpaid): the member centre offers
 * the subscription help, whose contact answer opens an email to the support address (and, with no email app, does nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFaqTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aMemberReachesTheSupportAddressFromTheHelp() throws Exception {
        View mine = screen.tab(screen.open(), R.id.iv_tab4).getView();
        View card = mine.findViewById(R.id.proCard);
        for (int i = 0; i < 100 && !card.isShown(); i++) idle(50);
        idle(1000);
        // paid, by code: the holder's status as a subscription's would be
        Field status = PaymentStateHolder.class.getDeclaredField("statusBean");
        status.setAccessible(true);
        status.set(PaymentStateHolder.INSTANCE, new Gson().fromJson(
                "{\"subscribeStatus\":1,\"subscribeType\":2,\"userVip\":1,\"hasAiFunction\":true,\"supportEmail\":\"care@example.com\"}", PaymentStatusBean.class));
        WatchScript.tap(card);
        MemberCenterActivity center = open(MemberCenterActivity.class, screen.nextStarted(2000));
        assertTrue(center.findViewById(R.id.menuHelp).isShown());
        WatchScript.tap(center.findViewById(R.id.menuHelp));
        idle(600);
        MemberFaqActivity help = open(MemberFaqActivity.class, screen.nextStarted(2000));
        RecyclerView answers = MainScreen.png(help, "member-help").findViewById(R.id.rvHelpFaq);
        assertEquals(5, answers.getAdapter().getItemCount());
        // the last answer: how to reach the support team
        WatchScript.tap(answers.getChildAt(4).findViewById(R.id.tvHelpBody));
        idle(600);
        Intent email = screen.nextStarted(2000);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:care@example.com", email.getDataString());
        // on a phone with no app for mailto: the same tap leaves the help open
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WatchScript.tap(answers.getChildAt(4).findViewById(R.id.tvHelpBody));
        idle(600);
        assertFalse(help.isFinishing());
    }
}
