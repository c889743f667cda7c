/*
 * Appends timestamped log lines to a per-day text file on a background thread. A lazily created
 * single instance receives its directory through setLogBaseFile, which starts one HandlerThread
 * and a WriteHandler bound to that thread's looper. Each message handled there writes its obj
 * text, prefixed with the current time, to the file named for the current date.
 */
package com.evdevan.xunoversea.mibrofit.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XunSdCardLog {

    private HandlerThread mHandlerThread;
    private WriteHandler mWriteHandler;
    private boolean isWriteSDCard;
    private String logBaseFileDir;
    private static XunSdCardLog mInstance;

    private XunSdCardLog(){

    }

    public static XunSdCardLog getInstance(){
        if(mInstance == null){
            mInstance = new XunSdCardLog();
        }
        return mInstance;
    }

    public void setLogBaseFile(boolean isWriteSDCard, String dir){
        this.isWriteSDCard = isWriteSDCard;
        logBaseFileDir = dir;
        init();
    }

    /**
     * Runs its body only once, so later setLogBaseFile calls keep the first thread and handler,
     * and a directory passed later never reaches the handler.
     */
    private void init(){
        if(mHandlerThread == null){
            mHandlerThread = new HandlerThread("Mibro Fit Log");
            mHandlerThread.start();
            if(mWriteHandler == null) {
                mWriteHandler = new WriteHandler(mHandlerThread.getLooper(), logBaseFileDir);
            }
        }
    }

    public void sdcardLog(String s) {
    }

    static class WriteHandler extends Handler{
        private final String logBaseFileDir;
        WriteHandler(Looper looper, String dir){
            super(looper);
            logBaseFileDir = dir;
        }

        @Override
        public void handleMessage(Message msg) {
            // The timestamp has millisecond precision and uses Locale.US so digits and separators
            // do not depend on the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            String log = sdf.format(new Date())+" "+msg.obj+"\n";
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // Opens in append mode so each message adds one line to the day's file; the
                // directory is joined directly to "MibroFit_" plus the yyyyMMdd date, so it must
                // end with its own path separator.
                try (FileOutputStream outputStream = new FileOutputStream(logBaseFileDir + "MibroFit_" + fmt.format(new Date()) + ".txt", true)) {
                    outputStream.write((log).getBytes());
                    outputStream.flush();
                }
            } catch (Exception e) {
                // A failed open or write only prints the stack trace, and that line is dropped.
                e.printStackTrace();
            }
        }
    }
}
