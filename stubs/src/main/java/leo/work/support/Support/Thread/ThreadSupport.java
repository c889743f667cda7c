// Stand-in for leo.work.support's ThreadSupport (the maker's support library, not served): runs a job on the main thread after a delay.
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadSupport {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void handel(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void handel(Runnable runnable, int delayMillis) {
        handel(runnable, (long) delayMillis);
    }
}
