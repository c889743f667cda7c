// Stand-in for the back end's watch voice assistant: the websocket ws/ai-assistant-stream (no speech or language model).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Answers the app's heartbeat "ping" with "pong". Takes the app's upload frames {sessionId, msgId, data: {content, voiceInfo: {voiceType 0 start, 1 audio, 2 end,
 * voiceData}}}. A text question, or a voice message once it ends, is answered with {respType "CHAT", textInfo}:
 * the question (or how much audio came) and what the user's uploaded data holds. A voice message is answered in voice
 * too: with no speech synthesis, the reply's voice packets {voiceType, voiceTotal, voiceSeq, voiceData} are the
 * audio packets the user sent, in order, the last one with voiceType 2.
 */
class VoiceAssistant {

    static final String PATH = "ws/ai-assistant-stream";
    private final HealthStore health;

    VoiceAssistant(HealthStore health) {
        this.health = health;
    }

    WebSocketListener session(BackendServer.Req r) {
        int uid = r.uid();
        return new WebSocketListener() {
            private final Map<String, JsonArray> audio = new ConcurrentHashMap<>();

            @Override
            public void onMessage(WebSocket ws, String text) {
                // the app's heartbeat
                if (text.equals("ping")) {
                    ws.send("pong");
                    return;
                }
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String msgId = frame.get("msgId").getAsString();
                JsonObject data = frame.getAsJsonObject("data");
                String content = data.has("content") ? data.get("content").getAsString() : "";
                JsonObject voice = data.has("voiceInfo") && data.get("voiceInfo").isJsonObject() ? data.getAsJsonObject("voiceInfo") : null;
                if (voice == null) {
                    if (!content.isEmpty()) ws.send(reply("You said: \"" + content + "\". " + health.summary(uid), null).toString());
                    return;
                }
                int type = voice.get("voiceType").getAsInt();
                if (type == 0) audio.put(msgId, new JsonArray());
                JsonArray packets = audio.computeIfAbsent(msgId, k -> new JsonArray());
                if (type == 1) packets.add(voice.get("voiceData").getAsString());
                if (type != 2) return;
                ws.send(reply("I heard " + packets.size() + " voice packets. " + health.summary(uid), null).toString());
                for (int i = 0; i < packets.size(); i++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("voiceType", i == packets.size() - 1 ? 2 : i == 0 ? 0 : 1);
                    v.addProperty("voiceTotal", packets.size());
                    v.addProperty("voiceSeq", i);
                    v.addProperty("voiceData", packets.get(i).getAsString());
                    ws.send(reply(null, v).toString());
                }
                audio.remove(msgId);
            }

            @Override
            public void onOpen(WebSocket ws, Response response) {
                BackendServer.log("voice assistant: session open for " + uid);
            }
        };
    }

    private static JsonObject reply(String text, JsonElement voice) {
        JsonObject o = new JsonObject();
        o.addProperty("respType", "CHAT");
        if (text != null) o.addProperty("textInfo", text);
        if (voice != null) o.add("voiceInfo", voice);
        return o;
    }
}
