package com.evdevan.module.health.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.chart.widget.BaseLineView;
import com.evdevan.module.health.ui.healthring.HealthRingActivity;
import com.evdevan.module.home.ui.HomeDashboardTest;
import com.evdevan.module.menstrual.ui.WomenHealthTest;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The heart rate card opens its details on the day's chart, its readings drawn at their minutes, within the window. The
 * SpO2, stress and sleep cards open their details on the day's chart and values within the window, the day's readings in
 * their hours' slots; the week and month tabs show the range of the readings the watch synced this week. The weight
 * card opens its details, where the user enters a weight, then corrects it. The activity rings open the steps: the day
 * before shows its synced kcal and km, the week and month total the synced hours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthDetailsTest {

    // the day's readings two hours back stay on today's date at any hour: the local time is put near noon
    static {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - Instant.now().atZone(ZoneOffset.UTC).getHour())));
    }

    static final long AT = (System.currentTimeMillis() / 3_600_000L - 2) * 3600;
    // an earlier reading of this week and month (the same day on a Monday or the 1st)
    static final long BEFORE = LocalDate.now().getDayOfWeek().getValue() > 1 && LocalDate.now().getDayOfMonth() > 1
            ? AT - 86400 : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20,
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{3, 2}, le(BEFORE, 4), new int[]{93}, le(AT, 4), new int[]{97})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{9, 2}, le(BEFORE, 4), new int[]{20}, le(AT, 4), new int[]{40})),
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{2, 2}, le(AT, 4), new int[]{72}, le(AT + 600, 4), new int[]{80})),
                // hour steps (version 3, with distance): the day before 6000 (240 kcal, 4200 m), then 2500 (100 kcal, 1750 m)
                "reply " + frame(0x25) + " : " + frame(0x25, join(new int[]{11, 3, 2}, le(AT - 86400, 4), le(6000, 2), le(240, 2), le(0, 3), le(4200, 4),
                        le(AT, 4), le(2500, 2), le(100, 2), le(0, 3), le(1750, 4))),
                "reply " + frame(0x25) + " : " + frame(0x25, 0)));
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
    public void theWeekAndMonthTabsShowTheSyncedRange() throws Exception {
        Fragment home = screen.tab(WatchScript.bindFromDeviceTab(screen, screen.open()), R.id.iv_tab1);
        String spo2 = StringDao.getStringId(R.string.blood_oxygen_banner_title);
        String stress = StringDao.getStringId(R.string.health_pressure);
        String heart = StringDao.getStringId(R.string.home_xinlv);
        String sleep = StringDao.getStringId(R.string.home_shuimian);
        // the card list, down to the SpO2 and stress cards
        assertTrue(waitFor(40000, () -> value(home, spo2).startsWith("97") && value(home, stress).equals("40") && value(home, heart).equals("80")));
        // the sync's pull-to-refresh holds the home's touches until it ends
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(home.requireView().findViewById(R.id.mPullToRefreshLayout).getTag())));

        // the heart rate opens on the day's chart and its readings' range, within the window
        HealthSecondPageAc heartPage = open(home, heart);
        assertTrue(waitFor(10000, () -> HomeDashboardTest.texts(heartPage.getWindow().getDecorView()).contains("72-80")));
        View heartDay = opensOnItsDay(heartPage, "health-heart", R.id.mHeartView);
        View range = shows(heartDay, "72-80"), chart = heartDay.findViewById(R.id.mHeartView);
        int[] at = new int[2];
        range.getLocationInWindow(at);
        assertTrue("72-80 at " + at[0], at[0] >= 0 && at[0] + range.getWidth() <= 1080);
        // the chart draws the readings at their minutes of the day (0..1440 across its width), 80 ten minutes after 72
        int minute = Instant.ofEpochSecond(AT).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay() / 60;
        assertEquals(Arrays.asList(minute + ",72", minute + 10 + ",80"),
                ((BaseLineView) chart).getMDataList().stream().map(p -> (int) p.getX() + "," + (int) p.getY()).collect(Collectors.toList()));
        // the page is on the readings' day; the date row's arrows step to the day before and back
        TextView date = heartDay.findViewById(R.id.tvDay);
        LocalDate readings = Instant.ofEpochSecond(AT).atZone(ZoneId.systemDefault()).toLocalDate();
        DateTimeFormatter md = DateTimeFormatter.ofPattern("M/d");
        assertEquals(readings.format(md), date.getText().toString());
        WatchScript.tap(heartDay.findViewById(R.id.iv_last));
        assertEquals(readings.minusDays(1).format(md), date.getText().toString());
        WatchScript.tap(heartDay.findViewById(R.id.iv_right));
        assertEquals(readings.format(md), date.getText().toString());
        // SpO2 and stress open on the day's bars, the reading in its hour's slot; then the week and month
        int hour = Instant.ofEpochSecond(AT).atZone(ZoneId.systemDefault()).getHour();
        for (String[] kind : new String[][]{{spo2, "93%-97%", "97"}, {stress, "20-40", "40"}}) {
            HealthSecondPageAc page = open(home, kind[0]);
            Fragment day = page.getAllFragments().get(0);
            assertTrue(kind[0], waitFor(10000, () -> day.getView() != null && String.valueOf(((BaseLineView) day.requireView()
                    .findViewById(R.id.mNormalBarView)).getMDataList()).contains("(x=" + hour + ".0, y=" + kind[2] + ".0,")));
            opensOnItsDay(page, "health-" + kind[2], R.id.mNormalBarView);
            for (int tab = 1; tab <= 2; tab++) shows(page, tab, kind[1]);
        }

        opensOnItsDay(open(home, sleep), "health-sleep", R.id.mSleepDayChartView);
        // the naps' day chart (both copies): a day with a nap from 12:00 to 14:00, the nap touched, then a day without naps;
        // there the touch selects nothing and shows "- -"
        long noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        DeviceSleepModel nap = new DeviceSleepModel(1, 120);
        nap.setStartTimestamp(noon);
        nap.setEndTimestamp(noon + 7200);
        for (int copy = 0; copy < 2; copy++) {
            AttributeSet none = Robolectric.buildAttributeSet().build();
            com.evdevan.chart.widget.health.SleepBarDaySporadicChart health = copy == 0 ? new com.evdevan.chart.widget.health.SleepBarDaySporadicChart(heartPage, none) : null;
            com.evdevan.chart.widget.SleepBarDaySporadicChart older = copy == 1 ? new com.evdevan.chart.widget.SleepBarDaySporadicChart(heartPage, none) : null;
            BaseLineView naps = copy == 0 ? health : older;
            String[] shown = new String[1];
            naps.setHealthType(3);
            naps.setSleepType(1);
            naps.setCallBack((left, text, index, time, day) -> shown[0] = text + " " + time);
            naps.initViewAndInitialData("day", null, new float[]{0f, 1f});
            new FrameLayout(heartPage).addView(naps);
            naps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            naps.layout(0, 0, naps.getMeasuredWidth(), naps.getMeasuredHeight());
            Canvas canvas = new Canvas(Bitmap.createBitmap(naps.getWidth(), naps.getHeight(), Bitmap.Config.ARGB_8888));
            List<DeviceSleepModel> days = new ArrayList<>(Collections.singletonList(nap));
            if (health != null) health.setList(days, noon, noon + 7200); else older.setList(days, noon, noon + 7200);
            naps.draw(canvas);
            naps.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, naps.getMIndicatorX(), 10, 0));
            naps.draw(canvas);
            assertTrue(copy + ": " + shown[0], shown[0].endsWith("12:00-14:00"));
            if (health != null) health.setList(new ArrayList<>(), noon, noon); else older.setList(new ArrayList<>(), noon, noon);
            naps.draw(canvas);
            assertEquals(copy == 0 ? "health copy" : "older copy", "- - - -", shown[0]);
        }

        // weight: 70.0 entered by mistake, then 72.4; the day shows both, the week their daily average
        HealthSecondPageAc page = open(home, StringDao.getStringId(R.string.set_tizhong));
        // it opens on the day's ring, its weight inside it and the update button, all wholly in the window below the tabs
        Fragment weightDay = page.getAllFragments().get(0);
        assertTrue(waitFor(10000, () -> weightDay.getView() != null && ((TextView) weightDay.getView().findViewById(R.id.tv_weight)).length() > 0));
        MainScreen.png(page, "health-weight");
        View tabs = page.findViewById(R.id.stlTab), ring = weightDay.requireView().findViewById(R.id.mCircleProgressBar);
        View value = weightDay.requireView().findViewById(R.id.tv_weight), edit = weightDay.requireView().findViewById(R.id.tv_weight_edit);
        int[] t = new int[2], r = new int[2], v = new int[2], e = new int[2];
        tabs.getLocationInWindow(t);
        ring.getLocationInWindow(r);
        value.getLocationInWindow(v);
        edit.getLocationInWindow(e);
        assertTrue("health-weight: tabs end at " + (t[1] + tabs.getHeight()) + ", ring at " + r[1] + " (" + ring.getHeight() + " px), its value at "
                        + v[1] + " (" + value.getHeight() + " px), tv_weight_edit at " + e[1] + " (" + edit.getHeight() + " px)",
                WatchScript.whole(ring) && WatchScript.whole(value) && WatchScript.whole(edit) && Math.min(r[1], e[1]) >= t[1] + tabs.getHeight()
                        && v[1] >= r[1] && v[1] + value.getHeight() <= r[1] + ring.getHeight());
        for (String[] weight : new String[][]{{"70", ".0"}, {"72", ".4"}}) {
            Fragment day = page.getAllFragments().get(0);
            assertTrue(waitFor(10000, () -> day.getView() != null && day.getView().findViewById(R.id.tv_weight_edit).isShown()));
            WomenHealthTest.pick(day.requireView().findViewById(R.id.tv_weight_edit), weight);
            shows(page, 0, weight[0] + weight[1]);
        }
        shows(page, 0, "70.0");
        shows(page, 1, "71.2");

        // the activity rings' first row, the steps, opens them; the day before (the date row's <) shows its hour's kcal and km;
        // the week and the month total both hours (each only when it is in this week / month)
        WatchScript.tap(home.requireView().findViewById(R.id.mHealthDataView));
        RecyclerView rings = Robolectric.buildActivity(HealthRingActivity.class, screen.nextStarted(3000)).setup().get().findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(10000, () -> rings.getChildCount() > 0));
        WatchScript.tap(rings.getChildAt(0));
        Intent stepsIntent = screen.nextStarted(3000);
        assertEquals(HealthSecondPageAc.class.getName(), stepsIntent.getComponent().getClassName());
        HealthSecondPageAc steps = Robolectric.buildActivity(HealthSecondPageAc.class, stepsIntent).setup().get();
        View stepsDay = opensOnItsDay(steps, "health-steps", R.id.mNormalBarChart);
        LocalDate stepDay = Instant.ofEpochSecond(AT - 86400).atZone(ZoneId.systemDefault()).toLocalDate();
        TextView stepDate = stepsDay.findViewById(R.id.tvDay);
        for (int back = 0; back < 3 && !stepDay.format(md).contentEquals(stepDate.getText()); back++) WatchScript.tap(stepsDay.findViewById(R.id.iv_last));
        shows(steps, 0, "240");
        shows(steps, 0, "4.2");
        View dayBefore = MainScreen.png(steps, "health-steps-day-before");
        for (String figure : new String[]{"240", "4.2"}) {
            int[] y = new int[2];
            View shown = shows(dayBefore, figure);
            shown.getLocationInWindow(y);
            assertTrue(figure + " at y " + y[1] + ", not wholly within the window", WatchScript.whole(shown));
        }
        for (int tab = 1; tab <= 2; tab++) {
            LocalDate from = tab == 1 ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.now().withDayOfMonth(1);
            shows(steps, tab, String.valueOf((stepDay.isBefore(from) ? 0 : 6000) + (readings.isBefore(from) ? 0 : 2500)));
        }
    }

    /** The page's PNG: its day chart and values row within the window, the pie (when shown) not above the values. */
    private static View opensOnItsDay(HealthSecondPageAc page, String png, int chartId) throws Exception {
        View day = page.getAllFragments().get(0).requireView(), chart = day.findViewById(chartId), pie = day.findViewById(R.id.pcDataSecondHealth);
        RecyclerView values = day.findViewById(R.id.rvTop);
        assertTrue(png, waitFor(10000, () -> values.getChildCount() > 0));
        View window = MainScreen.png(page, png);
        int[] c = new int[2], v = new int[2], p = new int[2];
        chart.getLocationInWindow(c);
        values.getLocationInWindow(v);
        pie.getLocationInWindow(p);
        assertTrue(png + ": chart at " + c[1] + ", values at " + v[1] + ", pie at " + p[1] + (pie.isShown() ? "" : " (not shown)"),
                chart.isShown() && values.isShown() && c[1] >= 0 && v[1] + values.getHeight() <= window.getHeight() && !(pie.isShown() && p[1] < v[1]));
        // it opens at its top: the day/week/month tabs below the title bar, not scrolled above it
        View scroll = page.getTitleViewRoot(), tabs = page.findViewById(R.id.stlTab);
        int[] s = new int[2], t = new int[2];
        scroll.getLocationInWindow(s);
        tabs.getLocationInWindow(t);
        assertTrue(png + ": scrolled " + scroll.getScrollY() + ", tabs at " + t[1] + ", page's top at " + s[1],
                scroll.getScrollY() == 0 && t[1] >= s[1] && tabs.isShown() && tabs.getHeight() > 0);
        // the date row above the chart: "< 12/19 >", each arrow small and on the day's line
        View last = day.findViewById(R.id.iv_last), date = day.findViewById(R.id.tvDay), next = day.findViewById(R.id.iv_right);
        int[] l = new int[2], d = new int[2], n = new int[2];
        last.getLocationInWindow(l);
        date.getLocationInWindow(d);
        next.getLocationInWindow(n);
        assertTrue(png + ": < at " + l[0] + "," + l[1] + " (" + last.getWidth() + " px), the day at " + d[0] + "," + d[1] + ", > at " + n[0] + "," + n[1] + " (" + next.getWidth() + " px), the chart at " + c[1],
                last.isShown() && date.isShown() && next.isShown() && d[1] >= 0 && d[1] + date.getHeight() <= c[1]
                        && l[0] + last.getWidth() <= d[0] && d[0] + date.getWidth() <= n[0] && last.getWidth() < 200 && next.getWidth() < 200
                        && WatchScript.on(last, l, date, d) && WatchScript.on(next, n, date, d));
        return day;
    }

    private HealthSecondPageAc open(Fragment home, String name) throws Exception {
        WatchScript.tap(card(home, name));
        Intent detail = screen.nextStarted(3000);
        assertEquals(HealthSecondPageAc.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(HealthSecondPageAc.class, detail).setup().get();
    }

    private static void shows(HealthSecondPageAc page, int tab, String text) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.stlTab)).getChildAt(0);
        WatchScript.tap(tabs.getChildAt(tab));
        Fragment fg = page.getAllFragments().get(tab);
        assertTrue(tab + " " + (fg.getView() == null ? null : HomeDashboardTest.texts(fg.getView())),
                waitFor(10000, () -> fg.getView() != null && HomeDashboardTest.texts(fg.getView()).contains(text)));
    }

    /** The shown text view that reads text. */
    private static View shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shows(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String value(Fragment home, String name) {
        View card = card(home, name);
        return card == null ? "" : ((TextView) card.findViewById(R.id.tvShowValue)).getText().toString();
    }

    /** The card of that name in the home's card list, as the window lays it out. */
    private static View card(Fragment home, String name) {
        RecyclerView cards = home.requireView().findViewById(R.id.mRecyclerViewHealth);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView title = cards.getChildAt(i).findViewById(R.id.tvFunctionName);
            if (title != null && name.contentEquals(title.getText())) return cards.getChildAt(i);
        }
        return null;
    }
}
