/*
 * Runs the main screen's start against back-end data in a temporary folder that holds one ads
 * config with a single pop-up. The test then checks that the pop-up's dialog shows its picture,
 * and that tapping the picture starts the activity the config names. setUp writes the picture and
 * the config and sets the system property before the MainScreen is built; tearDown clears the
 * property and stops the screen.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.ads;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import com.evdevan.module.medal.ui.MedalHomeActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start's ads schedule: a pop-up running today shows on the main screen, and a tap on its picture opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AdsPopupTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // Files.writeString does not create parent folders, so operation/auth must exist before
        // the config is written there.
        Files.createDirectories(data.resolve("operation/auth"));
        // the ad's picture
        Path picture = data.resolve("medals.png");
        // A plain 600x800 PNG on disk; the config's imgUrl is this file's path.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x4A, 0x7B, 0xD0));
        try (OutputStream out = Files.newOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pop-up's startTs to endTs window contains the current time, and jumpUrl is
        // MedalHomeActivity's class name, which the test expects to be started; displayRules is
        // itself a JSON string, hence the escaped quotes.
        Files.writeString(data.resolve("operation/auth/getAdsConfig.json"), "{\"banners\":[],\"popups\":[{\"popupType\":1,\"title\":\"Medals\","
                + "\"content\":\"\",\"imgUrl\":\"" + picture + "\",\"buttonText\":\"\",\"startTs\":0,\"endTs\":4102444800,\"displayRules\":\"{\\\"maxPerDay\\\":1,\\\"minInterval\\\":0}\","
                + "\"jumpType\":1,\"jumpParams\":\"\",\"jumpUrl\":\"" + MedalHomeActivity.class.getName() + "\"}]}");
        System.setProperty("stub.backend.data", data.toString());
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so later tests would otherwise still see this
        // folder.
        System.clearProperty("stub.backend.data");
        main.stop();
    }

    /** The shown dialog with the ad's picture (the start shows others too, such as the app update's). */
    private static Dialog popup() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.ivAdImage) != null).findFirst().orElse(null);
    }

    @Test
    public void theScheduledPopUpShowsAndOpensItsPage() throws Exception {
        main.open();
        // The dialog alone is not enough: the check also waits until the ImageView has a drawable,
        // that is, until the picture has loaded.
        assertTrue(waitFor(3000, () -> popup() != null && ((ImageView) popup().findViewById(R.id.ivAdImage)).getDrawable() != null));
        WatchScript.tap(popup().findViewById(R.id.ivAdImage));
        assertEquals(MedalHomeActivity.class.getName(), main.nextStarted(3000).getComponent().getClassName());
    }
}
