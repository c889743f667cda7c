package com.evdevan.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.clj.fastble.data.BleDevice;
import com.evdevan.module.bind.ui.BindDeviceActivity;
import com.evdevan.module.bind.ui.SearchDeviceActivity;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a watch by its QR code: the search screen's scan button, the scanner, the bind screen for the watch the code names. */
@RunWith(RobolectricTestRunner.class)
public class ScanToBindTest {

    private MainScreen main;

    /** The watch beside the phone, showing its code. */
    @BeforeClass
    public static void watch() {
        WatchScript.use(WatchScript.watch(20));
    }

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("hms.scan.result");
        main.stop();
    }

    @Test
    public void theScannedCodeOpensTheBindScreenForItsWatch() throws Exception {
        WatchScript.phone(main.app);
        shadowOf(main.app).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity home = main.open();
        main.tab(home, R.id.iv_tab3);
        // the code on the watch's screen
        scan(home, "https://www.example.com/bind?Name=Mibro%20Watch%20T2&Mac=c8:47:8c:10:20:30&SN=AW123");

        Intent bind = main.nextStarted(3000);
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("C8:47:8C:10:20:30", bind.<BleDevice>getParcelableExtra("bleDevice").getMac());
        assertEquals(2, bind.getIntExtra("type", 0));

        // a plain-text code, not a watch's: the tip
        scan(home, "Mibro Watch T2");
        assertEquals(StringDao.getStringId(R.string.tip73), ShadowToast.getTextOfLatestToast());
    }

    /** The device tab's add button, then the search screen's scan button, whose scanner reads {@code code}. */
    private void scan(MainActivity home, String code) throws Exception {
        WatchScript.tap(home.findViewById(R.id.tvAddDevice));
        Activity search = Robolectric.buildActivity(SearchDeviceActivity.class, main.nextStarted(3000)).setup().get();
        while (main.nextStarted(1000) != null) ;
        System.setProperty("hms.scan.result", code);
        WatchScript.tap(search.findViewById(R.id.iv_right));
        // the latest screen started for a result
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ScanDefinedActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(ScanDefinedActivity.class, scan).setup().get();
        WatchScript.waitFor(500, scanner::isFinishing);
        shadowOf(search).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}
