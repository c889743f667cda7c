// Stand-in for leo.work.support's LeoRunnable (the maker's support library, not served): a job whose result is handed to update().
package leo.work.support.Support.Thread;

public class LeoRunnable {

    final LeoTaskListener listener;

    public LeoRunnable(LeoTaskListener listener) {
        this.listener = listener;
    }

    public interface LeoTaskListener {
        /** runs on a worker thread */
        <T> T getObject();

        /** gets getObject()'s result on the main thread */
        <T> void update(T o);
    }
}
