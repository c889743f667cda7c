package com.evdevan.xunoversea.mibrofit.base.biz.ai.watch;

import static com.evdevan.xunoversea.mibrofit.WatchScript.frame;
import static com.evdevan.xunoversea.mibrofit.WatchScript.le;
import static com.evdevan.xunoversea.mibrofit.WatchScript.join;
import static com.evdevan.xunoversea.mibrofit.WatchScript.waitFor;
import static com.evdevan.xunoversea.mibrofit.WatchScript.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.WatchScript;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch's voice assistant: a typed and a spoken question go through the app to the back end, the answers back to the watch. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {

    static final String SESSION = "sess-0001";
    static final String QUESTION = "How far did I walk today?";
    static final int[] AUDIO_1 = {0x4f, 0x70, 0x75}, AUDIO_2 = {0x73, 0x21};

    /** A frame of the watch's AI voice channel (file channel 24): type, session id (26 bytes), message id (8 bytes), body. */
    static String voice(int type, String msgId, int[] body) {
        int[] head = new int[1 + 26 + 8];
        head[0] = type;
        for (int i = 0; i < SESSION.length(); i++) head[1 + i] = SESSION.charAt(i);
        for (int i = 0; i < msgId.length(); i++) head[27 + i] = msgId.charAt(i);
        StringBuilder s = new StringBuilder("88 18");
        for (int b : join(head, body)) s.append(String.format(" %02x", b & 0xff));
        return s.toString();
    }

    static int[] status(int cmd) {
        return join(le(1, 2), le(cmd, 2), le(1, 2), le(8000, 2));
    }

    static int[] audio(int offsetMs, int[] data) {
        return join(le(offsetMs, 4), le(data.length, 2), data);
    }

    @BeforeClass
    public static void watch() {
        byte[] text = QUESTION.getBytes(StandardCharsets.UTF_8);
        int[] typed = new int[text.length];
        for (int i = 0; i < text.length; i++) typed[i] = text[i];
        // the app's first answer to the typed question (text, offset 0) is followed by the spoken one
        String firstAnswer = frame(0x70, join(new int[]{3}, bytesOf(SESSION, 26), bytesOf("m1", 8), new int[]{0}, le(0, 2)));
        WatchScript.use(WatchScript.watch(20,
                // once its time is set, the user opens the assistant and types a question; a cut-off packet comes too
                "reply " + frame(2) + " : " + voice(1, "m1", status(1)),
                "reply " + frame(2) + " : " + voice(2, "m1", new int[]{0, 0}),
                "reply " + frame(2) + " : " + voice(3, "m1", join(le(text.length, 2), le(0, 2), le(text.length, 2), typed)),
                // then speaks: start, two audio packets, end
                "reply " + firstAnswer + " : " + voice(1, "m2", status(3)),
                "reply " + firstAnswer + " : " + voice(2, "m2", audio(0, AUDIO_1)),
                "reply " + firstAnswer + " : " + voice(2, "m2", audio(60, AUDIO_2)),
                "reply " + firstAnswer + " : " + voice(1, "m2", status(2))));
    }

    static int[] bytesOf(String s, int length) {
        int[] out = new int[length];
        for (int i = 0; i < s.length(); i++) out[i] = s.charAt(i);
        return out;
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

    /** The data of the app's AI voice frames to the watch of one type, joined. */
    static byte[] received(int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] w : writes(frame(0x70, type))) out.writeBytes(Arrays.copyOfRange(w, 4 + 42, w.length));
        return out.toByteArray();
    }

    @Test
    public void theWatchsTypedAndSpokenQuestionsAreAnswered() throws Exception {
        WatchScript.bindFromDeviceTab(screen, screen.open());
        assertTrue(WatchScript.commands(), waitFor(20000, () -> received(2).length >= 5));
        String answers = new String(received(3), StandardCharsets.UTF_8);
        assertTrue(answers, answers.contains("You said: \"" + QUESTION + "\"") && answers.contains("I heard 2 voice packets"));
        // the spoken answer: the voice packets in order, framed by the voice message's start and end
        assertArrayEquals(WatchScript.bytes("4f7075 7321"), received(2));
        List<byte[]> control = writes(frame(0x70, 1));
        assertTrue(waitFor(2000, () -> writes(frame(0x70, 1)).size() == 2));
        assertTrue(control.get(0)[4 + 35] == 3);
    }
}
