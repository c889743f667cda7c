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
 * with them; the sleep card totals a night that crosses midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    static final long AT = (System.currentTimeMillis() / 3_600_000L - 2) * 3600;
    static final long NIGHT = java.time.LocalDate.now().minusDays(1).atTime(22, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    /** The watch's sleep records (time, mark, state, minutes): from 22:30 100 min light, 70 deep, 5 awake, 50 REM. */
    static final String NIGHT_FRAMES = "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{5, 4}, le(NIGHT, 4), new int[]{0, 1}, le(100, 2),
            le(NIGHT + 6000, 4), new int[]{0, 0}, le(70, 2), le(NIGHT + 10200, 4), new int[]{0, 2}, le(5, 2), le(NIGHT + 10500, 4), new int[]{0, 3}, le(50, 2)));

    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{2, 2}, le(AT, 4), new int[]{72}, le(AT + 600, 4), new int[]{80})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{3, 1}, le(AT, 4), new int[]{97})),
                NIGHT_FRAMES, "reply " + frame(0x25) + " : " + frame(0x25, 0)));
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

        card(home, heart).performClick();
        Intent detail = screen.nextStarted(3000);
        assertEquals(HealthSecondPageAc.class.getName(), detail.getComponent().getClassName());
        HealthSecondPageAc page = Robolectric.buildActivity(HealthSecondPageAc.class, detail).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).toString(), waitFor(10000, () -> texts(root).contains("72-80")));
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
