/*
 * Single shared holder for SD-card logging settings, a write flag and a base directory path, which
 * setLogBaseFile replaces together.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.log;

public class XunSdCardLog {
    private static XunSdCardLog mInstance = null;
    private boolean isWriteSDCard;
    private String logBaseFileDir;

    private XunSdCardLog() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static XunSdCardLog getInstance() {
        if (null == mInstance) {
            mInstance = new XunSdCardLog();
        }
        return mInstance;
    }

    /**
     * @param isWriteSDCard 是否写入SD卡中
     * @param logBaseFile   基文件路径
     */
    public void setLogBaseFile(boolean isWriteSDCard, String logBaseFile) {
        this.isWriteSDCard = isWriteSDCard;
        this.logBaseFileDir = logBaseFile;
    }

    public void sdcardLog(String msg) {
    }

    }
