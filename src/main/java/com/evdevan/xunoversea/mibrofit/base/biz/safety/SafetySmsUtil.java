/*
 * Creates and cancels an SOS sharing session through a service looked up with TheRouter, builds a
 * fallback H5 link from the session token, and texts a contact when sharing starts and ends. A
 * caller typically passes the url from requestCreateSosSession into sendStartSharingSms, which
 * fills the SMS template, splits the text into parts and attaches one sent PendingIntent per part
 * before handing everything to SmsManager. The registered smsSentReceiver then reports each part's
 * result to the StartSmsCallback stored on the singleton, so a message sent in three parts
 * produces up to three onSent or onFailed calls. sendEndSharingSms sends without any result
 * tracking.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.safety;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.therouter.TheRouter;
import com.evdevan.module.common.language.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISecuritySettingSosService;
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCancelSessionCallback;
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCreateSessionCallback;
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCreateSessionResult;
import com.evdevan.xunoversea.mibrofit.base.utils.telephony.CellSignalStrengthUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;

/**
 * 创建/取消 SOS 会话，并发送开始/结束共享短信的工具类。
 */
public final class SafetySmsUtil {

    private static final String TAG = "SafetySmsUtil";

    private static SafetySmsUtil instance;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one object,
     * which matters because the receiver flag and the current start callback live on it.
     */
    public static synchronized SafetySmsUtil getInstance() {
        if (instance == null) {
            instance = new SafetySmsUtil();
        }
        return instance;
    }

    private SafetySmsUtil() {
    }

    /**
     * 创建开始共享会话回调。
     */
    public interface CreateSessionCallback {
        /**
         * @param token 服务端会话令牌（token）
         * @param url   用于在分享文本中使用的 H5 URL
         * @param isNew 是否为新会话，true 表示这是一个新会话
         */
        void onSuccess(String token, String url, boolean isNew);

        /**
         * @param reason 错误原因
         */
        void onError(String reason);
    }

    /**
     * 创建开始共享会话
     */
    public void requestCreateSosSession(Context context, String uid, String deviceSn, String firmware, CreateSessionCallback callback) {
        // Looked up on every call; a null result is reported to the caller as "service_null"
        // instead of throwing.
        ISecuritySettingSosService sosService = TheRouter.get(ISecuritySettingSosService.class);
        if (sosService == null) {
            XunLogUtil.e(TAG, "requestCreateSosSession failed: ISecuritySettingSosService null");
            if (callback != null) {
                callback.onError("service_null");
            }
            return;
        }
        // Null ids are sent as empty strings via safe().
        sosService.requestCreateSosSession(safe(uid), safe(deviceSn), safe(firmware), new SosCreateSessionCallback() {
            @Override
            public void onSuccess(SosCreateSessionResult result) {
                String token = result.getToken();
                String url = result.getUrl();
                Boolean isNew = result.isNew();
                // Boolean.TRUE.equals treats a null isNew as false.
                boolean isNewSession = Boolean.TRUE.equals(isNew);
                // A blank server url falls back to buildSosH5Url; if the token is also blank that
                // returns null, so the caller can receive a null url.
                if (url == null || url.trim().isEmpty()) {
                    url = buildSosH5Url(token);
                }
                if (callback != null) {
                    // The token goes through safe(), so a null token reaches the caller as "".
                    callback.onSuccess(safe(token), url, isNewSession);
                }
            }

            @Override
            public void onError(String reason) {
                XunLogUtil.e(TAG, "requestCreateSosSession onError=" + reason);
                if (callback != null) {
                    callback.onError(reason);
                }
            }
        });
    }

    /**
     * @param token 后台返回的会话 token；为空则返回 null，调用方应优先用返回的完整 url
     */
    public String buildSosH5Url(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        // Trailing slashes are stripped so exactly one slash precedes "sos": a base ending in "//"
        // loses both, and token "a b" is encoded as "a%20b"; the locale is appended without
        // encoding.
        String base = AppInfo.getBaseUrl().trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String locale = LocaleUtil.getLanguage();
        return base + "/sos?token=" + Uri.encode(token) + "&locale=" + locale;
    }

    /**
     * Set only after a successful registration and never reset in this class, so the receiver is
     * registered at most once per instance.
     */
    private boolean smsReceiversRegistered;

    private static final String ACTION_SMS_SENT = "com.evdevan.sos.SMS_SENT";

    /**
     * Replaced by each sendStartSharingSms call; read both by notifyStartSmsFailed and by the
     * receiver when a part's result arrives.
     */
    private StartSmsCallback startSmsCallback;

    public interface StartSmsCallback {
        void onSent();

        void onFailed();
    }

    public void sendStartSharingSms(Context context, String toPhone, String shareUrl, StartSmsCallback callback) {
        // Stored before any check so that even the early failures below reach this callback.
        this.startSmsCallback = callback;
        if (toPhone == null || toPhone.trim().isEmpty()) {
            notifyStartSmsFailed();
            return;
        }
        // 无 SIM 就绪
        if (!CellSignalStrengthUtils.isSimReadyForSms(context)) {
            notifyStartSmsFailed();
            return;
        }
        try {
            // A null or blank url is replaced by the literal placeholder so the contact still gets
            // a message instead of the send being dropped.
            String bodyUrl = shareUrl == null ? "" : shareUrl.trim();
            if (bodyUrl.isEmpty()) {
                // shareUrl 为空,当成错误.
                bodyUrl = "SOS url fail";
            }
            // Registered before submitting so the sent broadcasts for this message have a
            // receiver.
            registerReceiversIfNeeded(context);
            String body;
            try {
                // If the template lookup or formatting throws, the bare url is sent as the whole
                // body.
                body = context.getString(R.string.safety_guard_send_sms, bodyUrl);
            } catch (Exception e) {
                // 资源缺失
                body = bodyUrl;
                XunLogUtil.e(TAG, "sendStartSharingSms template fail: " + e.getMessage());
            }

            ArrayList<String> parts = splitSmsBodyManually(body);
            // Only an empty body yields no parts, which cannot happen here because bodyUrl is
            // never empty.
            if (parts.isEmpty()) {
                XunLogUtil.e(TAG, "sendStartSharingSms failed: split empty");
                notifyStartSmsFailed();
                return;
            }

            Context appCtx = context.getApplicationContext();
            // On Android S and above the intents are mutable, below that immutable; both variants
            // update an existing matching PendingIntent.
            int flags = newSmsPendingIntentFlags();
            final int partsTotal = parts.size();
            ArrayList<android.app.PendingIntent> sentIntents = new ArrayList<>(partsTotal);

            for (int i = 0; i < parts.size(); i++) {
                // Request code 1000 + i keeps each part's PendingIntent distinct: three parts use
                // codes 1000, 1001 and 1002 with partIndex 0 to 2 and partsTotal 3. With
                // FLAG_UPDATE_CURRENT a later send reuses the same codes and overwrites their
                // extras.
                Intent sentIntentBase = new Intent(ACTION_SMS_SENT).setPackage(appCtx.getPackageName());
                sentIntentBase.putExtra("partIndex", i);
                sentIntentBase.putExtra("partsTotal", partsTotal);
                android.app.PendingIntent sentPi = android.app.PendingIntent.getBroadcast(
                        appCtx,
                        1000 + i,
                        sentIntentBase,
                        flags
                );
                sentIntents.add(sentPi);
            }

            // false only when submission threw; true means SmsManager accepted the parts, and the
            // real outcome comes later through the receiver.
            boolean ok = submitMultipartSms(toPhone.trim(), parts, sentIntents);
            if (!ok) {
                notifyStartSmsFailed();
            }
        } catch (Exception e) {
            XunLogUtil.e(TAG, "sendStartSharingSms exception: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            notifyStartSmsFailed();
        }
    }

    /**
     * 请求取消
     *
     * @param uid   uid
     * @param token 需要取消的 token；为空则直接跳过
     */
    public void requestCancelSosSession(String uid, String token) {
        // A blank token ends the call with only a log line, since this method has no callback.
        if (token == null || token.trim().isEmpty()) {
            XunLogUtil.e(TAG, "requestCancelSosSession skip: empty token");
            return;
        }
        ISecuritySettingSosService sosService = TheRouter.get(ISecuritySettingSosService.class);
        if (sosService == null) {
            XunLogUtil.e(TAG, "requestCancelSosSession failed: ISecuritySettingSosService null");
            return;
        }
        // Both outcomes are only logged; the caller learns nothing about cancellation.
        sosService.requestCancelSosSession(safe(uid), token.trim(), new SosCancelSessionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errInfo) {
                XunLogUtil.e(TAG, "requestCancelSosSession onError=" + errInfo);
            }
        });
    }

    /**
     * Returns silently on every failure, passes no sent intents, and unlike the start message does
     * not trim the phone number.
     */
    public void sendEndSharingSms(Context context, String toPhone) {
        if (context == null || toPhone == null || toPhone.trim().isEmpty()) {
            return;
        }
        // 无 SIM 卡 / 网络不可用
        if (!CellSignalStrengthUtils.isSimReadyForSms(context)) {
            return;
        }
        String endTip = StringDao.getStringId(R.string.safety_guard_end_sharing_sms);
        ArrayList<String> parts = splitSmsBodyManually(endTip);
        if (parts.isEmpty()) {
            return;
        }
        submitMultipartSms(toPhone, parts, null);
    }

    public void registerReceiversIfNeeded(Context context) {
        // A failed registration leaves the flag false, so the next call tries again.
        if (context == null || smsReceiversRegistered) {
            return;
        }
        // The application context is used so the registration does not depend on the caller's
        // lifetime; API 33 and above require the exported flag, given here as not exported.
        Context appCtx = context.getApplicationContext();
        IntentFilter sentFilter = new IntentFilter(ACTION_SMS_SENT);
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                appCtx.registerReceiver(smsSentReceiver, sentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appCtx.registerReceiver(smsSentReceiver, sentFilter);
            }
            smsReceiversRegistered = true;
        } catch (Exception e) {
            XunLogUtil.e(TAG, "registerReceiversIfNeeded failed: " + e.getMessage());
        }
    }

    private void notifyStartSmsFailed() {
        if (startSmsCallback != null) {
            startSmsCallback.onFailed();
        }
    }

    /**
     * getResultCode carries SmsManager's result for one part; RESULT_OK maps to onSent and any
     * other code to onFailed, and missing extras are logged as -1.
     */
    private final BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = getResultCode();
            int partIndex = intent != null ? intent.getIntExtra("partIndex", -1) : -1;
            int partsTotal = intent != null ? intent.getIntExtra("partsTotal", -1) : -1;
            // The callback is read when the broadcast arrives, so results from an earlier send go
            // to whichever callback the latest sendStartSharingSms stored.
            StartSmsCallback cb = startSmsCallback;
            if (resultCode == Activity.RESULT_OK) {
                XunLogUtil.e(TAG, "SMS_SENT success part=" + partIndex + "/" + partsTotal);
                if (cb != null) {
                    cb.onSent();
                }
            } else {
                XunLogUtil.e(TAG, "SMS_SENT failed part=" + partIndex + "/" + partsTotal + ", resultCode=" + resultCode);
                if (cb != null) {
                    cb.onFailed();
                }
            }
        }
    };

    /**
     * 短信是否提交
     */
    private boolean submitMultipartSms(String phone, ArrayList<String> parts, ArrayList<android.app.PendingIntent> sentIntents) {
        try {
            SmsManager smsManager = resolveSmsManager();
            // Delivery reports are not requested; a null sentIntents list, as used for the end
            // message, means no sent broadcasts either.
            smsManager.sendMultipartTextMessage(phone, null, parts, sentIntents, null);
            XunLogUtil.e(TAG, "submitMultipartSms submitted, phone=" + phone + ", parts=" + parts.size());
            return true;
        } catch (Exception e) {
            XunLogUtil.e(TAG, "submitMultipartSms exception: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            return false;
        }
    }

    private SmsManager resolveSmsManager() {
        try {
            // Uses the default SMS subscription when one exists; an invalid id or an exception
            // falls back to SmsManager.getDefault().
            int subId = SubscriptionManager.getDefaultSmsSubscriptionId();
            if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                XunLogUtil.e(TAG, "resolveSmsManager subId=" + subId);
                return SmsManager.getSmsManagerForSubscriptionId(subId);
            }
        } catch (Exception e) {
            XunLogUtil.e(TAG, "resolveSmsManager fail: " + e.getMessage());
        }
        return SmsManager.getDefault();
    }

    private ArrayList<String> splitSmsBodyManually(String body) {
        ArrayList<String> out = new ArrayList<>();
        if (body == null || body.isEmpty()) {
            return out;
        }
        // Any character above 0x7F switches to the smaller limits; the check looks at UTF-16 chars
        // only.
        boolean isGsm = true;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c > 0x7F) {
                isGsm = false;
                break;
            }
        }
        final int singleLimit = isGsm ? 160 : 70;
        final int multiPartLimit = isGsm ? 153 : 67;

        // A body that fits in one SMS stays whole: 160 ASCII chars give one part, while a single
        // non-ASCII char drops the limit to 70.
        if (body.length() <= singleLimit) {
            out.add(body);
            return out;
        }

        int offset = 0;
        // Longer bodies are cut into fixed-size chunks by char count: 200 ASCII chars become 153 +
        // 47, and 100 non-ASCII chars become 67 + 33.
        while (offset < body.length()) {
            int end = Math.min(offset + multiPartLimit, body.length());
            out.add(body.substring(offset, end));
            offset = end;
        }
        return out;
    }

    private static int newSmsPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Maps null to "" and leaves other values unchanged.
     */
    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
