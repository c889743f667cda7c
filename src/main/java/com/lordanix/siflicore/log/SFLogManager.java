package com.lordanix.siflicore.log;

/**
 * Forwards every SDK log line to the app's callback, if one is set.
 */
public class SFLogManager {
    private static final SFLogManager instance = new SFLogManager();
    private volatile SFLogManagerCallback callback;

    public static SFLogManager getInstance() {
        return instance;
    }

    public void setCallback(SFLogManagerCallback callback) {
        this.callback = callback;
    }

    void log(int level, String message) {
        SFLogManagerCallback cb = callback;
        if (cb != null) {
            cb.onLog(level, message);
        }
    }

    public interface SFLogManagerCallback {
        /**
         * @param code the android.util.Log priority of the line
         */
        void onLog(int code, String message);
    }
}
