// Stand-in for the back end's personal-data export: export tasks that gather the user's uploaded data into a file.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * data-sharing/auth/user-data/export/create {range, types} starts a task (status 0) unless one is running (60103);
 * -Dstub.backend.exportSeconds (3) later it is done (status 1): a JSON file of the chosen kinds of readings (types 1
 * steps, 2 heart rate, 3 sleep, 4 blood oxygen, 5 workouts, 6 all) within the range (1 a month, 2 three months, 3
 * a year, 4 all), valid 7 days, and a notice in the message centre. cancel {id} stops a running task (status 2; else
 * 60111); list gives the user's tasks; download {id} the file's address (60107 when the task is not done or has
 * expired, status 3). The choices (option) are a data file.
 */
class DataExport {

    static final int HAS_TASK = 60103;
    static final int NOT_DOWNLOADABLE = 60107;
    static final int NOT_CANCELLABLE = 60111;
    private static final long VALID_SECONDS = 7 * 24 * 3600L;
    private static final String[] KINDS = {null, "step", "heartbeat", "sleep", "oxygen", "workout"};
    private static final long[] RANGE_DAYS = {0, 30, 90, 365, Long.MAX_VALUE / 86400 / 2};

    private final long delay = Long.getLong("stub.backend.exportSeconds", 3);
    private final HealthStore health;
    private final Messages messages;
    private final Map<Integer, List<JsonObject>> tasks = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;

    DataExport(HealthStore health, Messages messages) {
        this.health = health;
        this.messages = messages;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    BackendServer.Reply handle(BackendServer.Req r) {
        if (!r.path.startsWith("data-sharing/auth/user-data/export/")) return null;
        String action = r.path.substring("data-sharing/auth/user-data/export/".length());
        synchronized (this) {
            List<JsonObject> mine = tasks.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            for (JsonObject t : mine) advance(r, t);
            switch (action) {
                case "create":
                    JsonElement types = r.json().isJsonObject() ? r.json().getAsJsonObject().get("types") : null;
                    if (types == null || !types.isJsonArray() || types.getAsJsonArray().isEmpty()) {
                        return fail(Accounts.BAD_REQUEST, "choose at least one kind of data");
                    }
                    for (JsonObject t : mine) {
                        if (t.get("status").getAsInt() == 0) return fail(HAS_TASK, "an export is already running");
                    }
                    JsonObject t = new JsonObject();
                    t.addProperty("id", nextId++);
                    t.addProperty("createTime", System.currentTimeMillis() / 1000);
                    t.addProperty("fileSize", 0);
                    t.addProperty("lastDownloadTime", 0);
                    t.addProperty("status", 0);
                    t.addProperty("validTime", 0);
                    t.add("types", types);
                    t.addProperty("range", (int) r.getLong("range", 4));
                    mine.add(t);
                    return ok(true);
                case "cancel":
                    JsonObject c = find(mine, r.getLong("id", -1));
                    if (c == null || c.get("status").getAsInt() != 0) return fail(NOT_CANCELLABLE, "only a running export can be cancelled");
                    c.addProperty("status", 2);
                    return ok(true);
                case "list":
                    JsonArray out = new JsonArray();
                    for (JsonObject x : mine) {
                        JsonObject copy = x.deepCopy();
                        copy.remove("types");
                        copy.remove("range");
                        out.add(copy);
                    }
                    return ok(out);
                case "download":
                    JsonObject d = find(mine, r.getLong("id", -1));
                    if (d == null || d.get("status").getAsInt() != 1) return fail(NOT_DOWNLOADABLE, "this export cannot be downloaded");
                    d.addProperty("lastDownloadTime", System.currentTimeMillis() / 1000);
                    return ok("http://" + r.host + "/stub/files/export-" + r.uid() + "-" + d.get("id").getAsInt() + ".json");
                default:
                    return null;
            }
        }
    }

    private static JsonObject find(List<JsonObject> mine, long id) {
        for (JsonObject t : mine) {
            if (t.get("id").getAsLong() == id) return t;
        }
        return null;
    }

    /** A running task whose time has come is done: its file is built and the user told; a done one past its validity expires. */
    private void advance(BackendServer.Req r, JsonObject t) {
        long now = System.currentTimeMillis() / 1000;
        int status = t.get("status").getAsInt();
        if (status == 0 && now >= t.get("createTime").getAsLong() + delay) {
            long since = now - RANGE_DAYS[Math.max(1, Math.min(4, t.get("range").getAsInt()))] * 86400;
            JsonObject data = new JsonObject();
            for (JsonElement type : t.getAsJsonArray("types")) {
                int code = type.getAsInt();
                for (int k = 1; k < KINDS.length; k++) {
                    if (code != k && code != 6) continue;
                    JsonArray rows = new JsonArray();
                    for (JsonObject reading : health.all(r.uid(), KINDS[k])) {
                        JsonElement time = reading.has("appTime") ? reading.get("appTime") : reading.get("createTime");
                        if (time == null || time.getAsLong() >= since) rows.add(reading);
                    }
                    data.add(KINDS[k], rows);
                }
            }
            byte[] file = BackendServer.GSON.toJson(data).getBytes(StandardCharsets.UTF_8);
            files.put("export-" + r.uid() + "-" + t.get("id").getAsInt() + ".json", file);
            t.addProperty("status", 1);
            t.addProperty("fileSize", file.length / 1024.0);
            t.addProperty("validTime", now + VALID_SECONDS);
            messages.notify(r.uid(), "Your data export is ready", "The export of " + t.get("createTime").getAsLong() + " can be downloaded for 7 days.");
        } else if (status == 1 && now > t.get("validTime").getAsLong()) {
            t.addProperty("status", 3);
        }
    }
}
