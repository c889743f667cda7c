/*
 * Drives the help and feedback flow through real screens under Robolectric: the mine tab opens the
 * help screen, its next button opens the feedback form, and the form's title bar opens the list of
 * sent feedback. Each step reads the next started intent from the shared MainScreen, checks its
 * target class and builds that activity by hand. Asynchronous results are polled with waitFor, and
 * on-screen text is found with findText.
 */
package com.evdevan.module.report.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.therouter.InnerTheRouterContentProvider;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback from the mine tab: a too short text is refused, a feedback is sent and listed. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
        // Android creates the manifest's providers at the start; Robolectric only on request
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.evdevan.xunoversea.mibrofit.therouter.TheRouteContentProvider");
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /**
     * Polls up to 100 times. Each round advances the paused main looper by 100 ms of simulated
     * time, then sleeps 30 ms of real time so background threads can deliver, which allows at most
     * about 10 s of looper time. The final check is returned rather than asserted, so the caller
     * decides whether to fail.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Searches depth-first in child order and returns the first TextView, EditText included, whose
     * text contains the given text, or null if none does. A partial match is enough, so a dialog
     * message that merely includes the string is found.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Fails unless the next intent recorded by MainScreen targets the given class. The activity is
     * then built and set up with that intent so its extras reach it.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = screen.nextStarted(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aTooShortTextIsRefusedAFeedbackIsSentAndListed() throws Exception {
        WatchScript.tap(screen.tab(screen.open(), R.id.iv_tab4).requireView().findViewById(R.id.view_help));
        HelpActivity help = next(HelpActivity.class);
        RecyclerView types = help.findViewById(R.id.mRecyclerView);
        // The help screen's list fills asynchronously, and both items must be present before
        // moving on.
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 2));
        WatchScript.tap(help.findViewById(R.id.btn_next));
        EditHelpActivity edit = next(EditHelpActivity.class);

        // a phone number alone is a contact: only the short text is refused
        ((EditText) edit.findViewById(R.id.et_contact_phone)).setText("13800138000");
        ((EditText) edit.findViewById(R.id.et_content)).setText("No sync");
        WatchScript.tap(edit.findViewById(R.id.btn_commit));
        assertEquals(StringDao.getStringId(R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_contact_phone)).setText("");
        // Reset so the next refusal's toast is the one read; both refusals show the same text, so
        // a stale toast would also pass the assertion below.
        ShadowToast.reset();

        ((EditText) edit.findViewById(R.id.et_contact_email)).setText(MainScreen.ACCOUNT);
        ((EditText) edit.findViewById(R.id.et_content)).setText("No sync");
        WatchScript.tap(edit.findViewById(R.id.btn_commit));
        assertEquals(StringDao.getStringId(R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_content)).setText("Steps stop syncing after midnight");
        // A longer text is accepted; success appears as a dialog holding the help_tip3 text, which
        // is waited for because sending is asynchronous.
        WatchScript.tap(edit.findViewById(R.id.btn_commit));
        String sent = StringDao.getStringId(R.string.help_tip3);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent) != null));

        // the history from the form's title bar
        WatchScript.tap(edit.findViewById(R.id.mTopBar).findViewById(R.id.iv_right));
        FeedbackListActivity list = next(FeedbackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcv_msg_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        // Runs the work still queued on the main looper before the rows are searched for the sent
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(findText(rows, "Steps stop syncing after midnight") != null);
    }
}
