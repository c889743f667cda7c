// Stand-in for leo.work.support's TaskSupport (the maker's support library, not served): runs a LeoRunnable off the main thread.
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskSupport {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void execute(LeoRunnable runnable) {
        EXECUTOR.execute(() -> {
            Object result = runnable.listener.getObject();
            HANDLER.post(() -> runnable.listener.update(result));
        });
    }
}
