package com.evdevan.module.home.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.health.ui.HealthSecondPageAc;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's cards show the readings the watch synced (through the back end): the heart card opens its detail page
 * with them; the sleep card totals a night that crosses midnight; the run ability card, once added in the card editor,
 * shows the latest VDOT's change and the predicted times.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    static final long AT = (System.currentTimeMillis() / 3_600_000L - 2) * 3600;
    static final long NIGHT = java.time.LocalDate.now().minusDays(1).atTime(22, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    /** The watch's sleep records (time, mark, state, minutes): from 22:30 100 min light, 70 deep, 5 awake, 50 REM. */
    static final String NIGHT_FRAMES = "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{5, 4}, le(NIGHT, 4), new int[]{0, 1}, le(100, 2),
            le(NIGHT + 6000, 4), new int[]{0, 0}, le(70, 2), le(NIGHT + 10200, 4), new int[]{0, 2}, le(5, 2), le(NIGHT + 10500, 4), new int[]{0, 3}, le(50, 2)));
    /** The watch's run ability (time, VDOT in tenths, predicted 5 km, 10 km, half and full marathon in seconds): yesterday 45.0, today 46.3. */
    static final String RUN_ABILITY = "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{14, 0, 2},
            le(AT - 86400, 4), le(450, 2), le(1320, 4), le(2750, 4), le(6060, 4), le(12600, 4),
            le(AT, 4), le(463, 2), le(1290, 4), le(2680, 4), le(5940, 4), le(12360, 4)));

    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{2, 2}, le(AT, 4), new int[]{72}, le(AT + 600, 4), new int[]{80})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{3, 1}, le(AT, 4), new int[]{97})),
                NIGHT_FRAMES, RUN_ABILITY, "reply " + frame(0x25) + " : " + frame(0x25, 0)));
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
    public void theHeartCardShowsTheSyncedReadingsAndOpensItsDetails() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        Fragment home = screen.tab(main, R.id.iv_tab1);
        String heart = StringDao.getStringId(R.string.home_xinlv);
        String sleep = StringDao.getStringId(R.string.home_shuimian);
        // the card of the latest day: its latest reading and its lowest; the night's 220 minutes asleep
        boolean shown = waitFor(40000, () -> "80".equals(cardValue(home, heart))
                && texts(card(home, heart)).contains("72") && "3H40Min".equals(cardValue(home, sleep)));
        assertTrue(cardValue(home, sleep), shown);
        // the sync's pull-to-refresh holds the home's touches until it ends
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(home.requireView().findViewById(R.id.mPullToRefreshLayout).getTag())));
        WatchScript.tap(card(home, heart));
        Intent detail = screen.nextStarted(3000);
        assertEquals(HealthSecondPageAc.class.getName(), detail.getComponent().getClassName());
        HealthSecondPageAc page = Robolectric.buildActivity(HealthSecondPageAc.class, detail).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).toString(), waitFor(10000, () -> texts(root).contains("72-80")));

        // the card editor (the home laid out as the phone shows it again: card() lays the card list out whole at the top)
        home.requireView().findViewById(R.id.mRecyclerViewHealth).requestLayout();
        waitFor(300, () -> false);
        WatchScript.tap(home.requireView().findViewById(R.id.layout_edit_item));
        Intent edit = screen.nextStarted(3000);
        CustomizeHomeActivity editor = Robolectric.buildActivity(CustomizeHomeActivity.class, edit).setup().get();
        String runAbility = StringDao.getStringId(R.string.home_card_run_ability);
        RecyclerView hidden = editor.findViewById(R.id.mRecyclerView2);
        for (int i = 0; i < hidden.getChildCount(); i++) {
            if (runAbility.contentEquals(((TextView) hidden.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                WatchScript.tap(hidden.getChildAt(i).findViewById(R.id.iv_del));
            }
        }
        WatchScript.tap(editor.findViewById(R.id.btn_second));
        assertTrue(editor.isFinishing());
        // today's VDOT, its change from yesterday's and today's predicted 5 km, half marathon, 10 km and marathon times
        assertTrue(waitFor(5000, () -> "46.3".equals(cardValue(home, runAbility))));
        assertEquals("1.3", ((TextView) card(home, runAbility).findViewById(R.id.tvChangeValue)).getText().toString());
        // the two rows, which flip together: 5 km and half marathon, then 10 km and marathon
        List<String> rows = new ArrayList<>();
        for (int id : new int[]{R.id.mRunAbilityRow1, R.id.mRunAbilityRow2}) {
            ViewGroup flipper = card(home, runAbility).findViewById(id);
            for (int i = 0; i < flipper.getChildCount(); i++) rows.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tvPace)).getText().toString());
        }
        assertEquals(List.of("00:21'30\"", "00:44'40\"", "01:39'00\"", "03:26'00\""), rows);
    }

    private static View card(Fragment home, String name) {
        RecyclerView cards = home.requireView().findViewById(R.id.mRecyclerViewHealth);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, 20000);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView title = cards.getChildAt(i).findViewById(R.id.tvFunctionName);
            if (title != null && name.contentEquals(title.getText())) return cards.getChildAt(i);
        }
        return null;
    }

    private static String cardValue(Fragment home, String name) {
        View card = card(home, name);
        return card == null ? null : ((TextView) card.findViewById(R.id.tvShowValue)).getText().toString();
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
