/*
 * Takes the Mine tab's header to the profile, answers the photo picker with a PNG made on the
 * spot, runs the crop screen and passes its result back. It then checks that the user's stored
 * avatar is a back-end address that serves bytes. Each started screen is built by hand from the
 * intent MainScreen recorded. Results travel through shadowOf(...).receiveResult in the order the
 * app would receive them.
 */
package com.evdevan.module.mesecond.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine tab, profile: a photo picked and cropped becomes the avatar the back end keeps. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Runs up to 100 rounds of 100 ms looper time plus a 30 ms sleep, and returns the
            // final check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aPickedPhotoCroppedBecomesTheAvatar() throws Exception {
        var main = screen.open();
        android.view.View head = screen.tab(main, R.id.iv_tab4).requireView().findViewById(R.id.clHead);
        // on a phone-sized window the avatar lies within the screen, in the tab's header
        MainScreen.png(main, "mine-tab");
        int[] at = new int[2];
        head.getLocationInWindow(at);
        // The header must be shown, have a height, and end at or above row 2340, the bottom edge
        // this check allows.
        assertTrue(head.isShown() && head.getHeight() > 0 && at[1] + head.getHeight() <= 2340);
        WatchScript.tap(head);
        Intent intent = screen.nextStarted(5000);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();

        // the photo the user picks: a red square
        File photo = new File(info.getCacheDir(), "photo.png");
        // A 300×300 red bitmap, written losslessly as PNG to the cache dir, gives the picker a
        // real file to return.
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WatchScript.tap(info.findViewById(R.id.ll_avatar));
        Intent picker = screen.nextStarted(2000);
        // The picker's own screen never runs; its result, a file URI, is delivered straight to the
        // profile screen.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.nextStarted(2000);
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop screen is drawn first, so that Done can be found by its text and tapped.
        WatchScript.clickText(MainScreen.png(cropper, "avatar-crop"), "Done");
        // The cropper's result code and intent are forwarded to the profile as the answer to its
        // crop request.
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload is asynchronous, and the user's avatar must become an address under
        // /stub/files/.
        assertTrue(waitFor(() -> UserDao.getUser().getAvatar() != null && UserDao.getUser().getAvatar().contains("/stub/files/")));
        // the back end serves the uploaded picture under the avatar's address
        String avatar = UserDao.getUser().getAvatar();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(avatar).openConnection();
        // A non-empty body shows the uploaded picture can be fetched back from that address.
        assertTrue(c.getInputStream().readAllBytes().length > 0);
    }
}
