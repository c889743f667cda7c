package com.evdevan.xunoversea.mibrofit.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleSearchResultEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's BLE service scans through FastBle; the stand-in watch advertises "Mibro Watch T2". */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceScanTest {

    public static class Results {
        final List<BleSearchResultEvent> events = new ArrayList<>();

        @Subscribe
        public void onResult(BleSearchResultEvent event) {
            events.add(event);
        }
    }

    public static class Failures {
        int count;

        @Subscribe
        public void onConnect(BleConnectEvent event) {
            if (BleConnectEvent.TYPE_FAIL.equals(event.getType())) count++;
        }
    }

    private final Results results = new Results();
    private DeviceService service;

    @Before
    public void setUp() throws Exception {
        File watch = File.createTempFile("watch", ".txt");
        Files.write(watch.toPath(), "name Mibro Watch T2\nmac AA:BB:CC:DD:EE:01\nrssi -50\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fastble.watch", watch.getPath());
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(DeviceService.class).create().get();
        EventBus.getDefault().register(results);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(results);
        EventBus.getDefault().unregister(service);
    }

    @Test
    public void scanForTheModelNameFindsTheWatchUnderItsMarketName() {
        service.onBleEvent(new BleEvent(BleEvent.ORDER_SEARCH, "XPAW012", 1000));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Mibro Watch T2", results.events.get(0).getBleDevice().getName());
        assertEquals("AA:BB:CC:DD:EE:01", results.events.get(0).getBleDevice().getMac());
        assertEquals(BleSearchResultEvent.TYPE_OVER, results.events.get(1).getType());
    }

    @Test
    public void scanThatFindsNothingAsksForABluetoothRestart() {
        service.onBleEvent(new BleEvent(BleEvent.ORDER_SEARCH, "Mibro Watch GS Pro", 1000));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, results.events.size());
        assertNull(results.events.get(0).getBleDevice());
        assertEquals(BleSearchResultEvent.TYPE_OVER, results.events.get(0).getType());
        assertEquals(BleSearchResultEvent.TYPE_EMPTY, results.events.get(1).getType());
    }

    @Test
    public void scanAndConnectThatFindsNothingReportsTheFailureOnce() {
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        service.onBleEvent(new BleEvent(BleEvent.ORDER_SEARCH_CONNECT, "Mibro Watch GS Pro", "AA:BB:CC:DD:EE:09"));
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(failures);
        assertEquals(1, failures.count);
    }
}
