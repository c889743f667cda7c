package com.evdevan.xunoversea.mibrofit.service;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.KeyEvent;
import com.clj.fastble.BleManager;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The watch's music control: its keys and volume reach the phone's player, the phone's volume and track reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        main = new MainScreen();
    }

    @After
    public void tearDown() {
        // Stops the screen built in setUp; JUnit runs this even when the test fails.
        main.stop();
    }

    /**
     * The 300 ms idle gives the app time to act on the frame before the caller checks the phone's
     * state.
     */
    private static void fromWatch(int... body) throws InterruptedException {
        BleManager.getInstance().sendFromWatch(BoundWatch.MAC, WatchScript.bytes(frame(26, body)));
        BoundWatch.idle(300);
    }

    @Test
    public void theWatchSkipsAndSetsTheVolumeAndShowsThePhonesVolumeAndTrack() throws Exception {
        // the app may read notifications (and with them the players' sessions); the watch shows music (feature 66)
        Settings.Secure.putString(main.app.getContentResolver(), "enabled_notification_listeners",
                main.app.getPackageName() + "/" + XunNotificationListenerService.class.getName());
        main.open();
        // Inserts feature 66 right after 65 in the advertised list; if SUPPORTS held no "65," the
        // replace would change nothing and the watch would not offer music.
        StandInWatch watch = BoundWatch.connect(BoundWatch.NAME, 2, BoundWatch.SUPPORTS.replace("65,", "65,66,"), "");
        AudioManager audio = main.app.getSystemService(AudioManager.class);

        // next track, then the volume at 80 %
        fromWatch(3);
        // 80 % of the music stream's maximum of 15 is 12, the level checked below.
        fromWatch(5, 80);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // The one skip must give exactly two key events, all with the next-track code, so the
        // volume order dispatches none.
        assertEquals(2, keys.size());
        assertTrue(keys.stream().allMatch(k -> k.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // the phone's volume keys: the watch gets the level (3 of 15 is 20 %)
        int before = watch.getWrites().size();
        // Flag 0 sets the level with no UI; the broadcast is then sent by hand so the app sees the
        // change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        main.app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        BoundWatch.idle(300);
        // Exactly one write must follow the volume change, and nothing else.
        assertEquals(List.of("88011A000014"), BoundWatch.writesSince(watch, before));

        // Android binds the notification listener; a player starts a track: the watch gets its title and artist
        MediaController player = new MediaController(main.app, new MediaSession(main.app, "player").getSessionToken());
        // Registering the controller with the shadow MediaSessionManager puts the player among the
        // active sessions before the listener connects.
        shadowOf(main.app.getSystemService(MediaSessionManager.class)).addController(player);
        Robolectric.buildService(XunNotificationListenerService.class).create().get().onListenerConnected();
        before = watch.getWrites().size();
        // The state turns to playing, at position 1000 ms and normal speed, before any metadata
        // arrives.
        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000, 1f).build());
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Train")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "John Coltrane").putLong(MediaMetadata.METADATA_KEY_DURATION, 643000).build());
        BoundWatch.idle(500);
        // Joining with spaces means each title and artist must appear whole inside a single write
        // to be found.
        String sent = String.join(" ", BoundWatch.writesSince(watch, before));
        assertTrue(sent, sent.startsWith("88011A0001") && sent.contains(hex("Blue Train")) && sent.contains(hex("John Coltrane")));

        // the next track of the same artist and length: the watch gets its title
        before = watch.getWrites().size();
        // Only the title differs from the last update, so a change check keyed on artist or
        // duration alone would send nothing.
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Locomotion")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "John Coltrane").putLong(MediaMetadata.METADATA_KEY_DURATION, 643000).build());
        BoundWatch.idle(500);
        sent = String.join(" ", BoundWatch.writesSince(watch, before));
        assertTrue("the title the watch got: " + sent, sent.contains(hex("Locomotion")));
    }

    /**
     * Gives the upper-case hex of the text's UTF-8 bytes, the form writesSince reports; "Blue"
     * becomes 426C7565.
     */
    private static String hex(String text) {
        return HexFormat.of().withUpperCase().formatHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
