// Stand-in for the back end's offline map service: cuts nothing, hands out the map file of the data folder for an area inside its coverage, and keeps each user's saved maps.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * map/offline-map/coverage.json names the map file (under files/), the area it covers and how many maps a user may
 * keep. getResource answers the file's sizes, md5 and address for an area inside the coverage (40203 outside it,
 * 40201 when the user keeps the most maps already); saveResource keeps a map (a new id, or mapId's) and answers its
 * id; getMapList, delMap?resourceId=, updateStatus {id, status} and uploadSyncTime?resourceId= work on the kept maps.
 */
class OfflineMaps {

    static final int TOO_MANY = 40201;
    static final int OUTSIDE = 40203;
    private final Map<Integer, TreeMap<Long, JsonObject>> maps = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Catalogue catalogue;

    OfflineMaps(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (!r.path.startsWith("map/offline-map/auth/")) return null;
        TreeMap<Long, JsonObject> mine = maps.computeIfAbsent(r.uid(), k -> new TreeMap<>());
        synchronized (mine) {
            switch (r.path.substring("map/offline-map/auth/".length())) {
                case "getMapList":
                    JsonArray list = new JsonArray();
                    mine.values().forEach(list::add);
                    return ok(list);
                case "getResource":
                    return resource(r, mine);
                case "saveResource":
                    JsonObject map = r.json().getAsJsonObject().deepCopy();
                    long id = map.has("mapId") ? map.get("mapId").getAsLong() : nextId.getAndIncrement();
                    if (map.has("mapId") && !mine.containsKey(id)) return fail(Accounts.BAD_REQUEST, "no such map");
                    BackendServer.Reply res = resource(r, mine);
                    if (res.code != 200) return res;
                    map.remove("mapId");
                    map.addProperty("id", id);
                    map.add("downloadUrl", ((JsonObject) res.data).get("downloadUrl"));
                    map.addProperty("lastUpdateTime", String.valueOf(System.currentTimeMillis() / 1000));
                    map.addProperty("lastSyncTime", 0L);
                    map.addProperty("status", 0);
                    mine.put(id, map);
                    return ok(id);
                case "delMap":
                    return mine.remove(r.getLong("resourceId", -1)) == null ? fail(Accounts.BAD_REQUEST, "no such map") : ok(true);
                case "updateStatus":
                    JsonObject m = mine.get(r.getLong("id", -1));
                    if (m == null) return fail(Accounts.BAD_REQUEST, "no such map");
                    m.addProperty("status", r.getLong("status", 0));
                    return ok(true);
                case "uploadSyncTime":
                    JsonObject s = mine.get(r.getLong("resourceId", -1));
                    if (s == null) return fail(Accounts.BAD_REQUEST, "no such map");
                    s.addProperty("lastSyncTime", System.currentTimeMillis() / 1000);
                    return ok(true);
                default:
                    return null;
            }
        }
    }

    private BackendServer.Reply resource(BackendServer.Req r, TreeMap<Long, JsonObject> mine) throws Exception {
        JsonObject coverage = catalogue.read("map/offline-map/coverage", r).getAsJsonObject();
        JsonObject area = r.json().getAsJsonObject();
        boolean adjusting = area.has("mapId");
        if (!adjusting && mine.size() >= coverage.get("maxMaps").getAsInt()) return fail(TOO_MANY, "too many offline maps");
        for (String side : new String[]{"minLongitude", "minLatitude", "maxLongitude", "maxLatitude"}) {
            if (!area.has(side)) return fail(Accounts.BAD_REQUEST, "the area lacks " + side);
        }
        if (area.get("minLongitude").getAsDouble() < coverage.get("minLongitude").getAsDouble()
                || area.get("minLatitude").getAsDouble() < coverage.get("minLatitude").getAsDouble()
                || area.get("maxLongitude").getAsDouble() > coverage.get("maxLongitude").getAsDouble()
                || area.get("maxLatitude").getAsDouble() > coverage.get("maxLatitude").getAsDouble()) {
            return fail(OUTSIDE, "no map data for this area");
        }
        String name = coverage.get("file").getAsString();
        byte[] zip = catalogue.file("files/" + name);
        long unzipped = 0;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) unzipped += in.readAllBytes().length;
        }
        JsonObject out = area.deepCopy();
        out.addProperty("compressedSize", zip.length);
        out.addProperty("uncompressedSize", unzipped);
        out.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip))));
        out.addProperty("downloadUrl", "http://" + r.host + "/stub/files/" + name);
        return ok(out);
    }
}
