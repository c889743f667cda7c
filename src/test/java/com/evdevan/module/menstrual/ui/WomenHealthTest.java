/*
 * Drives the women's health flow end to end on Robolectric. The home tab's card opens the
 * first-time setup, whose pickers feed a save that is then read back from the back end through
 * WatchScript.asUser. The calendar screen is built from the setup's intent and checked for the
 * frame it writes to the watch. Its settings screen and the older record screen are then each
 * built from the intent they were started with. Waits poll through waitFor, so each check
 * tolerates asynchronous requests, while pick, symptoms, symptomsStored and dayOfYear keep the
 * test body to steps and checks.
 */
package com.evdevan.module.menstrual.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.home.ui.HomeDashboardTest;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Women's health from the home card: a period entered is stored at the back end, its prediction reaches the watch, and the calendar's settings are saved. */
@RunWith(RobolectricTestRunner.class)
public class WomenHealthTest {

    @BeforeClass
    public static void watch() {
        // Runs once, before any test of the class, so this watch setup is in place before setUp
        // builds a MainScreen.
        WatchScript.use(WatchScript.watch(20));
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh MainScreen, and tearDown stops it, so no screen outlives its
        // test.
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    /** Opens the picker behind a row and confirms the value given (the wheels keep what is not given). */
    public static void pick(View row, String... values) {
        WatchScript.tap(row);
        // The row's tap must show its dialog at once, since the latest dialog is taken straight
        // after it.
        SetUserInfoDialog dialog = (SetUserInfoDialog) ShadowDialog.getLatestDialog();
        // Value i goes to wheel i, so at most three values may be given. A null skips its wheel,
        // which keeps its current item.
        WheelView[] wheels = {dialog.getmWheelView1(), dialog.getmWheelView2(), dialog.getmWheelView3()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) continue;
            // Items are compared by their string form, so "1" matches a wheel holding the number
            // 1. A value matching no item leaves its wheel unturned, and if several items match,
            // the last one turned wins.
            for (int item = 0; item < wheels[i].getAdapter().getItemsCount(); item++) {
                if (values[i].equals(String.valueOf(wheels[i].getAdapter().getItem(item)))) WatchScript.turnWheel(wheels[i], item);
            }
        }
        WatchScript.tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void aPeriodEnteredFromTheHomeCardIsStoredAndItsPredictionSentToTheWatch() throws Exception {
        // Binding through the device tab comes first; only then is the home tab selected and its
        // health cards read.
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        screen.tab(main, R.id.iv_tab1);
        RecyclerView cards = main.findViewById(R.id.mRecyclerViewHealth);
        String title = StringDao.getStringId(R.string.female_menstrual_title);
        // The card list fills asynchronously, so up to 8 s is allowed for a card carrying the
        // menstrual title string.
        assertTrue(waitFor(8000, () -> HomeDashboardTest.texts(cards).contains(title)));
        // the sync's pull-to-refresh holds the home's touches until it ends
        assertTrue(waitFor(20000, () -> Boolean.FALSE.equals(main.findViewById(R.id.mPullToRefreshLayout).getTag())));
        WatchScript.clickText(cards, title);
        Intent open = screen.nextStarted(3000);
        assertEquals(MenstrualInitActivity.class.getName(), open.getComponent().getClassName());
        // A started intent is only recorded, so the activity is built from it by hand; later
        // screens follow the same pattern.
        MenstrualInitActivity init = Robolectric.buildActivity(MenstrualInitActivity.class, open).setup().get();

        // saving with nothing chosen is refused
        WatchScript.tap(init.findViewById(R.id.btn_save));
        assertEquals(StringDao.getStringId(R.string.female_menstrual_desc1), ShadowToast.getTextOfLatestToast());
        // The refused save must not have reached the back end, so its women's health record still
        // has no beginDate.
        assertFalse(WatchScript.asUser(screen, "/health/auth/getWomenHealth").contains("beginDate"));

        // the first of this month, a 30-day cycle, 6 days long
        Calendar first = Calendar.getInstance();
        // Only the day of month changes and the time of day stays, which is harmless because only
        // the day of year is compared.
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Only the third wheel of the date picker is set, to "1"; the first two keep their initial
        // items.
        pick(init.findViewById(R.id.view_menstrual_time), null, null, "1");
        pick(init.findViewById(R.id.view_menstrual_cycle_length), "30");
        pick(init.findViewById(R.id.view_menstrual_length), "6");
        WatchScript.tap(init.findViewById(R.id.btn_save));
        Intent calendar = screen.nextStarted(5000);
        assertEquals(MenstrualActivity.class.getName(), calendar.getComponent().getClassName());

        // Reads data.periodsConf[0] from the back end's reply, so the check is on what was stored
        // rather than on what a screen shows.
        JsonObject stored = JsonParser.parseString(WatchScript.asUser(screen, "/health/auth/getWomenHealth"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("periodsConf").get(0).getAsJsonObject();
        long begin = stored.get("beginDate").getAsLong();
        assertEquals(first.get(Calendar.DAY_OF_YEAR), dayOfYear(begin));
        assertEquals(30, stored.get("cycle").getAsInt());
        assertEquals(6, stored.get("length").getAsInt());

        // the calendar screen reads it back and sends the watch the predicted next start
        int before = writes("88 01 3a 00").size();
        MenstrualActivity month = Robolectric.buildActivity(MenstrualActivity.class, calendar).setup().get();
        // The latest toast is the failure message, showing what the app reported if no frame came.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(5000, () -> writes("88 01 3a 00").size() > before));
        List<byte[]> sent = writes("88 01 3a 00");
        byte[] frame = sent.get(sent.size() - 1);
        // Bytes 4 to 7 form a little-endian 32-bit seconds value. Masking with 0xffL stops sign
        // extension, so byte 0x9A adds 154 rather than -102. For example, bytes 00 2F 0D 65 give
        // 0x650D2F00.
        long predicted = (frame[4] & 0xffL) | (frame[5] & 0xffL) << 8 | (frame[6] & 0xffL) << 16 | (frame[7] & 0xffL) << 24;
        // The predicted start is one cycle after the stored begin: 30 × 86400 = 2,592,000 seconds
        // later.
        assertEquals(begin + 30 * 86400L, predicted);
        // Byte 8 holds the cycle and byte 9 the length.
        assertEquals(30, frame[8]);
        assertEquals(6, frame[9]);
        // the month's days laid out as a calendar, seven to a row
        assertEquals(7, ((GridView) month.findViewById(R.id.rcv_menstrual_calendar)).getNumColumns());

        // the calendar's settings button: a 32-day cycle saved there is stored at the back end
        WatchScript.tap(month.findViewById(R.id.btn_second));
        Intent settings = screen.nextStarted(3000);
        assertEquals(MenstrualSettingActivity.class.getName(), settings.getComponent().getClassName());
        MenstrualSettingActivity setting = Robolectric.buildActivity(MenstrualSettingActivity.class, settings).setup().get();
        pick(setting.findViewById(R.id.view_menstrual_cycle_length), "32");
        // A failed request returns false instead of throwing, so the wait keeps polling for up to
        // 5 s. The saved cycle appears in the personal profile as "intervals".
        assertTrue(waitFor(5000, () -> {
            try {
                return WatchScript.asUser(screen, "/user/auth/personal/allInfo").contains("\"intervals\":32");
            } catch (Exception e) {
                return false;
            }
        }));
        // the last period's first day shows as entered, also once that period is over
        Calendar shown = Calendar.getInstance();
        // begin is in seconds, hence the ×1000. The expected text is year/month/day with a 1-based
        // month and no zero padding, for example 2024/3/1.
        shown.setTimeInMillis(begin * 1000);
        assertEquals(shown.get(Calendar.YEAR) + "/" + (shown.get(Calendar.MONTH) + 1) + "/" + shown.get(Calendar.DAY_OF_MONTH),
                ((TextView) setting.findViewById(R.id.view_menstrual_time).findViewById(R.id.setting_state)).getText().toString());

        // the older record screen opened on a day with a symptom: another one chosen is stored with it
        Intent edit = new Intent(screen.app, com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualRecordActivity.class)
                .putExtra("chooseTimestamp", begin).putExtra("chooseCode", "1202");
        // The record screen is built straight from an explicit intent that carries the begin day
        // and one symptom code already chosen.
        Activity record = Robolectric.buildActivity(com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualRecordActivity.class, edit).setup().get();
        RecyclerView head = symptoms(record, 1);
        // The head grid's items arrive after a request, so its third item is awaited before it is
        // tapped.
        assertTrue(waitFor(3000, () -> head.findViewHolderForAdapterPosition(2) != null));
        WatchScript.tap(head.findViewHolderForAdapterPosition(2).itemView);
        WatchScript.tap(record.findViewById(R.id.btnFinish));
        // Both codes must be stored together, comma-separated, once the new one joins the preset.
        assertTrue(waitFor(5000, () -> symptomsStored().contains("\"v\":\"1202,1203\"")));
        // opened again and finished unchanged, it keeps both
        Activity again = Robolectric.buildActivity(com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualRecordActivity.class,
                edit.putExtra("chooseCode", "1202,1203")).setup().get();
        // Called only to wait until this screen's symptoms have loaded, so Finish is tapped on a
        // filled screen.
        symptoms(again, 1);
        WatchScript.tap(again.findViewById(R.id.btnFinish));
        assertTrue(waitFor(5000, () -> again.isFinishing()));
        // The stored record serves as the message, so a failure shows what the back end holds.
        assertTrue(symptomsStored(), symptomsStored().contains("\"v\":\"1202,1203\""));
    }

    /** The grid of the body section's part (0 whole, 1 head, ...) on a record screen, once its symptoms have come. */
    private static RecyclerView symptoms(Activity record, int part) throws Exception {
        // The body section is item 0 of the outer list. Its list of parts lies inside that item,
        // and the chosen part's grid inside the part.
        RecyclerView sections = record.findViewById(R.id.mRecyclerView);
        // A holder exists only once its data has arrived and been laid out, so each level is
        // awaited in turn.
        assertTrue(waitFor(5000, () -> sections.findViewHolderForAdapterPosition(0) != null));
        RecyclerView parts = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(3000, () -> parts.findViewHolderForAdapterPosition(part) != null));
        return parts.findViewHolderForAdapterPosition(part).itemView.findViewById(R.id.rvSecondChild);
    }

    private String symptomsStored() {
        // Any failure becomes its text, so waitFor simply sees no match and the assertion's
        // message carries the error.
        try {
            return WatchScript.asUser(screen, "/health/auth/womenHealth/userSymptomRecords");
        } catch (Exception e) {
            return e.toString();
        }
    }

    private static int dayOfYear(long seconds) {
        Calendar c = Calendar.getInstance();
        // Seconds become milliseconds, and the day is read in the default time zone, the same zone
        // the expected day is computed in.
        c.setTimeInMillis(seconds * 1000);
        return c.get(Calendar.DAY_OF_YEAR);
    }
}
