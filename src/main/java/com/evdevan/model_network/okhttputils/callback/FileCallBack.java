/*
 * Streams an OkHttp response body into a file at a fixed folder and name, and reports download
 * progress as it goes. parseNetworkResponse hands straight off to saveFile, which copies the body
 * 2048 bytes at a time and posts each running total to the delivery executor, where inProgress
 * receives the fraction done. The body, the input stream and the output stream are closed in
 * finally, whether the copy returns or throws.
 */
package com.evdevan.model_network.okhttputils.callback;

import com.evdevan.model_network.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {

        return saveFile(response, id);
    }

    public File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {

            is = response.body().byteStream();
            // The progress fraction is the running sum over this declared length; for example,
            // 4096 of 8192 bytes gives 0.5.
            final long total = response.body().contentLength();
            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Each posted task needs its own final copy, because sum keeps growing after the
                // post and an anonymous class can only capture final locals.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();

            return file;
        }  finally {
            // Close errors are swallowed, so they never replace the returned file or the exception
            // already in flight.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }

        }
    }
}
