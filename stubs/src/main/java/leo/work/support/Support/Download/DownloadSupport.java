// Stand-in for leo.work.support's DownloadSupport (the maker's support library, not served): downloads one URL into a folder.
package leo.work.support.Support.Download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadSupport {

    private final OnDownloadListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** set by cancel(): the download stops and no listener method is called after */
    private volatile boolean cancelled = false;

    public DownloadSupport(OnDownloadListener listener) {
        this.listener = listener;
    }

    /** downloads url to dirPath/fileName on a worker thread; the listener is called on the main thread */
    public void download(final String url, final String fileName, final String dirPath) {
        new Thread(() -> {
            File dir = new File(dirPath);
            dir.mkdirs();
            File file = new File(dir, fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read, percent = -1;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) break;
                        out.write(buffer, 0, read);
                        done += read;
                        int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (p != percent && !cancelled) {
                            percent = p;
                            handler.post(() -> listener.onDownloading(p));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (cancelled) {
                    file.delete();
                    return;
                }
                handler.post(listener::onDownloadSuccess);
            } catch (Exception e) {
                file.delete();
                if (!cancelled) handler.post(listener::onDownloadFail);
            }
        }).start();
    }

    /** stops the download under way; its part file is removed */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloadFail();

        void onDownloading(int progress);
    }
}
