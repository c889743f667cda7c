/*
 * Walks a run from upload to the AI coach's chat on that run. It uploads one run, opens the
 * workout list and the run's detail, passes the data-permission dialog, and asks for the analysis.
 * It then sends three questions and checks each reply, the chat's layout and how many analysis
 * requests the back end recorded. setUp reports a validated Wi-Fi network before each test, and
 * tearDown stops the shared MainScreen.
 */
package com.evdevan.module.aicoach.ui.chat;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.record.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.net.UpHealthDataNet;
import com.evdevan.xunoversea.mibrofit.base.net.UpSportDataNet;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.therouter.TheRouter;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The AI coach's analysis of a run, opened from the run's detail, with a question about it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkoutAnalysisTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no app state carries from one test to the
     * next.
     */
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
        // the phone is on a working Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) screen.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        // A network that only has the Wi-Fi transport may still count as offline, so it gets
        // internet, validated and not-suspended too.
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) shadowOf(wifi).addCapability(c);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities go on whichever network the shadow manager reports as active, because
        // that is the one the app asks about.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Checks that the intent names the expected screen, builds that activity through setup(),
     * which runs it to resumed, and then pauses 1.5 s so its first loads can finish.
     */
    private Activity open(Intent intent, Class<? extends Activity> expected) throws Exception {
        // If the app started a different screen, this fails at once with both class names, instead
        // of building the wrong activity.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        // The condition is never true, so this call is only a pause of its whole timeout.
        waitFor(1500, () -> false);
        return activity;
    }

    private static List<AIChatMessage> shown(Activity chat) {
        // Reads the messages straight from the chat adapter rather than from the laid-out rows, so
        // messages scrolled off screen are still counted.
        return ((AIChatRecyclerView) chat.findViewById(R.id.aiChatRecyclerView)).getAdapter().getMessages();
    }

    private static String replies(Activity chat) {
        // Leaves out the user's own messages and typing placeholders, and joins the coach's
        // replies with "|" so one string serves both as the search target and as the failure
        // message.
        return shown(chat).stream().filter(m -> !m.isUser() && !m.isTyping()).map(AIChatMessage::getContent).collect(Collectors.joining("|"));
    }

    @Test
    public void theCoachAnalysesARunFromItsDetailAndAnswersAQuestionAboutIt() throws Exception {
        MainActivity main = screen.open();
        // what the watch sync uploads: a 5.2 km run
        BandSportModel run = new BandSportModel();
        run.setType(16);
        // 7,200,000 ms is two hours, so the run started two hours ago; 1800 s makes it a 30-minute
        // run.
        run.setTimestamp(System.currentTimeMillis() - 7200_000);
        run.setExerciseTimeSecond(1800);
        // The 5.2 km set here is the text later looked for in the coach's analysis, in the app and
        // on the back end.
        run.setDistance(5.2f);
        run.setKcal(300);
        CountDownLatch uploaded = new CountDownLatch(1);
        // The upload reports back through the callback. Only onSuccess releases the latch, so a
        // failure leaves the count at 1 and the assertion below fails after 5 s.
        new UpSportDataNet().setBatchBraceletDatas("AA:BB:CC:DD:EE:01", List.of(run), new UpHealthDataNet.OnSetBatchDataCallBack() {
            public void onSuccess() {
                uploaded.countDown();
            }

            public void onFail(int code, String msg) {
            }
        });
        assertTrue(waitFor(5000, () -> uploaded.getCount() == 0));

        // the mine tab (where the member status is fetched), the workout list (as the home tab's sport card opens it), the run's detail
        screen.tab(main, R.id.iv_tab4);
        // Gives the mine tab 2 s to fetch the member status before the workout list is opened.
        waitFor(2000, () -> false);
        TheRouter.build("/sport/record").navigation(main);
        Activity list = open(screen.nextStarted(2000), MotionRecordActivity.class);
        // Only one row is expected, since only the run above was uploaded.
        View row = list.getWindow().getDecorView().findViewById(R.id.ll_main);
        WatchScript.tap(row);
        Activity detail = open(screen.nextStarted(3000), SportRecordDetailActivity.class);

        // the coach's box (its bubble, folded) asks for the data permission: "not now" opens nothing, then the user agrees
        WatchScript.tap(detail.findViewById(R.id.ivAiInBubble));
        // Cancel on the permission dialog; the null check two lines down shows that it started
        // nothing.
        WatchScript.tap(((CommonTipBottomDialog) ShadowDialog.getLatestDialog()).binding.tvCancel);
        waitFor(500, () -> false);
        assertEquals(null, shadowOf(screen.app).getNextStartedActivity());
        WatchScript.tap(detail.findViewById(R.id.ivAiInBubble));
        WatchScript.tap(((CommonTipBottomDialog) ShadowDialog.getLatestDialog()).binding.tvSave);
        // The workout id carried by this intent identifies the run in the back-end paths checked
        // later.
        Intent analysisIntent = screen.nextStarted(3000);
        String workoutId = analysisIntent.getStringExtra("workout_id");
        Activity chat = open(analysisIntent, WorkoutAnalysisActivity.class);

        // no analysis yet: the tips panel offers cancel and continue, the user asks for one ("continue")
        for (int id : new int[]{R.id.btnCancel, R.id.btnContinue}) {
            // Each button must fit wholly inside the window within 5 s; the failure message names
            // the button by its resource name.
            assertTrue(chat.getResources().getResourceEntryName(id) + " is not whole in the window before the analysis", waitFor(5000, () -> WatchScript.whole(chat.findViewById(id))));
        }
        MainScreen.png(chat, "workout-analysis");
        WatchScript.clickText(chat.getWindow().getDecorView(), chat.getString(R.string.ai_coach_workout_continue));
        // Waits up to 15 s for a reply that mentions the run's distance.
        assertTrue(replies(chat), waitFor(15000, () -> replies(chat).contains("5.2 km")));
        // The same text must be stored on the back end for this workout, not only shown on screen.
        assertTrue(WatchScript.asUser(screen, "/api/workouts/" + workoutId + "/analysis").contains("5.2 km"));
        // the tips panel folds away with its cancel and continue buttons: continue cannot ask (and spend a free call) again
        for (int id : new int[]{R.id.btnCancel, R.id.btnContinue}) {
            View b = chat.findViewById(id);
            int[] at = new int[2];
            b.getLocationInWindow(at);
            // The failure message gives the button's y position and height, to show where it still
            // sits under the conversation.
            assertTrue(chat.getResources().getResourceEntryName(id) + " still shows under the talk at y=" + at[1] + ", " + b.getHeight() + " px high", !b.isShown());
        }

        // and questions of his own, two long ones filling the list: each reply finishes and shows whole at the list's end,
        // and the close bar and the quota banner keep their size within the window
        AIChatRecyclerView talk = chat.findViewById(R.id.aiChatRecyclerView);
        RecyclerView rows = chat.findViewById(R.id.rvChatMessages);
        String legs = "I ran five kilometres on Monday, eight on Wednesday and twelve on Saturday; my legs feel heavy and my resting heart rate is up by six beats. ";
        // The first question is short. The other two start with the same long text so that the
        // replies fill the list.
        for (String question : new String[]{"Was my pace good?", legs + "Should I rest on Sunday?", legs + "Should I run easy on Sunday?"}) {
            Thread.sleep(600);
            ((EditText) chat.findViewById(R.id.etInput)).setText(question);
            WatchScript.tap(chat.findViewById(R.id.btnSend));
            // A reply counts only once it quotes the exact question and the view reports no
            // conversation in progress, so a half-streamed reply does not pass.
            assertTrue(replies(chat), waitFor(15000, () -> replies(chat).contains("You asked: \"" + question + "\"") && !talk.isConversationInProgress()));
            waitFor(500, () -> false);
            // The last adapter position must be laid out and wholly visible, so the list must have
            // scrolled to the newest reply.
            assertTrue("the newest reply is not whole in sight", WatchScript.whole(rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1)));
        }
        // It can scroll up only if rows sit above the top edge, which proves the conversation is
        // longer than the list.
        assertTrue("the talk does not fill the list", rows.canScrollVertically(-1));
        for (int id : new int[]{R.id.llytWorkout, R.id.rlFrequency}) {
            assertTrue(chat.getResources().getResourceEntryName(id) + " is squeezed out of the window", WatchScript.whole(chat.findViewById(id)));
        }
        String asked = WatchScript.asUser(screen, "/api/workouts/" + workoutId);
        // Counts the empty content fields in the workout's record. Splitting with limit -1 keeps
        // trailing pieces, so n matches give n + 1 pieces even at the string's end. Exactly one
        // match means continue asked for one analysis only.
        assertEquals("analysis requests (empty user messages) the back end saw: " + asked, 1, asked.split("\"content\":\"\"", -1).length - 1);
        MainScreen.png(chat, "workout-analysis-talk");
    }
}
