// Stand-in for the back end's dial market: the dials of auth/infoGround/v2/dialList.json, trials and installs kept in memory; nothing can be bought.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * dialList searches the catalogue by name (keyword) and pages it (from, size); dialSearchTip names the dials whose
 * name holds the keyword; dialDetail is one dial with this user's trial, collection and install; dialRecommend the other dials of
 * its kind (dialType). trialDial starts (endFlag false) or ends a trial of a dial on a watch. downDial records an install: a paid dial
 * (type 2) is refused (unpaid, Catalogue.UNPAID) unless a trial of it runs on that watch. myDownloadDials lists
 * the installs, each dial once a watch (the app reports both its download and its install). dialHasNew counts the
 * dials whose createTime (seconds, when the catalogue gives one) is after lastReqTime. collectionDial adds a dial to
 * the user's collection on a watch, or takes it out again; getCollectionList and dialTrialRecord page those
 * collected and tried dials (data.records).
 */
class Dials {

    private final Catalogue catalogue;
    private final Map<Integer, Set<String>> trials = new ConcurrentHashMap<>();
    private final Map<Integer, JsonArray> installs = new ConcurrentHashMap<>();
    private final Map<Integer, Set<String>> collections = new ConcurrentHashMap<>();

    Dials(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (!r.path.startsWith("auth/infoGround/")) return null;
        JsonArray all = catalogue.read("auth/infoGround/v2/dialList", r).getAsJsonArray();
        String keyword = r.get("keyword") == null ? "" : r.get("keyword").toLowerCase();
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject dial = find(all, r.get("dialId"));
        JsonArray out = new JsonArray();
        switch (name) {
            case "dialList":
                for (JsonElement d : all) if (nameOf(d).toLowerCase().contains(keyword)) out.add(d);
                int from = (int) r.getLong("from", 0);
                int size = (int) r.getLong("size", out.size());
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(out.size(), from + size); i++) page.add(out.get(i));
                return ok(page);
            case "dialSearchTip":
                for (JsonElement d : all) if (!keyword.isEmpty() && nameOf(d).toLowerCase().contains(keyword)) out.add(nameOf(d));
                return ok(out);
            case "dialDetail":
                if (dial == null) return fail(Accounts.BAD_REQUEST, "no such dial");
                dial.addProperty("trialStatus", trials.getOrDefault(r.uid(), Set.of()).contains(r.get("mac") + "/" + r.get("dialId")) ? 1 : 0);
                dial.addProperty("payStatus", 0);
                dial.addProperty("collection", collections.getOrDefault(r.uid(), Set.of()).contains(r.get("mac") + "/" + r.get("dialId")));
                return ok(dial);
            case "dialRecommend":
                for (JsonElement d : all) {
                    if (dial != null && d.getAsJsonObject().get("dialType").equals(dial.get("dialType")) && !d.getAsJsonObject().get("id").equals(dial.get("id"))) out.add(d);
                }
                return ok(out);
            case "trialDial":
                if (dial == null) return fail(Accounts.BAD_REQUEST, "no such dial");
                Set<String> mine = trials.computeIfAbsent(r.uid(), k -> ConcurrentHashMap.newKeySet());
                if ("true".equals(r.get("endFlag"))) mine.remove(r.get("mac") + "/" + r.get("dialId"));
                else mine.add(r.get("mac") + "/" + r.get("dialId"));
                return ok(null);
            case "downDial":
                if (dial == null) return fail(Accounts.BAD_REQUEST, "no such dial");
                boolean onTrial = trials.getOrDefault(r.uid(), Set.of()).contains(r.get("mac") + "/" + r.get("dialId"));
                if (dial.get("type").getAsInt() == 2 && !onTrial) return fail(Catalogue.UNPAID, "this dial has not been paid for");
                dial.addProperty("mac", r.get("mac"));
                JsonArray installed = installs.computeIfAbsent(r.uid(), k -> new JsonArray());
                if (!installed.contains(dial)) installed.add(dial);
                return ok(null);
            case "myDownloadDials":
                return ok(installs.getOrDefault(r.uid(), new JsonArray()));
            case "collectionDial":
                if (dial == null) return fail(Accounts.BAD_REQUEST, "no such dial");
                Set<String> kept = collections.computeIfAbsent(r.uid(), k -> ConcurrentHashMap.newKeySet());
                if (!kept.remove(r.get("mac") + "/" + r.get("dialId"))) kept.add(r.get("mac") + "/" + r.get("dialId"));
                return ok(null);
            case "getCollectionList":
            case "dialTrialRecord":
                Set<String> listed = (name.equals("dialTrialRecord") ? trials : collections).getOrDefault(r.uid(), Set.of());
                for (JsonElement d : all) {
                    JsonObject o = d.getAsJsonObject();
                    if (!listed.contains(r.get("mac") + "/" + o.get("id").getAsString())) continue;
                    JsonObject record = new JsonObject();
                    record.add("dialId", o.get("id"));
                    record.add("dialImg", o.get("imgUrl"));
                    record.add("dialName", o.get("name"));
                    record.add("displayName", o.get("displayName"));
                    record.add("dialType", o.get("type"));
                    record.add("price", o.get("price"));
                    record.add("priceType", o.get("priceType"));
                    out.add(record);
                }
                JsonObject records = new JsonObject();
                records.add("records", out);
                return ok(records);
            case "dialHasNew":
                int added = 0;
                for (JsonElement d : all) if (d.getAsJsonObject().has("createTime") && d.getAsJsonObject().get("createTime").getAsLong() > r.getLong("lastReqTime", 0)) added++;
                return ok(added);
            default:
                return null;
        }
    }

    private static String nameOf(JsonElement d) {
        return d.getAsJsonObject().get("name").getAsString();
    }

    private static JsonObject find(JsonArray all, String id) {
        for (JsonElement d : all) {
            if (d.getAsJsonObject().get("id").getAsString().equals(id)) return d.getAsJsonObject().deepCopy();
        }
        return null;
    }
}
