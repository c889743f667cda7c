// Stand-in for the back end's account service: users, verification codes, passwords, tokens, profiles, avatars and emergency contacts.
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts live in memory. A verification code is handed out by user/v2/sendcode, logged, and readable through
 * GET /stub/codes?account=..; it holds for 10 minutes and is spent by the registration or password change that uses it.
 * A login returns the user with a fresh token; tokens last -Dstub.backend.tokenSeconds (7 days) and then get 401.
 * GET /stub/expire ends every session's lifetime at once.
 */
class Accounts {

    static final int TOKEN_INVALID = 401;
    static final int ACCOUNT_EXISTS = 20001;
    static final int BAD_CODE = 20002;
    static final int BAD_PASSWORD = 20003;
    static final int NO_ACCOUNT = 20004;
    static final int BAD_REQUEST = 20005;

    private static final long CODE_MILLIS = 10 * 60 * 1000L;
    private final long tokenMillis = Long.getLong("stub.backend.tokenSeconds", 7 * 24 * 3600L) * 1000L;
    /** The AES key the app encrypts the send-code request with (AccountNet passes it to AESEncryptUtils). */
    private final String sendCodeKey = System.getProperty("stub.backend.sendCodeKey", "YOUR_SEND_CODE_KEY");

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> settings = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> emergency = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    private final HealthStore health;

    Accounts(HealthStore health) {
        this.health = health;
    }

    BackendServer.Reply handle(BackendServer.Req r) throws Exception {
        switch (r.path) {
            case "user/v2/sendcode":
            case "user/sendcode":
                return sendCode(r);
            case "user/verification":
                return checkCode(r.get("account"), r.get("code"), false) ? ok(UUID.randomUUID().toString()) : fail(BAD_CODE, "wrong or expired verification code");
            case "user/register":
                return register(r);
            case "user/login":
                return login(r);
            case "user/platformlogin":
                return platformLogin(r);
            case "user/repassword":
                return resetPassword(r.get("account"), r.get("password"), r.get("code"));
            case "user/businessDomainName":
                JsonObject domain = new JsonObject();
                domain.addProperty("domainName", "http://" + r.host + "/");
                return ok(domain);
            case "user/auth/password":
                return resetPassword(r.user.get("account").getAsString(), r.get("newPassword"), r.get("code"));
            case "user/auth/bind/account":
                return bindAccount(r);
            case "user/auth/personal/allInfo":
                return ok(r.user);
            case "user/auth/personal/userSetting":
                return userSettings(r);
            case "user/auth/personal/userSettingUpdate":
                JsonObject mine = settings.computeIfAbsent(r.uid(), k -> new JsonObject());
                for (com.google.gson.JsonElement item : r.json().getAsJsonArray()) {
                    mine.add(item.getAsJsonObject().get("skey").getAsString(), item.getAsJsonObject().get("svalue"));
                }
                return ok(null);
            case "user/auth/personal/userAllInfoUpdate":
                return updateProfile(r);
            case "user/auth/changeWeight":
                r.user.addProperty("weight", Float.parseFloat(r.get("weight")));
                r.user.addProperty("weightTime", r.getLong("appTime", System.currentTimeMillis() / 1000));
                JsonObject reading = new JsonObject();
                reading.add("appTime", r.user.get("weightTime"));
                reading.add("weight", r.user.get("weight"));
                health.record(r.uid(), "weight", reading);
                return ok(null);
            case "emergency/auth/info":
                return ok(emergency.getOrDefault(r.uid(), JsonParser.parseString("{\"contactsInit\":0,\"contacts\":[]}").getAsJsonObject()));
            case "emergency/auth/info/save":
                return saveEmergency(r);
            case "user/auth/avatar":
                String id = UUID.randomUUID().toString();
                files.put(id, Catalogue.multipartFile(r));
                r.user.addProperty("avatar", "http://" + r.host + "/stub/files/" + id);
                return ok(r.user.get("avatar").getAsString());
            case "user/auth/logout":
                tokens.remove(r.token);
                return ok(null);
            case "user/auth/cancelAccount":
                String account = r.user.get("account").getAsString();
                users.remove(account);
                passwords.remove(account);
                tokens.values().removeIf(s -> s[0] == r.user);
                return ok(null);
            default:
                return null;
        }
    }

    /** The emergency contacts the app saves ({contactsInit, contacts: [{name, phone}]}), numbered by sort from 1. */
    private BackendServer.Reply saveEmergency(BackendServer.Req r) {
        JsonObject saved = r.json().getAsJsonObject().deepCopy();
        int sort = 1;
        for (JsonElement c : saved.getAsJsonArray("contacts")) c.getAsJsonObject().addProperty("sort", sort++);
        emergency.put(r.uid(), saved);
        return ok(true);
    }

    /** null when the request's token belongs to a user and has not expired; else the 401 reply. */
    BackendServer.Reply authorise(BackendServer.Req r) {
        Object[] session = tokens.get(r.token);
        if (session == null) {
            return fail(TOKEN_INVALID, "token invalid, please log in again");
        }
        if ((long) session[1] < System.currentTimeMillis()) {
            tokens.remove(r.token);
            return fail(TOKEN_INVALID, "token expired, please log in again");
        }
        r.user = (JsonObject) session[0];
        return null;
    }

    /** Test hook: every session's lifetime ends now, as when -Dstub.backend.tokenSeconds have passed. */
    BackendServer.Reply expire() {
        for (Object[] session : tokens.values()) session[1] = System.currentTimeMillis() - 1;
        return ok(tokens.size());
    }

    /** Test hook: the last code handed out for ?account=. */
    BackendServer.Reply lastCode(BackendServer.Req r) {
        String[] code = codes.get(String.valueOf(r.params.get("account")));
        return code == null ? fail(NO_ACCOUNT, "no code was sent to this account") : ok(code[0]);
    }

    byte[] file(String id) {
        return files.get(id);
    }

    private BackendServer.Reply sendCode(BackendServer.Req r) throws Exception {
        JsonObject req = readSendCode(r.bodyText().trim());
        if (req == null || !req.has("account")) {
            return fail(BAD_REQUEST, "unreadable send-code request");
        }
        String account = req.get("account").getAsString();
        if (req.has("k")) {
            // k = md5("cn.mikao" + account + minute + "xunwear_user"); a minute either side is accepted.
            long minute = System.currentTimeMillis() / 60000;
            boolean valid = false;
            for (long m = minute - 1; m <= minute + 1; m++) {
                valid |= md5("cn.mikao" + account + m + "xunwear_user").equalsIgnoreCase(req.get("k").getAsString());
            }
            if (!valid) return fail(BAD_REQUEST, "send-code request signature does not match");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        BackendServer.log("verification code for " + account + ": " + code);
        return ok("verification code sent");
    }

    /** The body is the AES-CBC (key = iv) encrypted JSON {account, type, k} in Base64; plain JSON is read as well. */
    private JsonObject readSendCode(String body) {
        try {
            byte[] key = sendCodeKey.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (Exception notJson) {
                return null;
            }
        }
    }

    private boolean checkCode(String account, String code, boolean spend) {
        String[] sent = account == null ? null : codes.get(account);
        boolean good = sent != null && sent[0].equals(code) && Long.parseLong(sent[1]) > System.currentTimeMillis();
        if (good && spend) codes.remove(account);
        return good;
    }

    private synchronized BackendServer.Reply register(BackendServer.Req r) {
        String account = r.get("account");
        String password = r.get("password");
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return fail(BAD_REQUEST, "account and password are required");
        }
        if (users.containsKey(account)) {
            return fail(ACCOUNT_EXISTS, "this account is already registered");
        }
        if (!checkCode(account, r.get("code"), true)) {
            return fail(BAD_CODE, "wrong or expired verification code");
        }
        JsonObject user = newUser(account);
        user.addProperty("areaId", (int) r.getLong("areaId", 0));
        user.addProperty(account.contains("@") ? "email" : "phone", account);
        passwords.put(account, password);
        return ok(session(user));
    }

    private BackendServer.Reply login(BackendServer.Req r) {
        String account = r.get("account");
        JsonObject user = account == null ? null : users.get(account);
        if (user == null) {
            return fail(NO_ACCOUNT, "this account is not registered");
        }
        if (!passwords.get(account).equals(r.get("password"))) {
            return fail(BAD_PASSWORD, "wrong account or password");
        }
        return ok(session(user));
    }

    /** Third-party sign-in: the platform's user id names the account; a new one has to bind an account (info 2). */
    private synchronized BackendServer.Reply platformLogin(BackendServer.Req r) {
        String account = "platform" + r.get("platform") + ":" + r.get("openId");
        JsonObject user = users.get(account);
        if (user == null) {
            user = newUser(account);
            user.addProperty("nickname", r.get("nickname"));
            user.addProperty("avatar", r.get("avatar"));
            user.addProperty("info", 2);
            passwords.put(account, UUID.randomUUID().toString());
        }
        return ok(session(user));
    }

    private BackendServer.Reply resetPassword(String account, String password, String code) {
        if (account == null || !users.containsKey(account)) {
            return fail(NO_ACCOUNT, "this account is not registered");
        }
        if (password == null || password.isEmpty()) {
            return fail(BAD_REQUEST, "password is required");
        }
        if (!checkCode(account, code, true)) {
            return fail(BAD_CODE, "wrong or expired verification code");
        }
        passwords.put(account, password);
        return ok(null);
    }

    private synchronized BackendServer.Reply bindAccount(BackendServer.Req r) {
        String account = r.get("account");
        if (account == null || users.containsKey(account)) {
            return fail(ACCOUNT_EXISTS, "this account is already registered");
        }
        if (!checkCode(account, r.get("code"), true)) {
            return fail(BAD_CODE, "wrong or expired verification code");
        }
        String old = r.user.get("account").getAsString();
        users.remove(old);
        passwords.remove(old);
        users.put(account, r.user);
        passwords.put(account, r.get("password"));
        r.user.addProperty("account", account);
        r.user.addProperty(account.contains("@") ? "email" : "phone", account);
        r.user.addProperty("areaId", (int) r.getLong("areaId", 0));
        r.user.addProperty("info", 1);
        return ok(null);
    }

    /** Takes the profile and goal fields the app sends (UserModel.toString); a filled-in profile clears "info". */
    private BackendServer.Reply updateProfile(BackendServer.Req r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) {
            return fail(BAD_REQUEST, "profile must be a JSON object");
        }
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            if (!e.getKey().matches("uid|token|account|createTime|nowTime|updateTime|system|locale")) {
                r.user.add(e.getKey(), e.getValue());
            }
        }
        if (r.user.get("birthday").getAsLong() > 0 && r.user.get("height").getAsInt() > 0 && r.user.get("info").getAsInt() == 1) {
            r.user.addProperty("info", 0);
        }
        return ok(null);
    }

    private JsonObject newUser(String account) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextUid++);
        u.addProperty("account", account);
        u.addProperty("nickname", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        u.addProperty("avatar", "");
        u.addProperty("areaId", 0);
        u.addProperty("areaCname", "");
        u.addProperty("birthday", 0L);
        u.addProperty("gender", 0);
        u.addProperty("height", 0);
        u.addProperty("weight", 0f);
        u.addProperty("weightTime", 0L);
        u.addProperty("info", 1);
        u.addProperty("levelNum", 0);
        u.addProperty("medalNum", 0);
        users.put(account, u);
        return u;
    }

    /** A copy of the user with a fresh token, the form login and register answer in. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{user, System.currentTimeMillis() + tokenMillis});
        JsonObject copy = user.deepCopy();
        copy.addProperty("token", token);
        return copy;
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The user's settings as [{skey, svalue}], only the one asked for when skey is given. */
    private BackendServer.Reply userSettings(BackendServer.Req r) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        String skey = r.get("skey");
        settings.getOrDefault(r.uid(), new JsonObject()).entrySet().forEach(e -> {
            if (skey == null || skey.isEmpty() || skey.equals(e.getKey())) {
                JsonObject item = new JsonObject();
                item.addProperty("skey", e.getKey());
                item.add("svalue", e.getValue());
                out.add(item);
            }
        });
        return ok(out);
    }
}
