package com.evdevan.module.bind.ui;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A watch model that also pairs over classic Bluetooth (89): after the bind the guide to pair it opens, asks the
 * watch to open its classic Bluetooth and sends the user to the phone's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicPairingGuideTest {

    /** The catalogue's T2 with the classic pairing feature, from a data folder of this run. */
    @BeforeClass
    public static void catalogue() throws Exception {
        WatchScript.use(WatchScript.watch(20));
        Path dir = Files.createTempDirectory("backend");
        Files.createDirectories(dir.resolve("sys/device"));
        try (InputStream in = MainScreen.class.getResourceAsStream("/stub/backend/data/sys/device/list.json")) {
            String list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Files.writeString(dir.resolve("sys/device/list.json"), list.replaceFirst("\"supports\": ?\"\\[", "$089,"));
        }
        System.setProperty("stub.backend.data", dir.toString());
    }

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.stop();
        System.clearProperty("stub.backend.data");
    }

    @Test
    public void theBindOpensTheClassicPairingGuide() throws Exception {
        WatchScript.bindFromDeviceTab(screen, screen.open());
        assertTrue(WatchScript.opened.toString(), WatchScript.opened.contains(ClassicMacGuideActivity.class.getName()));
        ClassicMacGuideActivity guide = Robolectric.buildActivity(ClassicMacGuideActivity.class,
                new Intent(screen.app, ClassicMacGuideActivity.class)).setup().get();
        // the watch is asked to open its classic Bluetooth (command 56)
        assertTrue(WatchScript.commands(), waitFor(3000, () -> !writes(frame(56)).isEmpty()));
        WatchScript.tap(guide.findViewById(R.id.btn_setting));
        assertEquals(Settings.ACTION_SETTINGS, screen.nextStarted(1000).getAction());
        assertTrue(guide.isFinishing());
    }
}
