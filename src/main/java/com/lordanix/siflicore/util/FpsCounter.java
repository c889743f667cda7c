package com.lordanix.siflicore.util;

import java.util.LinkedList;

/**
 * Counts the frames recorded during the last second.
 */
public class FpsCounter {
    private final LinkedList<Long> frames = new LinkedList<>();

    public synchronized void recordFrame() {
        frames.add(System.currentTimeMillis());
        trim();
    }

    public synchronized int getFrameCount() {
        trim();
        return frames.size();
    }

    /** Frames per second over the last second. */
    public float getFps() {
        return getFrameCount();
    }

    private void trim() {
        long oldest = System.currentTimeMillis() - 1000;
        while (!frames.isEmpty() && frames.getFirst() < oldest) {
            frames.removeFirst();
        }
    }
}
