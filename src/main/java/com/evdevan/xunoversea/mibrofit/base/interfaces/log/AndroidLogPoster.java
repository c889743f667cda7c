/*
 * Implements LogPoster by passing each tag and message unchanged to XunLogUtil.e.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.log;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class AndroidLogPoster implements LogPoster{
    @Override
    public void e(String tag, String msg) {
        XunLogUtil.e(tag,msg);
    }
}
