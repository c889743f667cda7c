// Stand-in for the watch behind FastBle (a device that is not rebuilt): it advertises the name and MAC, takes
// the MTU and the writes, and sends the notifications that a run supplies in the file named by the system
// property "fastble.watch" (several watches: several files, joined by the path separator). It holds no protocol
// logic: every byte it sends comes from that file.
//
// File lines (# starts a comment; bytes are hex, spaces allowed):
//   name Mibro Watch T2          advertised name
//   mac  AA:BB:CC:DD:EE:FF       advertised MAC
//   rssi -55                     signal strength reported by a scan
//   record 0201060A09...         advertised scan record
//   mtu  247                     largest MTU it grants (else what is asked, up to 512)
//   notify 88 01 ...             sent, in order, once notify is opened
//   reply 5A01 : 5A 81 00 ...    sent when a write starts with the bytes before ':' (several lines: in order)
package com.clj.fastble;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInWatch {

    private static List<StandInWatch> all;

    public String name;
    public String mac;
    public int rssi = -60;
    public byte[] scanRecord;
    public int mtu = 512;
    private final List<byte[]> onNotify = new ArrayList<>();
    private final List<byte[][]> replies = new ArrayList<>();
    private final List<byte[]> writes = Collections.synchronizedList(new ArrayList<>());

    /** The (first) watch the setting names; null when the setting is absent. */
    public static StandInWatch current() {
        return all().isEmpty() ? null : all().get(0);
    }

    /** The watches the setting names, read once. */
    public static synchronized List<StandInWatch> all() {
        String paths = System.getProperty("fastble.watch");
        if (all == null && paths != null) {
            all = new ArrayList<>();
            for (String path : paths.split(File.pathSeparator)) {
                try {
                    all.add(load(new File(path)));
                } catch (IOException e) {
                    throw new IllegalStateException("fastble.watch: " + path, e);
                }
            }
        }
        return all == null ? Collections.emptyList() : all;
    }

    /** The watch with that MAC, or null. */
    public static StandInWatch of(String mac) {
        for (StandInWatch watch : all()) if (watch.mac.equalsIgnoreCase(mac)) return watch;
        return null;
    }

    public static StandInWatch load(File file) throws IOException {
        StandInWatch watch = new StandInWatch();
        for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int space = line.indexOf(' ');
            String key = space < 0 ? line : line.substring(0, space);
            String value = space < 0 ? "" : line.substring(space + 1).trim();
            switch (key) {
                case "name": watch.name = value; break;
                case "mac": watch.mac = value.toUpperCase(); break;
                case "rssi": watch.rssi = Integer.parseInt(value); break;
                case "record": watch.scanRecord = hex(value); break;
                case "mtu": watch.mtu = Integer.parseInt(value); break;
                case "notify": watch.onNotify.add(hex(value)); break;
                case "reply":
                    int colon = value.indexOf(':');
                    watch.replies.add(new byte[][]{hex(value.substring(0, colon)), hex(value.substring(colon + 1))});
                    break;
                default: throw new IOException("unknown line: " + raw);
            }
        }
        return watch;
    }

    private static byte[] hex(String text) {
        String digits = text.replaceAll("[\\s:,]", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The notifications sent once the app opens notify. */
    public List<byte[]> notificationsOnOpen() {
        return onNotify;
    }

    /** Takes one whole write and returns the notifications that the file pairs with it. */
    public List<byte[]> receive(byte[] data) {
        writes.add(data);
        List<byte[]> answer = new ArrayList<>();
        for (byte[][] reply : replies) {
            byte[] prefix = reply[0];
            boolean match = data.length >= prefix.length;
            for (int i = 0; match && i < prefix.length; i++) match = data[i] == prefix[i];
            if (match) answer.add(reply[1]);
        }
        return answer;
    }

    /** Everything the app has written to the watch, in order. */
    public List<byte[]> getWrites() {
        return new ArrayList<>(writes);
    }
}
