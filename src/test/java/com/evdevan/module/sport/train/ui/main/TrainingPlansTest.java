package com.evdevan.module.sport.train.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.model.selector.calendarpicker.CalendarPicker;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.train.biz.WatchAction;
import com.evdevan.module.sport.train.biz.WatchCourse;
import com.evdevan.module.sport.train.biz.WatchDay;
import com.evdevan.module.sport.train.biz.WatchPlainCourse;
import com.evdevan.module.sport.train.biz.WatchPlanDetailResponse;
import com.evdevan.module.sport.train.biz.WatchPlanDetailResponseTypeAdapter;
import com.evdevan.module.sport.train.ui.detail.TPDetailsActivity;
import com.evdevan.module.sport.train.ui.report.ReportActivity;
import com.evdevan.module.sport.train.ui.report.WeekReportActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The sport tab: browse the plans, join one from its details, its week report, end it and read the plan report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingPlansTest {

    private final MainScreen screen;

    public TrainingPlansTest() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertNull(screen.nextStarted(2000));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view under the view shows that text. */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row of the tab's list at that position, scrolled into view (each card fills the screen). */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The report's summary card as the window shows it (saved as NAME.png): each figure on its word's line after it, then its unit, none over another. */
    private static void readSummary(Activity report, String name) throws Exception {
        View card = MainScreen.png(report, name).findViewById(R.id.statistics);
        int[][] rows = {{R.id.title, R.id.statistics_progress}, {R.id.title_consumption, R.id.context_consumption, R.id.consumption_unit},
                {R.id.title_exercise, R.id.context_exercise}, {R.id.title_num, R.id.context_num, R.id.num_unit},
                {R.id.title_running, R.id.context_running, R.id.running_unit}};
        List<Rect> drawn = new ArrayList<>();
        for (int[] row : rows) {
            Rect before = null;
            for (int id : row) {
                TextView v = card.findViewById(id);
                int[] at = new int[2];
                v.getLocationInWindow(at);
                Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
                String seen = name + ": " + v.getResources().getResourceEntryName(id) + " \"" + v.getText() + "\" at " + r.toShortString();
                assertTrue(seen + " is not shown whole in the 1080x2340 window", v.isShown() && v.length() > 0 && !r.isEmpty() && new Rect(0, 0, 1080, 2340).contains(r));
                assertTrue(seen + " is not on the line after " + before, before == null || r.top < before.bottom && before.top < r.bottom && r.left >= before.right);
                for (Rect other : drawn) assertFalse(seen + " lies over another figure at " + other.toShortString(), Rect.intersects(r, other));
                drawn.add(before = r);
            }
        }
    }

    @Test
    public void joinAPlanReadItsWeekReportEndItAndReadThePlanReport() throws Exception {
        MainActivity main = screen.open();
        View tab = screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab2).requireView();
        assertNull(screen.nextStarted(2000));
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        RecyclerView plans = row(list, 0).findViewById(R.id.rv_group);
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("From walking to running 5 km", text(plans.getChildAt(0), R.id.tv_train_content));
        // a plan with no image address shows the placeholder image
        assertNotNull(((ImageView) plans.getChildAt(0).findViewById(R.id.iv_train_image)).getDrawable());

        // the first plan's details, joined from today
        WatchScript.tap(plans.getChildAt(0).findViewById(R.id.layout_root));
        Intent details = screen.nextStarted(2000);
        assertEquals(TPDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity detailScreen = open(details);
        WatchScript.tap(detailScreen.findViewById(R.id.tvCreatePlan));
        WatchScript.tap(((CalendarPicker) ShadowDialog.getLatestDialog()).getCalendarView().btnConrim);
        assertNull(screen.nextStarted(3000));
        assertTrue(detailScreen.isFinishing());

        // the tab now follows the plan: its card, today its first day, and the week report of week one
        View card = row(list, 0);
        assertEquals("First 5 km", text(card, R.id.tv_train_progress_title));
        assertTrue(text(card, R.id.tv_train_day), text(card, R.id.tv_train_day).startsWith("Day 1 of "));
        // no watch here measures VO2max: its box is hidden, and nothing of it shows, neither arc nor title
        assertEquals(View.GONE, card.findViewById(R.id.layout_train_maxo2).getVisibility());
        assertFalse(card.findViewById(R.id.prv_maxo2).isShown() || card.findViewById(R.id.tv_maxo2_title).isShown());
        MainScreen.png(main, "plan-card");
        // the week reports hold one card, which fills the pager: no side padding pushes it off centre
        RecyclerView weekCards = (RecyclerView) row(list, 2).findViewById(R.id.iv_report_image).getParent().getParent();
        assertEquals(1, weekCards.getAdapter().getItemCount());
        assertEquals(0, weekCards.getPaddingStart());
        WatchScript.tap((View) row(list, 2).findViewById(R.id.iv_report_image).getParent());
        Intent week = screen.nextStarted(2000);
        assertEquals(WeekReportActivity.class.getName(), week.getComponent().getClassName());
        Activity weekReport = open(week);
        assertTrue(shows(weekReport.findViewById(R.id.itemRecycle), "First 5 km"));
        readSummary(weekReport, "week-report");

        // ending it: "cancel" in the confirmation keeps the plan, "OK" ends it and opens its report
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_save}) {
            WatchScript.tap(tab.findViewById(R.id.iv_train_setting));
            assertNull(screen.nextStarted(300));
            WatchScript.tap(shadowOf(screen.app).getLatestPopupWindow().getContentView().findViewById(R.id.tvItem3));
            WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(button));
            Intent report = screen.nextStarted(3000);
            if (button == R.id.tv_cancel) {
                assertNull(report);
                assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_train_setting).getVisibility());
            } else {
                assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
                Activity planReport = open(report);
                assertTrue(shows(planReport.findViewById(R.id.itemRecycle), "First 5 km"));
                readSummary(planReport, "plan-report");
            }
        }
        // back on the tab: no running plan, the plans to choose from again
        assertNull(screen.nextStarted(2000));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_train_setting).getVisibility());
        RecyclerView again = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.rv_group);
        assertEquals(2, again.getAdapter().getItemCount());
        // the plan reports, on the tab as the user comes back to it: the ended plan's card opens its report
        screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab1);
        screen.tab(main, com.evdevan.xunoversea.mibrofit.R.id.iv_tab2);
        assertNull(screen.nextStarted(2000));
        WatchScript.tap((View) row(list, 0).findViewById(R.id.iv_report_image).getParent());
        assertTrue(shows(open(screen.nextStarted(2000)).findViewById(R.id.itemRecycle), "First 5 km"));

        // the plan file's reader: a field the server sends as null keeps its default, as a missing one does
        WatchPlanDetailResponse plan = new GsonBuilder().registerTypeAdapter(WatchPlanDetailResponse.class, new WatchPlanDetailResponseTypeAdapter())
                .create().fromJson("{\"planId\":7,\"planName\":null,\"duration\":null,\"intensity\":\"low\",\"planCourses\":[{\"week\":1,"
                        + "\"periodName\":null,\"dayList\":[{\"day\":1,\"course\":[{\"id\":3,\"courseGoal\":null,\"goalList\":null,"
                        + "\"actions\":[{\"libraryId\":5,\"value\":null}]}]}]}]}", WatchPlanDetailResponse.class);
        assertEquals(new WatchPlanDetailResponse(7, "", 0, "low", Collections.singletonList(new WatchPlainCourse(1, 0, "",
                Collections.singletonList(new WatchDay(1, 0, Collections.singletonList(new WatchCourse(3, 0, "", new ArrayList<>(), new ArrayList<>(),
                        Collections.singletonList(new WatchAction(5, 0, 0, 0, "", 0, ""))))))))), plan);
    }
}
