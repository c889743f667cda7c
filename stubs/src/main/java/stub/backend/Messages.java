// Stand-in for the back end's message centre and push settings: announcements from a data file and the notices the back end sends a user.
package stub.backend;

import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * message-center/auth/message and operation/auth/message answer {messageList}, newest first: the announcements of
 * message-center/announcements.json and the user's own notices (a finished data export). operation/auth/message/new
 * tells whether one is newer than lastTime (seconds), with the marketing-push switch that push/switch sets.
 */
class Messages {

    private final Catalogue catalogue;
    private final Map<Integer, List<JsonObject>> notices = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> marketingPush = new ConcurrentHashMap<>();

    Messages(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    /** A notice to the user, in the message centre's form; jumpUrl empty opens nothing. */
    void notify(int uid, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("msgContent", content);
        m.addProperty("sendTime", System.currentTimeMillis() / 1000);
        m.addProperty("jumpType", 0);
        m.addProperty("jumpParams", "{}");
        m.addProperty("jumpUrl", "");
        notices.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        switch (r.path) {
            case "message-center/auth/message":
            case "operation/auth/message":
                JsonObject out = new JsonObject();
                out.add("messageList", list(r));
                return ok(out);
            case "operation/auth/message/new":
                boolean newer = false;
                for (JsonElement m : list(r)) newer |= m.getAsJsonObject().get("sendTime").getAsLong() > r.getLong("lastTime", 0);
                JsonObject conf = new JsonObject();
                conf.addProperty("marketingPush", marketingPush.getOrDefault(r.uid(), true));
                JsonObject state = new JsonObject();
                state.addProperty("hasNewMessage", newer);
                state.add("messageConf", conf);
                return ok(state);
            case "operation/auth/push/switch":
                marketingPush.put(r.uid(), Boolean.parseBoolean(r.get("marketingPush")));
                return ok(true);
            default:
                return null;
        }
    }

    private JsonArray list(BackendServer.Req r) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        JsonElement announcements = catalogue.read("message-center/announcements", r);
        if (announcements != null) announcements.getAsJsonArray().forEach(a -> all.add(a.getAsJsonObject()));
        synchronized (notices) {
            all.addAll(notices.getOrDefault(r.uid(), List.of()));
        }
        all.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return out;
    }
}
