// Stand-in for the back end's health and sport data service: keeps what the app uploads and answers the later queries from it.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Readings are kept per user and kind, every row by its appTime (in seconds): health/auth/setBatch{Kind},
 * movement/auth/updateEdayStepData (kind step), uploadActiveDuration (validactive, its type 2 sporttime),
 * setBatchRunAbility. The queries get{Kind}List (also under v2/; getValidActiveList reads the MET uploads),
 * getLast{Kind}Time and getEverydayStepList answer the readings between beginTime and endTime: for type "day" each
 * reading as X = its minute of the day (heart rate, HRV: the day views place 0..1440 across the width) or its hour
 * (the others: the day views' slots 0..24), Y = value; for week/month/year one point a day (X = weekday 0..6 / day of month / month)
 * with Y in the form the kind's page reads: the day's sum for steps, activity and MET, "min,max" for heart rate,
 * "max,min" for SpO2, the day's latest weight, else the day's average; next to the list the near/today/range
 * figures (for steps also the range's total, oneStepCount, and its uploads' kcal and km, oneCalorie and oneDistance).
 * Sleep and naps come as the watch's rows: sessions
 * (dataType 1, the minutes asleep from appTime) with the deep (2) and REM (4) rows inside them; sessions under three
 * hours apart make a night, which belongs to the day it ends. getRunAbilityList answers in the run ability page's form
 * (runAbility). healthyCircleDetail the activity rings. Workouts (movement/auth/batchBraceletDatas) come back through
 * movementList (pages, totals and month totals of type 1: time, count, kcal; a column of getMovementColumn.json takes its movementTypes) and
 * movementDesc (with locationList, X = lat and Y = lon, from the uploaded track or else the phone's locations); each takes its recordType and
 * detailType from the sport type list getMovementTypeList.json.
 */
class HealthStore {

    private final Catalogue catalogue;

    HealthStore(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    private final Map<String, TreeMap<Long, List<JsonObject>>> readings = new ConcurrentHashMap<>();
    private final Map<Integer, TreeMap<String, JsonObject>> workouts = new ConcurrentHashMap<>();

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        String p = r.path.replace("/v2/", "/");
        if (p.startsWith("health/auth/setBatch")) {
            return store(r, p.substring("health/auth/setBatch".length()).toLowerCase());
        }
        switch (p) {
            case "movement/auth/updateEdayStepData":
                return store(r, "step");
            case "movement/auth/uploadActiveDuration":
                return store(r, "validactive");
            case "health/auth/getValidActiveList":
                return ok(series(r, "met"));
            case "health/auth/healthyCircleDetail":
                return ok(ring(r));
            case "movement/auth/getMovementReport":
                return ok(report(r));
            case "movement/auth/historyReport":
                return ok(reportHistory(r));
            case "movement/auth/setBatchRunAbility":
                return store(r, "runability");
            case "health/auth/getRunAbilityList":
                return ok(runAbility(r));
            case "movement/auth/getEverydayStepList":
                return ok(series(r, "step"));
            case "movement/auth/getstepLastTime":
                return ok(last(r, "step"));
            case "health/auth/weightList":
                return ok(series(r, "weight"));
            case "movement/auth/batchBraceletDatas":
                return storeWorkouts(r);
            case "health/auth/getHomeInfoList":
            case "health/auth/getHomeInfoListV2":
                return ok(homeCards(r));
            case "movement/auth/movementList":
                return ok(workoutList(r));
            case "movement/auth/movementDesc":
                JsonObject w = workouts(r).get(String.valueOf(r.get("syncId")));
                return w == null ? fail(20030, "no such workout") : ok(withTrack(w));
            default:
        }
        if (p.startsWith("health/auth/getLast") && p.endsWith("Time")) {
            return ok(last(r, p.substring("health/auth/getLast".length(), p.length() - 4).toLowerCase()));
        }
        if (p.startsWith("health/auth/get") && p.endsWith("List")) {
            return ok(series(r, p.substring("health/auth/get".length(), p.length() - 4).toLowerCase()));
        }
        return null;
    }

    private TreeMap<Long, List<JsonObject>> of(BackendServer.Req r, String kind) {
        return of(r.uid(), kind);
    }

    private TreeMap<Long, List<JsonObject>> of(int uid, String kind) {
        return readings.computeIfAbsent(uid + "/" + kind, k -> new TreeMap<>());
    }

    /** The rows of those seconds, oldest first. */
    private static List<JsonObject> flat(Collection<List<JsonObject>> seconds) {
        List<JsonObject> out = new ArrayList<>();
        seconds.forEach(out::addAll);
        return out;
    }

    private static JsonObject latest(TreeMap<Long, List<JsonObject>> list) {
        List<JsonObject> last = list.lastEntry().getValue();
        return last.get(last.size() - 1);
    }

    /**
     * The home screen's cards, one for each kind the user has readings of: the day of the latest reading, its value
     * (item1; the day's total for activity and MET), that day's lowest and highest (item2, item3) and its readings
     * (xyList), for run ability the latest reading's change (item2) and its predicted times (xyList); for sleep and naps the latest night: its minutes asleep, its rows and "start,end" (item3); "movement"
     * the month's workouts: their count, seconds and kcal (timesM, durationM, consumeM) and in xyList each column's share
     * of those seconds, kcal and count (y "columnId,percent;...").
     */
    private JsonArray homeCards(BackendServer.Req r) throws Exception {
        String[][] types = {{"hr", "heartbeat"}, {"met", "met"}, {"weight", "weight"}, {"pressure2", "pressure2"}, {"oxygen", "oxygen"},
                {"runAbility", "runability"}, {"sleep", "sleep"}, {"nap", "sporadicnap"}, {"activity", "validactive"}};
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        JsonArray cards = new JsonArray();
        for (String[] t : types) {
            TreeMap<Long, List<JsonObject>> list = of(r, t[1]);
            JsonObject data = new JsonObject();
            synchronized (list) {
                if (list.isEmpty()) continue;
                if (t[1].equals("sleep") || t[1].equals("sporadicnap")) {
                    List<Night> nights = nights(flat(list.values()));
                    if (nights.isEmpty()) continue;
                    Night night = nights.get(nights.size() - 1);
                    JsonArray xy = new JsonArray();
                    for (JsonObject o : night.rows) xy.add(point(o.get("dataType").getAsString(), fmt(value(o)) + "," + o.get("appTime").getAsString()));
                    data.addProperty("date", Instant.ofEpochSecond(night.end).atZone(zone).toLocalDate().toString());
                    data.addProperty("item1", String.valueOf(night.asleep));
                    data.addProperty("item3", night.start + "," + night.end);
                    data.add("xyList", xy);
                    cards.add(card(t[0], data));
                    continue;
                }
                LocalDate day = Instant.ofEpochSecond(list.lastKey()).atZone(zone).toLocalDate();
                long from = day.atStartOfDay(zone).toEpochSecond();
                Stats s = new Stats();
                JsonArray xy = new JsonArray();
                for (JsonObject o : flat(list.subMap(from, true, from + 86400, false).values())) {
                    s.add(value(o));
                    JsonObject p = new JsonObject();
                    p.addProperty("x", o.get("appTime").getAsString());
                    p.addProperty("y", fmt(value(o)));
                    xy.add(p);
                }
                data.addProperty("date", day.toString());
                // a total for the day's activity and MET, else the latest reading
                boolean dayTotal = t[1].equals("met") || t[1].equals("validactive");
                data.addProperty("item1", fmt(dayTotal ? s.sum : value(latest(list))));
                data.addProperty("item2", fmt(s.min));
                data.addProperty("item3", fmt(s.max));
                data.add("xyList", xy);
                if (t[1].equals("runability")) {
                    // the run ability card: the latest reading's change and its predicted times, as on the run ability page
                    JsonObject page = runAbility(r);
                    data.add("item2", page.get("nearTrend"));
                    data.add("xyList", page.get("predictedScoreList"));
                }
            }
            cards.add(card(t[0], data));
        }
        // the month's workouts: their totals, and each column's share (getMovementColumn.json; 0 for the others) of the
        // time, the kcal and the count, as "columnId,percent;..."
        LocalDate month = LocalDate.now(zone).withDayOfMonth(1);
        JsonArray columns = catalogue.read("movement/auth/getMovementColumn", r).getAsJsonArray();
        String[] shares = {"motionDuration", "consumeKcal", "movementTimes"};
        JsonObject totals = totals(null);
        Map<Integer, JsonObject> byColumn = new TreeMap<>();
        for (JsonObject w : workouts(r).values()) {
            long t = w.has("createTime") ? w.get("createTime").getAsLong() : 0;
            if (t < month.atStartOfDay(zone).toEpochSecond() || t >= month.plusMonths(1).atStartOfDay(zone).toEpochSecond()) continue;
            add(totals, w);
            int column = 0;
            for (JsonElement c : columns) {
                if (c.getAsJsonObject().getAsJsonArray("movementTypes").contains(w.get("movementType"))) column = c.getAsJsonObject().get("id").getAsInt();
            }
            add(byColumn.computeIfAbsent(column, k -> totals(null)), w);
        }
        JsonArray xy = new JsonArray();
        for (String share : shares) {
            StringBuilder y = new StringBuilder();
            double all = totals.get(share).getAsDouble();
            byColumn.forEach((column, sums) -> y.append(column).append(',').append(Math.round(100 * sums.get(share).getAsDouble() / all)).append(';'));
            JsonObject p = new JsonObject();
            p.addProperty("x", share);
            p.addProperty("y", y.toString());
            xy.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("timesM", totals.get("movementTimes").getAsInt());
        data.addProperty("durationM", (int) totals.get("motionDuration").getAsDouble());
        data.addProperty("consumeM", (int) totals.get("consumeKcal").getAsDouble());
        data.add("xyList", xy);
        cards.add(card("movement", data));
        return cards;
    }

    private static JsonObject card(String type, JsonObject data) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.add("tData", data);
        return c;
    }

    /** What the user's uploads hold, in a sentence (the AI coach's answer). */
    String summary(int uid) {
        StringBuilder sb = new StringBuilder();
        TreeMap<String, JsonObject> mine = workouts.computeIfAbsent(uid, k -> new TreeMap<>());
        synchronized (mine) {
            double km = 0;
            for (JsonObject w : mine.values()) km += w.has("distance") ? w.get("distance").getAsDouble() : 0;
            sb.append("Workouts recorded: ").append(mine.size()).append(", distance ").append(fmt(km)).append(".");
        }
        for (String kind : new String[]{"step", "heartbeat", "oxygen", "sleep"}) {
            TreeMap<Long, List<JsonObject>> list = of(uid, kind);
            synchronized (list) {
                if (!list.isEmpty()) {
                    sb.append(" Latest ").append(kind).append(": ").append(fmt(value(latest(list))))
                            .append(" (").append(flat(list.values()).size()).append(" readings).");
                }
            }
        }
        return sb.toString();
    }

    /** A copy of the user's readings of a kind, oldest first ("workout": the workouts): the data export and the medals read them. */
    List<JsonObject> all(int uid, String kind) {
        if (!kind.equals("workout")) {
            TreeMap<Long, List<JsonObject>> list = of(uid, kind);
            synchronized (list) {
                return flat(list.values());
            }
        }
        Map<?, JsonObject> src = workouts.computeIfAbsent(uid, k -> new TreeMap<>());
        synchronized (src) {
            return new ArrayList<>(src.values());
        }
    }

    /** A reading that comes from elsewhere than an upload (the weight the user enters). */
    void record(int uid, String kind, JsonObject reading) {
        TreeMap<Long, List<JsonObject>> list = of(uid, kind);
        synchronized (list) {
            list.computeIfAbsent(reading.get("appTime").getAsLong(), k -> new ArrayList<>()).add(reading);
        }
    }

    private BackendServer.Reply store(BackendServer.Req r, String kind) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) {
            return fail(Accounts.BAD_REQUEST, "a JSON list of readings is expected");
        }
        List<JsonObject> flat = new ArrayList<>();
        flatten(body, flat);
        for (JsonObject o : flat) {
            // uploadActiveDuration sends active time (type 1) and sport time (type 2) of the same moments
            boolean sport = kind.equals("validactive") && o.has("type") && o.get("type").getAsInt() == 2;
            TreeMap<Long, List<JsonObject>> list = of(r, sport ? "sporttime" : kind);
            synchronized (list) {
                if (o.has("appTime")) list.computeIfAbsent(o.get("appTime").getAsLong(), k -> new ArrayList<>()).add(o);
            }
        }
        return ok(null);
    }

    private static void flatten(JsonElement e, List<JsonObject> into) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) flatten(c, into);
        } else if (e.isJsonObject()) {
            into.add(e.getAsJsonObject());
        }
    }

    /** The reading's value: its first number other than appTime and type. */
    static double value(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("appTime") && !e.getKey().equals("type") && e.getValue().isJsonPrimitive()
                    && e.getValue().getAsJsonPrimitive().isNumber()) {
                return e.getValue().getAsDouble();
            }
        }
        return 0;
    }

    private long last(BackendServer.Req r, String kind) {
        TreeMap<Long, List<JsonObject>> list = of(r, kind);
        synchronized (list) {
            return list.isEmpty() ? 0 : list.lastKey();
        }
    }

    private JsonObject series(BackendServer.Req r, String kind) {
        long now = System.currentTimeMillis() / 1000;
        long begin = r.getLong("beginTime", 0);
        long end = r.getLong("endTime", now);
        String type = r.get("type") == null ? "day" : r.get("type");
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        boolean summed = kind.equals("step") || kind.equals("validactive") || kind.equals("met");
        TreeMap<Long, List<JsonObject>> all = of(r, kind);
        boolean sleep = kind.equals("sleep") || kind.equals("sporadicnap");
        List<JsonObject> range = new ArrayList<>();
        // sleep: the nights that end in the range, with all their rows
        List<Night> nights = new ArrayList<>();
        synchronized (all) {
            if (sleep) {
                for (Night n : nights(flat(all.values()))) {
                    if (n.end >= begin && n.end <= end) {
                        nights.add(n);
                        range.addAll(n.rows);
                    }
                }
            } else {
                range = flat(all.subMap(begin, true, end, true).values());
            }
        }
        LocalDate today = LocalDate.now(zone);
        Stats total = new Stats();
        Stats ofToday = new Stats();
        TreeMap<Integer, Stats> days = new TreeMap<>();
        JsonArray list = new JsonArray();
        // sleep: minutes per stage (1 deep, 2 light, 3 awake, 4 REM), in the range and per day
        int[] stages = new int[5];
        TreeMap<Integer, int[]> stageDays = new TreeMap<>();
        for (JsonObject o : range) {
            long t = o.get("appTime").getAsLong();
            double v = value(o);
            LocalDate date = Instant.ofEpochSecond(t).atZone(zone).toLocalDate();
            total.add(v);
            if (date.equals(today)) ofToday.add(v);
            int x = type.equals("week") ? date.getDayOfWeek().getValue() % 7 : type.equals("month") ? date.getDayOfMonth() : date.getMonthValue();
            if (sleep && type.equals("day")) {
                list.add(point(o.get("dataType").getAsString(), fmt(v) + "," + t));
            } else if (type.equals("day")) {
                long second = t - date.atStartOfDay(zone).toEpochSecond();
                list.add(point(String.valueOf(kind.equals("heartbeat") || kind.equals("hrv") ? second / 60 : second / 3600), fmt(v)));
            } else if (!sleep) {
                days.computeIfAbsent(x, k -> new Stats()).add(v);
            }
        }
        for (Night n : nights) {
            LocalDate date = Instant.ofEpochSecond(n.end).atZone(zone).toLocalDate();
            int x = type.equals("week") ? date.getDayOfWeek().getValue() % 7 : type.equals("month") ? date.getDayOfMonth() : date.getMonthValue();
            int[] night = {0, n.deep, n.asleep - n.deep - n.rem, (int) (n.end - n.start) / 60 - n.asleep, n.rem};
            for (int i = 1; i < 5; i++) {
                stages[i] += night[i];
                if (!type.equals("day")) stageDays.computeIfAbsent(x, k -> new int[5])[i] += night[i];
            }
        }
        for (Map.Entry<Integer, Stats> d : days.entrySet()) {
            Stats s = d.getValue();
            String y = summed ? fmt(s.sum) : kind.equals("heartbeat") ? fmt(s.min) + "," + fmt(s.max)
                    : kind.equals("oxygen") ? fmt(s.max) + "," + fmt(s.min) : kind.equals("weight") ? fmt(s.last) : String.valueOf(s.avg());
            list.add(point(String.valueOf(d.getKey()), y));
        }
        for (Map.Entry<Integer, int[]> d : stageDays.entrySet()) {
            int[] m = d.getValue();
            list.add(point(String.valueOf(d.getKey()), "1," + m[1] + ";2," + m[2] + ";3," + m[3] + ";4," + m[4]));
        }
        JsonObject out = new JsonObject();
        out.addProperty("beginTime", String.valueOf(begin));
        out.addProperty("endTime", String.valueOf(end));
        out.addProperty("lastAppTime", range.isEmpty() ? 0 : range.get(range.size() - 1).get("appTime").getAsLong());
        out.add("list", list);
        String name = kind.equals("heartbeat") ? "HeartBeat" : Character.toUpperCase(kind.charAt(0)) + kind.substring(1).replaceAll("[0-9]", "");
        int near = range.isEmpty() ? 0 : (int) value(range.get(range.size() - 1));
        out.addProperty("near" + name, near);
        out.addProperty("avg" + name, total.avg());
        out.addProperty("max" + name, (int) total.max);
        out.addProperty("min" + name, (int) total.min);
        for (String prefix : new String[]{"theDay", "nearDay"}) {
            out.addProperty(prefix + "Avg", total.avg());
            out.addProperty(prefix + "Max", (int) total.max);
            out.addProperty(prefix + "Min", (int) total.min);
        }
        out.addProperty("todayAvg", ofToday.avg());
        out.addProperty("todayMax", (int) ofToday.max);
        out.addProperty("todayMin", (int) ofToday.min);
        if (summed) {
            int sum = (int) total.sum;
            int dayCount = Math.max(1, days.size());
            out.addProperty("stepCount", (int) ofToday.sum);
            out.addProperty("oneStepCount", sum);
            out.addProperty("allSumStepCount", sum);
            out.addProperty("avgDayStepCount", sum / dayCount);
            out.addProperty("allSum", sum);
            out.addProperty("dayAvg", sum / dayCount);
            out.addProperty("theweekSum", sum);
            out.addProperty("theDayAvg", sum / dayCount);
            out.addProperty("theWeekAvg", sum / dayCount * 7);
        }
        if (kind.equals("step")) {
            out.addProperty("oneCalorie", (int) sum(r, "step", "kcal", begin, end));
            out.addProperty("oneDistance", (float) sum(r, "step", "distance", begin, end));
        }
        if (kind.equals("weight") && !range.isEmpty()) {
            double latest = value(range.get(range.size() - 1));
            double before = range.size() > 1 ? value(range.get(range.size() - 2)) : latest;
            double height = r.user.get("height").getAsDouble() / 100;
            out.addProperty("nowWeight", latest);
            out.addProperty("lastWeight", before);
            out.addProperty("weightChange", latest - before);
            out.addProperty("avgWeight", total.sum / total.n);
            out.addProperty("nowWeightTime", range.get(range.size() - 1).get("appTime").getAsString());
            out.addProperty("nowBMI", height > 0 ? Math.round(latest / (height * height) * 10) / 10.0 : 0);
        }
        if (sleep) {
            int asleep = stages[1] + stages[2] + stages[4];
            int whole = Math.max(1, asleep + stages[3]);
            int nightCount = Math.max(1, type.equals("day") ? 1 : stageDays.size());
            out.addProperty(kind.equals("sleep") ? "sleepTimeCount" : "sporadicNapTimeCount", asleep);
            out.addProperty(kind.equals("sleep") ? "avgDaySleepTimeCount" : "avgSporadicNapTimeCount", asleep / nightCount);
            String[] names = {null, "deepSleep", "lightSleep", "awake", "remSleep"};
            String[] avgNames = {null, "avgDayDeepSleepShare", "avgDayLightSleepShare", "avgDayAwakeShare", "avgDayRemSleepShare"};
            for (int i = 1; i < 5; i++) {
                out.addProperty(names[i] + "TimeCount", stages[i]);
                out.addProperty(names[i] + "Share", stages[i] * 100 / whole);
                out.addProperty(avgNames[i], stages[i] * 100 / whole);
            }
        }
        return out;
    }

    /**
     * The run ability page: the watch's readings (appTime, vdot, predictedScore "5,s;10,s;21,s;42,s;") of [beginTime,
     * endTime] as xyList, one point a day (x as in series, y the day's latest VDOT); the latest of them as nearVdot, its
     * change from the reading before it (nearTrend) and its predicted times (predictedScoreList: x the km, y the seconds).
     */
    private JsonObject runAbility(BackendServer.Req r) {
        long begin = r.getLong("beginTime", 0);
        long end = r.getLong("endTime", System.currentTimeMillis() / 1000);
        String type = r.get("type") == null ? "day" : r.get("type");
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        TreeMap<Long, List<JsonObject>> all = of(r, "runability");
        List<JsonObject> range;
        List<JsonObject> upToEnd;
        synchronized (all) {
            range = flat(all.subMap(begin, true, end, true).values());
            upToEnd = flat(all.headMap(end, true).values());
        }
        TreeMap<Integer, String> days = new TreeMap<>();
        for (JsonObject o : range) {
            LocalDate date = Instant.ofEpochSecond(o.get("appTime").getAsLong()).atZone(zone).toLocalDate();
            days.put(type.equals("week") ? date.getDayOfWeek().getValue() % 7 : type.equals("month") ? date.getDayOfMonth() : date.getMonthValue(),
                    o.get("vdot").getAsString());
        }
        JsonObject out = new JsonObject();
        JsonArray xy = new JsonArray();
        days.forEach((x, y) -> xy.add(xy(String.valueOf(x), y)));
        out.add("xyList", xy);
        if (!range.isEmpty()) {
            JsonObject near = range.get(range.size() - 1);
            double vdot = near.get("vdot").getAsDouble();
            double before = upToEnd.size() > 1 ? upToEnd.get(upToEnd.size() - 2).get("vdot").getAsDouble() : vdot;
            out.addProperty("nearVdot", vdot);
            out.addProperty("nearTrend", Math.round((vdot - before) * 10) / 10.0);
            JsonArray scores = new JsonArray();
            for (String score : near.get("predictedScore").getAsString().split(";")) {
                if (score.contains(",")) scores.add(xy(score.split(",")[0], score.split(",")[1]));
            }
            out.add("predictedScoreList", scores);
        }
        return out;
    }

    private static JsonObject xy(String x, String y) {
        JsonObject p = new JsonObject();
        p.addProperty("x", x);
        p.addProperty("y", y);
        return p;
    }

    /** Sessions under this many seconds apart belong to one night. */
    private static final long NIGHT_GAP = 3 * 3600;

    /** A night (or nap): from its first session's start to its last session's end, its rows, minutes asleep, deep and REM. */
    private static final class Night {
        long start;
        long end;
        int asleep;
        int deep;
        int rem;
        final List<JsonObject> rows = new ArrayList<>();
    }

    /** The nights of these sleep rows (oldest first): the sessions (dataType 1) chained, then each row in the night it falls in. */
    private static List<Night> nights(List<JsonObject> rows) {
        List<Night> nights = new ArrayList<>();
        for (JsonObject o : rows) {
            if (o.get("dataType").getAsInt() != 1) continue;
            long t = o.get("appTime").getAsLong();
            Night n = nights.isEmpty() ? null : nights.get(nights.size() - 1);
            if (n == null || t - n.end >= NIGHT_GAP) {
                n = new Night();
                n.start = t;
                nights.add(n);
            }
            n.end = Math.max(n.end, t + (long) value(o) * 60);
            n.asleep += (int) value(o);
        }
        for (JsonObject o : rows) {
            long t = o.get("appTime").getAsLong();
            for (Night n : nights) {
                if (t >= n.start && t <= n.end) {
                    n.rows.add(o);
                    if (o.get("dataType").getAsInt() == 2) n.deep += (int) value(o);
                    if (o.get("dataType").getAsInt() == 4) n.rem += (int) value(o);
                    break;
                }
            }
        }
        return nights;
    }

    private static JsonObject point(String x, String y) {
        JsonObject p = new JsonObject();
        p.addProperty("X", x);
        p.addProperty("Y", y);
        return p;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static final class Stats {
        double sum;
        double min;
        double max;
        double last;
        int n;

        void add(double v) {
            last = v;
            min = n == 0 ? v : Math.min(min, v);
            max = n == 0 ? v : Math.max(max, v);
            sum += v;
            n++;
        }

        int avg() {
            return n == 0 ? 0 : (int) Math.round(sum / n);
        }
    }

    private TreeMap<String, JsonObject> workouts(BackendServer.Req r) {
        return workouts.computeIfAbsent(r.uid(), k -> new TreeMap<>());
    }

    /**
     * The workout with locationList, its track points (onTimeData) that have a position, else the phone's track
     * (locations), and manuList.
     */
    private static JsonObject withTrack(JsonObject w) {
        JsonObject out = w.deepCopy();
        JsonArray track = new JsonArray();
        if (w.has("onTimeData") && w.get("onTimeData").isJsonArray()) {
            for (JsonElement e : w.getAsJsonArray("onTimeData")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("lat") && p.has("lon") && p.get("lat").getAsDouble() != 0 && p.get("lon").getAsDouble() != 0) {
                    JsonObject xy = new JsonObject();
                    xy.addProperty("X", p.get("lat").getAsDouble());
                    xy.addProperty("Y", p.get("lon").getAsDouble());
                    track.add(xy);
                }
            }
        }
        if (track.size() == 0 && w.has("locations") && !w.get("locations").isJsonNull()) {
            // else the track the phone recorded while the watch reported the workout: "lat,lon;lat,lon..."
            for (String at : w.get("locations").getAsString().split(";")) {
                if (at.contains(",")) track.add(point(at.split(",")[0], at.split(",")[1]));
            }
        }
        out.add("locationList", track);
        out.add("manuList", menu(w));
        return out;
    }

    /**
     * The detail's figures: a {type, value} for each summary value the workout was uploaded with; climb and descent
     * in whole metres, as the app reads them.
     */
    private static JsonArray menu(JsonObject w) {
        String[] types = {"motionDuration", "consumeKcal", "avgDistributionSpeed", "avgSpeed", "avgHeartRate", "stepCount",
                "avgStepFrequency", "avgStepDistance", "accumulatedClimb", "accumulatedDecrease", "times", "maxTimes",
                "stopTimes", "avgSwolf", "avgStrokeFrequency", "poolLength", "mainStroke"};
        JsonArray menu = new JsonArray();
        for (String type : types) {
            if (!w.has(type) || w.get(type).isJsonNull()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("value", type.startsWith("accumulated") ? String.valueOf(Math.round(w.get(type).getAsDouble())) : w.get(type).getAsString());
            menu.add(item);
        }
        return menu;
    }

    /** The entry of the sport type list for a movementType, or null. */
    private JsonObject sportType(BackendServer.Req r, int movementType) throws Exception {
        for (JsonElement g : catalogue.read("movement/auth/getMovementTypeList", r).getAsJsonArray()) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("movementTypes")) {
                if (t.getAsJsonObject().get("movementType").getAsInt() == movementType) return t.getAsJsonObject();
            }
        }
        return null;
    }

    private BackendServer.Reply storeWorkouts(BackendServer.Req r) throws Exception {
        JsonElement body = r.json();
        if (!body.isJsonArray()) {
            return fail(Accounts.BAD_REQUEST, "a JSON list of workouts is expected");
        }
        TreeMap<String, JsonObject> mine = workouts(r);
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            long created = w.has("createTime") ? w.get("createTime").getAsLong() : System.currentTimeMillis() / 1000;
            String syncId = String.format("%d%010d%03d", r.uid(), created, w.has("movementType") ? w.get("movementType").getAsInt() : 0);
            w.addProperty("syncId", syncId);
            w.addProperty("month", Instant.ofEpochSecond(created).atZone(ZoneOffset.UTC).toLocalDate().toString().substring(0, 7));
            w.addProperty("detail", true);
            JsonObject type = sportType(r, w.has("movementType") ? w.get("movementType").getAsInt() : 0);
            w.addProperty("recordType", type == null ? 0 : type.get("recordType").getAsInt());
            w.addProperty("detailType", type == null ? 0 : type.get("detailType").getAsInt());
            synchronized (mine) {
                mine.put(syncId, w);
            }
        }
        return ok(null);
    }

    /**
     * Newest first; columnId 0 takes every kind of workout, another the movementType of that number; createTime 0 takes
     * every year, another (a year's start, in seconds) the workouts up to the next year's start (at offSet).
     */
    private JsonObject workoutList(BackendServer.Req r) throws Exception {
        int column = (int) r.getLong("columnId", 0);
        long from = r.getLong("createTime", 0);
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        long to = from == 0 ? Long.MAX_VALUE : Instant.ofEpochSecond(from).atOffset(zone).plusYears(1).toEpochSecond();
        List<Integer> types = new ArrayList<>();
        for (JsonElement c : catalogue.read("movement/auth/getMovementColumn", r).getAsJsonArray()) {
            if (c.getAsJsonObject().get("id").getAsInt() == column) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("movementTypes")) types.add(t.getAsInt());
            }
        }
        JsonArray chosen = new JsonArray();
        TreeMap<String, JsonObject> mine = workouts(r);
        synchronized (mine) {
            for (JsonObject w : mine.descendingMap().values()) {
                long at = w.get("createTime").getAsLong();
                if ((column <= 0 || (w.has("movementType") && types.contains(w.get("movementType").getAsInt()))) && at >= from && at < to) chosen.add(w);
            }
        }
        Map<String, JsonObject> months = new TreeMap<>(java.util.Comparator.reverseOrder());
        JsonObject statis = totals(null);
        for (JsonElement e : chosen) {
            JsonObject w = e.getAsJsonObject();
            add(statis, w);
            add(months.computeIfAbsent(w.get("month").getAsString(), this::totals), w);
        }
        JsonObject out = new JsonObject();
        out.add("statisData", statis);
        JsonArray monthList = new JsonArray();
        months.values().forEach(monthList::add);
        out.add("monthStatisData", monthList);
        JsonElement page = Catalogue.page(chosen, r);
        out.add("records", page.isJsonObject() ? page.getAsJsonObject().get("records") : page);
        return out;
    }

    /**
     * The activity rings of the day [beginTime, endTime): the day's steps, kcal, km (step uploads), sport and active
     * time, the day before's active time, and the daily averages of this week (Monday to that day) and of last week.
     */
    private JsonObject ring(BackendServer.Req r) {
        long begin = r.getLong("beginTime", 0);
        long end = r.getLong("endTime", begin + 86400);
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        LocalDate day = Instant.ofEpochSecond(begin).atZone(zone).toLocalDate();
        long monday = day.minusDays(day.getDayOfWeek().getValue() - 1).atStartOfDay(zone).toEpochSecond();
        int days = day.getDayOfWeek().getValue();
        JsonObject out = new JsonObject();
        out.addProperty("thisDayStep", (int) sum(r, "step", "stepNum", begin, end));
        out.addProperty("thisDayCalorie", (int) sum(r, "step", "kcal", begin, end));
        out.addProperty("thisDayDistance", (float) sum(r, "step", "distance", begin, end));
        out.addProperty("thisDayMovement", (int) sum(r, "sporttime", "time", begin, end));
        out.addProperty("thisDayActive", (int) sum(r, "validactive", "time", begin, end));
        out.addProperty("lastDayActive", (int) sum(r, "validactive", "time", begin - 86400, begin));
        String[][] weekly = {{"Step", "step", "stepNum"}, {"Consume", "step", "kcal"}, {"Distance", "step", "distance"}, {"Sport", "sporttime", "time"}};
        for (String[] w : weekly) {
            double thisWeek = sum(r, w[1], w[2], monday, end) / days;
            double lastWeek = sum(r, w[1], w[2], monday - 7 * 86400, monday) / 7;
            out.addProperty("thisWeekAvg" + w[0], w[0].equals("Distance") ? (Number) (float) thisWeek : (Number) (int) thisWeek);
            out.addProperty("lastWeekAvg" + w[0], w[0].equals("Distance") ? (Number) (float) lastWeek : (Number) (int) lastWeek);
        }
        return out;
    }

    private double sum(BackendServer.Req r, String kind, String field, long from, long to) {
        TreeMap<Long, List<JsonObject>> list = of(r, kind);
        double sum = 0;
        synchronized (list) {
            for (JsonObject o : flat(list.subMap(from, true, to, false).values())) sum += o.has(field) ? o.get(field).getAsDouble() : 0;
        }
        return sum;
    }

    /**
     * The sport report of [beginTime, endTime) (a week, type 1, or a month): daily steps against the goal (the user's
     * goalNum), workout time and kcal, both compared with the period before, per report group (skey, from
     * movement/report-groups.json: movementType lists; others are "0") the workouts' figures and counts (with the fastest
     * pace and speed, from each workout's time and distance), and the time and kcal per day (week) or per group (month).
     */
    private JsonObject report(BackendServer.Req r) throws Exception {
        long begin = r.getLong("beginTime", 0);
        long end = r.getLong("endTime", begin + 7 * 86400);
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        boolean week = "1".equals(r.get("type"));
        int days = (int) Math.max(1, (end - begin) / 86400);
        JsonObject out = new JsonObject();
        out.addProperty("nickName", r.user.get("nickname").getAsString());
        out.addProperty("avatar", r.user.get("avatar").getAsString());
        int steps = (int) sum(r, "step", "stepNum", begin, end);
        out.addProperty("avgStep", steps / days);
        out.addProperty("newAddStep", steps / days - (int) sum(r, "step", "stepNum", begin - (end - begin), begin) / days);
        out.addProperty("targetStep", r.user.has("goalNum") ? r.user.get("goalNum").getAsInt() : 8000);
        JsonArray stepList = new JsonArray();
        JsonArray timePerDay = new JsonArray();
        JsonArray kcalPerDay = new JsonArray();
        for (long d = begin; d < end; d += 86400) {
            String date = Instant.ofEpochSecond(d).atZone(zone).toLocalDate().toString();
            JsonObject day = new JsonObject();
            day.addProperty("appTime", date);
            day.addProperty("stepCount", (int) sum(r, "step", "stepNum", d, d + 86400));
            stepList.add(day);
            double[] w = workoutSums(r, d, d + 86400, null, false);
            timePerDay.add(kv(date, (int) w[0]));
            kcalPerDay.add(kv(date, (int) w[1]));
        }
        out.add("stepList", stepList);
        double[] now = workoutSums(r, begin, end, null, false);
        double[] before = workoutSums(r, begin - (end - begin), begin, null, false);
        out.addProperty("sportDuration", (int) now[0]);
        out.addProperty("newAddDuration", (int) (now[0] - before[0]));
        out.addProperty("consume", (int) now[1]);
        out.addProperty("newAddCalorie", (int) (now[1] - before[1]));
        JsonObject groups = new Catalogue().read("movement/report-groups", r).getAsJsonObject();
        JsonArray sportDatas = new JsonArray();
        JsonArray timePerGroup = new JsonArray();
        JsonArray kcalPerGroup = new JsonArray();
        JsonObject times = new JsonObject();
        JsonArray grouped = new JsonArray();
        groups.entrySet().forEach(e -> grouped.addAll(e.getValue().getAsJsonArray()));
        for (String skey : new String[]{"1", "2", "3", "4", "5", "6", "0"}) {
            double[] g = workoutSums(r, begin, end, skey.equals("0") ? grouped : groups.getAsJsonArray(skey), skey.equals("0"));
            JsonObject data = new JsonObject();
            data.addProperty("skey", skey);
            data.addProperty("duration", (int) g[0]);
            data.addProperty("consume", g[1]);
            data.addProperty("distance", g[2]);
            data.addProperty("times", (int) g[3]);
            data.addProperty("longestDistance", g[4]);
            // the page shows the pace's minutes and seconds as m′ss″ from the number m.ss, the speed in km/h
            long pace = Math.round(g[5]);
            data.addProperty("fastestPace", Double.parseDouble(String.format(java.util.Locale.ROOT, "%d.%02d", pace / 60, pace % 60)));
            data.addProperty("fastestSpeed", Math.round(g[6] * 10) / 10.0);
            sportDatas.add(data);
            times.addProperty(skey, (int) g[3]);
            timePerGroup.add(kv(skey, (int) g[0]));
            kcalPerGroup.add(kv(skey, (int) g[1]));
        }
        out.add("sportDatas", sportDatas);
        out.add("medals", new JsonArray());
        out.add("durationDistribution", week ? timePerDay : timePerGroup);
        out.add("consumeDistribution", week ? kcalPerDay : kcalPerGroup);
        out.add("sportTimes", times);
        return out;
    }

    /** The weeks (type 1: "yyyy-MM-dd,yyyy-MM-dd" Monday to Sunday) or months (type 2: "yyyy-MM") with workouts, by year. */
    private JsonArray reportHistory(BackendServer.Req r) {
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) (Double.parseDouble(r.params.getOrDefault("offSet", "0")) * 3600));
        boolean week = !"2".equals(r.get("type"));
        TreeMap<String, java.util.TreeSet<String>> years = new TreeMap<>(java.util.Comparator.reverseOrder());
        TreeMap<String, JsonObject> mine = workouts(r);
        synchronized (mine) {
            for (JsonObject w : mine.values()) {
                LocalDate d = Instant.ofEpochSecond(w.get("createTime").getAsLong()).atZone(zone).toLocalDate();
                LocalDate monday = d.minusDays(d.getDayOfWeek().getValue() - 1);
                String period = week ? monday + "," + monday.plusDays(6) : d.toString().substring(0, 7);
                years.computeIfAbsent(String.valueOf(d.getYear()), k -> new java.util.TreeSet<>(java.util.Comparator.reverseOrder())).add(period);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, java.util.TreeSet<String>> y : years.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("k", y.getKey());
            JsonArray v = new JsonArray();
            y.getValue().forEach(v::add);
            item.add("v", v);
            out.add(item);
        }
        return out;
    }

    /**
     * Of the workouts started in [from, to) (of those movement types, or of the others; all when null): time, kcal, km,
     * count, longest km, and of those with a distance the fastest pace (seconds a km) and speed (km/h).
     */
    private double[] workoutSums(BackendServer.Req r, long from, long to, JsonArray types, boolean others) {
        double[] s = new double[7];
        TreeMap<String, JsonObject> mine = workouts(r);
        synchronized (mine) {
            for (JsonObject w : mine.values()) {
                long t = w.has("createTime") ? w.get("createTime").getAsLong() : 0;
                if (t < from || t >= to || (types != null && types.contains(w.get("movementType")) == others)) continue;
                double km = w.has("distance") ? w.get("distance").getAsDouble() : 0;
                double seconds = w.has("motionDuration") ? w.get("motionDuration").getAsDouble() : 0;
                s[0] += seconds;
                s[1] += w.has("consumeKcal") ? w.get("consumeKcal").getAsDouble() : 0;
                s[2] += km;
                s[3]++;
                s[4] = Math.max(s[4], km);
                if (km > 0 && seconds > 0) {
                    s[5] = s[5] == 0 ? seconds / km : Math.min(s[5], seconds / km);
                    s[6] = Math.max(s[6], km / seconds * 3600);
                }
            }
        }
        return s;
    }

    private static JsonObject kv(String k, int v) {
        JsonObject o = new JsonObject();
        o.addProperty("k", k);
        o.addProperty("v", v);
        return o;
    }

    private JsonObject totals(String month) {
        JsonObject t = new JsonObject();
        if (month != null) t.addProperty("month", month);
        for (String f : new String[]{"movementTimes", "consumeKcal", "motionDuration", "distance", "times", "maxAltitude"}) {
            t.addProperty(f, 0);
        }
        t.addProperty(month == null ? "statisType" : "monthStatisType", 1);
        return t;
    }

    private static void add(JsonObject t, JsonObject w) {
        t.addProperty("movementTimes", t.get("movementTimes").getAsInt() + 1);
        for (String f : new String[]{"consumeKcal", "motionDuration", "distance", "times"}) {
            if (w.has(f)) t.addProperty(f, t.get(f).getAsDouble() + w.get(f).getAsDouble());
        }
        if (w.has("maxAltitude")) t.addProperty("maxAltitude", Math.max(t.get("maxAltitude").getAsDouble(), w.get("maxAltitude").getAsDouble()));
    }
}
