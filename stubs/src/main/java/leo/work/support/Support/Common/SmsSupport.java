// Stand-in for leo.work.support's SmsSupport (the maker's support library, not served): the wait between two verification-code sends.
package leo.work.support.Support.Common;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class SmsSupport {

    private final int seconds;

    private final TextView view;

    private final OnSmsSupportCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int log;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (log < seconds) {
                callback.onWalling(seconds, log, log == 0);
                log++;
                handler.postDelayed(this, 1000);
            } else {
                view.setEnabled(true);
                callback.onWalled();
            }
        }
    };

    public SmsSupport(int seconds, TextView view, OnSmsSupportCallback callback) {
        this.seconds = seconds;
        this.view = view;
        this.callback = callback;
    }

    /** a send is under way: the button can't be pressed again */
    public void setLoading() {
        view.setEnabled(false);
    }

    public void onSendFail() {
        view.setEnabled(true);
    }

    /** starts the wait of `seconds`, one onWalling a second, then onWalled */
    public void onSendSuccess() {
        handler.removeCallbacks(tick);
        log = 0;
        tick.run();
    }

    public void die() {
        handler.removeCallbacks(tick);
    }

    public interface OnSmsSupportCallback {
        /** log: seconds waited so far; isLast: the tick that starts the wait */
        void onWalling(int seconds, int log, boolean isLast);

        void onWalled();
    }
}
