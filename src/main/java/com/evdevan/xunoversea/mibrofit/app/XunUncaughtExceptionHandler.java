package com.evdevan.xunoversea.mibrofit.app;

import android.os.Build;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logs details of uncaught exceptions and then passes them on to the previous handler.
 * 程序的全局异常捕获类
 */
public class XunUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "XunUncaughtExceptionHandler";
    private final Thread.UncaughtExceptionHandler mOsDefaultHandler;

    public XunUncaughtExceptionHandler(Thread.UncaughtExceptionHandler sysHandler) {
        mOsDefaultHandler = sysHandler;
    }

    /**
     * The report is assembled in full before logging. It is passed on only when a previous handler
     * exists. Without one, the exception ends here after being logged.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // Gather information:
        String report = "Hi. It seems that we have crashed.... Here are some details:";//崩溃相关信息记录
        report += "\n";
        // Uses the device's default time zone and locale.
        report += "******Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        report += "\n";
        report += "****** Application name: " + "com.evdevan.xunoversea.mibrofit";
        report += "\n";
        report += "****** Exception type: " + exception.getClass().getName();
        report += "\n";
        report += "****** Exception message: " + exception.getMessage();
        report += "\n";
        report += "****** Trace trace:\n" + getStackTrace(exception);
        report += "\n";
        report += "******************************\n";
        report += "****** Device information:\n";
        report += getSysInfo();
        report += "******************************";
        report += "\n";

        XunLogUtil.e(TAG, report);

        if (mOsDefaultHandler != null) {
            XunLogUtil.e(TAG + "  Sending the exception to OS exception handler...");
            mOsDefaultHandler
                    .uncaughtException(thread, exception);
        }
    }

    /**
     * Recurses down the cause chain. Each cause's trace is nested under a "Cause" header inside
     * its parent's trace. The recursion stops when getCause returns null, which is also what it
     * returns for a throwable whose cause is itself.
     */
    private String getStackTrace(Throwable throwable) {
        // Trace the Exception
        StackTraceElement[] traceElements = throwable.getStackTrace();
        StringBuilder traceBuilder = new StringBuilder();

        for (StackTraceElement traceElement : traceElements) {
            traceBuilder.append(traceElement.toString());
            traceBuilder.append('\n');
        }

        // Trace the cause of the Exception (if any)
        if (throwable.getCause() == null) {// NO other cause
            return traceBuilder.toString();
        }

        // Making the exception to the inner cause
        throwable = throwable.getCause();
        // Getting stack trace:
        String causeTrace = getStackTrace(throwable);
        // Appending cause information to our initial Exception's information
        traceBuilder.append("*** Cause: ")
                .append(throwable.getClass().getName()).append('\n');
        traceBuilder.append("** Message: ")
                .append(throwable.getMessage()).append('\n');
        traceBuilder.append("** Stack track: ")
                .append(causeTrace).append('\n');
        // Returning all details gathered
        return traceBuilder.toString();
    }

    /**
     * Getting information about the current device, (API version, device model, device brand, etc...)
     * 获取当前设备相关信息
     *
     * @return Device information
     */
    private static String getSysInfo() {
        // Each field is written on its own line so the block can be appended to the report as is.
        String sysInfo = "";

        sysInfo += "BRAND:" + Build.BRAND + "\n";
        sysInfo += "DEVICE:" + Build.DEVICE + "\n";
        sysInfo += "Build ID:" + Build.DISPLAY + "\n";
        sysInfo += "changelist number:" + Build.ID + "\n";
        sysInfo += "MODEL:" + Build.MODEL + "\n";
        sysInfo += "PRODUCT:" + Build.PRODUCT + "\n";
        sysInfo += "TAGS:" + Build.TAGS + "\n";
        sysInfo += "VERSION.INCREMENTAL:" + Build.VERSION.INCREMENTAL + "\n";
        sysInfo += "VERSION.RELEASE:" + Build.VERSION.RELEASE + "\n";

        return sysInfo;
    }
}
