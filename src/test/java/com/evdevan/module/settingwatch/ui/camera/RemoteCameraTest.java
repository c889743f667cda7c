package com.evdevan.module.settingwatch.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The remote camera from the device tab: the watch's shutter is on while the camera screen shows, off once it is left. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCameraTest {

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
    public void theWatchShutterIsOnWhileTheCameraShows() throws Exception {
        MainActivity home = main.open();
        shadowOf(main.app).grantPermissions(Manifest.permission.CAMERA);
        StandInWatch watch = BoundWatch.connect();
        Fragment tab = main.tab(home, R.id.iv_tab3);
        BoundWatch.idle(1500);
        Intent open = BoundWatch.openFromDeviceTab(tab, 3, R.string.device_yaoyaopaizhao);
        int before = watch.getWrites().size();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        BoundWatch.idle(300);
        // the user leaves by the back arrow
        WatchScript.tap(camera.get().findViewById(R.id.iv_back));
        assertTrue(camera.get().isFinishing());
        camera.pause().stop();
        BoundWatch.idle(300);
        // 0x20 take-photo mode: on (1) as the screen shows, off (0) as it is left
        List<String> sent = BoundWatch.writesSince(watch, before);
        assertEquals(List.of("8801200001", "8801200000"), sent);
    }
}
