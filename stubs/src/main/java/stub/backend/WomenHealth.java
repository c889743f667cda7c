// Stand-in for the back end's women's health service: period settings and the daily symptom records a user uploads.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * health/auth/uploadWomenHealth (query: beginDate in seconds, cycle, length, confType, oldBeginDate) replaces the
 * period that began on oldBeginDate's day, or on beginDate's day, with the new one; beginDate 0 only removes.
 * getWomenHealth answers {periodsConf: the user's periods, newest first; periodsList: the days each period covers}.
 * womenHealth/symptomRecords (POST {date, records}) keeps one record string a day, returned by userSymptomRecords
 * as [{k: the day in seconds, v: records}] between beginTime and endTime; moreSymptomRecord keeps the temperature
 * and remark of a day. The symptom catalogue (GET symptomRecords) is a data file.
 */
class WomenHealth {

    private static final long DAY = 86400;
    private final Map<Integer, TreeMap<Long, JsonObject>> periods = new ConcurrentHashMap<>();
    private final Map<Integer, TreeMap<Long, String>> symptoms = new ConcurrentHashMap<>();
    private final Map<Integer, TreeMap<Long, JsonObject>> more = new ConcurrentHashMap<>();

    BackendServer.Reply handle(BackendServer.Req r) {
        switch (r.path) {
            case "health/auth/uploadWomenHealth":
                return upload(r);
            case "health/auth/getWomenHealth":
                return ok(periods(r.uid()));
            case "health/auth/womenHealth/symptomRecords":
                if (!r.method.equals("POST")) return null;
                if (r.get("date") == null) return fail(Accounts.BAD_REQUEST, "date is required");
                symptoms.computeIfAbsent(r.uid(), k -> new TreeMap<>()).put(day(r.getLong("date", 0)), String.valueOf(r.get("records")));
                return ok(true);
            case "health/auth/womenHealth/moreSymptomRecord":
                if (r.get("date") == null) return fail(Accounts.BAD_REQUEST, "date is required");
                JsonObject m = new JsonObject();
                m.addProperty("temperature", r.get("temperature"));
                m.addProperty("remark", r.get("remark"));
                more.computeIfAbsent(r.uid(), k -> new TreeMap<>()).put(day(r.getLong("date", 0)), m);
                return ok(true);
            case "health/auth/womenHealth/userSymptomRecords":
                JsonArray out = new JsonArray();
                TreeMap<Long, String> mine = symptoms.getOrDefault(r.uid(), new TreeMap<>());
                mine.subMap(r.getLong("beginTime", 0), true, r.getLong("endTime", Long.MAX_VALUE), true).forEach((d, v) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("k", String.valueOf(d));
                    item.addProperty("v", v);
                    out.add(item);
                });
                return ok(out);
            default:
                return null;
        }
    }

    /** The start of the UTC day of a time in seconds or milliseconds, in seconds. */
    private static long day(long time) {
        long s = time > 100_000_000_000L ? time / 1000 : time;
        return s - Math.floorMod(s, DAY);
    }

    private synchronized BackendServer.Reply upload(BackendServer.Req r) {
        long begin = r.getLong("beginDate", 0);
        int cycle = (int) r.getLong("cycle", 0);
        int length = (int) r.getLong("length", 0);
        if (begin > 0 && (cycle <= 0 || length <= 0)) {
            return fail(Accounts.BAD_REQUEST, "cycle and length must be positive");
        }
        TreeMap<Long, JsonObject> mine = periods.computeIfAbsent(r.uid(), k -> new TreeMap<>());
        long old = r.getLong("oldBeginDate", 0);
        if (old > 0) mine.remove(day(old));
        if (begin > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("beginDate", begin);
            p.addProperty("cycle", cycle);
            p.addProperty("intervals", cycle);
            p.addProperty("length", length);
            p.addProperty("confType", (int) r.getLong("confType", 2));
            mine.put(day(begin), p);
        }
        return ok(null);
    }

    private synchronized JsonObject periods(int uid) {
        JsonArray conf = new JsonArray();
        JsonArray days = new JsonArray();
        for (JsonObject p : periods.getOrDefault(uid, new TreeMap<>()).descendingMap().values()) {
            conf.add(p);
            StringBuilder covered = new StringBuilder();
            long start = day(p.get("beginDate").getAsLong());
            for (int i = 0; i < p.get("length").getAsInt(); i++) {
                covered.append(i == 0 ? "" : ",").append(start + i * DAY);
            }
            JsonObject d = new JsonObject();
            d.addProperty("periods", covered.toString());
            d.addProperty("stime", start);
            days.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("periodsConf", conf);
        out.add("periodsList", days);
        return out;
    }
}
