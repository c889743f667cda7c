/*
 * Builds a plain-text crash report for an uncaught throwable, logs it through XunLogUtil, then
 * hands the same thread and throwable to the handler it wraps. The report joins the time, a fixed
 * package string, the exception class and message, the stack trace with its cause chain from
 * getStackTrace, and device fields from getSysInfo. The wrapped handler is given at construction
 * and may be null, in which case the report is only logged.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

import android.os.Build;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XunUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "XunUncaughtExceptionHandler";
    /**
     * Handler passed at construction; forwarding to it after logging lets its own handling of the
     * crash still run.
     */
    private final Thread.UncaughtExceptionHandler mOsDefaultHandler;

    public XunUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler defaultExceptionHandler) {
        mOsDefaultHandler = defaultExceptionHandler;
    }


    public void uncaughtException(final Thread thread, final Throwable ex) {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads;
        // it uses the default locale and time zone.
        final String message = new StringBuilder("Hi. It seems that we have crashed....")
                .append(" Here are some details:\n")
                .append("******Time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .append("\n")
                .append("****** Application name: ").append("com.evdevan.xunoversea.mibrofit.base")
                .append("\n")
                .append("****** Exception type: ").append(ex.getClass().getName())
                .append("\n")
                .append("****** Exception message: ").append(ex.getMessage())
                .append("\n")
                .append("****** Trace trace:\n").append(getStackTrace(ex))
                .append("\n")
                .append("******************************\n")
                .append("****** Device information:\n").append(getSysInfo())
                .append("******************************\n")
                .toString();
    	XunLogUtil.e(TAG, message);
        // Logging comes first so the report is written before the forwarded handler runs, which
        // may end the process.
        if (mOsDefaultHandler != null) {
        	XunLogUtil.e(TAG + "  Sending the exception to OS exception handler...");
            mOsDefaultHandler.uncaughtException(thread, ex);
        }
    }


    /**
     * Lists every frame of the throwable, one per line, then recurses into its cause and appends
     * that cause's class, message and trace. For example, A caused by B caused by C gives A's
     * frames, then B's header, then a trace that itself holds C's header and frames.
     */
    private String getStackTrace(final Throwable throwable) {
        final StackTraceElement[] elements = throwable.getStackTrace();
        final StringBuilder builder = new StringBuilder();
        for (final StackTraceElement element : elements) {
            builder.append(element.toString()).append('\n');
        }
        if (throwable.getCause() == null) {
            return builder.toString();
        } else {
            final Throwable cause = throwable.getCause();
            final String causeTrack = getStackTrace(cause);
            return builder.append("*** Cause: " + cause.getClass().getName()).append('\n')
                    .append("** Message: " + cause.getMessage()).append('\n')
                    .append("** Stack track: " + causeTrack).append('\n')
                    .toString();
        }
    }

    private static String getSysInfo() {
        final StringBuilder builder = new StringBuilder();
        builder.append("BRAND:").append(Build.BRAND).append("\n")
                .append("DEVICE:").append(Build.DEVICE).append("\n")
                .append("Build ID:").append(Build.DISPLAY).append("\n")
                .append("changelist number:").append(Build.ID).append("\n")
                .append("MODEL:").append(Build.MODEL).append("\n")
                .append("PRODUCT:").append(Build.PRODUCT).append("\n")
                .append("TAGS:").append(Build.TAGS).append("\n")
                .append("VERSION.INCREMENTAL:").append(Build.VERSION.INCREMENTAL).append("\n")
                .append("VERSION.RELEASE:").append(Build.VERSION.RELEASE).append("\n")
        ;
        return builder.toString();
    }
}
