/*
 * Drives the contact list and the safety screen end to end in Robolectric. The nested
 * ContentProvider answers the screen's address-book queries, and pick feeds it contact ids through
 * the pick intent's result. The single test then checks the stored list, the frames written to the
 * connected watch, the SOS and location-sharing switches, and a third pick into a reopened list.
 * The provider must be registered and READ_CONTACTS granted before the list screen is built. Write
 * counts taken before each action separate the frames that action caused.
 */
package com.evdevan.module.settingwatch.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.module.settingwatch.ui.setting.SecuritySettingActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Frequent contacts picked from the phone's address book and the SOS switch, from the device tab to the watch. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndSosTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    /** The phone's address book: contact 1 Ann, contact 2 Bob, contact 3 the voicemail. */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row is id, display name and number, with the numbers in three formats. The third
         * row's leading star is what the last check of the test expects to survive.
         */
        private static final String[][] PEOPLE = {{"1", "Ann Lee", "+44 7700 900111"}, {"2", "Bob Stone", "07700-900222"},
                {"3", "Voicemail", "*86"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as its columns, and addRow needs one value
            // per column. A phone query must therefore ask for one column, and a contact query for
            // two (id, then name).
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : PEOPLE) {
                // A phone-number query carries the contact id in its first selection argument. Any
                // other URI is read as a contact URI ending in the id, so .../contacts/2 matches
                // only Bob Stone.
                boolean phone = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                if (phone ? p[0].equals(args[0]) : p[0].equals(uri.getLastPathSegment())) {
                    c.addRow(phone ? new Object[]{p[2]} : new Object[]{p[0], p[1]});
                }
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps Add and asserts that the screen launched an ACTION_PICK intent for a result. It then
     * delivers RESULT_OK with a Contacts URI ending in the id, which the screen resolves through
     * AddressBook; id 2 yields Bob Stone and 07700-900222.
     */
    private static void pick(ContactListActivity screen, int id) {
        WatchScript.tap(screen.findViewById(R.id.btn_add));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id))));
    }

    @Test
    public void twoPickedContactsAndTheSosSwitchAreStoredAndSentARepeatIsRefused() throws Exception {
        // Registering under ContactsContract.AUTHORITY sends both the contact query and the phone
        // query to AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity home = main.open();
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.device_changyonglianxiren);
        ContactListActivity screen = Robolectric.buildActivity(ContactListActivity.class, open).setup().get();
        pick(screen, 1);
        pick(screen, 2);
        // Picking Bob a second time must be refused with the repeat toast, which is why two
        // contacts, not three, are stored after saving.
        pick(screen, 2);
        assertEquals(StringDao.getStringId(R.string.contact_phone_repeat), ShadowToast.getTextOfLatestToast());
        // Ann's SOS badge takes an icon's room in her row: Bob's row, right below, is as high as hers
        BoundWatch.idle(500);
        ViewGroup rows = MainScreen.png(screen, "contacts").findViewById(R.id.rv_contact_list);
        assertEquals(rows.getChildAt(1).getHeight(), rows.getChildAt(0).getHeight());
        WatchScript.clickText(rows, "Bob Stone");

        // Only writes made after this count are examined below, so frames from connecting and
        // earlier screens are left out.
        int before = watch.getWrites().size();
        WatchScript.tap(screen.findViewById(R.id.btn_save));
        BoundWatch.idle(1500);
        assertTrue(screen.isFinishing());
        List<ContactModel> stored = ContactDao.getContactModelList(BoundWatch.MAC);
        assertEquals(2, stored.size());
        // the saved list is also the one offered to the next watch (the current back end's list)
        assertEquals(2, ContactDao.getContactModelList().size());
        assertEquals("Ann Lee", stored.get(0).getName());
        assertTrue(stored.get(0).isSos());
        StringBuilder sent = new StringBuilder();
        // ISO-8859-1 turns every byte into exactly one char, so ASCII names in the frames appear
        // unchanged. The '|' separators keep frame boundaries visible in the failure message.
        for (byte[] w : watch.getWrites().subList(before, watch.getWrites().size())) sent.append(new String(w, StandardCharsets.ISO_8859_1)).append('|');
        // Requiring indexOf to be above zero also requires bytes before the name. Requiring Bob
        // after Ann requires the frames to follow the stored order.
        assertTrue(sent.toString(), sent.indexOf("Ann Lee") > 0 && sent.indexOf("Bob Stone") > sent.indexOf("Ann Lee"));
        // The number is read from the stored model rather than from AddressBook, so the check
        // holds whatever form the screen saves it in.
        assertTrue(sent.toString(), sent.indexOf(stored.get(1).getPhone()) > 0);

        // SOS: the emergency call switched off on the safety screen
        Intent safety = BoundWatch.openFromDeviceTab(tab, 3, R.string.safety_guard_emergency_setting);
        SecuritySettingActivity sos = Robolectric.buildActivity(SecuritySettingActivity.class, safety).setup().get();
        BoundWatch.idle(500);
        before = watch.getWrites().size();
        // One tap turning the emergency call off must both store 0 and send exactly one frame.
        WatchScript.tap(sos.findViewById(R.id.fcvEmergencySos).findViewById(R.id.iv_switch_on_off));
        BoundWatch.idle(300);
        assertEquals(0, (int) DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getEmergencyCalling());
        assertEquals(1, BoundWatch.writesSince(watch, before).size());
        // location sharing switched on: the system is asked for location and SMS, then for background location alone
        // (Android 11 on ignores it asked with the others); once both are allowed the switch is on and the watch told
        before = watch.getWrites().size();
        WatchScript.tap(sos.findViewById(R.id.fcvLocationSharing).findViewById(R.id.iv_switch_on_off));
        // Round 0 expects a request without background location, and round 1 a request with
        // background location as its only entry. Each round first taps the dialog's save button
        // and then reads the last permission request. The setting must still read 0 until both
        // rounds are granted.
        for (int round = 0; round < 2; round++) {
            WatchScript.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
            ShadowActivity.PermissionsRequest asked = shadowOf(sos).getLastRequestedPermission();
            assertEquals(round + ": " + Arrays.toString(asked.requestedPermissions), round == 1,
                    Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
            if (round == 1) assertEquals(1, asked.requestedPermissions.length);
            assertEquals(0, (int) DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getLocationSharing());
            // grantPermissions makes later permission checks pass. The zero-filled results array
            // reports every permission as granted, because PERMISSION_GRANTED is 0.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            sos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        BoundWatch.idle(300);
        // Only after the second grant does sharing read 1, with a single frame sent for the whole
        // flow.
        assertEquals(1, (int) DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getLocationSharing());
        assertEquals(1, BoundWatch.writesSince(watch, before).size());

        // the voicemail's number keeps its star
        ContactListActivity again = Robolectric.buildActivity(ContactListActivity.class, open).setup().get();
        pick(again, 3);
        BoundWatch.idle(300);
        ViewGroup list = again.findViewById(R.id.rv_contact_list);
        assertEquals("*86", ((TextView) list.getChildAt(2).findViewById(R.id.tv_phone)).getText().toString());
    }
}
