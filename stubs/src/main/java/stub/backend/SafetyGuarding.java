// Stand-in for the back end's SOS location sharing (safety-guarding): one open session a device, the places uploaded under it, closed by cancel.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * safety-guarding/auth/sos/create {mapType, phone} with the watch's "mac" header answers {token, isNew, expireTime (s),
 * url}: the session open for that user's device (isNew false) or a new one; its url is this server's sos?token= page.
 * upload {token, lat, lon, appTime, batteryLevel, address, signalStrength} adds a place to the open session;
 * cancel {sessionToken} closes it. GET sos?token= (the page the emergency contact opens) answers the session.
 */
class SafetyGuarding {

    static final long LIFETIME_SECONDS = 24 * 3600;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    synchronized BackendServer.Reply handle(BackendServer.Req r) {
        if (r.path.equals("sos")) {
            JsonObject s = sessions.get(String.valueOf(r.params.get("token")));
            return s == null ? fail(Accounts.BAD_REQUEST, "no such session") : ok(s);
        }
        if (!r.path.startsWith("safety-guarding/auth/sos/")) return null;
        long now = System.currentTimeMillis() / 1000;
        switch (r.path.substring("safety-guarding/auth/sos/".length())) {
            case "create":
                for (JsonObject s : sessions.values()) {
                    if (open(s, now) && s.get("uid").getAsInt() == r.uid() && s.get("mac").getAsString().equalsIgnoreCase(r.mac)) return ok(answer(s, false));
                }
                JsonObject s = new JsonObject();
                s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                s.addProperty("uid", r.uid());
                s.addProperty("mac", r.mac);
                s.addProperty("mapType", r.get("mapType"));
                s.addProperty("phone", r.get("phone"));
                s.addProperty("expireTime", now + LIFETIME_SECONDS);
                s.addProperty("url", "http://" + r.host + "/sos?token=" + s.get("token").getAsString());
                s.addProperty("open", true);
                s.add("places", new JsonArray());
                sessions.put(s.get("token").getAsString(), s);
                return ok(answer(s, true));
            case "upload":
                JsonObject at = sessions.get(String.valueOf(r.get("token")));
                if (at == null || !open(at, now) || at.get("uid").getAsInt() != r.uid()) return fail(Accounts.BAD_REQUEST, "no open session");
                JsonObject place = r.json().getAsJsonObject().deepCopy();
                place.remove("token");
                at.getAsJsonArray("places").add(place);
                return ok(true);
            case "cancel":
                JsonObject closing = sessions.get(String.valueOf(r.get("sessionToken")));
                if (closing == null || closing.get("uid").getAsInt() != r.uid()) return fail(Accounts.BAD_REQUEST, "no such session");
                closing.addProperty("open", false);
                return ok(true);
            default:
                return null;
        }
    }

    private static boolean open(JsonObject s, long now) {
        return s.get("open").getAsBoolean() && s.get("expireTime").getAsLong() > now;
    }

    private static JsonObject answer(JsonObject s, boolean isNew) {
        JsonObject a = new JsonObject();
        a.add("token", s.get("token"));
        a.addProperty("isNew", isNew);
        a.add("expireTime", s.get("expireTime"));
        a.add("url", s.get("url"));
        return a;
    }
}
