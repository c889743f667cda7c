// Stand-in for the back end's route library (trajectory-exploration) and its file storage: the routes and route files each user saves.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * file/getUploadUrl hands out an address to PUT a file under its key once the secretKey is SHA-256("key,minute") of
 * the request's appTime; the file is then served under /stub/files/{key}. createRoute saves a route (routeId 0) or
 * renames one and sets its sport types; the route's routeFileUrl and trackThumbUrl point at its uploaded files.
 * getRouteLibraryList pages the user's routes newest first, 40 a page (from = page number; the size the app sends, 30,
 * is not the page's: the app takes a page of fewer than 40 as the last), getRouteDetail
 * answers one, syncRouteStatus sets its importStatus, delRoute removes it. These paths carry the token without an
 * "auth" segment.
 */
class Routes {

    private final Accounts accounts;
    private final Map<Integer, List<JsonObject>> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Routes(Accounts accounts) {
        this.accounts = accounts;
    }

    byte[] file(String key) {
        return files.get(key);
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (r.path.startsWith("stub/upload/") && r.method.equals("PUT")) {
            files.put(r.path.substring("stub/upload/".length()), r.body);
            return ok(null);
        }
        if (!r.path.startsWith("trajectory-exploration/") && !r.path.equals("file/getUploadUrl")) {
            return null;
        }
        BackendServer.Reply denied = accounts.authorise(r);
        if (denied != null) return denied;
        if (r.path.equals("file/getUploadUrl")) {
            String key = String.valueOf(r.get("key")).replaceAll("^/+", "");
            String expected = sha256(r.get("key") + "," + r.getLong("appTime", 0) / 60);
            return expected.equals(r.get("secretKey")) ? ok("http://" + r.host + "/stub/upload/" + key)
                    : fail(Accounts.BAD_REQUEST, "secretKey does not match");
        }
        List<JsonObject> mine = routes.computeIfAbsent(r.uid(), k -> new ArrayList<>());
        synchronized (mine) {
            switch (r.path.substring("trajectory-exploration/".length())) {
                case "createRoute":
                    return save(r, mine);
                case "getRouteLibraryList":
                    int page = (int) r.getLong("from", 0);
                    int size = 40;
                    JsonArray out = new JsonArray();
                    for (int i = mine.size() - 1 - page * size; i >= 0 && out.size() < size; i--) out.add(mine.get(i));
                    return ok(out);
                case "getRouteDetail":
                    JsonObject route = find(mine, r.getLong("routeId", 0));
                    return route == null ? fail(Accounts.BAD_REQUEST, "no such route") : ok(route);
                case "syncRouteStatus":
                    JsonObject synced = find(mine, r.getLong("routeId", 0));
                    if (synced == null) return fail(Accounts.BAD_REQUEST, "no such route");
                    synced.addProperty("importStatus", r.getLong("importStatus", 0));
                    return ok(true);
                case "delRoute":
                    JsonObject gone = find(mine, r.getLong("routeId", 0));
                    if (gone == null) return fail(Accounts.BAD_REQUEST, "no such route");
                    mine.remove(gone);
                    return ok(String.valueOf(gone.get("routeId").getAsLong()));
                default:
                    return null;
            }
        }
    }

    private BackendServer.Reply save(BackendServer.Req r, List<JsonObject> mine) {
        JsonElement body = r.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("name")) {
            return fail(Accounts.BAD_REQUEST, "a route is expected");
        }
        JsonObject sent = body.getAsJsonObject();
        JsonObject route = find(mine, sent.has("routeId") ? sent.get("routeId").getAsLong() : 0);
        if (route != null) {
            route.add("name", sent.get("name"));
            route.add("movementTypes", sent.get("movementTypes"));
            return ok(route.get("routeId").getAsLong());
        }
        String fileKey = sent.has("routeFileKey") ? sent.get("routeFileKey").getAsString().replaceAll("^/+", "") : "";
        if (!files.containsKey(fileKey)) {
            return fail(Accounts.BAD_REQUEST, "the route file was not uploaded");
        }
        route = sent.deepCopy();
        route.addProperty("routeId", ids.incrementAndGet());
        route.addProperty("routeFileUrl", "http://" + r.host + "/stub/files/" + fileKey);
        String thumbKey = sent.has("trackThumbKey") ? sent.get("trackThumbKey").getAsString().replaceAll("^/+", "") : "";
        route.addProperty("trackThumbUrl", files.containsKey(thumbKey) ? "http://" + r.host + "/stub/files/" + thumbKey : "");
        route.addProperty("importStatus", 0);
        mine.add(route);
        return ok(route.get("routeId").getAsLong());
    }

    private static JsonObject find(List<JsonObject> mine, long routeId) {
        for (JsonObject o : mine) if (o.get("routeId").getAsLong() == routeId) return o;
        return null;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
