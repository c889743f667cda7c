/*
 * Walks from the home tab's health card to the activity ring page, taps its share button, and
 * follows the picture into the share hub and out to the system chooser. Native graphics mode makes
 * views draw real pixels, so the saved picture file has content. Each step is checked through the
 * intent the tap starts, read with main.nextStarted. The test ends on the back arrows of both
 * pages.
 */
package com.evdevan.xunoversea.mibrofit.view.share;

import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.evdevan.module.health.ui.healthring.HealthRingActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share hub: the activity ring page's share button shows its picture with the user's name and the app's QR code, then hands it to the system's share sheet. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShareHomeTest {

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
    public void theRingPagesPictureIsSharedWithTheUsersNameAndQrCode() throws Exception {
        WatchScript.tap(main.tab(main.open(), R.id.iv_tab1).requireView().findViewById(R.id.mHealthDataView));
        HealthRingActivity ring = Robolectric.buildActivity(HealthRingActivity.class, main.nextStarted(3000)).setup().get();
        // The condition never holds, so this waits the full three seconds before the page is
        // inspected.
        waitFor(3000, () -> false);
        // Later lookups and taps on the ring page go through the view MainScreen.png returns.
        View ringPage = MainScreen.png(ring, "share-ring");
        // the page's big title heads its content
        assertTrue(ringPage.findViewById(R.id.tvSecondTitle).getBottom() <= ringPage.findViewById(R.id.content_parent).getTop());
        WatchScript.tap(ringPage.findViewById(R.id.btn_first));
        Intent open = main.nextStarted(3000);
        assertEquals(ShareHomeActivity.class.getName(), open.getComponent().getClassName());
        ImageModel picture = (ImageModel) open.getSerializableExtra("contentImage");
        // The picture travels as a file path inside the extra, and that file must not be empty.
        assertTrue(new File(picture.getPath()).length() > 0);

        ShareHomeActivity share = Robolectric.buildActivity(ShareHomeActivity.class, open).setup().get();
        assertEquals(UserDao.getUser().getNickname(), ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((ImageView) share.findViewById(R.id.iv_qr)).getDrawable() != null);
        View sharePage = MainScreen.png(share, "share-home");
        WatchScript.tap(sharePage.findViewById(R.id.tv_menu));
        Intent chooser = main.nextStarted(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which must carry a stream Uri for the picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // back by the pages' arrows
        WatchScript.tap(sharePage.findViewById(R.id.iv_left));
        assertTrue(share.isFinishing());
        WatchScript.tap(ringPage.findViewById(R.id.iv_message));
        assertTrue(ring.isFinishing());
    }
}
