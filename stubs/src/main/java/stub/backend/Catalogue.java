// Stand-in for the back end's content and shop: catalogue data (areas, products, dials, plans, medals, firmware) read from data files; payments answer unpaid.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a path comes from the file &lt;path&gt;.json, looked up first in the folder -Dstub.backend.data names
 * (a run can change the content there), then on the class path under stub/backend/data/. Path parameters at the end
 * (weather/v4/weatherInfo/{lat}/{lon}) fall back to the file of the shorter path. A list asked for with
 * pageNum/pageSize (or page/size) is answered as a page {records, total, size, current, pages}.
 */
class Catalogue {

    static final int UNPAID = 20020;
    private final String dataDir = System.getProperty("stub.backend.data");

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        if (r.path.contains("payment/") || r.path.startsWith("order/") || r.path.startsWith("pay/")) {
            BackendServer.Reply shop = payment(r);
            if (shop != null) return shop;
        }
        if (r.path.equals("sys/firmware/update")) {
            return firmware(r);
        }
        if (r.path.equals("agnss")) {
            // GPS assistance: the file of the asked type (zkw, lorvevel), Base64, under this service's success code 1.
            byte[] file = file("files/agnss-" + r.get("type") + ".bin");
            return file == null ? fail(Accounts.BAD_REQUEST, "no such assistance file") : new BackendServer.Reply(1, "success", java.util.Base64.getEncoder().encodeToString(file));
        }
        if (r.path.equals("sys/regulations")) {
            // One document address per type (1 user agreement, 2 privacy policy, ...).
            JsonElement doc = read("sys/regulations", r).getAsJsonObject().get(String.valueOf(r.get("type")));
            return doc == null ? fail(Accounts.BAD_REQUEST, "no such document") : ok(doc.getAsString());
        }
        List<String> segments = new ArrayList<>(Arrays.asList(r.path.split("/")));
        while (!segments.isEmpty()) {
            JsonElement data = read(String.join("/", segments), r);
            if (data != null) {
                return ok(page(data, r));
            }
            segments.remove(segments.size() - 1);
        }
        return null;
    }

    /** Nothing can be bought here: the state is unsubscribed, every purchase, restore and order is refused. */
    private BackendServer.Reply payment(BackendServer.Req r) {
        switch (r.path) {
            case "operation/auth/payment/status":
                JsonObject status = new JsonObject();
                status.addProperty("subscribeStatus", 0);
                status.addProperty("autoRenew", false);
                status.addProperty("hasCoupon", false);
                status.addProperty("hasAiFunction", false);
                return ok(status);
            case "operation/auth/payment/checkEntitlement":
            case "operation/auth/payment/verify":
            case "operation/auth/payment/restore":
            case "order/createOrder":
                return fail(UNPAID, "no purchase was made");
            case "order/queryOrderList":
                return ok(page(new JsonArray(), r));
            default:
                return null;
        }
    }

    /** The data of a path; "{base}" in it stands for this server's address as the request reached it. */
    JsonElement read(String path, BackendServer.Req r) throws Exception {
        byte[] bytes = file(path + ".json");
        return bytes == null ? null : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8).replace("{base}", "http://" + r.host + "/"));
    }

    /** A data file (also the files under files/ that GET /stub/files/{name} serves: documents, dial and firmware files). */
    byte[] file(String name) throws Exception {
        if (dataDir != null) {
            Path file = Paths.get(dataDir, name);
            if (Files.isRegularFile(file)) {
                return Files.readAllBytes(file);
            }
        }
        try (InputStream in = Catalogue.class.getResourceAsStream("/stub/backend/data/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * The newest firmware of the watch model (the entry whose bluetoothName begins the watch's) from
     * sys/firmware/update.json, with the files, when its nextVersion is above the watch's version; else code 10008.
     */
    private BackendServer.Reply firmware(BackendServer.Req r) throws Exception {
        String name = String.valueOf(r.get("bluetoothName"));
        double version = Double.parseDouble(r.get("version") == null || r.get("version").isEmpty() ? "0" : r.get("version"));
        JsonObject found = null;
        for (JsonElement e : read("sys/firmware/update", r).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (name.startsWith(f.get("bluetoothName").getAsString())) found = f.deepCopy();
        }
        boolean newer = found != null && Double.parseDouble(found.get("nextVersion").getAsString()) > version;
        if (!newer) return fail(10008, "the watch has the newest firmware");
        found.addProperty("mac", r.get("mac"));
        found.addProperty("currentVersion", r.get("version"));
        return ok(found);
    }

    static JsonElement page(JsonElement data, BackendServer.Req r) {
        String num = r.get("pageNum") != null ? r.get("pageNum") : r.get("page");
        String size = r.get("pageSize") != null ? r.get("pageSize") : r.get("size");
        if (!data.isJsonArray() || num == null || size == null) {
            return data;
        }
        JsonArray all = data.getAsJsonArray();
        int current = Math.max(1, Integer.parseInt(num));
        int per = Math.max(1, Integer.parseInt(size));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * per; i < Math.min(all.size(), current * per); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", per);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + per - 1) / per);
        return page;
    }

    /** The Bluetooth names of the products on sale (product/all). */
    List<String> bluetoothNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement p : products()) {
            names.add(p.getAsJsonObject().get("bluetoothName").getAsString());
        }
        return names;
    }

    private JsonArray products() throws Exception {
        byte[] b = file("product/all.json");
        return b == null ? new JsonArray() : JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The entry of sys/device/list.json with the given Bluetooth name, or null. */
    JsonObject deviceOf(String bluetoothName) {
        try {
            for (JsonElement d : JsonParser.parseString(new String(file("sys/device/list.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (d.getAsJsonObject().get("bluetoothName").getAsString().equals(bluetoothName)) return d.getAsJsonObject();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The first equipment entry of the product whose Bluetooth name begins the given one, or null. */
    JsonObject equipmentOf(String bluetoothName) {
        try {
            for (JsonElement p : products()) {
                JsonObject product = p.getAsJsonObject();
                JsonArray equipment = product.getAsJsonArray("equipmentList");
                if (bluetoothName != null && bluetoothName.startsWith(product.get("bluetoothName").getAsString()) && equipment.size() > 0) {
                    return equipment.get(0).getAsJsonObject();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The content of the first file part of a multipart body (the whole body when it is not multipart). */
    static byte[] multipartFile(BackendServer.Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return r.body;
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("filename=")) {
                String content = part.substring(head + 4);
                return content.substring(0, content.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }
}
