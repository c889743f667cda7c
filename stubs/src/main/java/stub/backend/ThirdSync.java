// Stand-in for the back end's third-party sync service (Strava, RQrun, Runalyze): records each user's links; the uploads to those services are the server's and are not rebuilt.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platforms and their default sync options come from user/auth/third/list.json ({"list":[{appCode, syncConf,
 * authUrl}], "syncConf"}). user/auth/third/{platform}/bind takes {type, code, syncConf}: type 1 links with the OAuth
 * code the app received (an empty code is refused), 2 unlinks, 3 sets syncConf (platform "common": the user's heart
 * rate option, answered as the list's syncConf); user/auth/strava/{bind,info} are the older Strava-only calls on the
 * same record.
 */
class ThirdSync {

    static final int NO_CODE = 20050;
    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();
    private final Catalogue catalogue;

    ThirdSync(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (r.path.equals("user/auth/third/list")) return list(r);
        String[] p = r.path.split("/");
        boolean third = r.path.startsWith("user/auth/third/") && p.length == 5;
        boolean strava = r.path.startsWith("user/auth/strava/") && p.length == 4;
        if (!third && !strava) return null;
        String platform = third ? p[3] : "strava";
        JsonObject app = platform(r, platform);
        if (app == null) return fail(Accounts.BAD_REQUEST, "unknown platform " + platform);
        JsonObject link = link(r, app);
        switch (p[p.length - 1]) {
            case "bind":
                BackendServer.Reply failed = bind(r, link);
                if (failed != null) return failed;
                if (strava) return ok(link.get("connect").getAsBoolean());
                JsonObject result = new JsonObject();
                result.addProperty("connect", link.get("connect").getAsBoolean());
                result.addProperty("lastSyncTime", link.get("lastSyncTime").getAsLong());
                result.addProperty("success", true);
                return ok(result);
            case "info":
                JsonObject info = link.deepCopy();
                info.remove("code");
                info.addProperty("show", true);
                return ok(info);
            case "authUrl":
                return app.has("authUrl") ? ok(app.get("authUrl").getAsString()) : fail(Accounts.BAD_REQUEST, "no authorization page");
            default:
                return null;
        }
    }

    private JsonObject platform(BackendServer.Req r, String code) throws Exception {
        JsonObject list = catalogue.read("user/auth/third/list", r).getAsJsonObject();
        if (code.equals("common")) {
            JsonObject common = new JsonObject();
            common.addProperty("appCode", code);
            common.add("syncConf", list.get("syncConf"));
            return common;
        }
        for (JsonElement e : list.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("appCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject link(BackendServer.Req r, JsonObject app) {
        return links.computeIfAbsent(r.uid() + "/" + app.get("appCode").getAsString(), k -> {
            JsonObject l = new JsonObject();
            l.addProperty("appCode", app.get("appCode").getAsString());
            l.addProperty("connect", false);
            l.addProperty("connectTime", 0);
            l.addProperty("lastSyncTime", 0L);
            l.addProperty("syncConf", app.get("syncConf").getAsString());
            return l;
        });
    }

    private BackendServer.Reply bind(BackendServer.Req r, JsonObject link) {
        synchronized (link) {
            switch ((int) r.getLong("type", 0)) {
                case 1:
                    String code = r.get("code");
                    if (code == null || code.isEmpty()) return fail(NO_CODE, "no authorization code");
                    // This stub only stores the OAuth code and marks the link as connected; it
                    // never sends the code to the platform's token endpoint. Under the OAuth 2.0
                    // authorization-code flow that Strava uses, a real link needs that exchange to
                    // get the access token for uploads.
                    link.addProperty("code", code);
                    link.addProperty("connect", true);
                    link.addProperty("connectTime", (int) (System.currentTimeMillis() / 1000));
                    return null;
                case 2:
                    link.remove("code");
                    link.addProperty("connect", false);
                    return null;
                case 3:
                    link.addProperty("syncConf", String.valueOf(r.get("syncConf")));
                    return null;
                default:
                    return fail(Accounts.BAD_REQUEST, "unknown bind type");
            }
        }
    }

    private BackendServer.Reply list(BackendServer.Req r) throws Exception {
        JsonObject catalogueList = catalogue.read("user/auth/third/list", r).getAsJsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogueList.getAsJsonArray("list")) {
            JsonObject l = link(r, e.getAsJsonObject()).deepCopy();
            l.remove("code");
            list.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("syncConf", link(r, platform(r, "common")).get("syncConf"));
        return ok(out);
    }
}
