/*
 * Exercises the OTA SDK's framing and two update flows without a device. frames checks request
 * marshalling, packet splitting and parsing, and reassembly of socket frames fed in small pieces.
 * norV2Ota and sol2ResOta each drive a module against a callback that plays the watch. That
 * callback records each outgoing command, reports the write done, and answers known commands with
 * a canned reply. A polling loop then advances the main looper, sleeps briefly and idles every
 * other looper, until the completion callback releases the latch or the round limit runs out.
 */
package com.lordanix.sifliotasdk;

import static org.junit.Assert.*;

import android.os.Looper;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.module.IModule;
import com.lordanix.siflicore.module.SFModuleCallback;
import com.lordanix.siflicore.serialtransport.*;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.nor.NorModule;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;
import com.lordanix.sifliotasdk.modules.norv2.packet.OTANorV2ResponseFactory;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageStartRequest;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)

public class SifliOtaSdkTest {
    @Test
    public void frames() {
        byte[] req = new OTANorV2ImageStartRequest(5000, 3, 4, 0).mashal();
        // The first two 16-bit fields of the marshalled request must read 6 and 11; 6 is also the
        // command the norV2 stub below answers.
        assertEquals(6, ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(req, 0, 2)));
        assertEquals(11, ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(req, 2, 2)));
        // 40 payload bytes at size 23 must split into three packs.
        ArrayList<SFSerialTransportPack> packs = SFSerialTransportPack.parsePackets(23, (byte) 1, new byte[40]);
        assertEquals(3, packs.size());
        // The first pack's payload plus 24 equals 40, so it holds 16 of the 40 bytes.
        assertEquals(40, SFSerialTransportPack.parseSingleResponse(packs.get(0).marshal()).getPayloadData().length + 24);
        final ArrayList<byte[]> got = new ArrayList<>();
        SFSocketPacketResolver r = new SFSocketPacketResolver();
        r.setCallback(got::add);
        byte[] f = SFSocketPacket.pack(new byte[]{1, 2, 3, 4, 5}, (byte) 1);
        // Two frames go in back to back, cut into 3-byte pieces so that frames straddle piece
        // boundaries; the resolver must still report both, each with its 5 original bytes.
        for (byte[] s : SFSppDataSplitor.split(ByteUtil.mergeArrays(f, f), 3)) r.putData(s);
        assertEquals(2, got.size());
        assertEquals(5, got.get(1).length);
        SFOtaResponseResult res = OTANorV2ResponseFactory.parseData(new byte[]{7, 0, 3, 0, 0, 0, 1, 0});
        assertTrue(res.isSuccess());
    }

    @Test
    public void norV2Ota() throws Exception {
        File ctrl = File.createTempFile("ctrl", ".bin");
        File img = File.createTempFile("img", ".bin");
        // Zero-filled control and image files of 16 and 1500 bytes.
        try (FileOutputStream o = new FileOutputStream(ctrl)) { o.write(new byte[16]); }
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(new byte[1500]); }
        ArrayList<OTAImageFile> files = new ArrayList<>();
        files.add(new OTAImageFile(0, img.getPath(), 548));
        NorV2PushInfo info = new NorV2PushInfo(ctrl.getPath(), files, false, 1);
        final NorModule module = new NorModule();
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        final ArrayList<Integer> cmds = new ArrayList<>();
        module.setCallback(new SFModuleCallback() {
            public void sfModuleDisconnectRequest(IModule m) {}
            // Reconnects succeed at once by reporting the handshake straight back.
            public void sfModuleReconnectRequest(IModule m) { module.onBleHandShake(); }
            public void sfModuleSendDataRequest(IModule m, byte[] d) {
                int cmd = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(d, 0, 2));
                cmds.add(cmd);
                byte[] rsp = null;
                switch (cmd) {
                    case 0x20: rsp = new byte[]{0x21, 0, 11, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0}; break;
                    case 0x06: rsp = new byte[]{7, 0, 4, 0, 0, 0, 1, 0}; break;
                    case 0x0A: rsp = new byte[]{0x0B, 0, 2, 0, 0, 0}; break;
                    case 0x08: rsp = new byte[]{9, 0, 2, 0, 0, 0}; break;
                    case 0x0C: rsp = new byte[]{0x0D, 0, 1, 0, 0}; break;
                }
                // Write completion is reported before the reply is delivered; commands outside the
                // switch get only the completion.
                module.onBleWriteDone();
                if (rsp != null) module.onNotifyData(rsp);
            }
            public void sfModuleFileProgress(IModule m, long c, long t) {}
            // Success is stored in ok before the latch opens; if completion never comes, ok stays
            // false and the final assertion fails.
            public void sfModuleCompletion(IModule m, boolean s, SFError e) { ok[0] = s; done.countDown(); }
            public boolean sfModuleIsHandShake() { return true; }
        });
        module.startOTANorV2(info);
        // At most 100 rounds, each moving the main looper 100 ms and sleeping 20 ms of real time
        // so worker threads can run.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // Other loopers are idled separately because idleMainLooper only advances the main
            // one.
            for (Looper l : ShadowLooper.getAllLoopers()) if (l != Looper.getMainLooper()) org.robolectric.Shadows.shadowOf(l).idle();
        }
        assertTrue(ok[0]);
    }

    @Test
    public void sol2ResOta() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("res").toFile();
        ArrayList<com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile> res = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(dir, "f" + i + ".bin");
            try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[2500]); }
            // Two 2500-byte zero files, each paired with a device path, /f0.bin or /f1.bin.
            res.add(new com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile("/f" + i + ".bin", f.getPath(), 0));
        }
        com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo info = new com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo(9, res, new byte[16], null, null, false, 0);
        final com.lordanix.sifliotasdk.modules.sol2.Sol2Module module = new com.lordanix.sifliotasdk.modules.sol2.Sol2Module();
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        final ArrayList<Integer> cmds = new ArrayList<>();
        final ArrayList<Integer> more = new ArrayList<>();
        module.setCallback(new SFModuleCallback() {
            public void sfModuleDisconnectRequest(IModule m) {}
            public void sfModuleReconnectRequest(IModule m) { module.onBleHandShake(); }
            public void sfModuleSendDataRequest(IModule m, byte[] d) {
                int cmd = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(d, 0, 2));
                cmds.add(cmd);
                // Byte 4 of each 0x33 frame is recorded for the check after the run.
                if (cmd == 0x33) more.add((int) d[4]);
                byte[] rsp = null;
                switch (cmd) {
                    case 0x28: rsp = new byte[]{0x29, 0, 6, 0, 0, 0, 4, 0, 0, 0}; break;
                    case 0x2B: rsp = new byte[]{0x2C, 0, 18, 0, 0, 0, 4, 0, 0, 1, (byte) 0xE8, 3, 0, 0x10, 0, 0, 0x24, 2, 0, 0, 1, 0}; break;
                    case 0x2D: rsp = new byte[]{0x2E, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0}; break;
                    case 0x2F: rsp = new byte[]{0x30, 0, 2, 0, 0, 0}; break;
                    case 0x31: rsp = new byte[]{0x32, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0}; break;
                    case 0x33: rsp = new byte[]{0x34, 0, 2, 0, 0, 0}; break;
                    case 0x35: rsp = new byte[]{0x36, 0, 2, 0, 0, 0}; break;
                }
                module.onBleWriteDone();
                if (rsp != null) module.onNotifyData(rsp);
            }
            public void sfModuleFileProgress(IModule m, long c, long t) {}
            public void sfModuleCompletion(IModule m, boolean s, SFError e) { ok[0] = s; done.countDown(); }
            public boolean sfModuleIsHandShake() { return true; }
        });
        module.startSol2Ota(info, 0);
        // Same polling as norV2Ota, with up to 150 rounds.
        for (int i = 0; i < 150 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (Looper l : ShadowLooper.getAllLoopers()) if (l != Looper.getMainLooper()) org.robolectric.Shadows.shadowOf(l).idle();
        }
        assertTrue(ok[0]);
        // File end says "more files" for the first resource file only, not for the last one.
        assertEquals(java.util.Arrays.asList(1, 0), more);
    }
}
