/*
 * Walks the help and feedback screens from the mine tab against the server that MainScreen runs.
 * next() builds each screen from the intent the previous tap started and checks its class first.
 * tapRow waits for a list to have rows, draws the screen and taps the row with the given text. The
 * topic picker's choice goes back to the edit screen through receiveResult, and the feedback
 * detail is paused and resumed to show the added message. Server state is read directly with
 * feedback(), sent with the logged-in user's token.
 */
package com.evdevan.module.report.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.tip.WebActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Help from the mine tab: a topic's articles and one read; a feedback sent under the topic chosen, opened from the
 * history and answered with a second message. Rows are tapped where their text shows, on a phone-sized window.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpArticlesAndReplyTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Polls the condition up to 100 times. Each round advances the main looper by 100 ms and
     * sleeps 30 ms of real time so work on other threads can post back. At worst this gives about
     * 10 s of looper time and 3 s of wall time, and then it returns the condition's final value.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * The intent's class is compared before building, so a tap that opens another screen fails
     * with a clear name mismatch rather than a later lookup error.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Once the list has rows, the screen laid out on a phone and the row showing the text tapped. */
    private static void tapRow(Activity screen, int list, String text) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        // Waits until the adapter reports at least one row. A list with no adapter set would throw
        // a NullPointerException here.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 0));
        // The screen is drawn under the activity's simple class name before the tap, so the row is
        // located on a laid-out window.
        MainScreen.png(screen, screen.getClass().getSimpleName());
        WatchScript.clickText(rows, text);
    }

    /** The form's "sent" tip is showing. */
    private static boolean sentTip() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The tv_save view marks the sent tip; any other showing dialog, or none, gives false.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_save) != null;
    }

    private String feedback(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + screen.server.getPort() + path).openConnection();
        // The token header carries UserDao's token, so the server answers for the logged-in
        // account.
        c.setRequestProperty("token", UserDao.getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aTopicsArticleIsReadAndAFeedbackIsAnswered() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_help));
        HelpActivity help = next(HelpActivity.class);
        tapRow(help, R.id.mRecyclerView, "Data sync");
        HelpListActivity articles = next(HelpListActivity.class);
        tapRow(articles, R.id.mRecyclerView, "Steps do not appear");
        // The article opens a WebActivity; only its title and text extras are checked, without
        // building the screen.
        Intent article = screen.nextStarted(3000);
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Steps do not appear", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("text").startsWith("Keep the watch connected"));

        // a feedback under the topic chosen from the form
        WatchScript.tap(help.findViewById(R.id.btn_next));
        EditHelpActivity edit = next(EditHelpActivity.class);
        WatchScript.tap(edit.findViewById(R.id.tv_help_type_value));
        Intent choose = screen.nextStarted(3000);
        HelpActivity topics = Robolectric.buildActivity(HelpActivity.class, choose).setup().get();
        tapRow(topics, R.id.mRecyclerView, "Data sync");
        // The topics screen's result code and intent are handed to the edit screen as its answer
        // to the choose request, which sets the topic label.
        shadowOf(edit).receiveResult(choose, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Data sync", ((TextView) edit.findViewById(R.id.tv_help_type_value)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_contact_email)).setText(MainScreen.ACCOUNT);
        ((EditText) edit.findViewById(R.id.et_content)).setText("Steps stop syncing after midnight");
        WatchScript.tap(edit.findViewById(R.id.btn_commit));
        assertTrue(waitFor(HelpArticlesAndReplyTest::sentTip));
        // The server's feedback list must now include an entry with ftid "2".
        assertTrue(feedback("/user/auth/feedbackList").contains("\"ftid\":\"2\""));

        // the history, the feedback's messages, a second message
        WatchScript.tap(edit.findViewById(R.id.mTopBar).findViewById(R.id.iv_right));
        FeedbackListActivity list = next(FeedbackListActivity.class);
        // The row text is the localized feedback_issue prefix followed directly by the content, so
        // the tap finds the row only if both match.
        tapRow(list, R.id.rcv_msg_list, StringDao.getStringId(R.string.feedback_issue) + "Steps stop syncing after midnight");
        ActivityController<FeedbackDetailActivity> opened = Robolectric.buildActivity(FeedbackDetailActivity.class, screen.nextStarted(3000)).setup();
        FeedbackDetailActivity detail = opened.get();
        RecyclerView messages = detail.findViewById(R.id.rcv_msg_list);
        // The feedback has exactly one message before the reply is sent.
        assertTrue(waitFor(() -> messages.getAdapter().getItemCount() == 1));
        WatchScript.tap(detail.findViewById(R.id.btn_next));
        EditHelpActivity reply = next(EditHelpActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("It happens on every night since Monday");
        WatchScript.tap(reply.findViewById(R.id.btn_commit));
        assertTrue(waitFor(HelpArticlesAndReplyTest::sentTip));
        // The sent tip's tv_save button is tapped before returning to the detail screen.
        WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        // back on the feedback: both messages
        opened.pause().resume();
        assertTrue(waitFor(() -> messages.getAdapter().getItemCount() == 2));
        // HelpFeedbackTest.findText must find a row in the message list showing the reply's text.
        assertNotNull(HelpFeedbackTest.findText(messages, "It happens on every night since Monday"));
    }
}
