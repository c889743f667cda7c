/*
 * Binds a watch and opens the custom dial screen from a device-tab tile. Installing with no
 * picture must write no 0x14 command. The test then simulates picking a 300×300 PNG and cropping
 * it. Installing after that must write one 0x11 and one 0x14 command. The 0x14 command announces a
 * size and checksum, and the picture bytes gathered from the 88 05 writes must match both. The
 * helpers laidOut, tapTile and find are public so other tests can walk view trees the same way.
 */
package com.evdevan.module.dial.ui.custom;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A dial made from the user's picture, from the device tab: picked, cropped and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialTest {

    @BeforeClass
    public static void watch() {
        // the watch takes the picture from offset 0
        WatchScript.use(WatchScript.watch(20, "reply " + frame(0x14) + " : " + frame(21, join(le(0, 4), le(0, 4)))));
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    @Test
    public void aPictureOfTheUsersBecomesTheWatchsDial() throws Exception {
        MainActivity main = WatchScript.bindFromDeviceTab(screen, screen.open());
        screen.tab(main, R.id.iv_tab3);
        // The window must be laid out first, or the tab's list has no rows to search.
        tapTile(laidOut(main), StringDao.getStringId(R.string.dial_customize_title));
        Intent opened = screen.nextStarted(3000);
        assertEquals(DialCustomizeActivity.class.getName(), opened.getComponent().getClassName());
        Activity custom = Robolectric.buildActivity(DialCustomizeActivity.class, opened).setup().get();
        // The condition never holds, so this only waits 1.5 s for the screen to load.
        waitFor(1500, () -> false);

        // no picture yet: setting the dial sends nothing
        WatchScript.tap(custom.findViewById(R.id.btn_install));
        waitFor(500, () -> false);
        assertTrue(writes(frame(0x14)).isEmpty());

        // the "add" cell opens the picker; the user picks a photo and crops it
        WatchScript.tap(find(laidOut(custom), R.id.rl_main, 0));
        ShadowActivity.IntentForResult pick = shadowOf(custom).getNextStartedActivityForResult();
        File photo = new File(screen.app.getCacheDir(), "photo.png");
        // A solid-colour 300×300 bitmap is written as a PNG into the app cache, so the picker
        // result points to a real file.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picker's result, which makes the dial screen start the
        // cropper.
        shadowOf(custom).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        WatchScript.clickText(cropper.getWindow().getDecorView(), "Done");
        // Forwards the cropper's own result code and intent, so the dial screen gets the cropped
        // picture as if the cropper had returned.
        shadowOf(custom).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(1000, () -> false);

        // set as the dial: the style, then the picture announced with its size and checksum, then its bytes
        WatchScript.tap(custom.findViewById(R.id.btn_install));
        // One 0x14 announcement and one 0x11 style command are expected per install.
        assertTrue(WatchScript.commands(), waitFor(10000, () -> writes(frame(0x14)).size() == 1));
        assertEquals(1, writes(frame(0x11)).size());
        byte[] request = writes(frame(0x14)).get(0);
        // Little-endian size from bytes 8 to 11. For example 10 27 00 00 gives 0x2710 = 10000. The
        // top byte is widened to long before the shift, so a value of 0x80 or more cannot make the
        // size negative.
        long size = (request[8] & 0xff) | (request[9] & 0xff) << 8 | (request[10] & 0xff) << 16 | (long) (request[11] & 0xff) << 24;
        assertTrue(waitFor(20000, () -> received().length >= size));
        byte[] picture = received();
        // Exact equality: the packets must carry no more bytes than announced.
        assertEquals(size, picture.length);
        // Bytes 12 and 13 hold a little-endian checksum. It must equal the low 16 bits of
        // crcTable2 over the received picture, starting from 0xFFFF.
        assertEquals((request[12] & 0xff) | (request[13] & 0xff) << 8, CommonUtils.crcTable2(picture, 0xFFFF) & 0xffff);
    }

    /** Lays the window out as a phone screen does, so the lists create their rows. */
    public static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080×2340 sizes make a measured and laid-out tree, so RecyclerViews bind their
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return root;
    }

    /** Taps the device tab's menu tile that shows the text (its clMain/clRoot box takes the tap). */
    public static void tapTile(View root, String text) {
        List<View> all = new ArrayList<>(List.of(root));
        View item = null;
        // Breadth-first, stopping at the first TextView that is shown and has the text. A hidden
        // copy of the same text is passed over.
        for (int i = 0; i < all.size() && item == null; i++) {
            View v = all.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) item = v;
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
        }
        if (item == null) throw new AssertionError("nothing shows " + text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // clMain is preferred, then clRoot; with neither, the row itself is tapped.
        View tile = item.findViewById(R.id.clMain) != null ? item.findViewById(R.id.clMain) : item.findViewById(R.id.clRoot);
        WatchScript.tap(tile == null ? item : tile);
    }

    public static View find(View v, int id, int nth) {
        // A one-element array so every recursive call shares and advances the same match count.
        int[] seen = {0};
        return find(v, id, nth, seen);
    }

    private static View find(View v, int id, int nth, int[] seen) {
        // The count only advances on an id match. For example, with nth 1 the first match leaves
        // the count at 1 and the second match is returned.
        if (v.getId() == id && seen[0]++ == nth) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, nth, seen);
                if (f != null) return f;
            }
        }
        // Returned when the subtree holds no match at the wanted index; callers above keep
        // searching the next siblings.
        return null;
    }

    /** The picture's bytes in the 88 05 packets the watch received, in order. */
    private static byte[] received() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first 11 bytes of each write are dropped and the rest appended in write order.
        // Writes of 200 and 100 bytes add 189 + 89 = 278 bytes.
        for (byte[] w : writes("88 05")) out.writeBytes(Arrays.copyOfRange(w, 11, w.length));
        return out.toByteArray();
    }
}
