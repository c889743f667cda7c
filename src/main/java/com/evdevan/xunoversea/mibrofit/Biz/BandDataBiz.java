/*
 * Holds a 180-day constant and a step lookup that ignores both times and returns a new empty info
 * object.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;

public class BandDataBiz {
    public static final int SAVE_DAY = 180;

    public static HomeFeatureStepInfo getStepByDay(long startTime, long endTime) {
        HomeFeatureStepInfo homeFeatureStepInfo = new HomeFeatureStepInfo();
        return homeFeatureStepInfo;
    }
}
