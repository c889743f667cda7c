// Stand-in for the back end's training plan service: plan details from the catalogue, the user's plans, their course records and reports.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plans come from training-plan/auth/getPlanDetail.json (a list of plan details, picked by planId), padel courses
 * from training-plan/auth/padel/courseDetail.json (picked by the id at the end of the path). createTrainingPlan with
 * status 2 starts a plan in the week of the day createTime (seconds) names (its day 1 is that week's Monday, as the
 * app counts), status 3 ends the running one; getPlanEcuteList
 * answers the running plan (status 2) or the last ended one (3), 90003 when there is none. uploadTrainingRecord
 * marks courses of the running plan done. The week list holds each begun week of a plan (reportId = userPlanId *
 * 100 + week), the plan report list each ended plan (reportId = userPlanId); their details sum what was planned and
 * done.
 */
class TrainingPlans {

    static final int NO_USER_PLAN = 90003;
    private static final long WEEK = 7 * 86400L;
    private final Catalogue catalogue;
    private final Map<Integer, List<JsonObject>> plans = new ConcurrentHashMap<>();
    private final AtomicInteger userPlanIds = new AtomicInteger();

    TrainingPlans(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (r.path.startsWith("training-plan/auth/padel/courseDetail/")) {
            return byId(r, "training-plan/auth/padel/courseDetail", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        switch (r.path) {
            case "training-plan/auth/getPlanDetail":
                return byId(r, "training-plan/auth/getPlanDetail", "planId", r.get("planId"));
            case "training-plan/auth/createTrainingPlan":
                return create(r);
            case "training-plan/auth/getPlanEcuteList":
                JsonObject last = last(r);
                return last == null ? fail(NO_USER_PLAN, "no training plan") : ok(last);
            case "training-plan/auth/uploadTrainingRecord":
                return record(r);
            case "training-plan/auth/getUserPlanReportList":
                return ok(reports(r));
            case "training-plan/auth/getUserWeekList":
                return ok(weeks(plan(r, (int) r.getLong("userPlanId", 0))));
            case "training-plan/auth/getUserPlanReportDetail":
                JsonObject ended = plan(r, (int) r.getLong("reportId", 0));
                return ended == null ? fail(Accounts.BAD_REQUEST, "no such report") : ok(report(r, ended, 0));
            case "training-plan/auth/getUserWeekDetail":
                long id = r.getLong("reportId", 0);
                JsonObject of = plan(r, (int) (id / 100));
                return of == null ? fail(Accounts.BAD_REQUEST, "no such report") : ok(report(r, of, (int) (id % 100)));
            default:
                return null;
        }
    }

    private BackendServer.Reply byId(BackendServer.Req r, String file, String key, String id) throws Exception {
        JsonObject found = find(r, file, key, id);
        return found == null ? fail(Accounts.BAD_REQUEST, "no such " + key) : ok(found);
    }

    private JsonObject find(BackendServer.Req r, String file, String key, String id) throws Exception {
        for (JsonElement e : catalogue.read(file, r).getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> mine(BackendServer.Req r) {
        return plans.computeIfAbsent(r.uid(), k -> new ArrayList<>());
    }

    private JsonObject last(BackendServer.Req r) {
        List<JsonObject> list = mine(r);
        synchronized (list) {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    private JsonObject plan(BackendServer.Req r, int userPlanId) {
        List<JsonObject> list = mine(r);
        synchronized (list) {
            for (JsonObject p : list) if (p.get("userPlanId").getAsInt() == userPlanId) return p;
        }
        return null;
    }

    private BackendServer.Reply create(BackendServer.Req r) throws Exception {
        int status = (int) r.getLong("status", 0);
        JsonObject running = last(r);
        if (running != null && running.get("status").getAsInt() == 2) {
            running.addProperty("status", 3);
            running.addProperty("endTime", System.currentTimeMillis() / 1000);
        }
        if (status == 3) {
            return running == null ? fail(NO_USER_PLAN, "no training plan") : ok(running.get("userPlanId").getAsInt());
        }
        JsonObject detail = find(r, "training-plan/auth/getPlanDetail", "planId", r.get("planId"));
        if (status != 2 || detail == null) {
            return fail(Accounts.BAD_REQUEST, "unknown plan or status");
        }
        JsonObject p = new JsonObject();
        p.addProperty("planId", detail.get("planId").getAsInt());
        p.addProperty("planName", detail.get("planName").getAsString());
        p.addProperty("userPlanId", userPlanIds.incrementAndGet());
        p.addProperty("createTime", r.getLong("createTime", System.currentTimeMillis() / 1000));
        p.addProperty("status", 2);
        p.addProperty("completionRatio", 0);
        p.addProperty("planVersion", 0);
        p.addProperty("version", detail.get("version").getAsInt());
        JsonArray days = new JsonArray();
        for (JsonElement w : detail.getAsJsonArray("planCourses")) {
            for (JsonElement d : w.getAsJsonObject().getAsJsonArray("dayList")) {
                JsonObject day = new JsonObject();
                day.addProperty("day", d.getAsJsonObject().get("day").getAsInt());
                day.addProperty("restDay", d.getAsJsonObject().get("restDay").getAsInt());
                JsonArray courses = new JsonArray();
                for (JsonElement c : d.getAsJsonObject().getAsJsonArray("course")) {
                    JsonObject course = new JsonObject();
                    course.addProperty("id", c.getAsJsonObject().get("id").getAsInt());
                    course.addProperty("courseId", c.getAsJsonObject().get("courseId").getAsInt());
                    course.addProperty("movementType", 1);
                    course.addProperty("movementId", 0);
                    course.addProperty("movementCreateTime", 0);
                    course.addProperty("completionRatio", 0);
                    courses.add(course);
                }
                day.add("course", courses);
                days.add(day);
            }
        }
        p.add("planCourses", days);
        List<JsonObject> list = mine(r);
        synchronized (list) {
            list.add(p);
        }
        return ok(detail);
    }

    /** Each record marks its course of that day of the running plan; the plan's ratio is the share of courses done. */
    private BackendServer.Reply record(BackendServer.Req r) {
        JsonObject p = last(r);
        JsonElement body = r.json();
        if (p == null || p.get("status").getAsInt() != 2) return fail(NO_USER_PLAN, "no training plan");
        if (!body.isJsonArray()) return fail(Accounts.BAD_REQUEST, "a JSON list of records is expected");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject rec = e.getAsJsonObject();
            for (JsonObject c : courses(p)) {
                if (c.get("day").getAsInt() == rec.get("day").getAsInt() && c.get("courseId").getAsInt() == rec.get("courseId").getAsInt()) {
                    c.addProperty("completionRatio", rec.get("completionRatio").getAsInt());
                    c.addProperty("movementCreateTime", rec.get("movementCreateTime").getAsLong());
                    c.addProperty("movementId", rec.get("movementCreateTime").getAsLong());
                }
            }
        }
        int all = 0;
        int done = 0;
        for (JsonObject c : courses(p)) {
            all++;
            if (c.get("completionRatio").getAsInt() > 0) done++;
        }
        p.addProperty("completionRatio", all == 0 ? 0 : done * 100f / all);
        return ok(true);
    }

    /** The courses of a user plan, each with its day. */
    private static List<JsonObject> courses(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement d : p.getAsJsonArray("planCourses")) {
            for (JsonElement c : d.getAsJsonObject().getAsJsonArray("course")) {
                c.getAsJsonObject().addProperty("day", d.getAsJsonObject().get("day").getAsInt());
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonArray reports(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = mine(r);
        synchronized (list) {
            for (JsonObject p : list) {
                if (p.get("status").getAsInt() != 3) continue;
                JsonObject rep = new JsonObject();
                rep.addProperty("planId", p.get("planId").getAsInt());
                rep.addProperty("userPlanId", p.get("userPlanId").getAsInt());
                rep.addProperty("planName", p.get("planName").getAsString());
                rep.addProperty("reportId", p.get("userPlanId").getAsInt());
                rep.addProperty("startTime", p.get("createTime").getAsLong());
                rep.addProperty("endTime", p.get("endTime").getAsLong());
                out.add(rep);
            }
        }
        return out;
    }

    /** The start of the Monday of the week the plan started in (day 1 of the plan). */
    private static long monday(JsonObject p) {
        long created = p.get("createTime").getAsLong();
        long day = Math.floorDiv(created, 86400L);
        return (day - Math.floorMod(day + 3, 7)) * 86400L;
    }

    /** The weeks of the plan that have begun by now. */
    private static JsonArray weeks(JsonObject p) {
        JsonArray out = new JsonArray();
        if (p == null) return out;
        long start = monday(p);
        long now = p.has("endTime") ? p.get("endTime").getAsLong() : System.currentTimeMillis() / 1000;
        int count = p.getAsJsonArray("planCourses").size() / 7;
        for (int w = 1; w <= count && start + (w - 1) * WEEK <= now; w++) {
            JsonObject week = new JsonObject();
            week.addProperty("period", w);
            week.addProperty("reportId", p.get("userPlanId").getAsInt() * 100 + w);
            week.addProperty("startTime", start + (w - 1) * WEEK);
            week.addProperty("endTime", start + w * WEEK - 1);
            out.add(week);
        }
        return out;
    }

    /** The plan report (week 0) or the report of one week: planned against done, course by course. */
    private JsonObject report(BackendServer.Req r, JsonObject p, int onlyWeek) throws Exception {
        JsonObject detail = find(r, "training-plan/auth/getPlanDetail", "planId", p.get("planId").getAsString());
        long start = monday(p);
        JsonArray weekList = new JsonArray();
        JsonArray completeList = new JsonArray();
        int planned = 0;
        int done = 0;
        double km = 0;
        long seconds = 0;
        int heat = 0;
        for (JsonElement w : detail.getAsJsonArray("planCourses")) {
            int week = w.getAsJsonObject().get("week").getAsInt();
            if (onlyWeek != 0 && week != onlyWeek) continue;
            int weekDone = 0;
            int weekPlanned = 0;
            for (JsonElement d : w.getAsJsonObject().getAsJsonArray("dayList")) {
                for (JsonElement c : d.getAsJsonObject().getAsJsonArray("course")) {
                    JsonObject course = c.getAsJsonObject();
                    JsonObject state = null;
                    for (JsonObject s : courses(p)) {
                        if (s.get("day").getAsInt() == course.get("day").getAsInt() && s.get("courseId").getAsInt() == course.get("courseId").getAsInt()) state = s;
                    }
                    int ratio = state == null ? 0 : state.get("completionRatio").getAsInt();
                    weekPlanned++;
                    if (ratio > 0) {
                        weekDone++;
                        km += course.get("courseDistance").getAsDouble() * ratio / 100;
                        seconds += Long.parseLong(course.get("courseTime").getAsString()) * ratio / 100;
                        heat += Integer.parseInt(course.get("courseLoad").getAsString()) * ratio / 100;
                    }
                    JsonObject day = new JsonObject();
                    day.addProperty("week", week);
                    day.addProperty("day", course.get("day").getAsInt());
                    day.addProperty("completeds", String.valueOf(ratio));
                    day.addProperty("movementCreateTime", String.valueOf(state == null ? 0 : state.get("movementCreateTime").getAsLong()));
                    day.addProperty("planDistance", course.get("courseDistance").getAsDouble());
                    day.addProperty("planHeat", Integer.parseInt(course.get("courseLoad").getAsString()));
                    day.addProperty("realDistance", course.get("courseDistance").getAsDouble() * ratio / 100);
                    day.addProperty("realHeat", Integer.parseInt(course.get("courseLoad").getAsString()) * ratio / 100f);
                    weekList.add(day);
                }
            }
            planned += weekPlanned;
            done += weekDone;
            JsonObject complete = new JsonObject();
            complete.addProperty("week", week);
            complete.addProperty("weekComplete", weekDone + "/" + weekPlanned);
            completeList.add(complete);
        }
        JsonObject out = new JsonObject();
        out.addProperty("planId", p.get("planId").getAsInt());
        out.addProperty("userPlanId", p.get("userPlanId").getAsInt());
        out.addProperty("planName", p.get("planName").getAsString());
        out.addProperty("reportId", onlyWeek == 0 ? p.get("userPlanId").getAsInt() : p.get("userPlanId").getAsInt() * 100 + onlyWeek);
        out.addProperty("period", onlyWeek);
        out.addProperty("startTime", onlyWeek == 0 ? start : start + (onlyWeek - 1) * WEEK);
        out.addProperty("endTime", onlyWeek == 0 ? (p.has("endTime") ? p.get("endTime").getAsLong() : start) : start + onlyWeek * WEEK - 1);
        out.addProperty("completionRate", planned == 0 ? 0 : done * 100.0 / planned);
        out.addProperty("comparedWeek", 0);
        out.addProperty("totalTimes", done);
        out.addProperty("totalRunning", km);
        out.addProperty("totalExercise", seconds);
        out.addProperty("totalHeat", heat);
        out.addProperty("avgDistance", done == 0 ? 0 : km / done);
        out.addProperty("avgHeat", done == 0 ? 0 : (double) heat / done);
        JsonObject proportion = new JsonObject();
        proportion.addProperty("1", planned == 0 ? 0 : done * 100.0 / planned);
        out.add("proportion", proportion);
        out.add("weekList", weekList);
        out.add("completeList", completeList);
        for (String f : new String[]{"lastRunAbility", "LastVo2Max", "preRunAbility", "preVo2Max"}) out.addProperty(f, "0");
        return out;
    }
}
