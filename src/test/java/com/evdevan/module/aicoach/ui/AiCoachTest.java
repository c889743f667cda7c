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
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.dao.AIChatMessageDao;
import com.evdevan.module.aicoach.ui.chat.AIChatActivity;
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog;
import com.therouter.TheRouter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stub.backend.BackendServer;

/** The AI coach: onboarding with a coach, two questions streamed back, history on reopening, a paid coach locked. */
@RunWith(RobolectricTestRunner.class)
public class AiCoachTest {

    private BackendServer server;
    private Application app;

    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", String.valueOf(UserDao.getToken()));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private Intent next(long millis) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return found[0];
    }

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // TheRouter's provider, which the manifest is to declare (issue 15): navigation() without a context needs it
        Robolectric.setupContentProvider(com.therouter.InnerTheRouterContentProvider.class);
        // the phone is on a working Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) shadowOf(wifi).addCapability(c);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getPort() + "/");
        call("POST", "/user/sendcode", "{\"account\":\"coach@example.com\"}");
        String code = call("GET", "/stub/codes?account=coach@example.com", null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        call("POST", "/user/register", "{\"account\":\"coach@example.com\",\"areaId\":\"1\",\"password\":\"secret123\",\"code\":\"" + code + "\"}");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e60");
        PreferencesUtils.putInt("sp_key_user_area_id", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_agreement_privacy).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("coach@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        next(10000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<AIChatMessage> shown(Activity chat) {
        return ((AIChatRecyclerView) chat.findViewById(R.id.aiChatRecyclerView)).getAdapter().getMessages();
    }

    private String userTexts(Activity chat) {
        return shown(chat).stream().filter(AIChatMessage::isUser).map(AIChatMessage::getContent).collect(Collectors.joining("|"));
    }

    private void ask(Activity chat, String question) throws InterruptedException {
        Thread.sleep(600); // the send button takes one tap per half second
        ((EditText) chat.findViewById(R.id.etInput)).setText(question);
        chat.findViewById(R.id.btnSend).performClick();
        waitFor(() -> shown(chat).stream().anyMatch(m -> !m.isUser() && !m.isTyping() && m.getContent().contains(question))
                && !((AIChatRecyclerView) chat.findViewById(R.id.aiChatRecyclerView)).isConversationInProgress(), 15000);
    }

    @Test
    public void aNewUserChoosesACoachAsksTwiceFindsTheTalkAgainAndCannotTakeAPaidCoach() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TheRouter.get(IAiChatService.class).jumpAIActivity(host);
        Activity guide = Robolectric.buildActivity(AiBasicGuideActivity.class, next(3000)).setup().get();
        waitFor(() -> false, 1000);
        guide.findViewById(R.id.part_start).findViewById(R.id.config).performClick();
        ((CommonTipBottomDialog) ShadowDialog.getLatestDialog()).binding.tvSave.performClick();
        waitFor(() -> guide.findViewById(R.id.part_start).getVisibility() != View.VISIBLE, 5000);
        guide.findViewById(R.id.part_coach).findViewById(R.id.iv_config).performClick();
        ((CompoundButton) guide.findViewById(R.id.ic_men)).setChecked(true);
        guide.findViewById(R.id.part_basic).findViewById(R.id.config).performClick();
        Intent chatIntent = next(5000);
        assertEquals(AIChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertTrue(call("GET", "/auth/ai/getAiCoachData", null).contains("\"coachId\":1"));

        Activity chat = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        waitFor(() -> false, 1500);
        ask(chat, "How far did I run this week?");
        // a blank question is not sent
        ((EditText) chat.findViewById(R.id.etInput)).setText("   ");
        Thread.sleep(600);
        chat.findViewById(R.id.btnSend).performClick();
        ask(chat, "Should I rest tomorrow?");
        assertEquals("How far did I run this week?|Should I rest tomorrow?", userTexts(chat));
        String stored = AIChatMessageDao.getInstance().getAllMessages().stream().map(AIChatMessage::getContent).collect(Collectors.joining("|"));
        assertTrue(stored, stored.contains("How far did I run this week?") && stored.contains("Should I rest tomorrow?"));
        // two of the free tier's five calls are spent
        assertTrue(call("GET", "/operation/auth/payment/status", null).contains("\"remaining\":3"));

        // reopening shows the talk, not only the welcome card
        Activity again = Robolectric.buildActivity(AIChatActivity.class, chatIntent).setup().get();
        waitFor(() -> userTexts(again).contains("Should I rest tomorrow?"), 5000);
        assertEquals("How far did I run this week?|Should I rest tomorrow?", userTexts(again));

        // the other coach is a paid one: choosing it opens the subscription, the coach stays
        Activity change = Robolectric.buildActivity(AiCoachChangeActivity.class).setup().get();
        waitFor(() -> false, 1000);
        change.findViewById(R.id.icon_right).performClick();
        waitFor(() -> false, 500);
        change.findViewById(R.id.config).performClick();
        Intent paywall = next(2000);
        assertEquals("coach_change", paywall.getStringExtra("paywall_source"));
        assertFalse(call("GET", "/auth/ai/getAiCoachData", null).contains("\"coachId\":2"));
    }
}
