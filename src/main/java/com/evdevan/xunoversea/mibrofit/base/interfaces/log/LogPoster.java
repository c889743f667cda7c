/*
 * Single-method logging abstraction taking a tag and a message; AndroidLogPoster implements it.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.log;

public interface LogPoster {
    void e(String tag, String msg);
}
