/*
 * Adds a quick SMS reply on the reply-manager screen, saves it with the top bar's button, and
 * checks both the stored reply and the frame written to the watch. The class runs in Robolectric's
 * native graphics mode, in which views are measured and drawn with real graphics. The save
 * button's visibility and width are checked after MainScreen.png is called on the screen. A new
 * MainScreen is made per test and stopped afterwards.
 */
package com.evdevan.module.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.ReplySmsDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A quick SMS reply written on the device tab's reply screen is saved with the top bar's button and reaches the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsRepliesTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    @Test
    public void aReplyAddedAndSavedIsStoredAndSentToTheWatch() throws Exception {
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Intent open = BoundWatch.openFromDeviceTab(main.tab(home, R.id.iv_tab3), 3, R.string.reply_sms_edit);
        SmsReplyManagerActivity replies = Robolectric.buildActivity(SmsReplyManagerActivity.class, open).setup().get();
        WatchScript.tap(replies.findViewById(R.id.tv_sms_add));
        // The add button opens an input dialog, which is taken as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("On my way");
        WatchScript.tap(input.findViewById(R.id.tv_save));
        // the save button of the top bar shows and takes the tap
        View save = MainScreen.png(replies, "sms-replies").findViewById(R.id.iv_right);
        // The button must be shown and have a width above zero, so the tap lands on a laid-out
        // view.
        assertTrue(save.isShown() && save.getWidth() > 0);
        // The watch's write count is taken before the save, so only frames sent after it are
        // examined.
        int before = watch.getWrites().size();
        WatchScript.tap(save);
        // The screen finishing within 3 s is the sign that the save completed.
        assertTrue(WatchScript.waitFor(3000, replies::isFinishing));
        // 0x45 reply frame: the text in a 60-byte slot
        List<String> sent = BoundWatch.writesSince(watch, before);
        // other frames of the link may come between
        sent.removeIf(frame -> !frame.startsWith("88014500"));
        assertEquals(1, sent.size());
        // substring(8) drops the first four bytes (eight hex characters) of the frame, leaving the
        // text slot. Trimming and removing NUL characters strips the slot's padding, so the text
        // compares equal to "On my way".
        String text = new String(WatchScript.bytes(sent.get(0).substring(8)), StandardCharsets.UTF_8).trim();
        assertEquals("On my way", text.replace("\0", ""));
        // The reply must also be stored for the bound watch's MAC, as the first entry read back.
        assertEquals("On my way", ReplySmsDao.getReplySmsModelList(BoundWatch.MAC, 1).get(0).getSms());
    }
}
