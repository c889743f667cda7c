// Stand-in for the back end's membership status: every user is on the free tier (nothing can be bought here).
package stub.backend;

import static stub.backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * operation/auth/payment/status: unsubscribed, trial not used, the AI functions on, and the free tier's quota of AI
 * coach conversations a month: conversationsLimit, remaining (the limit less the conversations begun this month,
 * UTC) and resetTime (the first of next month, seconds).
 */
class Membership {

    static final int FREE_QUOTA = 20;
    private final CoachStream coach;

    Membership(CoachStream coach) {
        this.coach = coach;
    }

    BackendServer.Reply handle(BackendServer.Req r) {
        if (!r.path.equals("operation/auth/payment/status")) return null;
        LocalDate month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
        int used = coach.begunSince(r.uid(), month.atStartOfDay(ZoneOffset.UTC).toInstant());
        JsonObject status = new JsonObject();
        status.addProperty("subscribeStatus", 0);
        status.addProperty("autoRenew", false);
        status.addProperty("hasCoupon", false);
        status.addProperty("hasAiFunction", true);
        status.addProperty("userVip", 0);
        status.addProperty("trialStatus", 1);
        status.addProperty("conversationsLimit", FREE_QUOTA);
        status.addProperty("remaining", Math.max(0, FREE_QUOTA - used));
        status.addProperty("resetTime", month.plusMonths(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        return ok(status);
    }
}
