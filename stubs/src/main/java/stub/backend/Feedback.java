// Stand-in for the back end's help centre: feedback types and help articles from data files, the user's feedback and its messages kept in memory.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * sys/feedback/type and sys/help (articles per type, keyed by ftid) come from data files. user/auth/feedback opens a
 * feedback (issue at least 10 characters), user/auth/leavingAMessage adds to it; feedbackList answers
 * the user's feedback, getFeedbackInfo?fid= its messages (utype 2: the user's).
 */
class Feedback {

    static final int TOO_SHORT = 20040;
    static final int NO_FEEDBACK = 20041;
    private final Map<Integer, JsonArray> feedback = new ConcurrentHashMap<>();
    private final Map<Integer, JsonArray> messages = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Catalogue catalogue;

    Feedback(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        switch (r.path) {
            case "sys/help":
                JsonElement articles = catalogue.read("sys/help", r).getAsJsonObject().get(String.valueOf(r.get("ftid")));
                return ok(articles == null ? new JsonArray() : articles);
            case "user/auth/feedback":
                return open(r);
            case "user/auth/leavingAMessage":
                return leave(r, (int) r.getLong("fid", 0));
            case "user/auth/feedbackList":
                return ok(mine(r));
            case "user/auth/getFeedbackInfo":
                JsonArray list = messages.get((int) r.getLong("fid", 0));
                return list == null || !owned(r, (int) r.getLong("fid", 0)) ? fail(NO_FEEDBACK, "no such feedback") : ok(list);
            default:
                return null;
        }
    }

    private JsonArray mine(BackendServer.Req r) {
        return feedback.computeIfAbsent(r.uid(), k -> new JsonArray());
    }

    private boolean owned(BackendServer.Req r, int fid) {
        for (JsonElement e : mine(r)) if (e.getAsJsonObject().get("id").getAsInt() == fid) return true;
        return false;
    }

    private BackendServer.Reply open(BackendServer.Req r) throws Exception {
        String issue = r.get("issue") == null ? "" : r.get("issue").trim();
        if (issue.length() < 10) return fail(TOO_SHORT, "describe the problem in at least 10 characters");
        JsonObject f = new JsonObject();
        int id = nextId.getAndIncrement();
        f.addProperty("id", id);
        f.addProperty("issue", issue);
        f.addProperty("createTime", System.currentTimeMillis() / 1000);
        f.addProperty("isRead", 1);
        f.addProperty("ftid", r.get("ftid"));
        f.addProperty("contact", r.get("contact"));
        JsonArray mine = mine(r);
        synchronized (mine) {
            mine.add(f);
        }
        messages.put(id, new JsonArray());
        return leave(r, id);
    }

    private BackendServer.Reply leave(BackendServer.Req r, int fid) {
        JsonArray list = messages.get(fid);
        if (list == null || !owned(r, fid)) return fail(NO_FEEDBACK, "no such feedback");
        String content = r.get("content") != null ? r.get("content") : r.get("issue");
        if (content == null || content.trim().length() < 10) return fail(TOO_SHORT, "describe the problem in at least 10 characters");
        JsonObject m = new JsonObject();
        synchronized (list) {
            m.addProperty("id", list.size() + 1);
            m.addProperty("fid", fid);
            m.addProperty("utype", 2);
            m.addProperty("imgs", "");
            m.addProperty("content", content.trim());
            m.addProperty("rdate", System.currentTimeMillis() / 1000);
            list.add(m);
        }
        return ok(null);
    }
}
