// Stand-in for the app's back end: a small in-memory HTTP server on this machine's loopback (AppInfo's default address).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Served by OkHttp's MockWebServer, which takes both plain HTTP and the websocket upgrade on one port.
 * Answers every call in the envelope the app's net classes read: {"code":200,"msg":"...","data":...}; 200 is success,
 * 401 a missing or expired token (MyHttpInterceptor turns it into a logout). Paths with an "auth" segment need the
 * "token" header. Start with {@code java -cp ... stub.backend.BackendServer [port]} or {@link #start(int)} from a test.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Catalogue catalogue = new Catalogue();
    final HealthStore health = new HealthStore(catalogue);
    final Accounts accounts = new Accounts(health);
    final Devices devices = new Devices(catalogue);
    final CoachStream coach = new CoachStream(health, catalogue);
    final VoiceAssistant voice = new VoiceAssistant(health);
    final Dials dials = new Dials(catalogue);
    final WorldClockWeather worldClockWeather = new WorldClockWeather(catalogue);
    final WomenHealth womenHealth = new WomenHealth();
    final Badges badges = new Badges(catalogue, health);
    final Messages messages = new Messages(catalogue);
    final DataExport dataExport = new DataExport(health, messages);
    final Membership membership = new Membership();
    final Feedback feedback = new Feedback(catalogue);
    final ThirdSync thirdSync = new ThirdSync(catalogue);
    final OfflineMaps offlineMaps = new OfflineMaps(catalogue);
    final TrainingPlans trainingPlans = new TrainingPlans(catalogue);
    final Routes routes = new Routes(accounts);
    final SafetyGuarding safetyGuarding = new SafetyGuarding();
    private MockWebServer server;

    /** One request, its path without leading/doubled slashes and its query and form parameters together. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        String token = "";
        String host = "";
        String mac = "";
        JsonObject user;

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(bodyText());
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        /** A field of the JSON body, else the query/form parameter of that name. */
        String get(String name) {
            JsonElement j = json();
            if (j.isJsonObject() && j.getAsJsonObject().has(name) && !j.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement v = j.getAsJsonObject().get(name);
                return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
            return params.get(name);
        }

        long getLong(String name, long def) {
            try {
                return (long) Double.parseDouble(get(name));
            } catch (Exception e) {
                return def;
            }
        }

        int uid() {
            return user.get("uid").getAsInt();
        }
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = new MockWebServer();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.handle(request);
            }
        });
        b.server.start(InetAddress.getLoopbackAddress(), port);
        log("listening on http://127.0.0.1:" + b.getPort() + "/");
        return b;
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            log("stop: " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private MockResponse handle(RecordedRequest ex) {
        try {
            Req r = read(ex);
            log(r.method + " /" + r.path);
            if (r.path.startsWith("stub/files/")) {
                String name = r.path.substring("stub/files/".length());
                byte[] file = accounts.file(name) != null ? accounts.file(name) : dataExport.file(name) != null ? dataExport.file(name)
                        : routes.file(name) != null ? routes.file(name) : catalogue.file("files/" + name.replace("..", ""));
                return send(file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            }
            boolean needsAuth = ("/" + r.path + "/").contains("/auth/") || r.path.startsWith("api/");
            if (needsAuth) {
                Reply denied = accounts.authorise(r);
                if (denied != null) {
                    return reply(denied);
                }
            }
            if (r.path.startsWith("api/conversations") && r.method.equals("POST") && !r.path.endsWith("/feedback") && !r.path.endsWith("/report")) {
                if (!coach.quotaLeft(r)) return send(429, "application/json", "{\"code\":429,\"msg\":\"no free calls left today\"}".getBytes(StandardCharsets.UTF_8));
                ByteArrayOutputStream events = new ByteArrayOutputStream();
                coach.stream(r, events);
                return send(200, "text/event-stream", events.toByteArray()).setHeader("Cache-Control", "no-cache");
            }
            if (r.path.equals(VoiceAssistant.PATH)) {
                Reply denied = accounts.authorise(r);
                return denied != null ? send(401, "application/json", new byte[0]) : new MockResponse().withWebSocketUpgrade(voice.session(r));
            }
            Reply out = route(r);
            return reply(out != null ? out : fail(404, "not served by the stand-in: /" + r.path));
        } catch (Exception e) {
            e.printStackTrace();
            return reply(fail(500, String.valueOf(e.getMessage())));
        }
    }

    private Reply route(Req r) throws Exception {
        if (r.path.equals("stub/codes")) {
            return accounts.lastCode(r);
        }
        if (r.path.equals("stub/expire")) {
            return accounts.expire();
        }
        Reply out = accounts.handle(r);
        if (out != null && r.path.equals("user/auth/personal/allInfo") && out.data instanceof JsonObject) {
            JsonObject profile = ((JsonObject) out.data).deepCopy();
            profile.add("badgeList", badges.got(r));
            out = ok(profile);
        }
        if (out == null) out = devices.handle(r);
        if (out == null) out = health.handle(r);
        if (out == null) out = worldClockWeather.handle(r);
        if (out == null) out = womenHealth.handle(r);
        if (out == null) out = badges.handle(r);
        if (out == null) out = messages.handle(r);
        if (out == null) out = dataExport.handle(r);
        if (out == null) out = membership.handle(r);
        if (out == null) out = feedback.handle(r);
        if (out == null) out = thirdSync.handle(r);
        if (out == null) out = offlineMaps.handle(r);
        if (out == null) out = trainingPlans.handle(r);
        if (out == null) out = routes.handle(r);
        if (out == null) out = safetyGuarding.handle(r);
        if (out == null && r.path.startsWith("auth/ai/")) out = coach.handle(r);
        if (out == null) out = dials.handle(r);
        if (out == null && r.path.startsWith("api/")) out = coach.handle(r);
        if (out == null) out = catalogue.handle(r);
        if (out != null && out.data instanceof JsonObject && r.path.equals("operation/auth/payment/status")) coach.freeTier(r, (JsonObject) out.data);
        return out;
    }

    private static Req read(RecordedRequest ex) {
        Req r = new Req();
        r.method = ex.getMethod();
        // The app joins "http://host:port/" and "/path", so the raw target may start with "//": read it as written.
        String target = ex.getPath();
        int q = target.indexOf('?');
        r.path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (q >= 0) parseForm(target.substring(q + 1), r.params);
        r.body = ex.getBody().readByteArray();
        r.contentType = String.valueOf(ex.getHeader("Content-Type"));
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) parseForm(r.bodyText(), r.params);
        List<String> tokens = ex.getHeaders().values("token");
        for (String t : tokens) if (t != null && !t.isEmpty()) r.token = t;
        r.host = String.valueOf(ex.getHeader("Host"));
        r.mac = String.valueOf(ex.getHeader("mac"));
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            String v = e < 0 ? "" : pair.substring(e + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static MockResponse reply(Reply out) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", out.code);
        env.put("msg", out.msg);
        env.put("data", out.data);
        return send(200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static MockResponse send(int status, String type, byte[] body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
