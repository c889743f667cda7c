package com.evdevan.xunoversea.mibrofit.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.module.health.ui.HomeSecondViewModel;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** Health data upload: heart-rate readings the app uploads come back on the next heart-rate query. */
@RunWith(RobolectricTestRunner.class)
public class UpHealthDataNetTest {

    private static final String ACCOUNT = "pulse@example.com";
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private BackendServer server;

    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the callback has put its answer in. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedHeartRatesComeBackOnTheNextQuery() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        call("POST", "/user/sendcode", "{\"account\":\"" + ACCOUNT + "\"}");
        String code = call("GET", "/stub/codes?account=" + ACCOUNT, null).replaceAll("(?s).*\"data\":\"?(\\d{6}).*", "$1");
        call("POST", "/user/register", "{\"account\":\"" + ACCOUNT + "\",\"areaId\":\"1\",\"password\":\"secret123\",\"code\":\"" + code + "\"}");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e60");

        AtomicReference<Object> login = new AtomicReference<>();
        new AccountNet().login(RuntimeEnvironment.getApplication(), ACCOUNT, "secret123", new AccountNet.OnLoginCallBack() {
            @Override public void onFail(int c, String msg) { login.set(c + " " + msg); }
            @Override public void onSuccess(UserModel userModel) { UserDao.saveUser(userModel); login.set(userModel); }
        });
        Object user = await(login);
        assertTrue(String.valueOf(user), user instanceof UserModel);

        long minute = System.currentTimeMillis() / 60000 * 60000 - 3600_000L;
        AtomicReference<String> upload = new AtomicReference<>();
        new UpHealthDataNet().setBatchHeartbeat(MAC, Arrays.asList(
                new DeviceOtherDataModel("heart", 72, minute, "hr"),
                new DeviceOtherDataModel("heart", 95, minute + 60_000, "hr")), new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override public void onSuccess() { upload.set("ok"); }
            @Override public void onFail(int errid, String errMsg) { upload.set(errid + " " + errMsg); }
        });
        assertEquals("ok", await(upload));

        // the heart-rate screen's query (HeartDataFg through HomeSecondViewModel)
        HomeSecondViewModel model = new HomeSecondViewModel();
        AtomicReference<Object> query = new AtomicReference<>();
        model.getError().observeForever(query::set);
        long begin = minute / 1000 - 60;
        model.getHeartData(1, "day", MAC, String.valueOf(begin), String.valueOf(begin + 86400)).observeForever(query::set);
        Object answer = await(query);
        assertTrue(String.valueOf(answer), answer instanceof HomeFeatureHeartbeatInfo);
        HomeFeatureHeartbeatInfo info = (HomeFeatureHeartbeatInfo) answer;
        assertEquals(2, info.getList().size());
        // x: the reading's minute of the day, where the heart rate day chart places it
        assertEquals(String.valueOf(java.time.Instant.ofEpochMilli(minute).atZone(java.time.ZoneId.systemDefault()).toLocalTime().toSecondOfDay() / 60),
                info.getList().get(0).getX());
        assertEquals("72", info.getList().get(0).getY());
        assertEquals("95", info.getList().get(1).getY());
        assertEquals(95, info.getNearHeartBeat());
        assertEquals(95, info.getTheDayMax());
        assertEquals(72, info.getTheDayMin());
    }
}
