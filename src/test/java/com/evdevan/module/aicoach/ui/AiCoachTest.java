package com.evdevan.module.aicoach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.dao.AIChatMessageDao;
import com.evdevan.module.aicoach.utils.AiDataUtil;
import com.evdevan.module.aicoach.ui.chat.AIChatActivity;
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView;
import com.evdevan.module.mesecond.ui.setting.MineSettingActivity;
import com.evdevan.module.mesecond.ui.setting.unit.UnitActivity;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stub.backend.BackendServer;

/**
 * The AI coach: onboarding with a coach, two questions streamed back, the talk and its replies on reopening, the
 * coaches opened by the avatar once the talk fills the screen, a paid coach locked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiCoachTest {

    MainScreen main;
    private Application app;
    private MainActivity home;

    /** A call to the back end as the logged-in user. */
    String call(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + main.server.getPort() + path).openConnection();
        c.setRequestProperty("token", String.valueOf(UserDao.getToken()));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return done.getAsBoolean();
    }

    @Before
    public void logIn() throws Exception {
        main = new MainScreen();
        app = main.app;
        // the manifest's TheRouter provider, which Robolectric does not create: navigation() without a context needs it
        Robolectric.setupContentProvider(com.therouter.InnerTheRouterContentProvider.class);
        // the phone is on a working Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) shadowOf(wifi).addCapability(c);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        home = main.open();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    List<AIChatMessage> shown(Activity chat) {
        return ((AIChatRecyclerView) chat.findViewById(R.id.aiChatRecyclerView)).getAdapter().getMessages();
    }

    private String userTexts(Activity chat) {
        return shown(chat).stream().filter(AIChatMessage::isUser).map(AIChatMessage::getContent).collect(Collectors.joining("|"));
    }

    void ask(Activity chat, String question) throws InterruptedException {
        Thread.sleep(600); // the send button takes one tap per half second
        ((EditText) chat.findViewById(R.id.etInput)).setText(question);
        WatchScript.tap(chat.findViewById(R.id.btnSend));
        assertTrue("the reply to " + question + " stays typing", waitFor(() -> shown(chat).stream().anyMatch(m -> !m.isUser() && !m.isTyping() && m.getContent().contains(question))
                && !((AIChatRecyclerView) chat.findViewById(R.id.aiChatRecyclerView)).isConversationInProgress(), 15000));
    }

    /** Onboarding: the AI tab opens the guide (the page shown stays), the user takes the first coach; the chat's intent. */
    Intent chooseCoach() throws Exception {
        // she starts before the coaches have come; they show on the coach page once they come
        CountDownLatch coaches = holdCoachList(false);
        WatchScript.tap(home.findViewById(R.id.iv_tab5));
        assertTrue(home.findViewById(R.id.iv_tab1).isSelected() && !home.findViewById(R.id.iv_tab5).isSelected());
        Activity guide = Robolectric.buildActivity(AiBasicGuideActivity.class, main.nextStarted(3000)).setup().get();
        waitFor(() -> false, 1000);
        WatchScript.tap(guide.findViewById(R.id.part_start).findViewById(R.id.config));
        WatchScript.tap(((CommonTipBottomDialog) ShadowDialog.getLatestDialog()).binding.tvSave);
        waitFor(() -> guide.findViewById(R.id.part_start).getVisibility() != View.VISIBLE, 5000);
        coaches.countDown();
        TextView slogan = guide.findViewById(R.id.part_coach).findViewById(R.id.ai_coach_slogan);
        assertTrue("the coach page shows no coach", waitFor(() -> slogan.getText().toString().equals("Encouraging"), 5000));
        assertTrue("the right arrow stays hidden", guide.findViewById(R.id.icon_right).isShown());
        WatchScript.tap(guide.findViewById(R.id.part_coach).findViewById(R.id.iv_config));
        // a woman, who touches "man" first by mistake
        View basic = guide.findViewById(R.id.part_basic);
        WatchScript.clickText(basic, guide.getString(R.string.nan));
        WatchScript.clickText(basic, guide.getString(R.string.nv));
        // she has no weight yet: the picker opens on 50 kg in her unit (110 lb in imperial), which she saves as it stands
        WatchScript.tap(basic.findViewById(R.id.user_weight));
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        String weight = ((TextView) basic.findViewById(R.id.user_weight)).getText().toString();
        assertTrue("the weight picked shows as " + weight, weight.startsWith(UserDao.getUser().getUnit() == 2 ? "110" : "50"));
        MainScreen.png(guide, "ai-guide-basic");
        WatchScript.tap(basic.findViewById(R.id.config));
        Intent chatIntent = main.nextStarted(5000);
        assertEquals(AIChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertTrue(call("/auth/ai/getAiCoachData").contains("\"coachId\":1"));
        assertEquals(2, savedBodyData().get("gender").getAsInt());
        return chatIntent;
    }

    /** The body data the guide saved with the coach (auth/ai/saveAiCoachData) at the back end's stand-in. */
    @SuppressWarnings("unchecked")
    JsonObject savedBodyData() throws Exception {
        Field coach = BackendServer.class.getDeclaredField("coach");
        coach.setAccessible(true);
        Field saved = coach.getType().getDeclaredField("coaches");
        saved.setAccessible(true);
        return ((Map<Integer, JsonObject>) saved.get(coach.get(main.server))).values().iterator().next();
    }

    /** Holds the back end's answer to the coach list until the latch returned is opened; a failing one is a server error. */
    private CountDownLatch holdCoachList(boolean failing) throws Exception {
        Field f = BackendServer.class.getDeclaredField("server");
        f.setAccessible(true);
        MockWebServer web = (MockWebServer) f.get(main.server);
        Dispatcher served = web.getDispatcher();
        CountDownLatch open = new CountDownLatch(1);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                if (!r.getPath().contains("auth/ai/coachList")) return served.dispatch(r);
                open.await(10, TimeUnit.SECONDS);
                return failing ? new MockResponse().setResponseCode(500) : served.dispatch(r);
            }
        });
        return open;
    }

    private static boolean newestShown(RecyclerView list) {
        return WatchScript.whole(list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1));
    }

    /** A finger's slow drag through the window down the list, from its top to its bottom. */
    private static void swipeDown(View list) {
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10, dy = list.getHeight() - 20;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserChoosesACoachAsksTwiceFindsTheTalkAgainAndCannotTakeAPaidCoach() throws Exception {
        // the start showed the coach's feature guide (MainScreen took it away)
        assertTrue(AiDataUtil.INSTANCE.isShowAiFeatureGuide());
        // she counts in pounds and inches: her watch has the unit setting (feature 26); the mine tab's settings, units,
        // imperial; then back to the home tab
        BoundWatch.connect(BoundWatch.NAME, 2, "[26]", "");
        WatchScript.tap(main.tab(home, R.id.iv_tab4).requireView().findViewById(R.id.viewSetting));
        Intent settings = main.nextStarted(5000);
        while (!MineSettingActivity.class.getName().equals(settings.getComponent().getClassName())) settings = main.nextStarted(5000);
        WatchScript.tap(Robolectric.buildActivity(MineSettingActivity.class, settings).setup().get().findViewById(R.id.view_unit));
        WatchScript.tap(Robolectric.buildActivity(UnitActivity.class, main.nextStarted(5000)).setup().get().findViewById(R.id.ll_item2));
        assertTrue(waitFor(() -> UserDao.getUser().getUnit() == 2, 5000));
        main.tab(home, R.id.iv_tab1);
        Intent chatIntent = chooseCoach();
        Activity chat = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        waitFor(() -> false, 1500);
        ask(chat, "How far did I run this week?");
        // a blank question is not sent
        ((EditText) chat.findViewById(R.id.etInput)).setText("   ");
        Thread.sleep(600);
        WatchScript.tap(chat.findViewById(R.id.btnSend));
        ask(chat, "Should I rest tomorrow?");
        assertEquals("How far did I run this week?|Should I rest tomorrow?", userTexts(chat));
        String stored = AIChatMessageDao.getInstance().getAllMessages().stream().map(AIChatMessage::getContent).collect(Collectors.joining("|"));
        assertTrue(stored, stored.contains("How far did I run this week?") && stored.contains("Should I rest tomorrow?"));
        // two of the free tier's five calls are spent
        assertTrue(call("/operation/auth/payment/status").contains("\"remaining\":3"));

        // reopening shows the talk, not only the welcome card
        Activity again = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        waitFor(() -> userTexts(again).contains("Should I rest tomorrow?"), 5000);
        assertEquals("How far did I run this week?|Should I rest tomorrow?", userTexts(again));
        // with the coach's reply to each
        String replies = shown(again).stream().filter(m -> !m.isUser()).map(AIChatMessage::getContent).collect(Collectors.joining("|"));
        assertTrue(replies, replies.contains("You asked: \"How far did I run this week?\"") && replies.contains("You asked: \"Should I rest tomorrow?\""));

        // two long questions more fill the screen; the quota banner and the coach's avatar stay in sight, and the avatar opens the coaches
        String legs = "I ran five kilometres on Monday, eight on Wednesday and twelve on Saturday; my legs feel heavy and my resting heart rate is up by six beats. ";
        for (String question : new String[]{legs + "Should I rest on Sunday?", legs + "Should I run easy on Sunday?"}) ask(again, question);
        RecyclerView talk = again.findViewById(R.id.rvChatMessages);
        assertTrue(talk.canScrollVertically(-1) || talk.canScrollVertically(1));
        View banner = again.findViewById(R.id.rlFrequency);
        assertTrue(banner.isShown() && WatchScript.whole(banner));
        // the newest reply shows at the list's end; a swipe down the list brings its start back and the arrow, which
        // brings the newest reply back
        View arrow = again.findViewById(R.id.ivScrollToBottom);
        assertTrue("the newest reply is out of sight", newestShown(talk) && !arrow.isShown());
        swipeDown(talk);
        assertTrue("the swipe left the list at its end", arrow.isShown() && !newestShown(talk));
        WatchScript.tap(arrow);
        waitFor(() -> false, 500);
        assertTrue("the arrow did not bring the newest reply back", newestShown(talk) && !arrow.isShown());
        MainScreen.png(again, "ai-chat");
        WatchScript.tap(again.findViewById(R.id.avatar));
        // the other coach is a paid one: choosing it opens the subscription, the coach stays
        Activity change = Robolectric.buildActivity(AiCoachChangeActivity.class, main.nextStarted(2000)).setup().get();
        waitFor(() -> false, 1000);
        WatchScript.tap(change.findViewById(R.id.icon_right));
        waitFor(() -> false, 500);
        WatchScript.tap(change.findViewById(R.id.config));
        Intent paywall = main.nextStarted(2000);
        assertEquals("coach_change", paywall.getStringExtra("paywall_source"));
        assertFalse(call("/auth/ai/getAiCoachData").contains("\"coachId\":2"));
        // the guide opened again while the coach list fails: its start leads to an empty coach page
        holdCoachList(true).countDown();
        Activity guide = Robolectric.buildActivity(AiBasicGuideActivity.class).setup().get();
        waitFor(() -> false, 1000);
        WatchScript.tap(guide.findViewById(R.id.part_start).findViewById(R.id.config));
        assertTrue(guide.findViewById(R.id.part_coach).isShown());
    }
}
