package com.evdevan.xunoversea.mibrofit.base.utils;

/**
 * Blocks repeated clicks: intercept() is true when the last accepted click was less than
 * INTERVAL ms ago, otherwise it records this click and lets it through.
 */
public class ClickInterceptor {

    private static final long INTERVAL = 500;
    private static long lastClickTime = 0;

    public static synchronized boolean intercept() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
