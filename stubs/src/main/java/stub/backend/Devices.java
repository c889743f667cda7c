// Stand-in for the back end's device service: the watches a user binds and the handshake keys of each watch model.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bindings are kept per user and MAC address. The handshake keys (sys/auth/keys) are drawn once per Bluetooth name
 * of the product catalogue and of the bound watches, and stay the same for the life of the server.
 */
class Devices {

    private final Map<Integer, Map<String, JsonObject>> bound = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> keys = new ConcurrentHashMap<>();
    private final Map<String, String> serials = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Catalogue catalogue;

    Devices(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        switch (r.path) {
            case "user/auth/device/connect":
                return connect(r);
            case "user/auth/device/list":
                return ok(mine(r).values());
            case "user/auth/device/info":
                JsonObject device = mine(r).get(String.valueOf(r.get("mac")));
                return device == null ? fail(20010, "this watch is not bound") : ok(device);
            case "user/auth/device/untie":
                return mine(r).remove(String.valueOf(r.get("mac"))) == null ? fail(20010, "this watch is not bound") : ok(null);
            case "sys/snUpload":
                serials.put(String.valueOf(r.get("mac")), String.valueOf(r.get("sn")));
                return ok(null);
            case "sys/auth/keys":
                return ok(handshakeKeys(r));
            default:
                return null;
        }
    }

    private Map<String, JsonObject> mine(BackendServer.Req r) {
        return bound.computeIfAbsent(r.uid(), k -> new ConcurrentHashMap<>());
    }

    /** Takes the binding the app posts (mac, bluetoothName, sn, code/uuid, version, supports, ...) and answers the device. */
    private BackendServer.Reply connect(BackendServer.Req r) {
        String mac = r.get("mac");
        if (mac == null || mac.isEmpty()) {
            return fail(Accounts.BAD_REQUEST, "mac is required");
        }
        Map<String, JsonObject> devices = mine(r);
        JsonObject device = new JsonObject();
        device.addProperty("mac", mac);
        for (String f : new String[]{"bluetoothName", "sn", "uuid", "code", "version", "supports"}) {
            device.addProperty(f, r.get(f));
        }
        device.addProperty("equipmentType", (int) r.getLong("equipmentType", 2));
        device.addProperty("name", r.get("bluetoothName"));
        device.addProperty("firstBind", !devices.containsKey(mac));
        // The product catalogue gives the pictures of the model the watch belongs to.
        JsonObject model = catalogue.equipmentOf(r.get("bluetoothName"));
        for (String f : new String[]{"url", "dialUrl", "dialFrameImgUrl"}) {
            device.add(f, model == null ? null : model.get(f));
        }
        // The device list of the catalogue gives the features of the model (the app posts none).
        JsonObject listed = catalogue.deviceOf(r.get("bluetoothName"));
        if (listed != null) device.add("supports", listed.get("supports"));
        devices.put(mac, device);
        return ok(device);
    }

    private JsonArray handshakeKeys(BackendServer.Req r) throws Exception {
        JsonArray out = new JsonArray();
        java.util.Set<String> names = new java.util.LinkedHashSet<>(catalogue.bluetoothNames());
        for (JsonObject d : mine(r).values()) {
            if (!d.get("bluetoothName").isJsonNull()) names.add(d.get("bluetoothName").getAsString());
        }
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("bluetoothName", name);
            o.add("keys", keys.computeIfAbsent(name, n -> {
                JsonArray k = new JsonArray();
                for (int i = 0; i < 4; i++) k.add(String.format("%016x", random.nextLong()));
                return k;
            }));
            out.add(o);
        }
        return out;
    }
}
