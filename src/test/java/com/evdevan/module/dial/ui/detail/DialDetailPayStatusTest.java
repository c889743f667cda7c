/*
 * Checks the text the dial detail screen puts on its install button, against a back end served on
 * loopback. Before each test an HTTP server on a free local port answers any path ending in
 * dialDetail with the JSON held in the dial field, and every other path with an empty list. The
 * app's service URL preference is pointed at that server, and the server is stopped after each
 * test. open sets the field before it builds the activity, so each screen loads the dial its test
 * chose, then waits for the button to get its text.
 */
package com.evdevan.module.dial.ui.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The dial detail screen: a paid dial not bought offers its price, a bought or free one offers install. */
@RunWith(RobolectricTestRunner.class)
public class DialDetailPayStatusTest {

    private HttpServer server;
    /** The dial the back end on loopback answers with; the test alone decides whether it is bought. */
    private volatile String dial;

    @Before
    public void start() throws Exception {
        // Port 0 has the system pick a free port, which is read back for the service URL; backlog
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only the path's suffix is matched, so open(dial(2, 0)) is answered with
            // {"code":200,"data":{"id":7,...,"type":2,"payStatus":0,...}}.
            String body = ex.getRequestURI().getPath().endsWith("dialDetail")
                    ? "{\"code\":200,\"data\":" + dial + "}" : "{\"code\":200,\"data\":[]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which is what the Content-Length header must
            // carry, not the character count.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        PreferencesUtils.putString(AppInfo.KEY_SERVICE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private DialDetailActivity open(String dialJson) throws Exception {
        dial = dialJson;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialDetailActivity.class)
                .putExtra("id", "7").putExtra("mac", "AA:BB:CC:DD:EE:01");
        DialDetailActivity activity = Robolectric.buildActivity(DialDetailActivity.class, intent).setup().get();
        Button install = activity.findViewById(R.id.btn_install);
        // Polls for at most 500 × 20 ms = 10 s, running the main looper's posted work each time so
        // the network reply reaches the views. It stops once the button has text; on timeout it
        // returns anyway, and the caller's assertion fails.
        for (int i = 0; i < 500 && install.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Only type and payStatus vary between tests; the price is fixed at 3, which
     * aPaidDialNotBoughtShowsItsPrice expects.
     */
    private static String dial(int type, int payStatus) {
        return "{\"id\":7,\"platformId\":\"7\",\"displayName\":\"Sun\",\"type\":" + type + ",\"payStatus\":" + payStatus
                + ",\"price\":3,\"priceType\":0,\"trialStatus\":0}";
    }

    @Test
    public void aPaidDialNotBoughtShowsItsPrice() throws Exception {
        DialDetailActivity activity = open(dial(2, 0));
        // The price 3 formats as "$ 3.00" in the default locale.
        assertEquals(String.format("$ %.2f", 3f), ((Button) activity.findViewById(R.id.btn_install)).getText().toString());
        // no watch that can try dials is bound, so no trial is offered
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_dial_trial).getVisibility());
    }

    @Test
    public void aBoughtOrFreeDialIsOfferedForInstall() throws Exception {
        String install = RuntimeEnvironment.getApplication().getString(R.string.to_install);
        // Each open builds a new activity after resetting the served dial: first type 2 with
        // payStatus 1, then type 1 with payStatus 0.
        assertEquals(install, ((Button) open(dial(2, 1)).findViewById(R.id.btn_install)).getText().toString());
        assertEquals(install, ((Button) open(dial(1, 0)).findViewById(R.id.btn_install)).getText().toString());
    }
}
