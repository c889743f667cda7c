package com.evdevan.xunoversea.mibrofit.base.biz.util;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The watch's find-phone: the phone rings its ringtone and vibrates until the watch stops it, or for 30 s. */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private static void fromWatch(int on) throws InterruptedException {
        BleManager.getInstance().sendFromWatch(BoundWatch.MAC, WatchScript.bytes(frame(27, on)));
        BoundWatch.idle(500);
    }

    @Test
    public void theWatchStartsAndStopsTheSearchAndAnUnansweredOneStopsAfter30Seconds() throws Exception {
        // the phone's ringtone, and the players the app makes
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(main.app, RingtoneManager.TYPE_RINGTONE, tone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.app, tone), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Vibrator vibrator = main.app.getSystemService(Vibrator.class);
        main.open();
        BoundWatch.connect();

        fromWatch(1);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping());
        fromWatch(0);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.END);

        fromWatch(1);
        assertTrue(shadowOf(vibrator).isVibrating());
        BoundWatch.idle(30000);
        assertFalse(shadowOf(vibrator).isVibrating());

        // asked again while it rings, the search lasts its 30 s from the second ask
        fromWatch(1);
        BoundWatch.idle(20000);
        fromWatch(1);
        BoundWatch.idle(20000);
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
