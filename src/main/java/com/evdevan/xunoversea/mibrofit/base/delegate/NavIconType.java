package com.evdevan.xunoversea.mibrofit.base.delegate;

/**
 * The navigation icon of a toolbar: BACK shows the back arrow that finishes the page.
 */
public enum NavIconType {
    BACK
}
