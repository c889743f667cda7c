package com.lordanix.siflicore.util;

/**
 * Unzips an archive on a worker thread and reports the result.
 */
public class UnzipHelper {

    public void unzipAsync(final String zipPath, final String destDir, final IFileUnzipCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = FileUtil.unzipFileToDir(zipPath, destDir);
                if (callback != null) {
                    callback.onComplete(ok);
                }
            }
        }, "UnzipHelper").start();
    }
}
