package com.evdevan.module.aicoach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.ui.chat.AIChatActivity;
import com.evdevan.module.aicoach.ui.collection.AiDataCollectionActivity;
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

/** The AI coach's training plan: the plan card, its data collection, the plan sent to the back end and kept in the history. (A class of its own: each test class has its own JVM.) */
@RunWith(RobolectricTestRunner.class)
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
        // the goal (the first beginner goal), then the mileage, the best time and the days as they stand
        WatchScript.tap(((ViewGroup) collect.findViewById(R.id.childrenContainer)).getChildAt(0));
        for (int step = 1; step <= 3; step++) WatchScript.tap(collect.findViewById(R.id.btnNext));
        // no training day left: the step does not go on
        for (int day : new int[]{R.id.tuesday, R.id.thursday, R.id.saturday}) ((CompoundButton) collect.findViewById(day)).setChecked(false);
        WatchScript.tap(collect.findViewById(R.id.btnNext));
        ((CompoundButton) collect.findViewById(R.id.monday)).setChecked(true);
        WatchScript.tap(collect.findViewById(R.id.btnNext));
        WatchScript.tap(collect.findViewById(R.id.btnNext)); // the start date: today
        assertTrue(collect.isFinishing());
        // the whole reply, typed out and stored, before the test ends: no write to the store is left running as the JVM exits
        coach.waitFor(() -> coach.shown(chat).stream().anyMatch(m -> !m.isTyping() && m.getContent().startsWith("Your running plan")), 15000);
        String talk = coach.call("/api/conversations/" + JsonParser.parseString(coach.call("/api/conversations")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(talk, talk.contains("\"goal\":\"beginner_sedentary\",\"distance_level\":\"l1\",\"recent_pbs\":{\"3k\":1080},\"preferred_days\":[\"monday\"]"));
        // reopening shows the plan sent once
        Activity again = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        Predicate<AIChatMessage> plan = m -> m.isUser() && m.getMetadata() != null && m.getMetadata().getPlan() != null;
        coach.waitFor(() -> coach.shown(again).stream().anyMatch(plan), 5000);
        assertEquals(1, coach.shown(again).stream().filter(plan).count());
    }
}
