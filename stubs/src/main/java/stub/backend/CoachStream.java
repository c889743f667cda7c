// Stand-in for the back end's AI coach: conversations kept in memory, replies streamed as server-sent events (no language model).
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An unpaid user has a free daily quota (auth/ai/freeTier.json: dailyCalls): each question spends one, the meta event
 * and the payment status carry what is left and when it resets (next midnight UTC, in seconds); with none left the
 * stream answers 429. auth/ai/saveAiCoachData keeps the chosen coach and body data, getAiCoachData returns that coach
 * (from auth/ai/coachList.json) with the calls left.
 * POST /api/conversations (a new conversation) and POST /api/conversations/{id}/message answer with an event stream:
 * "meta" {id, messages}, "token" pieces of the reply, "meta" again with the finished reply (the one the app keeps),
 * "done". With no language model behind it, the reply restates
 * the question and what the user's uploaded data holds. The list, the detail, feedback, report and the preferences
 * are plain JSON. A message with analysis.workout_id is about that uploaded workout; api/workouts/{id}/analysis
 * returns the coach's reply to it. A question asking for a training (running) plan is answered with the plan-creation
 * card (category plan_create_running), whose collection of the plan's data comes back as a message with "plan"
 * (goal, distance level, recent bests, training days, start date): it is kept in the user message's metadata
 * (category plan_input) and the reply restates it.
 */
class CoachStream {

    private static final java.util.regex.Pattern PLAN_WANTED = java.util.regex.Pattern.compile("(?i)\\b(?:training|running)\\s+plan|训练计划|跑步计划");

    private final HealthStore health;
    private final Map<Integer, List<JsonObject>> conversations = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> preferences = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> coaches = new ConcurrentHashMap<>();
    private final Map<Integer, long[]> used = new ConcurrentHashMap<>();
    private final Catalogue catalogue;

    CoachStream(HealthStore health, Catalogue catalogue) {
        this.health = health;
        this.catalogue = catalogue;
    }

    private static long resetTime() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
    }

    /** The free calls left today; spend takes one first (false when none was left). */
    synchronized int remaining(BackendServer.Req r, boolean spend) {
        long[] day = used.computeIfAbsent(r.uid(), k -> new long[]{resetTime(), 0});
        if (day[0] != resetTime()) {
            day[0] = resetTime();
            day[1] = 0;
        }
        int limit;
        try {
            limit = catalogue.read("auth/ai/freeTier", r).getAsJsonObject().get("dailyCalls").getAsInt();
        } catch (Exception e) {
            limit = 0;
        }
        if (spend && day[1] < limit) day[1]++;
        return (int) (limit - day[1]);
    }

    /** The free tier in the payment status: unpaid, the calls left and the reset time. */
    void freeTier(BackendServer.Req r, JsonObject status) {
        status.addProperty("userVip", 0);
        status.addProperty("remaining", remaining(r, false));
        status.addProperty("resetTime", resetTime());
    }

    boolean quotaLeft(BackendServer.Req r) {
        return remaining(r, false) > 0;
    }

    private List<JsonObject> mine(BackendServer.Req r) {
        return conversations.computeIfAbsent(r.uid(), k -> new ArrayList<>());
    }

    private JsonObject find(BackendServer.Req r, String id) {
        synchronized (mine(r)) {
            for (JsonObject c : mine(r)) {
                if (c.get("id").getAsString().equals(id) || id.equals(str(c, "workout_id"))) return c;
            }
        }
        return null;
    }

    void stream(BackendServer.Req r, OutputStream out) throws IOException {
        String[] seg = r.path.split("/");
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        JsonObject message = body.has("message") && body.get("message").isJsonObject() ? body.getAsJsonObject("message") : new JsonObject();
        String question = str(message, "content") == null ? "" : str(message, "content");
        JsonObject conv = seg.length > 2 ? find(r, seg[2]) : null;
        if (conv == null) {
            String now = Instant.now().toString();
            conv = new JsonObject();
            conv.addProperty("id", UUID.randomUUID().toString());
            conv.addProperty("category", str(body, "category") == null ? "main" : str(body, "category"));
            conv.addProperty("title", question.length() > 30 ? question.substring(0, 30) : question);
            conv.addProperty("create_time", now);
            conv.addProperty("key", conv.get("id").getAsString());
            conv.add("messages", new JsonArray());
            synchronized (mine(r)) {
                mine(r).add(conv);
            }
        }
        // a workout's analysis (analysis.workout_id): the reply sums up that uploaded workout
        JsonObject analysis = body.has("analysis") && body.get("analysis").isJsonObject() ? body.getAsJsonObject("analysis") : null;
        String workoutId = analysis == null ? null : str(analysis, "workout_id");
        if (workoutId != null) conv.addProperty("workout_id", workoutId);
        JsonObject plan = body.has("plan") && body.get("plan").isJsonObject() ? body.getAsJsonObject("plan") : null;
        boolean planWanted = plan == null && PLAN_WANTED.matcher(question).find();
        int left = remaining(r, true);
        JsonObject asked = msg("user", question);
        String answer = "You asked: \"" + question + "\". " + (planWanted ? "Tell me your goal, your weekly distance, a recent best and your training days, and I will build your running plan."
                : workoutId == null ? health.summary(r.uid()) : workout(r.uid(), workoutId));
        if (plan != null) {
            asked.add("metadata", category("plan_input"));
            asked.getAsJsonObject("metadata").add("plan", plan);
            answer = "Your running plan: goal " + str(plan, "goal") + ", distance level " + str(plan, "distance_level") + ", recent bests " + plan.get("recent_pbs")
                    + ", training days " + plan.get("preferred_days") + ", starting " + str(plan, "start_date") + ".";
        }
        JsonObject reply = msg("assistant", answer);
        if (planWanted) reply.add("metadata", category("plan_create_running"));
        JsonArray history = conv.getAsJsonArray("messages");
        synchronized (history) {
            history.add(asked);
            history.add(reply);
        }
        if (workoutId != null) conv.add("analysis", reply);
        conv.addProperty("update_time", Instant.now().toString());

        {
            JsonObject meta = new JsonObject();
            meta.addProperty("id", conv.get("id").getAsString());
            // The reply's text follows in the "token" events.
            JsonObject replying = reply.deepCopy();
            replying.addProperty("content", "");
            JsonArray both = new JsonArray();
            both.add(asked);
            both.add(replying);
            meta.add("messages", both);
            JsonObject entitlement = new JsonObject();
            entitlement.addProperty("user_vip", 0);
            entitlement.addProperty("remaining", left);
            entitlement.addProperty("reset_time", resetTime());
            meta.add("entitlement", entitlement);
            event(out, "meta", meta.toString());
            for (String word : answer.split("(?<= )")) {
                JsonObject token = new JsonObject();
                token.addProperty("content", word);
                event(out, "token", token.toString());
            }
            both.set(1, reply);
            event(out, "meta", meta.toString());
            event(out, "done", "");
        }
    }

    private static void event(OutputStream out, String name, String data) throws IOException {
        out.write(("event: " + name + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        String[] seg = r.path.split("/");
        if (r.path.equals("auth/ai/saveAiCoachData")) {
            coaches.put(r.uid(), r.json().getAsJsonObject());
            return ok(null);
        }
        if (r.path.equals("auth/ai/getAiCoachData")) {
            JsonObject saved = coaches.get(r.uid());
            JsonObject coach = null;
            for (JsonElement c : catalogue.read("auth/ai/coachList", r).getAsJsonArray()) {
                if (saved != null && c.getAsJsonObject().get("coachId").getAsInt() == saved.get("coachId").getAsInt()) coach = c.getAsJsonObject().deepCopy();
            }
            if (coach != null) coach.addProperty("remainingDailyCalls", remaining(r, false));
            return ok(coach);
        }
        if (r.path.equals("api/preferences")) {
            JsonObject prefs = preferences.computeIfAbsent(r.uid(), k -> new JsonObject());
            if (!r.method.equals("GET") && r.json().isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) prefs.add(e.getKey(), e.getValue());
            }
            return ok(prefs);
        }
        if (r.path.equals("api/conversations")) {
            String category = r.params.get("category");
            JsonArray list = new JsonArray();
            synchronized (mine(r)) {
                for (JsonObject c : mine(r)) {
                    if (category != null && !category.equals(str(c, "category"))) continue;
                    JsonObject item = c.deepCopy();
                    item.remove("messages");
                    list.add(item);
                }
            }
            // page counts from 0 here.
            int page = (int) r.getLong("page", 0);
            int per = (int) r.getLong("per_page", Math.max(1, list.size()));
            JsonArray slice = new JsonArray();
            for (int i = page * per; i < Math.min(list.size(), (page + 1) * per); i++) slice.add(list.get(i));
            return ok(slice);
        }
        if (seg.length == 4 && seg[1].equals("workouts") && seg[3].equals("analysis")) {
            // the workout's analysis: the coach's reply to the analysis request; before one was asked for a failure (the app
            // reads success as "this workout has its analysis" and then offers no continue)
            JsonObject c = find(r, seg[2]);
            if (c == null || !c.has("analysis")) return fail(20050, "no analysis for this workout");
            JsonObject reply = c.getAsJsonObject("analysis");
            JsonObject a = new JsonObject();
            a.addProperty("id", reply.get("id").getAsString());
            a.addProperty("workout_id", seg[2]);
            a.addProperty("content", reply.get("content").getAsString());
            a.addProperty("conversation_id", c.get("id").getAsString());
            a.addProperty("message_id", reply.get("id").getAsString());
            a.addProperty("create_time", reply.get("create_time").getAsString());
            a.addProperty("update_time", reply.get("create_time").getAsString());
            return ok(a);
        }
        if (seg.length >= 3 && (seg[1].equals("conversations") || seg[1].equals("workouts"))) {
            JsonObject c = find(r, seg[2]);
            if (c == null) return fail(20040, "no such conversation");
            if (seg.length == 4 && (seg[3].equals("feedback") || seg[3].equals("report"))) {
                if (!c.has(seg[3])) c.add(seg[3], new JsonArray());
                c.getAsJsonArray(seg[3]).add(r.json());
                return ok(null);
            }
            return ok(detail(c, r));
        }
        return null;
    }

    /** The messages before (or after) message_id, per_page at most. */
    private JsonObject detail(JsonObject c, BackendServer.Req r) {
        JsonArray all = c.getAsJsonArray("messages");
        int per = (int) r.getLong("per_page", 25);
        String anchor = r.params.get("message_id");
        boolean after = "after".equals(r.params.get("direction"));
        int at = after ? -1 : all.size();
        for (int i = 0; anchor != null && i < all.size(); i++) {
            if (anchor.equals(str(all.get(i).getAsJsonObject(), "id"))) at = i;
        }
        int from = after ? at + 1 : Math.max(0, at - per);
        int to = after ? Math.min(all.size(), at + 1 + per) : at;
        JsonArray part = new JsonArray();
        for (int i = from; i < to; i++) part.add(all.get(i));
        JsonObject d = c.deepCopy();
        d.add("messages", part);
        d.addProperty("hasMore", after ? to < all.size() : from > 0);
        return d;
    }

    /** One uploaded workout (by its syncId) in a sentence. */
    private String workout(int uid, String syncId) {
        for (JsonObject w : health.all(uid, "workout")) {
            if (!syncId.equals(str(w, "syncId"))) continue;
            return "Workout of type " + str(w, "movementType") + ": " + str(w, "distance") + " km in " + str(w, "motionDuration") + " s, "
                    + str(w, "consumeKcal") + " kcal, average heart rate " + str(w, "avgHeartRate") + ".";
        }
        return "No workout " + syncId + " was uploaded.";
    }

    private static JsonObject msg(String role, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("role", role);
        m.addProperty("content", content);
        m.addProperty("create_time", Instant.now().toString());
        return m;
    }

    private static JsonObject category(String category) {
        JsonObject m = new JsonObject();
        m.addProperty("category", category);
        return m;
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }
}
