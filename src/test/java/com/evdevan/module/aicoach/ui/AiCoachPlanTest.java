package com.evdevan.module.aicoach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.aicoach.adapter.ExclusiveAccordionAdapter;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.ui.chat.AIChatActivity;
import com.evdevan.module.aicoach.ui.collection.AiCollectionPreferences;
import com.evdevan.module.aicoach.ui.collection.AiDataCollectionActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.google.gson.JsonParser;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The AI coach's training plan: the plan card, its data collection, the plan sent to the back end and kept in the history. (A class of its own: each test class has its own JVM.) */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiCoachPlanTest {

    private final AiCoachTest coach = new AiCoachTest();

    @Before
    public void logIn() throws Exception {
        coach.logIn();
    }

    @After
    public void tearDown() {
        coach.tearDown();
    }

    /** A finger's slow drag on a wheel through the window, by rows (downwards when positive), held still before it lifts. */
    private static void drag(View wheel, int rows) {
        View window = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, dy = rows * ((WheelView) wheel).getItemHeight();
        assertTrue(wheel.isShown() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void askingForAPlanOpensItsDataCollectionWhoseAnswersReachTheChatAndTheBackEnd() throws Exception {
        Intent chatIntent = coach.chooseCoach();
        Activity chat = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        coach.waitFor(() -> false, 1500);
        coach.ask(chat, "Can you make me a training plan?");
        WatchScript.tap(chat.findViewById(R.id.btnCustomize));
        Intent open = coach.main.nextStarted(3000);
        assertEquals(AiDataCollectionActivity.class.getName(), open.getComponent().getClassName());
        Activity collect = Robolectric.buildActivity(AiDataCollectionActivity.class, open).setup().get();
        coach.waitFor(() -> false, 500);
        // the goal (the second beginner goal), the mileage as it stands: opening the advanced goals by their header leaves
        // the beginner rows folded; the beginner header, above its rows, opens them
        ViewGroup list = collect.findViewById(R.id.recyclerView), rows = list.getChildAt(0).findViewById(R.id.childrenContainer);
        // the coach's suggestion, come after the rows are shown, marks its row (the second beginner goal)
        ((ExclusiveAccordionAdapter) ((RecyclerView) list).getAdapter()).setAiPrefillSelection(1L, "BEGINNER_BASE_5K", null);
        coach.waitFor(() -> false, 200);
        assertEquals("the suggestion is not marked", View.VISIBLE, rows.getChildAt(1).findViewById(R.id.aiTag).getVisibility());
        WatchScript.tap(list.getChildAt(1).findViewById(R.id.header));
        coach.waitFor(() -> false, 500);
        assertFalse(rows.getChildAt(1).isShown());
        WatchScript.tap(list.getChildAt(0).findViewById(R.id.header));
        coach.waitFor(() -> false, 500);
        int[] header = new int[2], first = new int[2];
        list.getChildAt(0).findViewById(R.id.header).getLocationInWindow(header);
        rows.getChildAt(0).getLocationInWindow(first);
        assertTrue(header[1] + " < " + first[1], header[1] < first[1]);
        WatchScript.tap(rows.getChildAt(1));
        MainScreen.png(collect, "ai-plan-goal");
        for (int step = 1; step <= 2; step++) WatchScript.tap(collect.findViewById(R.id.btnNext));
        // the plan card reads the steps so far with the mileage in the plan's form
        assertEquals("l1", AiCollectionPreferences.INSTANCE.runningProfileFromDraftBundles(open.getStringExtra("extra_ai_collection_message_id")).getDistanceLevel());
        // the best time: 10 km (preset 1:05:00), the hours dragged down a row and the minutes up three: 0:08:00
        WatchScript.tap(collect.findViewById(R.id.radio_10));
        drag(collect.findViewById(R.id.wheelHour), 1);
        drag(collect.findViewById(R.id.wheelMin), -3);
        MainScreen.png(collect, "ai-plan-best-time");
        WatchScript.tap(collect.findViewById(R.id.btnNext));
        // the days stand Monday to Sunday; the ticked ones (Tuesday, Thursday, Saturday) are unticked: the step does not go on
        View root = collect.getWindow().getDecorView();
        int[] days = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
        for (int i = 1; i < days.length; i++) assertTrue(collect.findViewById(days[i]).getTop() > collect.findViewById(days[i - 1]).getTop());
        for (int day : new int[]{R.string.clock_zhouer, R.string.clock_zhousi, R.string.clock_zhouliu}) WatchScript.clickText(root, collect.getString(day));
        WatchScript.tap(collect.findViewById(R.id.btnNext));
        WatchScript.clickText(root, collect.getString(R.string.clock_zhouyi));
        WatchScript.clickText(root, collect.getString(R.string.clock_zhouri));
        MainScreen.png(collect, "ai-plan-days");
        WatchScript.tap(collect.findViewById(R.id.btnNext));
        WatchScript.tap(collect.findViewById(R.id.btnNext)); // the start date: today
        assertTrue(collect.isFinishing());
        // the whole reply, typed out and stored, before the test ends: no write to the store is left running as the JVM exits
        assertTrue("the plan's reply stays typing", coach.waitFor(() -> coach.shown(chat).stream().anyMatch(m -> !m.isTyping() && m.getContent().startsWith("Your running plan")), 15000));
        String talk = coach.call("/api/conversations/" + JsonParser.parseString(coach.call("/api/conversations")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(talk, talk.contains("\"goal\":\"beginner_base_5k\",\"distance_level\":\"l1\",\"recent_pbs\":{\"10k\":480},\"preferred_days\":[\"monday\",\"sunday\"]"));
        // reopening shows the plan sent once
        Activity again = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        Predicate<AIChatMessage> plan = m -> m.isUser() && m.getMetadata() != null && m.getMetadata().getPlan() != null;
        coach.waitFor(() -> coach.shown(again).stream().anyMatch(plan), 5000);
        assertEquals(1, coach.shown(again).stream().filter(plan).count());
    }
}
