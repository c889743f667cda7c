// Stand-in for the back end's medal (badge) service: the catalogue of medals, each earned by what the user uploads or reports.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The medals are the data file badge/auth/getBadgeList.json; each names a rule and a progressTarget: "step" the
 * highest day of steps, "stepDays" the days of 10,000 steps or more, "workout" the workouts recorded, "report1" /
 * "report2" a reportbadge of that type (1 a watch face installed, 2 every main tab visited). A medal whose progress
 * reaches its target is got; it is new until updateBadgeState names it.
 */
class Badges {

    static final int NO_BADGE = 20040;
    private final Catalogue catalogue;
    private final HealthStore health;
    private final Map<Integer, Set<String>> reports = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> seen = new ConcurrentHashMap<>();
    private final Map<String, Long> gotTimes = new ConcurrentHashMap<>();

    Badges(Catalogue catalogue, HealthStore health) {
        this.catalogue = catalogue;
        this.health = health;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (!r.path.startsWith("badge/auth/")) return null;
        JsonObject list = catalogue.read("badge/auth/getBadgeList", r).getAsJsonObject();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : list.getAsJsonArray("nonSeriesbadge")) {
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("badgeList")) all.add(progress(r, b.getAsJsonObject()));
        }
        switch (r.path.substring("badge/auth/".length())) {
            case "getBadgeList":
                int got = 0;
                for (JsonObject b : all) got += b.get("isGot").getAsInt();
                list.addProperty("badgeCount", String.valueOf(got));
                list.addProperty("showHisButton", health.all(r.uid(), "workout").isEmpty() ? 0 : 1);
                list.add("willSoon", willSoon(all));
                return ok(list);
            case "getbadgeGroupList":
                for (JsonElement g : list.getAsJsonArray("nonSeriesbadge")) {
                    JsonObject group = g.getAsJsonObject();
                    if (group.get("groupId").getAsLong() == r.getLong("groupId", -1)) {
                        group.addProperty("isSeries", 0);
                        return ok(group);
                    }
                }
                return fail(NO_BADGE, "no such medal group");
            case "getbadgeInfo":
                for (JsonObject b : all) {
                    if (b.get("badgeId").getAsLong() == r.getLong("badgeId", -1)) return ok(b);
                }
                return fail(NO_BADGE, "no such medal");
            case "getWillSoonList":
                return ok(willSoon(all));
            case "getNewbadge":
                JsonArray fresh = new JsonArray();
                for (JsonObject b : all) {
                    if (b.get("isGot").getAsInt() == 1 && !seen(r).contains(b.get("badgeId").getAsInt())) fresh.add(b);
                }
                return ok(fresh);
            case "updateBadgeState":
                for (JsonElement id : r.json().getAsJsonArray()) seen(r).add(id.getAsInt());
                return ok(null);
            case "reportbadge":
                String rule = "report" + r.getLong("type", 0);
                reports.computeIfAbsent(r.uid(), k -> ConcurrentHashMap.newKeySet()).add(rule);
                for (JsonObject b : all) {
                    if (rule.equals(b.get("rule").getAsString())) return ok(progress(r, b));
                }
                return ok(null);
            case "getHistoryBadge":
                return ok(history(r));
            default:
                return null;
        }
    }

    /** The medals the user has got, the profile's badgeList (the mine tab shows them). */
    JsonArray got(BackendServer.Req r) throws Exception {
        JsonArray got = new JsonArray();
        for (JsonElement g : catalogue.read("badge/auth/getBadgeList", r).getAsJsonObject().getAsJsonArray("nonSeriesbadge")) {
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("badgeList")) {
                JsonObject badge = progress(r, b.getAsJsonObject());
                if (badge.get("isGot").getAsInt() == 1) got.add(badge);
            }
        }
        return got;
    }

    private Set<Integer> seen(BackendServer.Req r) {
        return seen.computeIfAbsent(r.uid(), k -> ConcurrentHashMap.newKeySet());
    }

    /** The medal with the user's progress filled in (the card, group and info forms read the same fields). */
    private JsonObject progress(BackendServer.Req r, JsonObject badge) {
        String rule = badge.get("rule").getAsString();
        double current = 0;
        if (rule.equals("step") || rule.equals("stepDays")) {
            Set<String> days = new HashSet<>();
            for (JsonObject s : health.all(r.uid(), "step")) {
                double steps = HealthStore.value(s);
                if (rule.equals("step")) current = Math.max(current, steps);
                else if (steps >= 10000) days.add(Instant.ofEpochSecond(s.get("appTime").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString());
            }
            if (rule.equals("stepDays")) current = days.size();
        } else if (rule.equals("workout")) {
            current = health.all(r.uid(), "workout").size();
        } else if (reports.getOrDefault(r.uid(), Set.of()).contains(rule)) {
            current = 1;
        }
        double target = badge.get("progressTarget").getAsDouble();
        boolean isGot = current >= target;
        String key = r.uid() + "/" + badge.get("badgeId").getAsInt();
        if (isGot) gotTimes.putIfAbsent(key, System.currentTimeMillis() / 1000);
        badge.addProperty("progressCurrent", Math.min(current, target));
        badge.addProperty("isGot", isGot ? 1 : 0);
        badge.addProperty("gotCount", isGot ? 1 : 0);
        badge.addProperty("gotTime", isGot ? String.valueOf(gotTimes.get(key)) : "");
        return badge;
    }

    /** The medals not yet got that have progress, nearest first. */
    private static JsonArray willSoon(List<JsonObject> all) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject b : all) {
            if (b.get("isGot").getAsInt() == 0 && b.get("progressCurrent").getAsDouble() > 0) near.add(b);
        }
        near.sort((a, b) -> Double.compare(ratio(b), ratio(a)));
        JsonArray out = new JsonArray();
        near.forEach(out::add);
        return out;
    }

    private static double ratio(JsonObject b) {
        return b.get("progressCurrent").getAsDouble() / b.get("progressTarget").getAsDouble();
    }

    /** The totals of the user's workouts (the history card): the days with a workout and the sums; isFirst 1 until the first one. */
    private JsonObject history(BackendServer.Req r) {
        Set<String> days = new HashSet<>();
        double distance = 0, calorie = 0, duration = 0;
        for (JsonObject w : health.all(r.uid(), "workout")) {
            days.add(w.has("createTime") ? String.valueOf(w.get("createTime").getAsLong() / 86400) : w.get("syncId").getAsString());
            distance += w.has("distance") ? w.get("distance").getAsDouble() : 0;
            calorie += w.has("consumeKcal") ? w.get("consumeKcal").getAsDouble() : 0;
            duration += w.has("motionDuration") ? w.get("motionDuration").getAsDouble() : 0;
        }
        JsonObject h = new JsonObject();
        h.add("avatar", r.user.get("avatar"));
        h.add("nickname", r.user.get("nickname"));
        h.addProperty("isFirst", days.isEmpty() ? 1 : 0);
        h.addProperty("historyDays", days.size());
        h.addProperty("historyDistance", distance);
        h.addProperty("historyCalorie", (int) calorie);
        h.addProperty("historyDuration", (int) duration);
        return h;
    }
}
