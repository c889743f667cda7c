// Stand-in for FastBle's SplitWriter: cuts data into packets of at most a given length.
package com.clj.fastble.bluetooth;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class SplitWriter {

    public static Queue<byte[]> splitByte(byte[] data, int count) {
        Queue<byte[]> queue = new LinkedList<>();
        for (int from = 0; from < data.length; from += count) {
            queue.offer(Arrays.copyOfRange(data, from, Math.min(data.length, from + count)));
        }
        return queue;
    }
}
