package com.evdevan.module.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Mine tab, the Pro card: the member centre shows the free tier's quota and its reset day; subscribing and restoring end unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCenterTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String title() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.member_restore_result_title)).getText().toString();
    }

    @Test
    public void theFreeQuotaIsShownAndASubscriptionEndsUnpaid() throws Exception {
        MainActivity main = screen.open();
        View mine = screen.tab(main, R.id.iv_tab4).getView();
        View card = mine.findViewById(R.id.proCard);
        for (int i = 0; i < 100 && !card.isShown(); i++) idle(50);
        idle(1000); // the card takes its click once the payment status is bound
        WatchScript.tap(card);
        MemberCenterActivity center = open(MemberCenterActivity.class, screen.nextStarted(2000));
        // the free tier of the back end's stand-in: 5 AI coach calls a day (auth/ai/freeTier.json), none spent yet
        assertEquals("member_label_remaining_uses 5", ((TextView) center.findViewById(R.id.tvQuotaInfo)).getText().toString());
        long reset = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        String day = new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(reset * 1000));
        assertEquals("member_label_reset_date " + day, ((TextView) center.findViewById(R.id.tvResetInfo)).getText().toString());
        // the members' help and manage rows are not shown to a free user
        assertFalse(center.findViewById(R.id.menuHelp).isShown() || center.findViewById(R.id.menuManage).isShown());

        // the free card holds its lines, in white on the card's art
        MainScreen.png(center, "member-center");
        View line = center.findViewById(R.id.tvQuotaInfo);
        while (line != null && line.getId() != R.id.memberProCardRoot) line = line.getParent() instanceof View ? (View) line.getParent() : null;
        assertTrue(line != null && line.getHeight() > 0);
        // the words of the subscribe button open the paywall
        WatchScript.tap(center.findViewById(R.id.tvCenterCta));
        MemberSubscribeActivity subscribe = open(MemberSubscribeActivity.class, screen.nextStarted(2000));
        // the back end's plans turn the subscribe button on; with no Play Store here its touch buys nothing
        View buy = subscribe.findViewById(R.id.btnSubscribe);
        for (int i = 0; i < 100 && !buy.isEnabled(); i++) idle(50);
        WatchScript.tap(buy);
        idle(1500);
        assertEquals("member_purchase_unavailable_billing_feature Google Play", title());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        WatchScript.clickText(subscribe.findViewById(R.id.tvResumeFooter).getRootView(), subscribe.getString(R.string.member_paywall_restore));
        idle(1500);
        // and a restore finds no purchase
        assertEquals("member_paywall_restore_not_found_title", title());
        // billing answers unpaid: the user stays on the free tier
        assertEquals(0, PaymentStateHolder.INSTANCE.getPaymentStatusBean().getUserVip());
    }
}
