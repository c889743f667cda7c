/*
 * An OkHttp interceptor that stamps every outgoing request with the user token, the client time in
 * seconds, the time-zone offset, the locale, a device firmware version and, when a device is
 * bound, its mac, sn and Bluetooth name. After the call, it reads a copy of the reply body as JSON
 * and posts an AppOrderEvent(5) on EventBus when its "code" field is 401, returning the response
 * unchanged. Request bodies pass through a logging step, and a static d helper splits long
 * messages into log-sized chunks.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyHttpInterceptor implements Interceptor {
    public static final String TAG = "MyHttpInterceptor";
    public static final Charset UTF8 = Charset.forName("UTF-8");
    private boolean showResponse;
    /**
     * Compared with the "code" field inside the JSON body, not with the HTTP status.
     */
    private static final int TOKEN_INVALIDATION_CODE = 401;

    /**
     * 日志输出最大长度
     */
    private static int LOG_MAXLENGTH = 2000;

    public MyHttpInterceptor(String tag) {
        this(tag, true);
    }

    public MyHttpInterceptor(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long t1 = System.nanoTime();
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        DeviceModel bindDeviceModel = DeviceDao.getCurrentDevice();
        String sn = "";
        String mac = "";
        String bluetoothName = "";
        DeviceInfoModel infoModel = null;
        if (StringUtils.isNotEmpty(sn)) {
            infoModel = DeviceInfoDao.getDeviceInfoModel(sn);
        }
        String version = "";
        if (infoModel != null) {
            // The float is printed without a fraction when it is whole: 2.0 becomes "2" (scale 0
            // after stripping zeros), while 2.5 keeps scale 1 and becomes "2.5".
            float f = infoModel.getOtaVersionCode();
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(f));
            //此时小数点后的位数为0
            int num = bigDecimal.stripTrailingZeros().scale();
            if (num == 0) {
                version += (int)f;
            } else {
                version += f;
            }
        }

        // Without a current device the three values stay empty and their headers are left out
        // below.
        if (bindDeviceModel != null) {
            mac = bindDeviceModel.getMac();
            sn = bindDeviceModel.getSn();
            bluetoothName = bindDeviceModel.getBluetoothName();
        }

        // addHeader appends, so a request that already carries one of these names would send both
        // values.
        Request.Builder builder = requestBuilder
                .addHeader("token", UserDao.getToken())
                .addHeader("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addHeader("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .addHeader("locale", LocaleUtil.getLanguage())
                .addHeader("version", version)
                .addHeader("appVersionName", "Android_1.6.3.17499");
        try {
            if (!TextUtils.isEmpty(mac)) {
                builder.addHeader("mac", mac);
            }
            if (!TextUtils.isEmpty(sn)) {
                builder.addHeader("sn", sn);
            }
            if (!TextUtils.isEmpty(bluetoothName)) {
                builder.addHeader("bluetoothName", bluetoothName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request authorised = builder.build();

        logForRequest(authorised);

        Response response = chain.proceed(authorised);

        // 足迹接口不检查返回内容
        if (response.request().url().toString().contains("/movement/auth/v2/movementDesc")) {
            return response;
        }
        // 克隆返回的响应
        ResponseBody body = response.peekBody(1024 * 1024);
        String responseContent = body.string();
        // A non-JSON body, a missing "code" field or a parse error is ignored, and the response is
        // still returned.
        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            int code = jsonObject.getInt("code");
            if (code == TOKEN_INVALIDATION_CODE) {
                //token失效，通知公共层处理
                EventBus.getDefault().post(new AppOrderEvent(5));
            }
        } catch (Exception ignored) {
        }
        return response;
    }

    /**
     * Logs in 2000-character chunks: for 4500 characters, tag0 gets [0, 2000), tag1 gets [2000,
     * 4000), and the plain tag gets [4000, 4500); after 100 chunked passes, any remaining text is
     * not logged.
     */
    public static void d(String tag, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            // 剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                XunLogUtil.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                XunLogUtil.e(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     * 解析请求参数
     *
     * @param request
     */
    private void logForRequest(Request request) {
        // A failure while reading the body is only logged and never stops the request.
        try {
            bodyToString(request);
        } catch (Exception e) {
            Log.e(TAG, "logForRequest parser error : " + e.getMessage());
        }
    }

    /**
     * 是否Post是文本信息
     *
     * @param mediaType
     * @return
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null
                && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取请求的参数
     *
     * @param request
     * @return
     */
    private String bodyToString(final Request request) {
        RequestBody requestBody = null;
        try {
            final Request copy = request.newBuilder().build();
            requestBody = copy.body();
            // A request with no body, such as a GET, yields an empty string.
            if (requestBody == null) return "";
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Writes the whole body into a memory buffer and decodes it with the body's charset.
            return buffer.readString(getCharset(requestBody.contentType()));
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private static Charset getCharset(MediaType contentType) {
        // Falls back to UTF-8 when there is no content type or it names no charset.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) charset = UTF8;
        return charset;
    }
}
