// Stand-in for the back end's membership status: every user is on the free tier (nothing can be bought here); the
// free tier's quota of AI coach calls is CoachStream's.
package stub.backend;

import static stub.backend.BackendServer.ok;

import com.google.gson.JsonObject;

/** operation/auth/payment/status: unsubscribed, trial not used, the AI functions on. */
class Membership {

    BackendServer.Reply handle(BackendServer.Req r) {
        if (!r.path.equals("operation/auth/payment/status")) return null;
        JsonObject status = new JsonObject();
        status.addProperty("subscribeStatus", 0);
        status.addProperty("autoRenew", false);
        status.addProperty("hasCoupon", false);
        status.addProperty("hasAiFunction", true);
        status.addProperty("userVip", 0);
        status.addProperty("trialStatus", 1);
        return ok(status);
    }
}
